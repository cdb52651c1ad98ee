/*
 * Drives purchases through TestJavaLua.setSms on SIMs of different operators and checks what
 * reaches Lua and the toast. launch sets the operator and registers Lua callback ids 1 for success
 * and 2 for failure, so "call 1 N" means item N was bought and "call 2 N" means it was not. logs
 * clears the shadow log after reading it, so each check sees only the newest calls.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.xksoft.catchfishes.AppActivity;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobleTest {
	private AppActivity launch(String simOperator)
	{
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		TestJavaLua.setGetBuyFun(1);
		TestJavaLua.setGeFailureFun(2);
		return activity;
	}

	private List<String> logs(String tag)
	{
		List<String> logs = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
		ShadowLog.clear();
		return logs;
	}

	private void buy(int item)
	{
		TestJavaLua.setSms(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chinaMobileBillingAnswersLua()
	{
		launch("46000");
		// Clearing here keeps the initialisation log out, so the first GameInterface entry is this
		// purchase.
		ShadowLog.clear();
		buy(1);
		assertEquals("doBilling 002 1300000020000000", ShadowLog.getLogsForTag("GameInterface").get(0).msg);
		assertEquals(List.of("call 2 1"), logs(Cocos2dxLuaJavaBridge.TAG));
		// After initialisation the billing result is 2, which Lua receives as a failure of item 1.
		assertEquals("购买道具：[8000钞票] 失败！", ShadowToast.getTextOfLatestToast());

		// Result 1 pays and result 3 cancels, and each outcome is checked both on Lua and on the
		// toast.
		GameInterface.setBillingResult(1);
		buy(2);
		assertEquals(List.of("call 1 2"), logs(Cocos2dxLuaJavaBridge.TAG));
		assertEquals("购买道具：[激光炮] 成功！", ShadowToast.getTextOfLatestToast());

		GameInterface.setBillingResult(3);
		buy(0);
		assertEquals(List.of("call 2 0"), logs(Cocos2dxLuaJavaBridge.TAG));
		assertEquals("购买道具：[3000钞票] 取消！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomSimBuysNothing()
	{
		launch("46001");
		buy(0);
		// A Unicom SIM is logged under this tag, and no Lua callback fires.
		assertEquals(1, ShadowLog.getLogsForTag("Count Find ISPType").size());
		assertTrue(logs(Cocos2dxLuaJavaBridge.TAG).isEmpty());
	}

	@Test
	public void unicomAndTelecomResultsHandLuaTheItem()
	{
		launch("46001");
		JniTestHelper.SIM_ID = 2;
		// Paycode 2 sends nothing to Lua, while paycode 21 reports SIM_ID 2 as bought.
		new MyWoShopCallBack().PayResult("tx", 2, 0, "");
		assertTrue(logs(Cocos2dxLuaJavaBridge.TAG).isEmpty());
		new MyWoShopCallBack().PayResult("tx", 21, 0, "");
		assertEquals(List.of("call 1 2"), logs(Cocos2dxLuaJavaBridge.TAG));
		// An Egame success reports the same SIM_ID and toasts the name in row 2 of simStrData.
		new MyEgamePayListener().paySuccess(new HashMap<String, String>());
		assertEquals(List.of("call 1 2"), logs(Cocos2dxLuaJavaBridge.TAG));
		assertEquals("购买道具：[激光炮] 成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void operatorCodesNameTheIsp()
	{
		AppActivity activity = launch("");
		// An empty operator code maps to Unknown.
		assertEquals("Unknown", SysInfo.getISP(activity));
		String[][] codes = {{"46002", "ChinaMobile"}, {"46007", "ChinaMobile"}, {"46006", "ChinaUnicom"}, {"46005", "ChinaTelecom"}, {"46011", "ChinaTelecom"}};
		for (String[] code : codes) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(code[0]);
			// The operator code is the assertion message, so a failure names its case.
			assertEquals(code[0], code[1], SysInfo.getISP(activity));
		}
	}
}
