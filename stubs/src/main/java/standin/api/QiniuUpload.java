// Stand-in for Qiniu's upload server (the form upload that qiniu-android-sdk sends), served by the
// API stand-in at its root; the app's "qiniu.url" setting points QiNiuUtils' uploads at it.
package standin.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload tokens as Qiniu makes them ("accessKey:sign:policy", the policy a URL-safe Base64 JSON
 * with scope and deadline, signed with HMAC-SHA1), and the form upload (multipart: token, key,
 * crc32, file) that checks the token, keeps the file under its key and answers {"hash", "key"}.
 */
public final class QiniuUpload {
    private static final Base64.Encoder B64 = Base64.getUrlEncoder();
    private static final String ACCESS_KEY = "standin";
    private final byte[] secret = new byte[20];
    /** The stored files by key. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    QiniuUpload() {
        new SecureRandom().nextBytes(secret);
    }

    /** A token for the bucket, good for an hour. */
    String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "standin");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = B64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return B64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void upload(HttpExchange ex, String contentType) throws IOException {
        Map<String, byte[]> form = multipart(ex.getRequestBody().readAllBytes(), contentType);
        String token = text(form.get("token"));
        String[] parts = token == null ? new String[0] : token.split(":");
        byte[] file = form.get("file");
        JsonObject out = new JsonObject();
        int status = 200;
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !sign(parts[2]).equals(parts[1])) {
            status = 401;
            out.addProperty("error", "bad token");
        } else if (JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            status = 401;
            out.addProperty("error", "expired token");
        } else if (file == null) {
            status = 400;
            out.addProperty("error", "file is empty");
        } else if (form.containsKey("crc32") && Long.parseLong(text(form.get("crc32"))) != crc32(file)) {
            status = 406;
            out.addProperty("error", "crc32 not match");
        } else {
            String hash = etag(file);
            String key = form.containsKey("key") ? text(form.get("key")) : hash;
            synchronized (files) { files.put(key, file); }
            out.addProperty("hash", hash);
            out.addProperty("key", key);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Qiniu's hash: SHA-1 of the data (of each 4 MB block's SHA-1 for more), URL-safe Base64 after a prefix byte. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) return B64.encodeToString(concat((byte) 0x16, all.digest(data)));
            for (int at = 0; at < data.length; at += block) {
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + block))));
            }
            return B64.encodeToString(concat((byte) 0x96, all.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    /** The parts of a multipart/form-data body by field name (bytes kept as sent). */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            out.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }
}
