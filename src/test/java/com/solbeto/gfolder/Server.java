package com.solbeto.gfolder;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The server's side in the tests, on the port of the server_url setting: it keeps each request's
 * path and form, the upload's names unpacked, and answers an upload with each name in category 1.
 */
final class Server {
    private static final BlockingQueue<Map<String, String>> requests = new LinkedBlockingQueue<>();
    private static HttpServer server;

    static void start() throws Exception {
        requests.clear();
        if (server != null)
            return;
        int port = URI.create(ThisApplication.getServerUrl()).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            form.put("path", exchange.getRequestURI().getPath());
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&"))
                form.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], UTF_8));
            StringJoiner reply = new StringJoiner(",", "[", "]");
            if (form.containsKey("gzipdata")) {
                byte[] gzip = Base64.getDecoder().decode(form.get("gzipdata"));
                form.put("gzipdata", new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), UTF_8));
                for (String name : form.get("gzipdata").split(","))
                    reply.add("{\"packageName\":\"" + name + "\",\"categories\":1}");
            }
            requests.add(form);
            byte[] body = reply.toString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    static void stop() {
        server.stop(0);
        server = null;
    }

    /**
     * The next request to the path; those to other paths are passed over.
     */
    static Map<String, String> take(String path) throws Exception {
        for (Map<String, String> form; (form = requests.poll(10, TimeUnit.SECONDS)) != null; )
            if (form.get("path").endsWith(path))
                return form;
        fail("no request to " + path);
        return null;
    }

    static boolean idle() {
        return requests.isEmpty();
    }
}
