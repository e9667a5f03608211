/*
 * Common contract that each carrier adapter implements, so Adapter can hold any of them behind one
 * type.
 */
package com.selrarel.shinchan.qa.sdk;

import android.app.Application;

public interface IAdapter{
	public void onCreate(Application application);
	public void init();
	public void pay(String orderId, String id);
	public void onPause();
	public void onResume();
	public void Exit(Runnable run);
}
