// Stand-in for the apps' web servers (the .example hosts in the code), which can't be had here:
// one small HTTP server, JDK only, that answers the catalog, magazine list, issue page and image
// requests from the data files in stubs/server/data. Point the JVM at it as a proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); the apps' URLs stay as written.
// Start by hand from the project's root: java stubs/server/webserver/WebServer.java [port]
package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class WebServer {

    /** Starts the server on port (0 picks a free one) with the data files in dataDir. */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler catalog = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every app but the one whose id asks.
                String asker = param(exchange, "id");
                List<String[]> apps = new ArrayList<>();
                for (String[] app : rows(dataDir, "apps.tsv")) {
                    if (!app[0].equals(asker)) {
                        apps.add(app);
                    }
                }
                json(exchange, apps, "url", "img");
            }
        };
        server.createContext("/android/check_app/check.php", catalog);
        server.createContext("/android_application/check_app/check.php", catalog);
        server.createContext("/android_application/bachon_ka_islam/data.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                json(exchange, rows(dataDir, "magazines.tsv"), "id", "title", "img", "date");
            }
        });
        server.createContext("/android_application/khawateen_ka_islam/pages.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The pages of the issue whose id asks, [] for an id it doesn't know.
                String issue = param(exchange, "id");
                List<String[]> pages = new ArrayList<>();
                for (String[] page : rows(dataDir, "pages.tsv")) {
                    if (page[0].equals(issue)) {
                        pages.add(new String[] {page[1], page[2]});
                    }
                }
                json(exchange, pages, "page", "img");
            }
        });
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File image = new File(dataDir, "img/" + new File(path).getName());
                if (image.isFile()) {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    send(exchange, 200, Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, new File("stubs/server/data"));
        System.out.println("Serving on 127.0.0.1:" + port
                + "; run the apps with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    /** The tab-separated rows of a data file. */
    private static List<String[]> rows(File dataDir, String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    /** Sends rows as a JSON array of objects, one field per column; id is sent as a number. */
    private static void json(HttpExchange exchange, List<String[]> rows, String... fields) throws IOException {
        StringBuilder out = new StringBuilder("[");
        for (String[] row : rows) {
            out.append(out.length() > 1 ? ",{" : "{");
            for (int i = 0; i < fields.length && i < row.length; i++) {
                String value = row[i].replace("\\", "\\\\").replace("\"", "\\\"");
                out.append(i > 0 ? "," : "").append('"').append(fields[i]).append("\":")
                        .append(fields[i].equals("id") ? value : '"' + value + '"');
            }
            out.append('}');
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, out.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(body);
        stream.close();
    }
}
