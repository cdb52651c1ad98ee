/*
 * Receives the results of the EgamePay.pay call made in Moble: success grants the item through
 * JniTestHelper.GetBuyJni and names it from simStrData column 0, while failure and cancel are only
 * logged, with no call into the game.
 */
package talravo.smsPack;

import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

public class MyEgamePayListener implements EgamePayListener {  

	@Override
	public void paySuccess(Map<String, String> params) {  
		//计费成功，把道具发给用户
		JniTestHelper.GetBuyJni();
		String paystring ="购买道具：["+JniTestHelper.simStrData[JniTestHelper.SIM_ID][0]+"] 成功！";
		Toast.makeText(JniTestHelper.instance, paystring, Toast.LENGTH_LONG).show();
		Log.e(paystring, paystring); 
	}

	@Override
	public void payFailed(Map<String, String> params, int errorInt) {
		//计费失败，不发道具给用户
		Log.e("EgamepayFailed", "道具" + params.get("toolsDesc") + 
                "支付失败：错误代码：" + errorInt);
	}
	@Override
	public void payCancel(Map<String, String> params) {

		Log.e("EgamepayCancel", "道具" + params.get("toolsDesc") + "支付已取消");
	}
}
