/*
 * Stand-in for China Unicom's billing SDK (not rebuilt here): pay takes no money and answers unpaid (paycode 2).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String transactionid, int paycode, int leftday, String msg);
	}

	private static final Utils instances = new Utils();

	public static Utils getInstances()
	{
		return instances;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener)
	{
		Log.i("Utils", "pay " + payCode);
		listener.PayResult("", 2, 0, "unpaid");
	}
}
