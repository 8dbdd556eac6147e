// Stand-in for the dictionary service behind HaiciApi (a server that can't be had here): the
// dictionary part of the local stand-in server, under "/haici/". "cdict?q=<word>" looks the word up
// in the small data file haici-words.json shipped beside this class (case-insensitive) and answers
// its entry in the Cdict shape, or 404 "not found" as a dictionary does for a word it lacks;
// "sound?id=<sound id>" answers a short WAV tone made here, its pitch taken from the id.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public class HaiciHandler implements HttpHandler {

    private final JsonObject words;

    public HaiciHandler() throws IOException {
        try (Reader in = new InputStreamReader(HaiciHandler.class.getResourceAsStream("haici-words.json"), StandardCharsets.UTF_8)) {
            words = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = LocalServer.params(exchange);
        String id = query.get("id");
        if (path.endsWith("/cdict")) {
            String word = query.get("q");
            JsonElement entry = word == null ? null : words.get(word.trim().toLowerCase(Locale.ROOT));
            if (entry == null) {
                LocalServer.send(exchange, 404, "application/json; charset=utf-8",
                        "{\"status\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                LocalServer.send(exchange, 200, "application/json; charset=utf-8", entry.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.endsWith("/sound") && id != null && !id.isEmpty()) {
            LocalServer.send(exchange, 200, "audio/wav", tone(300 + Math.abs(id.hashCode() % 500)));
        } else {
            LocalServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 0.3 s of a sine tone: 8 kHz, 8-bit unsigned, mono, in a WAV (RIFF) container. */
    static byte[] tone(int hz) {
        int rate = 8000;
        int n = rate * 3 / 10;
        byte[] wav = new byte[44 + n];
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return wav;
    }
}
