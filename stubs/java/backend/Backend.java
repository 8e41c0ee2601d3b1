// Stand-in for the operator's backend: a small HTTP server on this machine (the JDK's HttpServer)
// that serves the endpoints the app's jobs call, working from the requests and the data files
// under stubs/data. Tests and README's start run it; it sets the system property backend.url,
// the setting the app reads its base URL from.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** An answer: the status and a body that is sent as JSON. */
    public static final class Response {
        public final int status;
        public final Object body;

        public Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        /** Returns null when the request is not this handler's. */
        Response handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static Backend running;

    private final HttpServer server;
    private final List<Handler> handlers = new ArrayList<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend()
                    .add(new DeliveryHandler())
                    .add(new AccountHandler())
                    .add(new DashboardHandler())
                    .add(new PlacesHandler())
                    .add(new RouteHandler())
                    .add(new CarParkHandler())
                    .add(new TimetableHandler())
                    .add(new PaymentCardsHandler())
                    .add(new RailcardHandler());
            running.add(new TicketHandler());
            running.add(new FareHandler());
            System.setProperty("backend.url", running.url());
            SecureBackend.start(running);
        }
        return running;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public Backend add(Handler handler) {
        handlers.add(handler);
        return this;
    }

    /** The text of a data file under stubs/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8);
    }

    void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), read(exchange.getRequestBody()));
            response = new Response(404, null);
            for (Handler handler : handlers) {
                Response answer = handler.handle(request);
                if (answer != null) {
                    response = answer;
                    break;
                }
            }
        } catch (Exception e) {
            response = new Response(500, null);
        }
        byte[] bytes = response.body == null ? new byte[0]
                : (response.body instanceof String ? (String) response.body : GSON.toJson(response.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
