/*
 * Gives every test a fresh activity set as UnityPlayer.currentActivity, and resets the SDKs'
 * static answers to unpaid after each test. It also offers helpers to read the log lines under a
 * tag, find and answer the showing dialog, and run the main looper.
 */
package com.selrarel.shinchan.qa.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.uc.paysdk.SDKCore;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The engine's part for the tests: the game's activity, and what reached Unity and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestBase {
	protected Activity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	@After
	public void leaveUnpaid() {
		// The answers are static, so without this a paid or cancelled answer would carry into the
		// next test.
		SDKCore.setAnswer(2);
		GameInterface.setAnswer(2);
		EgamePay.setAnswer(2);
		Utils.setAnswer(2);
	}

	/** Every line logged under the tag, one a line. */
	protected static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	protected static AlertDialog openDialog() {
		// getLatestDialog can return a dialog already dismissed, so only one still showing counts.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	protected static void answer(int button) {
		// Needs a showing dialog, since without one openDialog is null and this throws; idling
		// afterwards runs the work the click posted.
		openDialog().getButton(button).performClick();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
