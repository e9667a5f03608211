package com.selrarel.shinchan.qa.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the part of the Unity engine and the game's Unity scripts, under Robolectric.
 * Run alone with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Adapter adapter = Adapter.getIstance();
		Runnable run = new Runnable() {
			public void run() {
				System.out.println("example: the exit's Runnable ran");
			}
		};
		for (int carrier = 1; carrier <= 3; carrier++) {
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
			answer(DialogInterface.BUTTON_NEGATIVE);
			factory.Exit(run);
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		startGame();
		adapter.init();
		adapter.loginSDK();
		System.out.println("example: preparePay " + adapter.preparePay("6", "2", "Gems", "60 gems", "1", "0"));
		System.out.println("example: payOrderInfo " + adapter.payOrderInfo("2001", "", "6", "Gems", "60 gems", "2", "2", "1", ""));
		System.out.println("example: payOrderInfo " + adapter.payOrderInfo("2002", "", "7", "Coins", "100 coins", "4", "4", "1", ""));
		Intent payIntent = new Intent().putExtra("pay_code", "TOOL6");
		SDKCore.pay(UnityPlayer.currentActivity, payIntent, new PaySDKListener(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				System.out.println("example: pay Handler got what=" + msg.what + " " + msg.obj);
			}
		}));
		idle();
		adapter.logout();
		answer(DialogInterface.BUTTON_NEGATIVE);
		adapter.logout();
		answer(DialogInterface.BUTTON_POSITIVE);
		System.out.println("example: the game's activity finishing " + UnityPlayer.currentActivity.isFinishing());
	}

	/** What the engine does: builds the game's activity on a device with a SIM. */
	private static void startGame() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460030123456789");
		UnityPlayer.currentActivity = activity;
	}

	/** The player answers the exit dialog, if one is open. */
	private static void answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("example: the player answers " + dialog.getButton(button).getText());
			dialog.getButton(button).performClick();
		}
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
