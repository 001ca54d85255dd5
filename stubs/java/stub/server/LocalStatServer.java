// Stand-in for the app's stat host (GCStatManager uploads to it): a small local server on 127.0.0.1
// that takes the stat uploads, checks each body against its chksum parameter and keeps what it got.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Answers POST /statroot?stand=..&device_id=..&ord=..&chksum=.. whose body is one stat item a line
 * ("EV\tev:1\t..." or "DEV\tosn:..."): 200 when the CRC-32 of the body matches chksum (lower-case hex),
 * with the update text set by {@link #setUpdateText} in the GCM-Update-Text header; 400 otherwise.
 * Start: java stub.server.LocalStatServer [port]; the app is pointed at it with
 * -Dapp.stat.url=http://127.0.0.1:&lt;port&gt;/statroot.
 */
public final class LocalStatServer {
    private final HttpServer server;
    /** One entry a request: its query parameters and body lines, and whether it was taken. */
    private final List<String> received = new ArrayList<>();
    /** The stat lines of the uploads that were taken, in order. */
    private final List<String> lines = new ArrayList<>();
    private volatile String updateText = "";

    public LocalStatServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/statroot", this::handle);
    }

    public static void main(String[] args) throws IOException {
        LocalStatServer server = new LocalStatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        server.start();
        System.out.println("Local stat server on " + server.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The upload URL to give the app. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/statroot";
    }

    /** The text that the next answers carry to the app (GCM-Update-Text). */
    public void setUpdateText(String text) {
        updateText = text;
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized List<String> lines() {
        return new ArrayList<>(lines);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        Map<String, String> query = LocalApiServer.parseForm(exchange.getRequestURI().getRawQuery());
        CRC32 crc = new CRC32();
        crc.update(body);
        boolean taken = "POST".equals(exchange.getRequestMethod())
                && Long.toHexString(crc.getValue()).toLowerCase(Locale.US).equals(query.get("chksum"));
        String text = new String(body, StandardCharsets.UTF_8);
        synchronized (this) {
            received.add((taken ? "" : "REJECTED ") + exchange.getRequestMethod() + " " + query + "\n"
                    + text.trim());
            if (taken) {
                for (String line : text.split("\n")) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            }
        }
        if (taken && !updateText.isEmpty()) {
            exchange.getResponseHeaders().add("GCM-Update-Text", URLEncoder.encode(updateText, "UTF-8"));
        }
        byte[] answer = (taken ? "ok" : "bad checksum").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(taken ? 200 : 400, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
