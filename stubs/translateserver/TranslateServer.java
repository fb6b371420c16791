/*
 * Stand-in for the online translation service, which can't be reached here: a small HTTP server
 * on 127.0.0.1 that answers TranslateTask's request (sl, tl, q) with the JSON shape it reads
 * ({"sentences":[{"trans":...}]}, UTF-8). The translation itself is done by Debian's apertium;
 * a language pair apertium lacks gets an HTTP error.
 *
 * Run for a try: java -cp target/classes translateserver.TranslateServer 8765
 */
package translateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {

    /** The app's two-letter language codes and the names apertium gives its languages. */
    private static final Map<String, String> APERTIUM = new HashMap<>();

    static {
        String[][] codes = {{"en", "eng"}, {"fr", "fra"}, {"es", "spa"}, {"de", "deu"},
                {"it", "ita"}, {"tr", "tur"}, {"ru", "rus"}, {"ar", "ara"}};
        for (String[] code : codes) {
            APERTIUM.put(code[0], code[1]);
        }
    }

    private final HttpServer server;

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public TranslateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", this::handle);
        server.start();
    }

    /** The address TranslateTask is to use, query start included. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single?client=gtx&dt=t";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // Only the eight listed codes map, so "auto", which the real service detects, gets a 400
        // here.
        String from = APERTIUM.get(query.get("sl"));
        String to = APERTIUM.get(query.get("tl"));
        String text = query.get("q");
        String translation = from == null || to == null || text == null ? null : apertium(from + "-" + to, text);
        if (translation == null) {
            reply(exchange, 400, "{\"error\":\"language pair not supported\"}");
        } else {
            // The whole text comes back as one sentence entry, where the real service splits it
            // into sentences.
            reply(exchange, 200, "{\"sentences\":[{\"trans\":\"" + json(translation)
                    + "\",\"orig\":\"" + json(text) + "\"}],\"src\":\"" + query.get("sl") + "\"}");
        }
    }

    /** Translates with apertium's mode, or gives null when apertium has no such mode. */
    private static String apertium(String mode, String text) throws IOException {
        Process process = new ProcessBuilder("apertium", "-u", mode).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        String out = read(process.getInputStream()).trim();
        try {
            return process.waitFor() == 0 ? out : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TranslateServer server = new TranslateServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Translation stand-in at " + server.address());
    }
}
