/*
 * Implements IAdapter over the Utils payment SDK, forwarding pause and resume to it and leaving
 * init and onCreate empty. pay is posted to the main thread, and the SDK's flag becomes 1 for
 * success, 2 for failure or any unknown flag, and 3 for cancel, each sent as "status|orderId" to
 * Unity's "AB_SDK". Exit finishes the activity only on confirm but calls run either way.
 */
package com.selrarel.shinchan.qa.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class WoAdapter implements IAdapter {
	/**
	 * Bound to the main Looper, so pay's SDK call runs on the main thread whatever thread invokes
	 * pay.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	public WoAdapter() {

	}

	@Override
	public void onCreate(Application application) {

	}
	@Override
	public void init() {
	
	}
	@Override
	public void pay(final String orderId, final String id) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Utils.getInstances().pay(UnityPlayer.currentActivity, id, new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String paycode, int flag,
							int OrderId, String error) {
						// The OrderId here is the SDK's integer and is only logged; Unity gets the
						// caller's orderId string.
						switch(flag){
						case 1:  
							Log.i("unipaysdk", "success:" + "_callBack_" + OrderId + "_paycode_" + paycode + "_error_" + error);
							UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 1+ "|" + orderId);
							break;
						case 2:
							Log.i("unipaysdk", "fail:" + "_callBack_" + OrderId + "_paycode_" + paycode + "_error_" + error);
							UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 2 + "|" + orderId);
							break;
						case 3:
							Log.i("unipaysdk", "cancel:" + "_callBack_" + OrderId + "_paycode_" + paycode + "_error_" + error);
							UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 3+ "|" + orderId);
							break;
							default:
								Log.i("unipaysdk", "default:" + "_callBack_" + OrderId + "_paycode_" + paycode + "_error_" + error);
								UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 2 + "|" + orderId);
							break;
						}
					}
					
				});
			}
		});
	}
	@Override
	public void onPause() {
		Utils.getInstances().onPause(UnityPlayer.currentActivity);
	}
	@Override
	public void onResume() {
		Utils.getInstances().onResume(UnityPlayer.currentActivity);
	}
	@Override
	public void Exit(final Runnable run) {

		Utils.UnipayExitListener unipayExitListener = new Utils.UnipayExitListener() {
			@Override
			public void onCancelExit() {
				run.run();
			}

			@Override
			public void onConfirmExit() {
		    	 UnityPlayer.currentActivity.finish();
		    	 run.run();
			}
		};
		
		Utils.getInstances().exitSDK(UnityPlayer.currentActivity,unipayExitListener);
	}
	
	
}
