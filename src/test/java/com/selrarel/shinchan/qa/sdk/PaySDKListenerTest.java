/*
 * Feeds PaySDKListener the callbacks UCGameSdk and SDKCore make, and checks the messages it sends
 * its Handler. It expects what 1 when paying is ready, 2 with the order's JSON for a paid order,
 * and -1 with the error's text or a default otherwise.
 */
package com.selrarel.shinchan.qa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PaySDKListenerTest extends UnityTestBase {
	private final List<Message> messages = new ArrayList<Message>();
	private final PaySDKListener listener = new PaySDKListener(new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			// Message.obtain copies the message, because the looper recycles the original once
			// handleMessage returns.
			messages.add(Message.obtain(msg));
		}
	});

	@Test
	public void initTellsTheHandlerPayingIsReady() {
		UCGameSdk.defaultSdk().setCallback(1, listener);
		UCGameSdk.defaultSdk().init(activity, new Bundle());
		// The listener's messages arrive through the main looper, so the looper is run before
		// counting them.
		idle();
		assertEquals(1, messages.size());
		assertEquals(1, messages.get(0).what);
	}

	@Test
	public void aPaidOrderSendsItsDataWithMessage00() {
		Adapter.getIstance().onCreate(0, activity.getApplication());
		SDKCore.setAnswer(1);
		final Response[] paid = new Response[1];
		SDKCore.pay(activity, new Intent().putExtra("pay_code", "TOOL6"), new SDKCallbackListener() {
			public void onSuccessful(int flag, Response response) {
				paid[0] = response;
				listener.onSuccessful(flag, response);
			}

			public void onErrorResponse(SDKError sdkError) {
				listener.onErrorResponse(sdkError);
			}
		});
		idle();
		// SDKCore leaves the response's message unset, so the value 00 must come from the
		// listener.
		assertEquals("00", paid[0].getMessage());
		assertEquals(2, messages.get(0).what);
		assertTrue(((String) messages.get(0).obj).contains("\"PAY_CODE\":\"TOOL6\""));
	}

	@Test
	public void errorsSendTheirMessageOrADefault() {
		Adapter.getIstance().onCreate(0, activity.getApplication());
		SDKCore.pay(activity, new Intent().putExtra("pay_code", "TOOL6"), listener);
		// Two errors arrive. The first is SDKCore's own unpaid error from its default answer; the
		// second is a code 5 error with no message, which gets the default text.
		listener.onErrorResponse(new SDKError(5, null));
		idle();
		assertEquals(-1, messages.get(0).what);
		assertEquals("unpaid", messages.get(0).obj);
		assertEquals(-1, messages.get(1).what);
		assertEquals("SDK occur error!", messages.get(1).obj);
	}
}
