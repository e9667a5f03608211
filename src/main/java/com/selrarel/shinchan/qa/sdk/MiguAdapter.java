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
	
	public static boolean getActivateFlag(String tracker){
		return GameInterface.getActivateFlag(tracker);
	}
	@Override
	public void onCreate(Application application) {
	
	}
	@Override
	public void init() {
		GameInterface.initializeApp(UnityPlayer.currentActivity);
	}

	@Override
	public void pay(String orderId, String id) {
	final	String gameid = id;
		String gameUa1 = String.format("%016d", Integer.parseInt(orderId));
		final String arg1 = orderId;
		GameInterface.doBilling(UnityPlayer.currentActivity, true, !"006".equals(gameid), gameid, gameUa1, new GameInterface.IPayCallback()
			{   
				@Override
				public void onResult(int resultCode, String billingIndex,
						Object s) {
					UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", resultCode+ "|" + arg1);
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
		GameInterface.exit(UnityPlayer.currentActivity);
		run.run();
	}
}
