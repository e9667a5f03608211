/*
 * Implements IAdapter over EgamePay. init sets up the SDK on the current Unity activity, and pay
 * charges a numeric item id as a "TOOL" alias and reports 1, 2 or 3 for success, failure or cancel
 * to Unity's "AB_SDK" object. Exit runs the SDK's exit flow.
 */
package com.selrarel.shinchan.qa.sdk;

import android.app.Application;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class EgameAdapter implements IAdapter {

	public EgameAdapter() {

	}
	@Override
	public void onCreate(Application application) {

	}
	@Override
	public void init() {
		EgamePay.init(UnityPlayer.currentActivity);
	}

	@Override
	public void pay(final String orderId, String id) {
		// The id must parse as an int, so "05" becomes 5 and then "TOOL5", and leading zeros are
		// dropped.
		int num = Integer.parseInt(id);
		String payCode = "TOOL"+num;
		HashMap<String,String> payParams=new HashMap<String,String>();
		payParams.put("toolsAlias", payCode);
		payParams.put("priority", "sms");
		
		EgamePay.pay(UnityPlayer.currentActivity, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {

				UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 1+ "|" + orderId);
				
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt){
				UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 2 + "|" + orderId);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 3+ "|" + orderId );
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
	public void Exit(final Runnable run) {
		EgamePay.exit(UnityPlayer.currentActivity,
			    new EgameExitListener() {
			     @Override
			     public void exit(){
			    	 UnityPlayer.currentActivity.finish();
			    	 run.run();
			     }
			     
			     @Override
			     public void cancel() {
			    	 run.run();
			     }
			});
	}

}
