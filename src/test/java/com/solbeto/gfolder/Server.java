package com.solbeto.gfolder;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.AppServer;

/**
 * The server's side in the tests: stubs/AppServer on the port of the server_url setting.
 */
final class Server {
    private static HttpServer server;

    static void start() throws Exception {
        AppServer.requests.clear();
        if (server == null)
            server = AppServer.start(URI.create(ThisApplication.getServerUrl()).getPort());
    }

    static void stop() {
        server.stop(0);
        server = null;
    }

    /**
     * The next request to the path; those to other paths are passed over.
     */
    static Map<String, String> take(String path) throws Exception {
        for (Map<String, String> form; (form = AppServer.requests.poll(10, TimeUnit.SECONDS)) != null; )
            if (form.get("path").endsWith(path))
                return form;
        fail("no request to " + path);
        return null;
    }
}
