/*
 * Drives each carrier adapter that Adapter.onCreate selects (1 Migu, 2 Wo, 3 Egame) through pay,
 * pause, resume and exit. It checks the requests logged by GameInterface, Utils and EgamePay, and
 * the flag|order results passed to Unity as AB_SDK.MiguPayResult.
 */
package com.selrarel.shinchan.qa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CarrierAdapterTest extends UnityTestBase {

	/**
	 * Selects the carrier by number on the shared Adapter and returns the adapter it now holds.
	 */
	private IAdapter carrier(int i) {
		Adapter.getIstance().onCreate(i, activity.getApplication());
		return Adapter.getIstance().getAdapterFactory();
	}

	@Test
	public void miguPaysTheOrderAsSixteenDigitsRepeatableUnless006() {
		IAdapter migu = carrier(1);
		migu.init();
		GameInterface.setAnswer(1);
		// Order 42 goes out as cpParam 0000000000000042, zero-padded to sixteen digits; billing
		// index 001 is sent repeatable, 006 is not.
		migu.pay("42", "001");
		GameInterface.setAnswer(2);
		migu.pay("43", "006");
		assertEquals("AB_SDK.MiguPayResult 1|42\nAB_SDK.MiguPayResult 2|43\n", log("Unity"));
		assertTrue(log("GameInterface").contains("billingIndex=001 cpParam=0000000000000042 repeated=true"));
		assertTrue(log("GameInterface").contains("billingIndex=006 cpParam=0000000000000043 repeated=false"));
	}

	@Test
	public void miguKeepsActivateFlagsAndExitRunsTheRunnable() {
		MiguAdapter.setActivateFlag("music", true);
		assertTrue(MiguAdapter.getActivateFlag("music"));
		assertFalse(MiguAdapter.getActivateFlag("sound"));
		AtomicInteger runs = new AtomicInteger();
		// Migu's exit finishes the activity at once, with no dialog to answer, and runs the
		// Runnable once.
		carrier(1).Exit(runs::incrementAndGet);
		assertEquals(1, runs.get());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void woPaysOnTheMainLooperAndSendsEachFlag() {
		IAdapter wo = carrier(2);
		Utils.setAnswer(1);
		wo.pay("51", "001");
		// Nothing reaches Unity until the main looper runs, because the Wo payment is posted
		// there.
		assertEquals("", log("Unity"));
		idle();
		Utils.setAnswer(2);
		wo.pay("52", "001");
		idle();
		Utils.setAnswer(3);
		wo.pay("53", "001");
		idle();
		assertEquals("AB_SDK.MiguPayResult 1|51\nAB_SDK.MiguPayResult 2|52\nAB_SDK.MiguPayResult 3|53\n", log("Unity"));
		wo.onPause();
		wo.onResume();
		assertTrue(log("Utils").contains("onPause"));
		assertTrue(log("Utils").contains("onResume"));
	}

	@Test
	public void egamePaysTheToolAliasAndSendsEachResult() {
		IAdapter egame = carrier(3);
		egame.init();
		EgamePay.setAnswer(1);
		egame.pay("61", "006");
		EgamePay.setAnswer(2);
		egame.pay("62", "006");
		EgamePay.setAnswer(3);
		egame.pay("63", "006");
		// Item 006 is paid under the alias TOOL6, the same mapping payOrderInfo makes.
		assertTrue(log("EgamePay").contains("toolsAlias=TOOL6"));
		assertTrue(log("EgamePay").contains("priority=sms"));
		assertEquals("AB_SDK.MiguPayResult 1|61\nAB_SDK.MiguPayResult 2|62\nAB_SDK.MiguPayResult 3|63\n", log("Unity"));
	}

	@Test
	public void woAndEgameExitFinishOnlyWhenConfirmedAndAlwaysRun() {
		// Each pass starts a new activity, since the previous pass finished the last one; the
		// Runnable runs whichever button is pressed.
		for (int i = 2; i <= 3; i++) {
			startGame();
			AtomicInteger runs = new AtomicInteger();
			IAdapter adapter = carrier(i);
			adapter.Exit(runs::incrementAndGet);
			answer(DialogInterface.BUTTON_NEGATIVE);
			assertEquals(1, runs.get());
			assertFalse(activity.isFinishing());
			adapter.Exit(runs::incrementAndGet);
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(2, runs.get());
			assertTrue(activity.isFinishing());
		}
	}
}
