/*
 * Checks the JniTestHelper relay under Robolectric: analytics requests, the exit request, and the
 * sound and more-games paths. Each is observed through logs or the activity state after the main
 * looper is idled.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xksoft.catchfishes.AppActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest {
	/**
	 * A field initialiser builds a fresh activity for each test, which also runs
	 * JniTestHelper.init.
	 */
	private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

	private List<String> logs(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void analyticsGetTheLevelsButNotBaidu()
	{
		TestJavaLua.setUmengStartLevel("3");
		TestJavaLua.setUmengFailLevel("3");
		// "baidu" must leave no UMGameAgent log, so only the two level events appear.
		TestJavaLua.setUmengData("baidu");
		// The requests are queued on the main looper, so nothing is logged until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("startLevel 3", "failLevel 3"), logs("UMGameAgent"));
	}

	@Test
	public void exitFinishesTheActivity()
	{
		TestJavaLua.setExit();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundFollowsMobleAndMoreGamesReachesTheSdk()
	{
		// Expected true while the billing SDK's isMusicEnabled answers true.
		assertTrue(TestJavaLua.isNativeSoundOpen());
		JniTestHelper.moble.MoreGame();
		assertTrue(logs("GameInterface").contains("viewMoreGames"));
	}
}
