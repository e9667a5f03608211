/*
 * Checks the Adapter singleton against the SDK classes. It covers which carrier onCreate's number
 * selects, when init counts as done, what login sends to Unity, how payOrderInfo's pay code and
 * result depend on the SIM, and how logout's dialog finishes the activity.
 */
package com.selrarel.shinchan.qa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Test;

public class AdapterTest extends UnityTestBase {
	private final Adapter adapter = Adapter.getIstance();

	/**
	 * Sets the subscriber id the device reports (null means no SIM), then reruns onCreate(0, …),
	 * which also registers the application with SDKCore; without that, SDKCore.pay reports an
	 * unregistered environment.
	 */
	private void onSim(String subscriberId) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
		adapter.onCreate(0, activity.getApplication());
	}

	@Test
	public void onCreatePicksTheCarrierByNumber() throws Exception {
		Field factory = Adapter.class.getDeclaredField("_adapterFactory");
		factory.setAccessible(true);
		// Clears the static factory so that the call with 9 starts from null. A number with no
		// carrier must leave it unset, while 1, 2 and 3 select Migu, Wo and Egame.
		factory.set(null, null);
		adapter.onCreate(9, activity.getApplication());
		assertNull(adapter.getAdapterFactory());
		adapter.onCreate(1, activity.getApplication());
		assertTrue(adapter.getAdapterFactory() instanceof MiguAdapter);
		adapter.onCreate(2, activity.getApplication());
		assertTrue(adapter.getAdapterFactory() instanceof WoAdapter);
		adapter.onCreate(3, activity.getApplication());
		assertTrue(adapter.getAdapterFactory() instanceof EgameAdapter);
		assertTrue(log("SDKCore").contains("registerEnvironment"));
	}

	@Test
	public void initMarksTheAdapterInitialisedOnlyWithAnActivity() {
		// Set by hand so the result does not depend on which test ran first.
		adapter.isInit = false;
		UnityPlayer.currentActivity = null;
		adapter.init();
		assertFalse(adapter.isInit);
		UnityPlayer.currentActivity = activity;
		adapter.init();
		assertTrue(adapter.isInit);
	}

	@Test
	public void loginAsksUnityForTheServerList() {
		adapter.loginSDK();
		assertEquals("LoginManager.GetServerList \n", log("Unity"));
	}

	@Test
	public void payOrderInfoPaysWithTheCarriersPayCode() {
		// With this subscriber id, item 006 is paid under pay code TOOL6, and SDKCore's answer 1
		// sends flag 1 with order id 31 to Unity.
		onSim("460030123456789");
		SDKCore.setAnswer(1);
		assertEquals("1", adapter.preparePay("6", "2", "Gems", "60 gems", "1", "0"));
		assertEquals("111", adapter.payOrderInfo("31", "", "006", "Gems", "60 gems", "3", "2", "1", ""));
		assertTrue(log("SDKCore").contains("pay_code=TOOL6"));
		assertTrue(log("SDKCore").contains("product_name=Gems"));
		assertTrue(log("SDKCore").contains("order_amount=2"));
		assertEquals("AB_SDK.MiguPayResult 1|31\n", log("Unity"));
	}

	@Test
	public void payOrderInfoOnOtherSimsPaysWithTheIdAndReportsUnpaid() {
		onSim("460001234567890");
		// Under this subscriber id the pay code stays 006, and SDKCore's default answer 2 leaves
		// the order unpaid, so Unity gets 2|32.
		adapter.payOrderInfo("32", "", "006", "Gems", "60 gems", "3", "2", "1", "");
		assertTrue(log("SDKCore").contains("pay_code=006"));
		assertEquals("AB_SDK.MiguPayResult 2|32\n", log("Unity"));
	}

	@Test
	public void payOrderInfoWithoutSimHasNoPayCodeAndFails() {
		onSim(null);
		SDKCore.setAnswer(1);
		// With no SIM no pay_code extra is sent, so SDKCore rejects the order even though its
		// answer is 1.
		adapter.payOrderInfo("33", "", "006", "Gems", "60 gems", "3", "2", "1", "");
		assertFalse(log("SDKCore").contains("pay_code"));
		assertEquals("AB_SDK.MiguPayResult 2|33\n", log("Unity"));
	}

	@Test
	public void logoutFinishesTheActivityOnlyWhenConfirmed() {
		assertTrue(adapter.logout());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		adapter.logout();
		DialogInterface dialog = openDialog();
		assertNotNull(dialog);
		// A logout while the dialog is still showing must reuse it rather than open another.
		adapter.logout();
		assertSame(dialog, openDialog());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
