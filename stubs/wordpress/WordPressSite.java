/*
 * Stand-in for the app's WordPress site, for runs and tests on this machine (127.0.0.1, a free
 * port). It serves GET /wp-json/wp/v2/posts from a posts file in WordPress's post JSON, honouring
 * per_page (10 when absent, as WordPress does) and search (the posts whose title or content holds
 * the text, in any case), and takes POST /savetoken, keeping each request it was sent.
 */
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WordPressSite {
    private final HttpServer server;
    private final JsonArray posts;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public WordPressSite(File postsFile) throws IOException {
        try (Reader reader = new FileReader(postsFile)) {
            posts = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wp-json/wp/v2/posts", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                // per_page is used as given, with no upper bound, unlike WordPress, which rejects
                // values above 100.
                int perPage = query.containsKey("per_page") ? Integer.parseInt(query.get("per_page")) : 10;
                String search = query.containsKey("search") ? query.get("search").toLowerCase(Locale.ROOT) : "";
                JsonArray found = new JsonArray();
                // Posts come back in the posts file's order, and query parameters other than
                // per_page and search, such as page or orderby, are ignored. WordPress instead
                // orders by date, newest first, by default and pages the results.
                for (JsonElement post : posts) {
                    if (found.size() < perPage && (holds(post, "title", search) || holds(post, "content", search))) {
                        found.add(post);
                    }
                }
                // No X-WP-Total or X-WP-TotalPages headers are sent, unlike WordPress.
                send(exchange, 200, found.toString());
            }
        });
        server.createContext("/savetoken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "");
                    return;
                }
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                send(exchange, 200, "");
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each request that /savetoken took, as "POST /savetoken?…". */
    public List<String> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private static boolean holds(JsonElement post, String field, String text) {
        JsonObject value = post.getAsJsonObject().getAsJsonObject(field);
        return value != null && value.get("rendered").getAsString().toLowerCase(Locale.ROOT).contains(text);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
