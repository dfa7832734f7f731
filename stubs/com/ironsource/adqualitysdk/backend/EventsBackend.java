// Stand-in for the ad-quality SDK's events backend: a small HTTP server on this machine's loopback
// that records each body posted to it and answers with the status its caller sets (200 by default).
package com.ironsource.adqualitysdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class EventsBackend {
    private final HttpServer server;
    private final List<String> received = new ArrayList<>();
    private volatile int status = 200;

    public EventsBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // The URL of path on this server.
    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                received.add(exchange.getRequestURI() + " " + body);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
