// Stand-in for China Mobile's billing SDK, which no registry serves and which can't take money here.
// Every request is written to android.util.Log under the tag "GameInterface". A billing is unpaid (2)
// unless a test's own call of setAnswer set it paid (1) or cancelled (3).
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GameInterface {
	private static final String TAG = "GameInterface";
	private static final Map<String, Boolean> activateFlags = new HashMap<String, Boolean>();
	private static int answer = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** 1 pays the billings that follow, 3 cancels them, any other code leaves them unpaid. */
	public static void setAnswer(int code) {
		answer = code;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity);
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling billingIndex=" + billingIndex + " cpParam=" + cpParam + " repeated=" + repeated);
		callback.onResult(answer == 1 || answer == 3 ? answer : 2, billingIndex, null);
	}

	public static void exit(Activity activity) {
		Log.i(TAG, "exit " + activity);
		activity.finish();
	}

	public static void setActivateFlag(String tag, boolean flag) {
		activateFlags.put(tag, flag);
	}

	public static boolean getActivateFlag(String tag) {
		return activateFlags.containsKey(tag) && activateFlags.get(tag);
	}
}
