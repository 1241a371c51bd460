// Stand-in for the score server (server.example and scores.example): HTTPS on 127.0.0.1:443,
// rows (NAME, POINT) kept in memory. Run: java ScoreServer.java <PKCS12 key store> <password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ScoreServer {
	static final Map<String, Integer> points = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		char[] password = args[1].toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(args[0]), password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// the rows holding NAME, [] when none
		server.createContext("/app/getnames.php", ex -> {
			String name = form(ex).get("NAME");
			reply(ex, points.containsKey(name) ? json(List.of(name)) : "[]");
		});
		// stores POINT for NAME, replacing its earlier value
		server.createContext("/siyaka/savegame.php", ex -> {
			Map<String, String> f = form(ex);
			try {
				points.put(f.get("NAME"), Integer.parseInt(f.get("POINT")));
				reply(ex, "ok");
			} catch (RuntimeException e) {
				ex.sendResponseHeaders(400, -1);
				ex.close();
			}
		});
		// every row, highest POINT first
		server.createContext("/siyaka/getscores.php", ex -> {
			List<String> names = new ArrayList<>(points.keySet());
			names.sort((a, b) -> points.get(b) - points.get(a));
			reply(ex, json(names));
		});
		server.start();
		System.out.println("score server stand-in on https://127.0.0.1:443");
	}

	static Map<String, String> form(HttpExchange ex) throws java.io.IOException {
		Map<String, String> f = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				f.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return f;
	}

	static String json(List<String> names) {
		StringBuilder sb = new StringBuilder("[");
		for (String name : names) {
			if (sb.length() > 1)
				sb.append(',');
			sb.append("{\"NAME\":\"").append(name.replace("\\", "\\\\").replace("\"", "\\\""))
					.append("\",\"POINT\":").append(points.get(name)).append('}');
		}
		return sb.append(']').toString();
	}

	static void reply(HttpExchange ex, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
