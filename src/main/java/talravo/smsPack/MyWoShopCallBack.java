/*
 * Receives the results of the Utils pay request made in Moble and grants the bought item only on
 * success.
 */
package talravo.smsPack;

import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

//联通支付结果回调
class MyWoShopCallBack implements Utils.UnipayPayResultListener {
	public MyWoShopCallBack() {
	}

	@Override
	public void PayResult(String transactionid, int paycode, int leftday, String msg) {
     Log.e("MyWoShopCallBack", "arg0:" + transactionid + ";arg1:" + paycode + "arg2:" + leftday + msg);
      // Paycode 21 grants the item and toasts its name from simStrData column 0; codes 2 and 3,
      // and any other code, are only logged, so the game is not told of a failure.
      if (paycode == 21) {
        //此处为支付成功代码
            Log.e("Pay_SUCCESS_SMS", "arg0:" + transactionid + ";arg1:" + paycode + "arg2:" + leftday + msg);
          //发放道具！
            JniTestHelper.GetBuyJni();
            String  paystring="购买道具：["+JniTestHelper.simStrData[JniTestHelper.SIM_ID][0]+"] 成功！";
            Toast.makeText(JniTestHelper.instance, paystring, Toast.LENGTH_LONG).show();
            Log.e(paystring, paystring);
      } else if (paycode == 2) {
        //此处为支付失败代码
            Log.e("Pay_FAILED", "arg0:" + transactionid + ";arg1:" + paycode + "arg2:" + leftday + msg);
      } else if (paycode == 3) {
        //此处为支付取消代码
            Log.e("Pay_CANCEL", "arg0:" + transactionid + ";arg1:" + paycode + "arg2:" + leftday + msg);
      }
	}
}
