/*
 * Tests the redeem-code dialog against a local HTTP protocol server loaded from a properties file
 * of answers. Each test starts the server, points protocol.url at it and launches AppActivity.
 * redeem opens the dialog, types a code and presses OK. await then polls the main looper, because
 * the answer arrives from another thread. Outcomes are read from toasts, CODE_MONEY and the Lua
 * bridge log.
 */
package talravo.smsPack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admintool.ProtocolServer;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.xksoft.catchfishes.AppActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditLayerTest {
	private HttpServer server;
	private AppActivity activity;

	@Before
	public void setUp() throws IOException
	{
		// Port 0 lets the system pick a free port, which the next line reads back.
		server = ProtocolServer.start(0, "stubs/protocol.properties");
		System.setProperty("protocol.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/admintool/protocol/protocol.php");
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Lua callback id 4 receives the redeemed amount, hence "call 4 500" below.
		TestJavaLua.setActiveCodeFun(4);
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	private AlertDialog redeem(String code)
	{
		TestJavaLua.checkActiveCode();
		// Idling first lets the dialog posted by checkActiveCode show before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	private void await(BooleanSupplier done) throws InterruptedException
	{
		// Polls up to 500 rounds of 10 ms, about five seconds. It stops early once done holds, and
		// it does not fail on a timeout, so the asserts that follow report it.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private boolean luaHeardNothing()
	{
		return ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty();
	}

	@Test
	public void knownCodePaysLua() throws InterruptedException
	{
		AlertDialog dialog = redeem("FISH2026");
		// After one main-thread task Lua has still heard nothing, which shows that the payout
		// waits for the request to finish.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(luaHeardNothing());
		await(() -> !luaHeardNothing());
		assertEquals("捕鱼兑换码", shadowOf(dialog).getTitle().toString());
		assertEquals("call 4 500", ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).get(0).msg);
		assertEquals("兑换成功,获得500钞票", ShadowToast.getTextOfLatestToast());
		assertEquals(500, JniTestHelper.CODE_MONEY);
	}

	@Test
	public void refusedCodesPayNothing() throws InterruptedException
	{
		redeem("NOSUCHCODE");
		await(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("兑换码无效,请重新输入", ShadowToast.getTextOfLatestToast());
		redeem("");
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("无效的输入", ShadowToast.getTextOfLatestToast());
		// Removing the active network makes the redeem end with the network toast instead of a
		// payout.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		redeem("FISH2026");
		await(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("网络连接异常，请检查网络是否正常连接!", ShadowToast.getTextOfLatestToast());
		assertTrue(luaHeardNothing());
	}

	@Test
	public void unreachableServerPaysNothing() throws InterruptedException
	{
		server.stop(0);
		redeem("FISH2026");
		// The wait is for a second toast, and the server-failure text must be the latest one.
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("请求服务器连接失败,请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(luaHeardNothing());
	}

	@Test
	public void lookUpsAnswerTheServersValuesOrTheirDefaults()
	{
		// With the server up, the lookups return the file's op values; once it is stopped, they
		// fall back to {"0","0","2"} and {"0"}.
		assertArrayEquals(new String[] {"1", "0", "2"}, HttpUtil.getData());
		assertEquals("1", HttpUtil.getDataInten()[0]);
		server.stop(0);
		assertArrayEquals(new String[] {"0", "0", "2"}, HttpUtil.getData());
		assertArrayEquals(new String[] {"0"}, HttpUtil.getDataInten());
	}
}
