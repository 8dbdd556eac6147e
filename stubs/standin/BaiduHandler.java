// Stand-in for Baidu's translate API (POST/GET /api/trans/vip/translate): checks the appid and
// sign = MD5(appid + q + salt + key) against the appid/key LocalServer was started with and answers in
// Baidu's JSON form: error_code/error_msg on a mismatch, else trans_result [{src, dst}] with
// dst = "<to>:" + q (a made-up translation built from the request).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class BaiduHandler implements HttpHandler {

    volatile String appId;
    volatile String key;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalServer.params(ex);
        String q = p.get("q");
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (appId == null || !appId.equals(p.get("appid"))) {
            answer.put("error_code", "52003");
            answer.put("error_msg", "UNAUTHORIZED USER");
        } else if (!md5(appId + q + p.get("salt") + key).equals(p.get("sign"))) {
            answer.put("error_code", "54001");
            answer.put("error_msg", "Invalid Sign");
        } else {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("src", q);
            row.put("dst", p.get("to") + ":" + q);
            answer.put("from", p.get("from"));
            answer.put("to", p.get("to"));
            answer.put("trans_result", Collections.singletonList(row));
        }
        LocalServer.send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes("UTF-8"));
    }

    private static String md5(String s) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
