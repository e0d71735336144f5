// Stands in for the app's rates service (currencyws), which can't be reached from here. It answers
// the app's two requests from rates.txt beside it: each currency's units per euro on each of the
// last five days, oldest first, and now. A currency that the file lacks answers 404.
// Run from the project's folder: java stubs/currencyws/RatesServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class RatesServer {
	static final Map<String, double[]> perEuro = new HashMap<>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/currencyws/rates.txt"))) {
			String[] fields = line.trim().split("\\s+");
			if (fields[0].startsWith("#") || fields.length != 7)
				continue;
			double[] values = new double[6];
			for (int i = 0; i < 6; i++)
				values[i] = Double.parseDouble(fields[i + 1]);
			perEuro.put(fields[0], values);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		// "OFFICIALtttREALTIME": the price of one PAIR2 in PAIR1, from the last day and from now.
		server.createContext("/currencyws/realtimer.php", exchange -> {
			Map<String, String> query = query(exchange);
			double[] pair1 = perEuro.get(query.get("PAIR1")), pair2 = perEuro.get(query.get("PAIR2"));
			answer(exchange, pair1 == null || pair2 == null ? null : pair1[4] / pair2[4] + "ttt" + pair1[5] / pair2[5]);
		});
		// PAIR2=XXXYYY: the five daily prices of one XXX in YYY, oldest first.
		server.createContext("/currencyws/fivechartcurrency.php", exchange -> {
			String pair = query(exchange).getOrDefault("PAIR2", "");
			double[] from = pair.length() == 6 ? perEuro.get(pair.substring(0, 3)) : null;
			double[] to = pair.length() == 6 ? perEuro.get(pair.substring(3)) : null;
			if (from == null || to == null) {
				answer(exchange, null);
				return;
			}
			StringJoiner days = new StringJoiner("ttt");
			for (int i = 0; i < 5; i++)
				days.add(String.valueOf(to[i] / from[i]));
			answer(exchange, days.toString());
		});
		server.start();
		System.out.println("rates service on 127.0.0.1:" + server.getAddress().getPort());
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}
		return query;
	}

	static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body == null ? new byte[0] : body.getBytes();
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
