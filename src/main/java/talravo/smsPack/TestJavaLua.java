/*
 * Static methods that forward game requests to JniTestHelper, plus integer handles of Lua
 * functions that the set...Fun methods store for later calls through Cocos2dxLuaJavaBridge.
 */
package talravo.smsPack;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class TestJavaLua {
	public static int GetBuyFun;
	public static int GeFailureFun;
	public static int GameStartFun;
	public static int ActiveCodeFun;
	public TestJavaLua() {
	}
	public static void setExit()
	{
		JniTestHelper.mHandler.sendEmptyMessage(0);
	}
	public static void setSms(int moneyValue)
	{
		JniTestHelper.setSMS(moneyValue);
	}
	public static void setUmengData(String umengValue)
	{
		// Message 10 is not sent for the value "baidu"; the level methods below always send 11, 12
		// and 13.
		if(!umengValue.equals("baidu"))
		{
			JniTestHelper.setDataMessage(10, umengValue);
		}
	
	}
	public static void setUmengStartLevel (String umengStartLevel)
	{
		JniTestHelper.setDataMessage(11, umengStartLevel);
	}
	public static void setUmengFinishLevel (String umengFinishLevel)
	{
		JniTestHelper.setDataMessage(12, umengFinishLevel);
	}
	public static void setUmengFailLevel  (String umengFailLevel)
	{
		JniTestHelper.setDataMessage(13, umengFailLevel);
	}
	
	public static void setGetBuyFun(int callFun)
	{
		GetBuyFun=callFun;
	}
	public static void setGeFailureFun(int callFun)
	{
		GeFailureFun=callFun;
	}
	public static void setGameStartFun(int callFun)
	{
		GameStartFun=callFun;
	}
	public static void setActiveCodeFun(int callFun)
	{
		ActiveCodeFun=callFun;
	}

	public static void startGame()
	{
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameStartFun, "success");
		// The handle is released right after the call, so setGameStartFun must supply a new one
		// before startGame is used again.
		Cocos2dxLuaJavaBridge.releaseLuaFunction(GameStartFun);
	}
	public static void closeAndroidLoading()
	{

	}
	public static void checkActiveCode()
	{
		JniTestHelper.editLayer.setEdit();
	}

	public static boolean isNativeSoundOpen()
	{
		// Sound is reported open exactly when JniTestHelper.getmiapFile returns false.
		return !JniTestHelper.getmiapFile();
	}

}
