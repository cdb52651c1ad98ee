/*
 * Maps the SIM operator code from TelephonyManager to one of three carrier names, or to Unknown.
 */
package talravo.smsPack;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SysInfo {
	/* 运营商：ChinaMobile / ChinaUnicom / ChinaTelecom，其他为 Unknown */
	public static String getISP(Activity activity)
	{
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getSimOperator();
		// A null operator is switched on as the empty string, so it reaches Unknown instead of
		// throwing.
		switch (operator == null ? "" : operator) {
		case "46000":
		case "46002":
		case "46007":
			return "ChinaMobile";
		case "46001":
		case "46006":
			return "ChinaUnicom";
		case "46003":
		case "46005":
		case "46011":
			return "ChinaTelecom";
		default:
			return "Unknown";
		}
	}
}
