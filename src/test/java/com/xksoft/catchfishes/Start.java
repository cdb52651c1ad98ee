package com.xksoft.catchfishes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import talravo.smsPack.TestJavaLua;

/*
 * The start command (not run by `mvn test`): launches AppActivity and, in place of the game's Lua,
 * makes the TestJavaLua calls of -Dlua ("name" or "name:argument", in order), typing -Dcode into
 * the redeem dialog when one is open, on a SIM of operator -Dsim (China Mobile's 46000 unless given).
 * What it prints after each call: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception
	{
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(System.getProperty("sim", "46000"));
		ShadowLog.clear();
		// An empty -Dlua splits to one empty call, which matches no method and prints " -> null".
		for (String call : System.getProperty("lua", "").trim().split("\\s+")) {
			// Limit 2 keeps later colons in the argument, e.g. "name:a:b" passes "a:b".
			String[] part = call.split(":", 2);
			Object result = null;
			// Counted before the call so only a toast from this call is printed.
			int toasts = ShadowToast.shownToastCount();
			for (Method method : TestJavaLua.class.getMethods()) {
				// Matched on name and arity only. A non-number for an int parameter makes
				// Integer.valueOf throw.
				if (method.getName().equals(part[0]) && method.getParameterCount() == part.length - 1) {
					Class<?>[] types = method.getParameterTypes();
					result = types.length == 0 ? method.invoke(null) : method.invoke(null, types[0] == int.class ? Integer.valueOf(part[1]) : part[1]);
				}
			}
			// Runs posted Handler work before the results are read.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				((EditText) shadowOf(dialog).getView()).setText(System.getProperty("code", ""));
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				// About two seconds of polling; anything arriving later shows up under the next
				// call.
				for (int i = 0; i < 100; i++) { // the redeem runs on its own thread
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			System.out.println(call + " -> " + result);
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (activity.isFinishing()) {
				System.out.println("  activity finishing");
			}
			// Cleared so each call prints only its own logs.
			ShadowLog.clear();
		}
	}
}
