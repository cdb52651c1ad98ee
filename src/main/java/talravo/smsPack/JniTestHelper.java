/*
 * Static relay between the game's Lua side and Java. init stores the activity and builds Moble and
 * EditLayer, and it must run before setSMS or getmiapFile touch moble. Purchase and redeem results
 * go back to Lua through bridge callbacks whose ids are held in TestJavaLua, carrying SIM_ID or an
 * amount. Other requests are posted to mHandler by code and run on its looper: code 0 finishes the
 * activity, and codes 10 to 13 feed analytics.
 */
package talravo.smsPack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/*
 * Lua 与 Java 的中转
 */
@SuppressLint("HandlerLeak")
public class JniTestHelper {
	public static Activity instance;
	public static Context context;
	public static Moble moble;
	public static EditLayer editLayer;
	public static boolean isWiffData;
	public static int CODE_MONEY;
	/**
	 * Index of the item being bought, which is a row of simStrData; it is set by setSMS and echoed
	 * to Lua on success or failure.
	 */
	public static int SIM_ID;
	public static String g_TypeID = "1300000";
	// 道具：[0]名称 [1]价格(元) [2]钞票 [3]说明 [4]备注 [5]计费点 [6]道具编号
	public static String[][] simStrData = {
		{"3000钞票", "2", "3000", "购买3000钞票", "", "001", "01"},
		{"8000钞票", "4", "8000", "购买8000钞票", "", "002", "02"},
		{"激光炮", "6", "0", "获得激光炮", "", "003", "03"},
	};

	public static void init(Activity activity)
	{
		instance = activity;
		context = activity;
		moble = new Moble(activity);
		editLayer = new EditLayer(activity);
	}

	public static void setSMS(int simId)
	{
		SIM_ID = simId;
		moble.setSms();
	}

	public static void GetBuyJni()
	{
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(TestJavaLua.GetBuyFun, String.valueOf(SIM_ID));
	}

	public static void GeFailureJni()
	{
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(TestJavaLua.GeFailureFun, String.valueOf(SIM_ID));
	}

	public static void GetInstallMoney(int money)
	{
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(TestJavaLua.ActiveCodeFun, String.valueOf(money));
	}

	public static boolean getmiapFile()
	{
		// This is inverted: it returns true when moble reports music off.
		return !moble.isMusic();
	}

	public static void setDataMessage(int what, String value)
	{
		mHandler.sendMessage(mHandler.obtainMessage(what, value));
	}

	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes other than 0 and 10 to 13 are ignored.
			switch (msg.what) {
			case 0:
				instance.finish();
				break;
			case 10:
				UMGameAgent.onEvent(instance, (String) msg.obj);
				break;
			case 11:
				UMGameAgent.startLevel((String) msg.obj);
				break;
			case 12:
				UMGameAgent.finishLevel((String) msg.obj);
				break;
			case 13:
				UMGameAgent.failLevel((String) msg.obj);
				break;
			}
		}
	};
}
