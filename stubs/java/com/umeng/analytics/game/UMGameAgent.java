/*
 * Stand-in for Umeng's game analytics SDK (not served): each event is logged under the tag "UMGameAgent".
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void onEvent(Context context, String eventId)
	{
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void startLevel(String level)
	{
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level)
	{
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level)
	{
		Log.i(TAG, "failLevel " + level);
	}
}
