/*
 * Starts a paid item purchase through one of three carrier billing SDKs chosen by SysInfo.getISP,
 * using the bill code and transaction id stored in JniTestHelper.simStrData for the current
 * SIM_ID. setSms posts message 0, and mHandler picks the SDK and sends the request. Results come
 * back through the callback built here, or through MyWoShopCallBack and MyEgamePayListener, which
 * report to the game through JniTestHelper.
 */
package talravo.smsPack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;

public class Moble {  
	public Moble(Activity act)
	{
		// Initializes the GameInterface SDK with the activity when Moble is created, before setSms
		// can reach doBilling.
		GameInterface.initializeApp(act);
	}
    public void MoreGame()
    {
    	GameInterface.viewMoreGames(JniTestHelper.instance);
    }
    public boolean isMusic()
  	{
    	// The SDK's answer is discarded; this method always returns true.
    	GameInterface.isMusicEnabled();
    	return true;
  	}
	public void setSms() {
		mHandler.sendEmptyMessage(0);
	}
	 public void Exit(){
		
		 
	 }
	 public Handler mHandler = new Handler() {
	        public void handleMessage(Message msg) {
	             switch (msg.what) {
	             case 0:
	            	 final Activity mact = JniTestHelper.instance;
	                 final String mbilcode = JniTestHelper.simStrData[JniTestHelper.SIM_ID][5];//计费点
	                 // The transaction id is g_TypeID, then column 6, then seven zeros; for
	                 // g_TypeID 2 and a column value of 15 it is "2150000000".
	                 final String tnxid = JniTestHelper.g_TypeID+(JniTestHelper.simStrData[JniTestHelper.SIM_ID][6])+"0000000";
	                 String ISPType=SysInfo.getISP(mact);
	                 Log.e(ISPType, ISPType);
	                 // Only the text "ChinaMobile" selects GameInterface; the other two branches
	                 // run only when getISP returns exactly "ChinaUnicom——OFF" or
	                 // "ChinaTelecom——OFF", and any other value is only logged.
	                 if(ISPType.equals("ChinaMobile")){
	                	 GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
	                	        @Override
	                	        public void onResult(int resultCode, String billingIndex, Object obj) {
	                	            String result = "";
	                	            // Code 1 grants the item; 2 and every other code are reported
	                	            // to the game as failures through GeFailureJni, differing only
	                	            // in the toast text.
	                	            switch (resultCode) {
	                	            case 1://购买道具成功
	                	            	JniTestHelper.GetBuyJni();
	                	            	result = "购买道具：["+JniTestHelper.simStrData[JniTestHelper.SIM_ID][0]+"] 成功！";
	                	            	break;
	                	            case 2://购买道具失败 	
	                	            	JniTestHelper.GeFailureJni();
	                	            	result = "购买道具：[" + JniTestHelper.simStrData[JniTestHelper.SIM_ID][0]+"] 失败！";
	                	            	
	                	                break;
	                	            default://购买道具取消
	                	            	JniTestHelper.GeFailureJni();
	                	            	result = "购买道具：[" + JniTestHelper.simStrData[JniTestHelper.SIM_ID][0] +"] 取消！";
	                	            	break;
	                	            }
	                	            Toast.makeText(JniTestHelper.instance, result, Toast.LENGTH_SHORT).show();
	                	        }
	                	    };   
	                	    GameInterface.doBilling(mact,true,true,mbilcode,tnxid, payCallback); 
	                 }else{
	                	 ISPType=SysInfo.getISP(mact);
		                 Log.e(ISPType, ISPType);
	                	 if(ISPType.equals("ChinaUnicom——OFF")){
	                		 Utils.getInstances().pay(mact, mbilcode, new MyWoShopCallBack()); 
	                	 }else{
	                		 ISPType=SysInfo.getISP(mact);
			                 Log.e(ISPType, ISPType);
	                		 if(ISPType.equals("ChinaTelecom——OFF")){
	                			 HashMap<String, String> map = new HashMap<String, String>();
	                			 	map.put("toolsAlias", mbilcode);//计费编码
	                			 	map.put("toolsDesc", "daoju");//道具
	                			 	EgamePay.pay(mact, map, new MyEgamePayListener());
	                			 	Log.e("ChinaTelecom->Pay", "ChinaTelecom->Pay");
	                		 }else{
	                			 Log.e("Count Find ISPType", "Count Find ISPType");
	                		 }
	                	 }
	                 }
	             }
	        }
	    };
}
