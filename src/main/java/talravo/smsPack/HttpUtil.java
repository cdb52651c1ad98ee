/*
 * Sends binary POST requests to the protocol server and decodes the replies. getData and
 * getDataInten return up to three strings from a JSON "data" array, and getInviteData returns the
 * integer "data" for a redeem code. Each builds its body with DataTools.writeBody from an opcode
 * and a key-value map, posts it through http, reads the whole reply with readStream, then reads a
 * length and an op int before the JSON text. Failures are caught inside each method, which then
 * returns its default value.
 */
package talravo.smsPack;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {  
    // 协议服务器地址，可由系统属性 protocol.url 指定
    static String serverUrl() {
        // The system property protocol.url overrides the built-in server address when it is set.
        return System.getProperty("protocol.url", "http://203.0.113.10/admintool/protocol/protocol.php");
    }
    // 提示交给主线程
    static void toast(final String text) {
        // Posted to the UI thread of JniTestHelper.instance because callers such as getInviteData
        // run on a worker thread.
        JniTestHelper.instance.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(JniTestHelper.instance, text, 100).show();
            }
        });
    }
    public static InputStream  http(String url,byte[] PostData) {  
    	 HttpURLConnection con = null;
    	 InputStream inputStream=null;
    	 System.out.println("send_url:"+url);
         try {
             URL u = new URL(url);
             con = (HttpURLConnection) u.openConnection();
             con.setRequestMethod("POST");
             con.setDoOutput(true);
             con.setDoInput(true);
             con.setUseCaches(false);

             con.setRequestProperty("Content-Type","binary/octet-stream"); 
             OutputStream outStream = con.getOutputStream();
             outStream.write(PostData);
             outStream.flush();
             outStream.close();
         }
         catch (Exception e) {
        	 // The toast shows only while JniTestHelper.isWiffData is true; EditLayer sets it
        	 // before a redeem request.
        	 if(JniTestHelper.isWiffData)
        	 toast("请求服务器连接失败,请重试");
             e.printStackTrace();
         }
         try {
        	 // If openConnection failed, con is still null and this throws, which is caught; the
        	 // method then returns null, and the caller's readStream throws into the caller's own
        	 // catch block.
        	 inputStream=con.getInputStream();
        	
         } catch (Exception e) {
             e.printStackTrace();
         }
		return inputStream;
    }  
    /**
     * Copies the stream to a byte array 1024 bytes at a time until read returns -1, and closes
     * both streams even if reading fails.
     */
    public static byte[] readStream(InputStream inStream) throws Exception{      
        ByteArrayOutputStream outStream   =   new   ByteArrayOutputStream();      
        byte[] buffer   =   new   byte[1024];      
        int   len   =   -1;      
        try {
        	while   ((len   =   inStream.read(buffer))   !=   -1){      
        		outStream.write(buffer,   0,   len);      
        	}      
        } finally {
        	outStream.close();      
        	inStream.close();      
        }
        return   outStream.toByteArray();      
    }      
    /**
     * Accepts the length only if it is at least 4, no larger than the buffer's capacity, and not
     * smaller than the bytes left after the length and op fields, which keeps the copy into a
     * datalen-sized array within bounds.
     */
    private static int checkBodyLength(int datalen, ByteBuffer bf) throws IOException {
        if (datalen < 4 || datalen > bf.capacity() || bf.remaining() > datalen) {
            throw new IOException("invalid body length: " + datalen);
        }
        return datalen;
    }
	public static String[] getData() {  
		Map<String, String> map=new HashMap<String, String>();
		map.put("AppID", "13");
		TelephonyManager telManager=(TelephonyManager) JniTestHelper.context.getSystemService(Context.TELEPHONY_SERVICE);	
       	String simKey = telManager.getSubscriberId();  // get simkey;
       	map.put("SimKey", simKey);
    	byte[] PostData= DataTools.writeBody(101, map).array();
    	InputStream ips = http(serverUrl(), PostData);
    	String[] back_String={"0","0","2"};
		try {
			byte[] bt= readStream(ips);
			ByteBuffer bf2=ByteBuffer.wrap(bt);
			int datalen= DataTools.readBody(bf2);
			int op=bf2.getInt();
			checkBodyLength(datalen, bf2);
			// For datalen 20 with 16 bytes left after the op field, the loop copies those 16 bytes
			// and the JSON text is built from btemp[0..15], that is, datalen minus 4 bytes.
			byte[] btemp=new byte[datalen];
			int i=0;
			int len=datalen-4;
			while(bf2.hasRemaining()) 
			{  
				btemp[i]=bf2.get();
				i++;
			} 
			String json=new String(btemp,0,len);
			JSONObject obj = new JSONObject(json);  
			JSONArray jsonArray=obj.getJSONArray("data");  
   
			// The default is replaced only after the JSON has parsed; slots the array does not
			// fill stay null, and a fourth entry throws inside the loop, leaving the partly filled
			// new array as the result.
			back_String =new String[3];  
			for(i=0; i<jsonArray.length();i++) { 

				back_String[i]=jsonArray.optString(i);  
			}  
			
			System.out.println("msg:  "+json);
			System.out.println(" op:  "+op);
			   
		} catch (Exception e) {
			e.printStackTrace();
		}
		return back_String;
	} 
	public static String[] getDataInten() {  
		Map<String, String> map=new HashMap<String, String>();
		map.put("AppID", "13");
    	byte[] PostData= DataTools.writeBody(103, map).array();
    	InputStream ips = http(serverUrl(), PostData);
    	String[] back_String={"0"};
		try {
			byte[] bt= readStream(ips);
			ByteBuffer bf2=ByteBuffer.wrap(bt);
			int datalen= DataTools.readBody(bf2);
			int op=bf2.getInt();
			checkBodyLength(datalen, bf2);
			byte[] btemp=new byte[datalen];
			int i=0;
			int len=datalen-4;
			while(bf2.hasRemaining()) 
			{  
				btemp[i]=bf2.get();
				i++;
			} 
			String json=new String(btemp,0,len);
			JSONObject obj = new JSONObject(json);  
			JSONArray jsonArray=obj.getJSONArray("data");  
   
			back_String =new String[3];  
			for(i=0; i<jsonArray.length();i++) { 

				back_String[i]=jsonArray.optString(i);  
			}  
			
			System.out.println("msg:  "+json);
			System.out.println(" op:  "+op);
			   
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return back_String;
	} 
	public static int getInviteData(String name) {  
		Map<String, String> map=new HashMap<String, String>();
		map.put("inviteCode",name);
    	byte[] PostData= DataTools.writeBody(102, map).array();
    	InputStream ips = http(serverUrl(), PostData);
    	int value_int=0;
		try {
			byte[] bt= readStream(ips);
			ByteBuffer bf2=ByteBuffer.wrap(bt);
			int datalen= DataTools.readBody(bf2);
			int op=bf2.getInt();
			checkBodyLength(datalen, bf2);
			byte[] btemp=new byte[datalen];
			int i=0;
			int len=datalen-4;
			while(bf2.hasRemaining()) 
			{  
				btemp[i]=bf2.get();
				i++;
			} 
			String json=new String(btemp,0,len);
			JSONObject obj = new JSONObject(json);  
			value_int=obj.getInt("data");
			System.out.println("msg:  "+json);
			System.out.println(" op:  "+op);
			// The outcome is shown to the user here, so EditLayer only has to credit a positive
			// value; 0 is also returned when any step above throws.
			if(value_int==0)
			{
				toast("兑换码无效,请重新输入");
			}
			else
			{
				toast("兑换成功,获得"+value_int+"钞票");
			}
		} catch (Exception e) {
			toast("请求服务器连接失败,请重试");
			e.printStackTrace();
		}
		
		return value_int;
	} 

}
