// Stand-in for the game platform's SDK, which no registry serves: only the members this project calls.
// Every request is written to android.util.Log under the tag "UCGameSdk".
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk sdk = new UCGameSdk();
	private UCCallbackListener<String> initListener;
	private SDKCallbackListener payListener;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	/** Type 0: the init listener; type 1: the pay listener. */
	@SuppressWarnings("unchecked")
	public void setCallback(int type, Object listener) {
		Log.i(TAG, "setCallback " + type);
		if (type == 0) {
			initListener = (UCCallbackListener<String>) listener;
		} else if (type == 1) {
			payListener = (SDKCallbackListener) listener;
		}
	}

	public void init(Activity activity, Bundle initData) {
		Log.i(TAG, "init " + activity);
		if (activity == null) {
			if (initListener != null) {
				initListener.callback(-1, "no activity");
			}
			return;
		}
		if (initListener != null) {
			initListener.callback(0, "init ok");
		}
		if (payListener != null) {
			payListener.onSuccessful(0, new Response(100, 0, null, null));
		}
	}

	/** Asks the player on the activity: exit calls back 10, cancel 11. */
	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exit " + activity);
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(10, "exit");
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(11, "cancel");
					}
				}).show();
	}
}
