// Stand-in for the ad SDK's banner view (the SDK is not served by any registry): an empty view
// that loads no ad and logs the listener it is given under the tag "Airpush".
package com.aqsme.koxmx105737;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
		Log.i(Airpush.TAG, "setAdListener");
	}
}
