/*
 * Shows a grid of video entries read from an XML asset and opens the chosen one in the YouTube
 * app, with ads layered on top. onCreate first derives thumbnail sizes from the screen width, then
 * parses the asset into a list of River items. It hands that list to the grid adapter, whose cells
 * decode, downsample and stretch each icon asset to the thumbnail size. The ad object built last
 * in onCreate is later used by grid clicks, which may show a wall ad, and by the back key, which
 * always requests one.
 */
package com.dalvora.video.yvNaruto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aqsme.koxmx105737.AdCallbackListener;
import com.aqsme.koxmx105737.AdView;
import com.aqsme.koxmx105737.Airpush;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DetailActivity extends Activity {
	ArrayList<River> FileList;
	GridAdapterLoc adapter;
	private GridView gridview;
	private int pmwidth = 0;
	private int pmheight = 0;
	private int bmwidth = 0;
	private int bmheight = 0;
	int fileListSize = 1;
	Airpush airpush;

	/**
	 * Must run after setContentView, since it looks up the ad view in the inflated layout; it also
	 * sets the field that the click and back-key handlers rely on.
	 */
	private void initAirpush() {
		Airpush.setOptinListener(listener);
		airpush = new Airpush(getApplicationContext(), adCallbackListener);
		airpush.startPushNotification(false);
		airpush.startIconAd();
		AdView adView = this.findViewById(R.id.myAdView);
		adView.setAdListener(adViewListener);
	}

	// Shows the smart wall ad on roughly 3 out of 10 calls
	private void smartAds() {
		// The cast yields 0 to 9 evenly, so only the values 0, 1 and 2 trigger the ad.
		if ((int) (Math.random() * 10) < 3) {
			airpush.startSmartWallAd();
		}
	}

	/**
	 * Every callback in this and the two listeners below is left empty, so ad events, errors and
	 * the opt-in result are all ignored.
	 */
	AdCallbackListener adCallbackListener = new AdCallbackListener() {

		@Override
		public void onSmartWallAdShowing() {

		}

		@Override
		public void onSmartWallAdClosed() {

		}

		@Override
		public void onAdError(String errorMsg) {

		}

		@Override
		public void onSDKIntegrationError(String errorMsg) {

		}
	};
	AdCallbackListener.MraidCallbackListener adViewListener = new AdCallbackListener.MraidCallbackListener() {

		public void onCloseListener() {
		}

		public void onAdLoadingListener() {
		}

		public void onAdLoadedListener() {

		}

		public void onErrorListener(String msg) {
		}

		public void onAdExpandedListner() {
		}

		public void onAdClickListener() {

		}

	};
	AdCallbackListener.OptinListener listener = new AdCallbackListener.OptinListener() {
		@Override
		public void optinResult(boolean accepted) {

		}

		@Override
		public void showingDialog() {

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check keeps a held back key from requesting the ad again, and returning
		// the superclass result still lets back close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			airpush.startSmartWallAd();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secmain);
		// Both thumbnail sizes scale from a 480-pixel-wide base using integer division, so a
		// 1080-pixel-wide screen gives 450 by 337 (1080*150/480 is 337.5, truncated). The sizes
		// must be set before the adapter draws any cell.
		pmwidth = this.getWindowManager().getDefaultDisplay().getWidth();
		pmheight = this.getWindowManager().getDefaultDisplay().getHeight();
		bmwidth = pmwidth * 200 / 480;
		bmheight = pmwidth * 150 / 480;
		mat = new Matrix();
		mat.setScale((pmwidth * 1f) / 480, (pmwidth * 1f) / 480);
		initData();

		gridview = findViewById(R.id.gridview);
		adapter = new GridAdapterLoc(this);
		adapter.setList(FileList);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new ItemClickListener());

		initAirpush();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			toYoutube(position);
			smartAds();
		}

	}

	private void toYoutube(int position) {
		River info = FileList.get(position);
		if (info != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getPlayer()));
				// Pinning the component sends the link straight to the YouTube app; if it is
				// missing, the resulting exception is swallowed and the click does nothing.
				intent.setClassName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
				startActivityIfNeeded(intent, -1);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * An empty list leaves fileListSize at 1 rather than 0.
	 */
	private void initData() {
		FileList = parseRivers("nameList.xml");
		fileListSize = FileList.size();
		if (fileListSize == 0)
			fileListSize = 1;
	}

	/**
	 * Only tags inside an item element are read. nextText moves the parser onto the child's end
	 * tag, so that end tag never matches item. An item opened before the previous one closed
	 * replaces it unsaved. A missing asset gives an empty list, and a parse error keeps the items
	 * completed before it.
	 */
	private ArrayList<River> parseRivers(String xmlName) {
		final String RIVER = "item";
		ArrayList<River> rivers = new ArrayList<River>();
		River river = null;

		XmlPullParser xmlParser = Xml.newPullParser();
		try (InputStream inputStream = getResources().getAssets().open(xmlName)) {
			xmlParser.setInput(inputStream, "utf-8");

			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String keyname = xmlParser.getName();
					if (keyname.equalsIgnoreCase(RIVER)) {
						river = new River();
					} else if (river != null) {
						String valuename = xmlParser.nextText();
						if (keyname.equalsIgnoreCase("title")) {
							river.setTitle(valuename);

						} else if (keyname.equalsIgnoreCase("player")) {
							river.setPlayer(valuename.trim());
						} else if (keyname.equalsIgnoreCase("icon")) {
							river.setIconImage(valuename.trim());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = xmlParser.getName();
					if (endName.equalsIgnoreCase(RIVER) && river != null) {
						river.setFlog(false);
						rivers.add(river);
						river = null;
					}
					break;
				}

				evtType = xmlParser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rivers;
	}

	Matrix mat;

	/**
	 * setList must be called before the grid asks for rows, since it supplies both the row list
	 * and the inflater.
	 */
	public class GridAdapterLoc extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private ArrayList<River> list;

		public GridAdapterLoc(Context c) {
			context = c;
		}

		public void setList(ArrayList<River> list) {
			this.list = list;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GridHolder holder;
			// Recycled cells reuse the views cached in their tag instead of searching the layout
			// again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.grid_item, null);
				holder = new GridHolder();
				holder.appImage = convertView.findViewById(R.id.itemImage);
				holder.appName = convertView.findViewById(R.id.itemText);
				convertView.setTag(holder);
			} else {
				holder = (GridHolder) convertView.getTag();
			}

			River info = list.get(position);
			if (info != null) {
				holder.appName.setText(info.getTitle());
				holder.appImage.setImageBitmap(getThumbnail(info.getIconImage()));
			}

			return convertView;
		}

		private class GridHolder {
			TextView appName;
			ImageView appImage;
		}
	}

	/**
	 * Reads the asset twice: first only its bounds, then the pixels at the chosen sample size. For
	 * a 1200 by 900 icon with a 300 by 225 target, both ratios are 4, so the sample size is 4 and
	 * it decodes at 300 by 225. A 640-wide icon against a 200 target has ratio 3.2, which rounds
	 * up to 4, giving 160, below the target. If the bounds cannot be read, the sample size stays
	 * 1.
	 */
	public Bitmap decodeBitmapFile(String pathName, int w, int h) {
		Bitmap bitmap = null;
		if (pathName != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = this.getAssets().open(pathName)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (Exception e) {
			}

			int outWidth = 1;
			int outHeight = 1;
			// Sample size is the power of two nearest to the size ratio
			if (options.outHeight > h) {
				double n1 = (double) options.outHeight / h;
				double pow1 = Math.log(n1) / Math.log(2);
				outHeight = (int) Math.pow(2, Math.round(pow1));
			}

			if (options.outWidth > w) {
				double n2 = (double) options.outWidth / w;
				double pow2 = Math.log(n2) / Math.log(2);
				outWidth = (int) Math.pow(2, Math.round(pow2));
			}
			BitmapFactory.Options localoptions = new BitmapFactory.Options();
			// Taking the larger factor makes the decoded image fit within the target on both axes,
			// assuming it was read.
			localoptions.inSampleSize = Math.max(outWidth, outHeight);
			try (InputStream in = this.getAssets().open(pathName)) {
				bitmap = BitmapFactory.decodeStream(in, null, localoptions);
			} catch (Exception e) {

			}
		}

		return bitmap;
	}

	private Bitmap getThumbnail(String picPath) {
		Bitmap bit = decodeBitmapFile(picPath, bmwidth, bmheight);
		// A missing or undecodable icon leaves the cell without an image.
		if (bit == null)
			return null;
		Matrix localmatrix = new Matrix();
		// Scales each axis separately, so the thumbnail always comes out exactly bmwidth by
		// bmheight. This stretches undersized decodes back up and ignores the icon's aspect ratio.
		localmatrix.postScale(((bmwidth * 1f) / bit.getWidth()), ((bmheight * 1f) / bit.getHeight()));
		Bitmap reSizeBmp = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), localmatrix, true);
		// createBitmap hands back the source itself when no scaling is needed.
		if (reSizeBmp != bit)
			bit.recycle();
		return reSizeBmp;
	}

	/**
	 * Returns null when the asset cannot be opened.
	 */
	public Drawable getDrawable11(String path) {
		Drawable drawable = null;
		try {
			drawable = new BitmapDrawable(BitmapFactory.decodeStream(this.getAssets().open(path)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
