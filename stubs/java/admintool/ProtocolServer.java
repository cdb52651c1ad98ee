/*
 * Stand-in for the game's protocol server (admintool/protocol/protocol.php; the server is not rebuilt here).
 * Run: java stubs/java/admintool/ProtocolServer.java PORT stubs/protocol.properties
 * On 127.0.0.1 it reads a frame (int 4 + payload bytes, int op, JSON) and answers one of the same op:
 * op 101 and 103 {"data": [the file's opN=a,b]}, op 102 {"data": the file's code.CODE=amount, or 0}.
 */
package admintool;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolServer {
	private static final Pattern INVITE_CODE = Pattern.compile("\"inviteCode\"\\s*:\\s*\"([^\"]*)\"");

	public static HttpServer start(int port, String file) throws IOException
	{
		Properties values = new Properties();
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			values.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/admintool/protocol/protocol.php", exchange -> {
			ByteBuffer request = ByteBuffer.wrap(exchange.getRequestBody().readAllBytes());
			int length = request.getInt();
			int op = request.getInt();
			String json = new String(request.array(), 8, length - 4, StandardCharsets.UTF_8);
			String data;
			if (op == 102) {
				Matcher code = INVITE_CODE.matcher(json);
				data = code.find() ? values.getProperty("code." + code.group(1), "0") : "0";
			} else {
				data = "[\"" + String.join("\",\"", values.getProperty("op" + op, "").split(",")) + "\"]";
			}
			byte[] payload = ("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
			ByteBuffer answer = ByteBuffer.allocate(8 + payload.length);
			answer.putInt(4 + payload.length).putInt(op).put(payload);
			exchange.sendResponseHeaders(200, answer.capacity());
			exchange.getResponseBody().write(answer.array());
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("protocol server on 127.0.0.1:" + args[0]);
	}
}
