/*
 * Main game activity: on creation it stores itself in a static field and hands itself to
 * JniTestHelper.init, and it can report whether a network connection is active.
 */
package com.xksoft.catchfishes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import talravo.smsPack.JniTestHelper;

public class AppActivity extends Cocos2dxActivity {
	public static AppActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		JniTestHelper.init(this);
	}

	/* 是否有网络连接 */
	public boolean isNetworkConnected()
	{
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When there is no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
