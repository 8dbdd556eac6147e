// Stand-in for the outside servers the code calls, which can't be had here: one small HTTP server on
// 127.0.0.1 and a free port. BaiduHandler stands in for Baidu's translate API, GoogleHandler for the
// Google translate page and its translate call; the dictionary server's part lives under "/haici/".
// start() points the three base-URL system properties (baidu.api.url, google.api.url, haici.api.url)
// at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LocalServer {

    private static LocalServer instance;

    private final HttpServer server;
    private final BaiduHandler baidu = new BaiduHandler();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/trans/vip/translate", baidu);
        GoogleHandler google = new GoogleHandler();
        server.createContext("/", google);
        server.createContext("/translate_a/single", google);
        server.createContext("/haici/", new HaiciHandler());
        server.start();
    }

    /** The first call starts the server; later calls keep it and only replace the Baidu appid/key. */
    public static synchronized LocalServer start(String baiduAppId, String baiduKey) throws IOException {
        if (instance == null) {
            instance = new LocalServer();
            System.setProperty("baidu.api.url", instance.url());
            System.setProperty("google.api.url", instance.url());
            System.setProperty("haici.api.url", instance.url() + "haici/");
        }
        instance.baidu.appId = baiduAppId;
        instance.baidu.key = baiduKey;
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The query string's and the (form) body's parameters, decoded as UTF-8. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            body.write(buf, 0, n);
        }
        String query = ex.getRequestURI().getRawQuery();
        String all = (query == null ? "" : query) + "&" + body.toString("UTF-8");
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
