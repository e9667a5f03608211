/*
 * Runs the whole flow and prints each step and log line to standard output instead of asserting.
 * Each carrier is selected, paid, paused, resumed, and exited once cancelled and once confirmed.
 * Then the Adapter itself is initialised, logs in, prices and pays two items, pays through SDKCore
 * directly and logs out.
 */
package com.selrarel.shinchan.qa.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the part of the Unity engine and the game's Unity scripts, under Robolectric.
 * Run alone with: mvn -q test -Dtest=UnityHostExample
 */
public class UnityHostExample extends UnityTestBase {

	@Test
	public void run() {
		// Sends Robolectric's log lines to standard output so the SDK and Unity messages show
		// among the example's prints.
		ShadowLog.stream = System.out;
		Adapter adapter = Adapter.getIstance();
		Runnable run = new Runnable() {
			public void run() {
				System.out.println("example: the exit's Runnable ran");
			}
		};
		for (int carrier = 1; carrier <= 3; carrier++) {
			// Starts a new activity for each carrier, since the previous carrier's confirmed exit
			// finished it.
			startGame();
			System.out.println("example: carrier " + carrier);
			adapter.onCreate(carrier, UnityPlayer.currentActivity.getApplication());
			IAdapter factory = adapter.getAdapterFactory();
			factory.init();
			factory.pay("100" + carrier, "006");
			idle();
			factory.onPause();
			factory.onResume();
			factory.Exit(run);
			// Migu opens no exit dialog and finishes the activity itself, so for carrier 1
			// answerAloud has nothing to answer.
			answerAloud(DialogInterface.BUTTON_NEGATIVE);
			factory.Exit(run);
			answerAloud(DialogInterface.BUTTON_POSITIVE);
		}
		startGame();
		adapter.init();
		adapter.loginSDK();
		System.out.println("example: preparePay " + adapter.preparePay("6", "2", "Gems", "60 gems", "1", "0"));
		System.out.println("example: payOrderInfo " + adapter.payOrderInfo("2001", "", "6", "Gems", "60 gems", "2", "2", "1", ""));
		System.out.println("example: payOrderInfo " + adapter.payOrderInfo("2002", "", "7", "Coins", "100 coins", "4", "4", "1", ""));
		Intent payIntent = new Intent().putExtra("pay_code", "TOOL6");
		// Nothing in this run sets SDKCore's answer, so this order comes back unpaid and the
		// Handler prints what=-1.
		SDKCore.pay(UnityPlayer.currentActivity, payIntent, new PaySDKListener(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				System.out.println("example: pay Handler got what=" + msg.what + " " + msg.obj);
			}
		}));
		idle();
		adapter.logout();
		answerAloud(DialogInterface.BUTTON_NEGATIVE);
		adapter.logout();
		answerAloud(DialogInterface.BUTTON_POSITIVE);
		System.out.println("example: the game's activity finishing " + UnityPlayer.currentActivity.isFinishing());
	}

	/** What the engine does: builds the game's activity, here on a device with a SIM. */
	@Override
	public void startGame() {
		super.startGame();
		// Gives the device a SIM so that payOrderInfo finds a pay code, as in AdapterTest's paid
		// case.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460030123456789");
	}

	/** The player answers the exit dialog, if one is open. */
	private static void answerAloud(int button) {
		if (openDialog() != null) {
			System.out.println("example: the player answers " + openDialog().getButton(button).getText());
			answer(button);
		}
	}
}
