// Stand-in for the ad SDK's entry point (the SDK is not served by any registry): it shows no ads
// and only logs each call under the tag "Airpush", so that a run shows which ads the app asked for.
package com.aqsme.koxmx105737;

import android.content.Context;
import android.util.Log;

public class Airpush {
	static final String TAG = "Airpush";

	public Airpush(Context context, AdCallbackListener listener) {
		Log.i(TAG, "created for " + context.getPackageName());
	}

	public static void setOptinListener(AdCallbackListener.OptinListener listener) {
		Log.i(TAG, "setOptinListener");
	}

	public void startPushNotification(boolean value) {
		Log.i(TAG, "startPushNotification(" + value + ")");
	}

	public void startIconAd() {
		Log.i(TAG, "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
	}
}
