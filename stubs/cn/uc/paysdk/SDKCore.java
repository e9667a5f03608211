// Stand-in for the platform's pay SDK, which no registry serves and which can't take money here.
// Every request is written to android.util.Log under the tag "SDKCore". An order is unpaid
// unless a test's own call of setAnswer(1) set it paid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static Application environment;
	private static int answer = 2;
	private static int trades;

	/** 1 pays the orders that follow; any other code leaves them unpaid. */
	public static void setAnswer(int code) {
		answer = code;
	}

	public static void registerEnvironment(Application application) {
		Log.i(TAG, "registerEnvironment " + application);
		environment = application;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		Log.i(TAG, "pay " + intent.getExtras());
		if (environment == null) {
			listener.onErrorResponse(new SDKError(-1, "environment not registered"));
		} else if (intent.getStringExtra("pay_code") == null) {
			listener.onErrorResponse(new SDKError(-2, "no pay_code"));
		} else if (answer != 1) {
			listener.onErrorResponse(new SDKError(-3, "unpaid"));
		} else {
			String tradeId = "T" + (++trades);
			JSONObject data = new JSONObject();
			try {
				data.put("TRADE_ID", tradeId);
				data.put("PAY_CODE", intent.getStringExtra("pay_code"));
				data.put("PRO_NAME", intent.getStringExtra("product_name"));
				data.put("PAY_MONEY", intent.getStringExtra("order_amount"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			listener.onSuccessful(0, new Response(101, 0, data.toString(), tradeId));
		}
	}
}
