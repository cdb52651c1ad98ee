/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge (the engine is not rebuilt here).
 * There is no Lua to call, so each call is logged under the tag "Cocos2dxLuaJavaBridge":
 * that log is what shows what Lua got.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value)
	{
		Log.i(TAG, "call " + luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId)
	{
		Log.i(TAG, "release " + luaFunctionId);
		return 0;
	}
}
