/*
 * Stand-in for China Telecom's Egame billing SDK (not rebuilt here): pay takes no money and answers payFailed.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		Log.i("EgamePay", "pay " + params);
		listener.payFailed(params, -1);
	}
}
