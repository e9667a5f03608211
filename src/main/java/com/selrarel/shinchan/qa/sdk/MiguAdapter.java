/*
 * Implements IAdapter over GameInterface and forwards the SDK's own result code to Unity without
 * mapping it.
 */
package com.selrarel.shinchan.qa.sdk;

import android.app.Application;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;

public class MiguAdapter implements IAdapter {
	public MiguAdapter(){
		Log.e("createAdapter", "MiguAdapter ====> ");
	}
	public static void setActivateFlag(String tag, boolean flag){
		GameInterface.setActivateFlag(tag, flag);
	}
	
	public static boolean getActivateFlag(String tag){
		return GameInterface.getActivateFlag(tag);
	}
	@Override
	public void onCreate(Application application) {
	
	}
	@Override
	public void init() {
		GameInterface.initializeApp(UnityPlayer.currentActivity);
	}

	@Override
	public void pay(final String orderId, String id) {
		// orderId must parse as an int and is zero-padded to 16 digits, so "42" becomes
		// "0000000000000042".
		String cpParam = String.format("%016d", Integer.parseInt(orderId));
		// The third argument is true for every id except "006".
		GameInterface.doBilling(UnityPlayer.currentActivity, true, !"006".equals(id), id, cpParam, new GameInterface.IPayCallback()
			{   
				@Override
				public void onResult(int resultCode, String billingIndex,
						Object obj) {
					UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", resultCode+ "|" + orderId);
				}

			});
	}
	@Override
	public void onPause() {
		
	}
	@Override
	public void onResume() {

	}
	@Override
	public void Exit(Runnable run) {
		// run is called as soon as exit returns, with no listener for the outcome.
		GameInterface.exit(UnityPlayer.currentActivity);
		run.run();
	}
}
