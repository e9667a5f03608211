/*
 * Turns payment SDK callbacks into Messages for the Handler passed to the constructor. It sends
 * what 1 when initialization finishes (type 100), 2 when a payment succeeds (type 101) and -1 on
 * an error, and a response of any other type sends nothing. msg.obj carries the payment data
 * string for 2 and the error text for -1.
 */
package com.selrarel.shinchan.qa.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySDKListener implements SDKCallbackListener{
    
    private Handler mHandler;
    
    private static final String TAG = "JYPaySDKListener";
    
    public PaySDKListener(Handler _handler)
    {
        mHandler = _handler;
    }
    
    @Override
    public void onErrorResponse(SDKError sdkError)
    {
        handleErrResp(sdkError);
    }
    
    @Override
    public void onSuccessful(int flag, Response response)
    {
        int type = response.getType();
        
        if (type == 100)
        {
        	Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
            Log.d(TAG, "支付初始化成功，可以调用支付接口了");
        }
        else if (type == 101)
        {
        	// The message is rewritten to "00" before the data is parsed and the success Message
        	// is sent.
        	response.setMessage("00");
        	
        	handlePayResp(response);
        	
            handlePaySucc(flag, response);
        }
    }
    
    /**
     * 支付应答数据，解析数据
     * @param response SDK支付服务器返回的响应
     */
    private void handlePayResp(Response response)
    {
        try
        {
            // Empty or null data skips parsing. Malformed JSON is printed, and the caller still
            // sends the success Message afterwards.
            if (!TextUtils.isEmpty(response.getData()))
            {
                JSONObject obj = new JSONObject(response.getData());
                obj.optString("CP_ORDER_ID");
                obj.optString("TRADE_ID");
                obj.optString("PAY_MONEY");
                obj.optString("PAY_TYPE");
                obj.optString("ORDER_STATUS");
                obj.optString("ORDER_FINISH_TIME");
                obj.optString("PRO_NAME");
                obj.optString("EXT_INFO");
                obj.optString("ATTACH_INFO");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 订单支付成功，通知游戏层
     * @param flag   支付结果状态码
     * @param response SDK支付服务器返回的响应
     */
    private void handlePaySucc(int flag, Response response)
    {
        Message msg = new Message();
        msg.what = 2;
        // With no data msg.obj stays null, so the receiver has to handle a success that carries no
        // payload.
        if (!TextUtils.isEmpty(response.getData()))
        {
            msg.obj = response.getData();
        }
        
        
        mHandler.sendMessage(msg);
    }
    
    /**
     * SDK服务器返回了错误，通知游戏层
     * @param sdkError sdk交互过程异常
     */
    private void handleErrResp(SDKError sdkError)
    {
        String message = sdkError.getMessage();
        
        // An empty or null message is replaced with a fixed text, so msg.obj is never empty.
        if (TextUtils.isEmpty(message))
        {
            message = "SDK occur error!";
        }
        
        Message msg = new Message();
        msg.what = -1;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }
    
}
