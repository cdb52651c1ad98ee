/*
 * Checks under Robolectric that the package's launch intent opens AppActivity, that setting it up
 * stores the same instance in both static fields, and that a Lua start callback is called and then
 * released.
 */
package com.xksoft.catchfishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import talravo.smsPack.JniTestHelper;
import talravo.smsPack.TestJavaLua;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void theLauncherStartsTheGameForLua()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.xksoft.catchfishes");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
		assertSame(activity, AppActivity.activity);
		assertSame(activity, JniTestHelper.instance);

		TestJavaLua.setGameStartFun(7);
		TestJavaLua.startGame();
		// The bridge logs each call under its tag, so this list records what Lua received: one
		// call with id 7 and no value, then its release.
		List<String> lua = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
		assertEquals(List.of("call 7 success", "release 7"), lua);
	}
}
