// Stand-in for China Unicom's billing SDK, which no registry serves and which can't take money here.
// Every request is written to android.util.Log under the tag "Utils". A payment fails (2)
// unless a test's own call of setAnswer set it paid (1) or cancelled (3).
package com.unicom.dcLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class Utils {
	private static final String TAG = "Utils";
	private static final Utils instances = new Utils();
	private static int answer = 2;
	private int orders;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int OrderId, String error);
	}

	public interface UnipayExitListener {
		void onCancelExit();

		void onConfirmExit();
	}

	/** 1 pays the payments that follow, 3 cancels them, any other code leaves them unpaid. */
	public static void setAnswer(int code) {
		answer = code;
	}

	public static Utils getInstances() {
		return instances;
	}

	public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode + " on " + Thread.currentThread().getName());
		int flag = answer == 1 || answer == 3 ? answer : 2;
		listener.PayResult(paycode, flag, ++orders, flag == 2 ? "unpaid" : "");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity);
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}

	public void exitSDK(Activity activity, final UnipayExitListener listener) {
		Log.i(TAG, "exitSDK " + activity);
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelExit();
					}
				}).show();
	}
}
