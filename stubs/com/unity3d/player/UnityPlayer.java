// Stand-in for the Unity engine's player, which can't run here: only the members this project calls.
// A message to the game's scripts is written to android.util.Log under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** The game's activity, set by the engine. */
	public static Activity currentActivity;

	/**
	 * Only logs here. Unity's delivers the message to the game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
