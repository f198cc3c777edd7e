/*
 * Stand-in for the app's ad-token server, which can't be had here: on the JDK's own HTTP server,
 * it serves the token records of a JSON file (an array of User records) at /tokens, the path of
 * the app's token_server_url setting.
 * Start: java stubs/tokenserver/TokenServer.java stubs/tokens.json 8089
 */
package tokenserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TokenServer {

    public static HttpServer start(final Path records, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/tokens", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = Files.readAllBytes(records);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Token server: http://localhost:" + args[1] + "/tokens serves " + args[0]);
    }
}
