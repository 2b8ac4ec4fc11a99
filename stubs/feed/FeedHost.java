// Stand-in for the feed host http://feed.example, the app's http proxy here: serves the files beside it, counts views.
package feed;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedHost {
    public static final Map<String, Integer> views = new ConcurrentHashMap<>();

    public static void start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = String.valueOf(exchange.getRequestURI().getQuery());
            if (query.startsWith("vue=")) views.merge(query.substring(4), 1, Integer::sum);
            Path file = Path.of("stubs/feed", path.endsWith(".png") ? path
                    : query.equals("null") ? "series.json" : query.replaceFirst("^serie=", "") + ".json");
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}
