/*
 * Declares what each distribution channel must supply: its platform id and name, hooks the game
 * Activity forwards from its lifecycle events, opening a payment view, statistics reporting and a
 * generic JSON request call. Callers get an implementation from Global.getPlatformInterface.
 */
package com.io.platform;

import android.content.Context;
import android.content.Intent;

/**
 * 各个平台之间不同的策略
 */
public interface PlatformInterface {

	/**
	 * 获得渠道的平台ID
	 */
	public int getPlatform();

	/**
	 * 获得渠道的平台名称
	 */
	public String getPlatormName();

	/**
	 * Activity的onStart事件的回调
	 */
	public void onGameActivityStart();

	/**
	 * Activity的onDestroy事件的回调
	 */
	public void onGameActivityDestroy();

	/**
	 * Activity的onNewIntent事件的回调
	 */
	public void onNewIntent(android.content.Intent intent);

	/**
	 * Activity的onStop事件的回调
	 */
	public void onGameActivityStop();

	/**
	 * Activity的onCreate事件的回调
	 */
	public void onGameActivityCreate(Context activity);

	/**
	 * Activity的onPause事件的回调
	 */
	public void onGameActivityPause();

	/**
	 * Activity的onResume事件的回调
	 */
	public void onGameActivityResume();

	/**
	 * Activity的onActivityResult事件的回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Generic request channel that takes a JSON string and returns a String; the keys it accepts
	 * are defined by each implementation.
	 */
	public String doAction(String json);

	/**
	 * 打开支付界面
	 */
	public void doOpenPayView(int type, String uid, String order,
			int item, int cost, int amount, String name);

	/**
	 * 统计数据接口,游戏内调用即可
	 */
	public void doStatics(int type, String name, String jsonString);

}
