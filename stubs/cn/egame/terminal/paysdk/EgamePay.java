// Stand-in for China Telecom's billing SDK, which no registry serves and which can't take money here.
// Every request is written to android.util.Log under the tag "EgamePay". A payment fails (unpaid)
// unless a test's own call of setAnswer set it paid (1) or cancelled (3).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	private static int answer = 2;

	/** 1 pays the payments that follow, 3 cancels them, any other code leaves them unpaid. */
	public static void setAnswer(int code) {
		answer = code;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (answer == 1) {
			listener.paySuccess(params);
		} else if (answer == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		Log.i(TAG, "exit " + activity);
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
