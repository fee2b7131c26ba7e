/*
 * Stand-in for the game's online score server (the maker's backend, which can't be had here).
 * A small HTTP server on 127.0.0.1. The game's URLs stay as they are: its JVM is started with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so every request comes here and is routed
 * on its path alone:
 *   /backend/scoresubmission.asp  keeps the entry (game, series, name, score, email, country), 200
 *   /backend/globalhighscore.asp  the best "top" entries of that game and series, lowest score
 *                                 first (lower is better), as name~~score~~name~~score
 * PORT is the first argument, else the system property score.port, else 8089 (the port that
 * the game's start command passes). Entries are kept in memory while it runs.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer implements HttpHandler {

    private final List<Map<String, String>> entries = new ArrayList<Map<String, String>>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("score.port", "8089"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/", new ScoreServer());
        server.start();
        System.out.println("Score server on 127.0.0.1:" + port);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body = "";
        try {
            if (path.equals("/backend/scoresubmission.asp")) {
                Integer.parseInt(query.get("score"));
                entries.add(query);
            } else if (path.equals("/backend/globalhighscore.asp")) {
                body = best(query.get("game"), query.get("series"), Integer.parseInt(query.get("top")));
            } else {
                status = 404;
            }
        } catch (NumberFormatException e) {
            status = 400;
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The best entries of that game and series, lowest score first; ties keep their order. */
    private String best(String game, String series, int top) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> e : entries) {
            if (Objects.equals(e.get("game"), game) && Objects.equals(e.get("series"), series)) {
                int i = list.size();
                while (i > 0 && score(list.get(i - 1)) > score(e)) {
                    i--;
                }
                list.add(i, e);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.size() && i < top; i++) {
            if (i > 0) {
                out.append("~~");
            }
            out.append(list.get(i).get("name")).append("~~").append(list.get(i).get("score"));
        }
        return out.toString();
    }

    private static int score(Map<String, String> entry) {
        return Integer.parseInt(entry.get("score"));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }
}
