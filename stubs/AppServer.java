/*
 * Stand-in for the maker's server, which is not rebuilt: `java stubs/AppServer.java [port]` (8080
 * by default, on loopback) prints each request, decoded, and answers an upload of apps with each.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    public static final BlockingQueue<Map<String, String>> requests = new LinkedBlockingQueue<>();

    public static void main(String[] args) throws Exception {
        System.out.println("AppServer listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress());
        while (true)
            System.out.println(requests.take());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new LinkedHashMap<>();
            form.put("path", exchange.getRequestURI().getPath());
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
            StringJoiner reply = new StringJoiner(",", "[", "]");
            if (form.get("path").endsWith("apploader/loadappbydevicekey.do")) {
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
        return server;
    }
}
