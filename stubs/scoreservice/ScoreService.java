package scoreservice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's online score server, which can't be reached from here. It answers
 * scoreservice.php?a= the way ScoreCanvas reads the answers, and keeps the names and scores it is
 * sent in memory while it runs. The game reaches it through the JVM's http.proxyHost and
 * http.proxyPort, so its URL stays as it is. Usage: java scoreservice.ScoreService PORT
 */
public class ScoreService {

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final List<String[]> scores = new ArrayList<String[]>(); // id, name, game, score

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		final ScoreService service = new ScoreService();
		server.createContext("/scoreservice.php", exchange -> service.handle(exchange));
		server.start();
		System.out.println("Score service stand-in on port " + args[0]);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = answer(decode(query.substring(query.indexOf("a=0x") + 4)).split(",", -1)).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Undoes ScoreCanvas.chars2Hex(encodeString(...)): each char was XORed with the one before it. */
	static String decode(String hex) {
		StringBuffer text = new StringBuffer();
		int previous = hex.length() / 2;
		for (int i = 0; i < hex.length(); i += 2) {
			previous = (Integer.parseInt(hex.substring(i, i + 2), 16) ^ previous) & 0xFF;
			text.append((char) previous);
		}
		return text.toString();
	}

	private synchronized String answer(String[] request) {
		String command = request[0];
		if (command.equals("valid") || command.equals("add")) {
			String known = passwords.get(request[1]);
			if (known != null && !known.equals(request[2])) {
				return "ss:NO";
			}
			passwords.put(request[1], request[2]);
			if (command.equals("valid")) {
				return "ss:OK";
			}
			scores.add(new String[] { String.valueOf(scores.size() + 1), request[1], request[3], request[4] });
			return "ss:OK" + scores.size();
		}
		if (command.equals("synchronize")) {
			StringBuffer rows = new StringBuffer();
			for (String[] row : ranking(request[3])) {
				rows.append(rows.length() > 0 ? "|" : "").append(row[0] + "," + row[1] + "," + row[3]);
			}
			return "ss:OK" + rows;
		}
		if (command.equals("getpos")) {
			StringBuffer places = new StringBuffer();
			for (int i = 1; i < request.length; i++) {
				int place = 0;
				for (String[] row : scores) {
					if (row[0].equals(request[i])) {
						place = ranking(row[2]).indexOf(row) + 1;
					}
				}
				places.append(i > 1 ? "," : "").append(place);
			}
			return "ss:OK" + places;
		}
		return "ss:ER";
	}

	/** The scores of one game, best first. */
	private List<String[]> ranking(String game) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row : scores) {
			if (row[2].equals(game)) {
				rows.add(row);
			}
		}
		rows.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
		return rows;
	}
}
