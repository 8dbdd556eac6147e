// Stand-in for Google's translate site: "/" is the page holding a TKK=eval(...) snippet (its first part
// the current hour, as Google's was), "/translate_a/single" answers in Google's nested array form: one
// row ["<tl>:" + sentence, sentence, null, null, 1] per sentence of q, then the transliteration row.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class GoogleHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/")) {
            long hour = System.currentTimeMillis() / 3600000L;
            String page = "<!DOCTYPE html><html><head><script>window.jstiming={};"
                    + "TKK=eval('((function(){var a\\x3d1508237419;var b\\x3d1823649402;return "
                    + hour + "+\\x27.\\x27+(a+b)})())');</script></head><body></body></html>";
            LocalServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
        } else if (path.equals("/translate_a/single")) {
            Map<String, String> p = LocalServer.params(ex);
            String q = p.containsKey("q") ? p.get("q") : "";
            List<Object> rows = new ArrayList<Object>();
            for (String sentence : q.split("(?<=[.!?。！？])\\s*")) {
                rows.add(Arrays.asList(p.get("tl") + ":" + sentence, sentence, null, null, 1));
            }
            rows.add(Arrays.asList(null, null, null, q));
            List<Object> answer = Arrays.<Object>asList(rows, null, p.get("sl"));
            LocalServer.send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes("UTF-8"));
        } else {
            LocalServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }
}
