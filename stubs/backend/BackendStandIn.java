/**
 * Stand-in for the app's own backend server, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps every request it is sent and answers each with the envelope ServerJsonRequest.handleResponse
 * reads, {KEY: {KEY: status}}. The envelope's field names are hidden strings in the app, so KEY is "".
 * setAnswer gives another body for every answer instead (e.g. a bid answer the bidding clients parse, or a picture).
 * The app reaches it only through its settings (HOST in assets/app_config.properties).
 * Run alone: java -cp ... backend.BackendStandIn [port]   (default 8088)
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BackendStandIn {

    public static final int DEFAULT_PORT = 8088;
    private static final String KEY = "";

    private final HttpServer server;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private volatile int status = 1;
    private volatile byte[] answer;
    private volatile String answerType = "application/json";

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            byte[] bytes = answer != null ? answer
                    : ("{\"" + KEY + "\":{\"" + KEY + "\":" + status + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", answer != null ? answerType : "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    /** What the envelope's status field says from now on. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** The body of every answer from now on, in place of the envelope (null: the envelope again). */
    public void setAnswer(String json) {
        setAnswer(json == null ? null : json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The body of every answer from now on, of that content type (e.g. a picture's bytes and "image/png"). */
    public void setAnswer(byte[] body, String contentType) {
        this.answerType = contentType;
        this.answer = body;
    }

    /** Each request as "METHOD URI BODY", in order of arrival. */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }
}
