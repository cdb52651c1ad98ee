/*
 * Builds protocol frames: writeBody puts a length, then the op, then the map as UTF-8 JSON;
 * readBody reads one int at the buffer's current position.
 */
package talravo.smsPack;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/*
 * 协议包：int 长度(4 + 内容字节数)，int op，内容(UTF-8 JSON)
 */
public class DataTools {
	public static ByteBuffer writeBody(int op, Map<String, String> map)
	{
		byte[] body = new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer bf = ByteBuffer.allocate(8 + body.length);
		// The length counts the op's 4 bytes plus the body, so an empty map (2-byte "{}") gives
		// length 6 in a 10-byte buffer.
		bf.putInt(4 + body.length);
		bf.putInt(op);
		bf.put(body);
		// The buffer's position is left at its end, so it must be flipped before it is read from
		// the start.
		return bf;
	}

	public static int readBody(ByteBuffer bf)
	{
		return bf.getInt();
	}
}
