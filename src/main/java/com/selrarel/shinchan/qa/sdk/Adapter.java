/*
 * Routes this app's SDK work through one shared instance. onCreate picks an IAdapter from a
 * carrier number and keeps the Application, and init registers listeners with UCGameSdk and starts
 * it. payOrderInfo then hands an order to SDKCore.pay, and the outcome goes back to the Unity
 * object "AB_SDK" through "MiguPayResult" as "status|orderId", with 1 for success and 2 for error.
 * onCreate must run before payOrderInfo, because the pay code depends on a subscriber id read
 * through the stored Application.
 */
package com.selrarel.shinchan.qa.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Adapter {
	/**
	 * volatile, so the double-checked lazy creation in getIstance gives other threads a fully
	 * built object.
	 */
	private static volatile Adapter instance;
	/**
	 * Static and set only by onCreate; a carrier other than 1, 2 or 3 leaves it as it was, which
	 * is null if it was never set.
	 */
	private static IAdapter _adapterFactory;
	private boolean isExit = false;
	boolean isInit = false;
	public IAdapter getAdapterFactory(){
		return _adapterFactory;
	}
	private Adapter(){
	}
	public static Adapter getIstance(){
		// The unlocked check skips locking once the instance exists; the second check inside the
		// lock keeps two threads that both saw null from creating two objects.
		if (instance == null) {  
            synchronized (Adapter.class) {  
                if (instance == null) {  
                	instance = new Adapter();
                }  
            }  
        }
        return instance;  
	}
	private static Application _application;
	
	/**
	 * Carrier 1 selects MiguAdapter, 2 WoAdapter and 3 EgameAdapter, and SDKCore is registered
	 * with the Application whatever the carrier.
	 */
	public void onCreate(int carrier, Application application){
        switch (carrier) {
		case 1:
			  _adapterFactory = new MiguAdapter();
			break;
		case 2:
			_adapterFactory = new WoAdapter();
			break;
		case 3:
			_adapterFactory = new EgameAdapter();
			break;

		default:
			break;
		}
        _application = application;
        SDKCore.registerEnvironment(application);
	}

	private static void notifyError(int code, String message) {
			try {
					JSONObject object = new JSONObject();
					object.put("code", code);
					object.put("message", message);
			} catch (Exception e) {
				Log.e("sdk", "Call Unity ErrorResponse CallBack Error:" + e.getMessage());
			}
	}
	
	private static UCCallbackListener<String> sdkInitListener = new UCCallbackListener<String>() {

		// Reads the shared instance, which exists because this listener is registered by init, an
		// instance method. Any status other than 0 is ignored.
		public void callback(int statuscode, String data) {
			switch (statuscode) {
			case 0:
				if(!instance.isInit){
					instance.isInit = true;
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Gathers a response's fields into JSON and uses an empty string for a null message, data or
	 * trade id. A type 101 response has its message rewritten to "00" first. Exceptions are
	 * logged, not rethrown.
	 */
	private static SDKCallbackListener payInitListener = new SDKCallbackListener() {

		@Override
		public void onSuccessful(int flag, Response response) {
			try{
				if (response != null) {
					JSONObject object = new JSONObject();
					object.put("code", flag);
					int type = response.getType();
					switch(type){
						case 101:
							// 说明支付结果成功
							response.setMessage("00");
							break;
					}
					
					object.put("status", response.getStatus());
					object.put("message", response.getMessage() == null ? ""
							: response.getMessage());
					object.put("type", response.getType());
					object.put("data", response.getData() == null ? "" : response
							.getData());
					object.put("tradeId", response.getTradeId() == null ? ""
							: response.getTradeId());
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e("SDK", "Call Unity onSuccessful CallBack Error:"+e.getMessage());
			}
		}

		@Override
		public void onErrorResponse(SDKError sdkError) {
			notifyError(sdkError.getCode(), sdkError.getMessage());
		}

	};





	public void init(){
		Log.e("createAdapter", "init ====> ");
		// Both listeners are registered before init starts, so they are in place for any callback
		// the initialization produces.
		UCGameSdk.defaultSdk().setCallback(0, sdkInitListener);
		UCGameSdk.defaultSdk().setCallback(1, payInitListener);
		try {
		// 创建初始化参数
		Bundle initData = new Bundle();
			UCGameSdk.defaultSdk().init(UnityPlayer.currentActivity, initData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	  public void loginSDK() {
		  UnityPlayer.UnitySendMessage("LoginManager","GetServerList", "");
	  }
	public String preparePay(String productId, String price, String productName,
			String productDesc, String number, String useMigu) {
		return "1";
	}
    private String createGameSign(String data) {
      
        return "";
    }
    protected boolean checkSign() {
        return false;
    }
    private void checkUpdate() {
    	
        
    }
	/**
	 * Only orderId, id, name and currentPrice are used. The returned "111" does not depend on the
	 * outcome, which arrives later through the callbacks.
	 */
	public String payOrderInfo(final String orderId, String payInfo, final String id, String name, String desc, String originPrice, String currentPrice, String number, String data) {
		Log.i("SDK","preparePay");
			Intent payIntent = new Intent();
            payIntent.putExtra("app_name", "蜡笔小新点点消");
            payIntent.putExtra("product_name", name);
            payIntent.putExtra("order_amount", currentPrice);

			// With sub id 1 the numeric id becomes a "TOOL" code: "07" parses to 7 and gives
			// "TOOL7". With sub id 2 the id is passed as is, and with 0 no pay code is added.
			// Under sub id 1 a non-numeric id throws NumberFormatException before the try below.
			switch (getSubId()) {
			case 1:
				int num = Integer.parseInt(id);
				String payCode = "TOOL"+num;
				payIntent.putExtra("pay_code", payCode);
				break;
			case 2:
				payIntent.putExtra("pay_code", id);
				break;
			default:
				
				break;
			}
						try {
		            SDKCore.pay(UnityPlayer.currentActivity, payIntent, new SDKCallbackListener() {
		               @Override
		               public void onSuccessful(int type, Response response) {
	        				
		            	   UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 1+ "|" + orderId);
		                
		               }
		               
		               @Override
		               public void onErrorResponse(SDKError error) {
		            	   UnityPlayer.UnitySendMessage("AB_SDK", "MiguPayResult", 2 + "|" + orderId);
		               }
		       });
			} catch (Exception e) {
				e.printStackTrace();
			}
		return "111";
	}
  public boolean logout() {
            // isExit stops a second exit flow from starting while one is pending. The callback
            // clears it whatever code comes back, and code 10 also finishes the current activity.
            if (!isExit) {
            	isExit = true;
            	Log.i("SDK","loginOut");
    	        UCGameSdk.defaultSdk().exit(UnityPlayer.currentActivity, new UCCallbackListener<String>() {
    	            public void callback(int code, String msg) {
    	                if (10 == code) {
    	                    UnityPlayer.currentActivity.finish();
    	                    isExit = false;
    	                } else {
    	                	isExit = false;
    	                }
    	            }
    	        });
            }

            return true;
        }
    /**
     * Gives 0 when no subscriber id is available, 1 when its first five characters match one of
     * the three listed prefixes, and 2 otherwise.
     */
    private int getSubId() {  
        TelephonyManager telManager = (TelephonyManager)  _application.getSystemService( Context.TELEPHONY_SERVICE);  
        String operator = telManager.getSubscriberId();  
        int subID = 0 ; // 0  未知
        if (operator != null) {
        	operator = operator.substring(0, 5);
			if (operator != null) {
				if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
					subID = 1 ;// 1  电信
				} else {
					subID = 2 ;
				}
			}
		}
		return subID;
    }
	public void onPause() {
		
	}
	public void onResume() {
		
	}

}
