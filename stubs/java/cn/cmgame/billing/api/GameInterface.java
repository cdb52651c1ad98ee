/*
 * Stand-in for China Mobile's game billing SDK (not rebuilt here). It takes no money:
 * doBilling answers unpaid (2) unless a test's own call to setBillingResult set another result.
 * Each call is logged under the tag "GameInterface".
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static final String TAG = "GameInterface";
	private static int billingResult = 2;

	/** For tests only: the result the next billings answer with. */
	public static void setBillingResult(int result)
	{
		billingResult = result;
	}

	public static void initializeApp(Activity activity)
	{
		billingResult = 2;
		Log.i(TAG, "initializeApp");
	}

	public static void viewMoreGames(Context context)
	{
		Log.i(TAG, "viewMoreGames");
	}

	public static boolean isMusicEnabled()
	{
		return true;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex, String cpParam, IPayCallback callback)
	{
		Log.i(TAG, "doBilling " + billingIndex + " " + cpParam);
		callback.onResult(billingResult, billingIndex, null);
	}
}
