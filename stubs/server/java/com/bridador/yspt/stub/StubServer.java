// Stand-in backend of the app (stubs/server, compiled on the test side only, not part of the app): the WebSocket the
// app opens (ws://socket.chat-service.example:2346, Java-WebSocket) and the HTTP API of MyUrl
// (http://socket.server.example:2346/, the JDK's HttpServer), each bound to the address stubs/hosts gives its name.
// Replies come from Platform. Use: Platform stub = StubServer.start(); in a test's @Before. The first call in a JVM
// (class loader) starts both servers, which then run until the JVM exits; every call resets the state to the seed,
// so test classes share the one server and each test starts from the seed.
package com.bridador.yspt.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    public static final String SOCKET_HOST = "socket.chat-service.example";
    public static final String HTTP_HOST = "socket.server.example";
    public static final int PORT = 2346;
    private static Platform platform;

    private StubServer() {
    }

    /** Starts both servers on the first call, resets the state to the seed on every call. */
    public static synchronized Platform start() throws IOException, InterruptedException {
        if (platform != null) {
            platform.reset();
            return platform;
        }
        final Platform p = new Platform();
        p.reset();
        InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(SOCKET_HOST), PORT);
        new WebSocketServer(socketAddress) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                conn.send(p.onSocket(conn, message));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                p.closed(conn);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }
        }.start();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HTTP_HOST), PORT), 0);
        http.createContext("/", exchange -> serve(p, exchange));
        http.start();
        // 1.3.0's server has no start callback: wait until it accepts
        for (int i = 0; ; i++) {
            try (Socket probe = new Socket()) {
                probe.connect(socketAddress, 200);
                break;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
        platform = p;
        return p;
    }

    /** GET: the apk; multipart POST: the avatar upload; other POSTs: the form field param's JSON. */
    private static void serve(Platform p, HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] out;
        if ("GET".equals(exchange.getRequestMethod())) {
            out = p.apk(path);
        } else {
            String reply = p.onHttp(path, type.startsWith("multipart/") ? multipart(type, body) : param(body));
            out = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "GET".equals(exchange.getRequestMethod())
                    ? "application/vnd.android.package-archive" : "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    private static JSONObject param(byte[] body) {
        for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.startsWith("param=")) {
                return JSON.parseObject(URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8));
            }
        }
        return new JSONObject();
    }

    /** Text parts by name; a file part's bytes under its name and its file name under name + ".filename". */
    private static JSONObject multipart(String type, byte[] body) {
        JSONObject fields = new JSONObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (head < 0 || !m.find()) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - 2);
            if (m.group(3) == null) {
                fields.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                fields.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                fields.put(m.group(1) + ".filename", m.group(3));
            }
        }
        return fields;
    }
}
