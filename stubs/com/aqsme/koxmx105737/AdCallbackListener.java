// Stand-in for the ad SDK's callback types (the SDK is not served by any registry): only the
// members that the app implements.
package com.aqsme.koxmx105737;

public interface AdCallbackListener {
	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdError(String errorMsg);

	void onSDKIntegrationError(String errorMsg);

	interface MraidCallbackListener {
		void onCloseListener();

		void onAdLoadingListener();

		void onAdLoadedListener();

		void onErrorListener(String msg);

		void onAdExpandedListner();

		void onAdClickListener();
	}

	interface OptinListener {
		void optinResult(boolean accepted);

		void showingDialog();
	}
}
