package com.dalvora.video.yvNaruto;

public final class R {
    public static final class attr {
        public static final int animation=0x7f010003;
        public static final int banner_type=0x7f010002;
        public static final int canShowMR=0x7f010005;
        public static final int placementType=0x7f010004;
        public static final int refresh_time=0x7f010000;
        public static final int test_mode=0x7f010001;
    }
    public static final class drawable {
        public static final int default480800=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int play=0x7f020002;
        public static final int push_icon=0x7f020003;
    }
    public static final class id {
        public static final int btnAction=0x7f070007;
        public static final int gridview=0x7f07000b;
        public static final int imageView=0x7f070001;
        public static final int imageView1=0x7f070003;
        public static final int imgb=0x7f070006;
        public static final int itemImage=0x7f070008;
        public static final int itemImagePlay=0x7f07000a;
        public static final int itemText=0x7f070009;
        public static final int myAdView=0x7f07000c;
        public static final int textView=0x7f070000;
        public static final int textView1=0x7f070005;
        public static final int title=0x7f070004;
        public static final int tlayout=0x7f070002;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int firstmain=0x7f030001;
        public static final int grid_item=0x7f030002;
        public static final int secmain=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
    public static final class styleable {
        public static final int[] AdView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int AdView_animation=3;
        public static final int AdView_banner_type=2;
        public static final int AdView_canShowMR=5;
        public static final int AdView_placementType=4;
        public static final int AdView_refresh_time=0;
        public static final int AdView_test_mode=1;
    }
}
