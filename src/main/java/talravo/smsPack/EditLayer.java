/*
 * Shows a redeem-code dialog and, on confirm, sends the code to the server on a worker thread,
 * crediting any positive amount back on the UI thread. setEdit only posts message 1; mHandler
 * builds the dialog, and its confirm listener passes the text to HttpUtil.getInviteData, which
 * shows its own result toasts.
 */
package talravo.smsPack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.xksoft.catchfishes.AppActivity;
import com.xksoft.catchfishes.R;

/*
 * 兑换层
 */
@SuppressLint("HandlerLeak")
public class EditLayer {
	/**
	 * Activity used as the context for the dialog and its text field, and for runOnUiThread when
	 * crediting.
	 */
	public Activity instance;
	public EditLayer(Activity activity)
	{
		instance=activity;
	}
	
	public static String nameString;
	public void setEdit()
	{
		// Going through mHandler lets setEdit be called from any thread; the dialog is built on
		// the thread whose Looper mHandler was bound to when EditLayer was constructed.
		mHandler.sendEmptyMessage(1);
	}
	
	
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				final EditText inputServer = new EditText(
						EditLayer.this.instance);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						EditLayer.this.instance);
				builder.setTitle("捕鱼兑换码").setIcon(R.drawable.icon)
						.setView(inputServer).setNegativeButton("取消", null);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								nameString=inputServer.getText()
										.toString();
								// Set before the request so that HttpUtil.http shows a toast if
								// connecting fails.
								JniTestHelper.isWiffData=true;
								if(nameString.equals(""))
								{
									Toast.makeText(JniTestHelper.instance, "无效的输入", 100).show();
								}
								else
								{
									if(AppActivity.activity.isNetworkConnected())
									{
										new Thread() {
											public void run() {
												// getInviteData blocks on the network, so it runs on
												// this worker thread; it returns 0 for an invalid
												// code or a failed request, and only a positive
												// result is credited.
												final int getMoney= HttpUtil.getInviteData(nameString);
												if(getMoney>0)
												{
													EditLayer.this.instance.runOnUiThread(new Runnable() {
														public void run() {
															JniTestHelper.CODE_MONEY=getMoney;
															JniTestHelper.GetInstallMoney(getMoney);
														}
													});
												}
											}
										}.start();
									}
									else
									{
										Toast.makeText(JniTestHelper.instance, "网络连接异常，请检查网络是否正常连接!", 100).show();
									}
								}

							}
						});
				builder.show();
				break;
			}
		}
	};
}
