/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 written for this
 * project. The app reaches it through the JVM's proxy settings (http.proxyHost/https.proxyHost =
 * 127.0.0.1): plain-HTTP requests arrive with their absolute URI, HTTPS requests open a CONNECT tunnel
 * that is piped to an HttpsServer with a self-signed certificate. Each endpoint (registered by the *Api
 * classes beside this file) answers from the in-memory state in Store, seeded from data.json.
 */
package com.torvevik.android.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** One request as an endpoint sees it: host, path, the fields of query string and form body, and whether it came over TLS. */
    public static class Req {
        public final String host;
        public final boolean secure;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Req(String host, boolean secure, String path, Map<String, String> params, byte[] body) {
            this.host = host;
            this.secure = secure;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A reply: status, content type and bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static ApiServer instance;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every request received, oldest first, for tests to read. */
    public final List<Req> received = Collections.synchronizedList(new ArrayList<Req>());
    /** While true every request is answered 503, as a server that is down. */
    public volatile boolean down;
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;

    private ApiServer(Store store) {
        this.store = store;
    }

    /**
     * Starts the stand-in once per class loader and points the app's proxy settings at it. Robolectric
     * gives each configuration its own loader, so each call points the settings at this loader's server.
     */
    public static synchronized ApiServer start() throws Exception {
        if (instance == null) {
            ApiServer server = new ApiServer(Store.load());
            StartApi.register(server);
            UserApi.register(server);
            GoodsApi.register(server);
            ProfileApi.register(server);
            OrderApi.register(server);
            AddressApi.register(server);
            PigApi.register(server);
            WalletApi.register(server);
            ArticleApi.register(server);
            server.listen();
            instance = server;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.http.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.tunnel.getLocalPort()));
        return instance;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The last request received on a path, or null. */
    public Req last(String path) {
        synchronized (received) {
            for (int k = received.size() - 1; k >= 0; k--) {
                if (received.get(k).path.equals(path)) {
                    return received.get(k);
                }
            }
        }
        return null;
    }

    private void listen() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();

        tunnel = new ServerSocket(0, 50, loopback);
        Thread acceptor = new Thread(this::acceptTunnels, "stub-tunnel");
        acceptor.setDaemon(true);
        acceptor.start();

        System.out.println("API stand-in: http proxy 127.0.0.1:" + http.getAddress().getPort()
                + ", https tunnel 127.0.0.1:" + tunnel.getLocalPort());
    }

    /** A self-signed certificate for the hosts the app names, made with the JDK's keytool. */
    private static SSLContext sslContext() throws Exception {
        File jks = File.createTempFile("stub", ".jks");
        jks.delete();
        jks.deleteOnExit();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=api.shop.example", "-ext", "SAN=dns:api.shop.example,dns:api.mall.example,ip:192.168.2.123",
                "-keystore", jks.getPath(), "-storepass", "stubpass", "-keypass", "stubpass",
                "-storetype", "JKS").redirectErrorStream(true).start();
        readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(jks)) {
            ks.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "stubpass".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void acceptTunnels() {
        while (true) {
            try {
                final Socket client = tunnel.accept();
                new Thread(() -> openTunnel(client), "stub-tunnel-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers CONNECT, then pipes the bytes both ways to the HttpsServer. */
    private void openTunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    client.close();
                    return;
                }
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes());
                client.close();
                return;
            }
            Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            client.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(client, server), "stub-pipe");
            up.setDaemon(true);
            up.start();
            pipe(server, client);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            Req req = new Req(host, ex instanceof HttpsExchange, ex.getRequestURI().getPath(), params, body);
            received.add(req);
            System.out.println("API stand-in: " + ex.getRequestMethod() + " " + host + req.path + " " + params.keySet());
            Route route = routes.get(req.path);
            if (route == null && req.path.startsWith("/img/")) {
                route = Images::serve;
            }
            if (down) {
                reply = new Reply(503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            } else if (route == null) {
                reply = new Reply(404, "text/plain", ("no endpoint " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object out = route.handle(req);
                reply = out instanceof Reply ? (Reply) out
                        : new Reply(200, "application/json;charset=UTF-8", Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
