// Stand-in for the app's backend: a local HTTP server (the JDK's com.sun.net.httpserver) speaking the app's encrypted protocol.
package backend;

import app.di.RetrofitDefinition;

import com.crypt.CryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Serves configInfo, vpslist, client/servers, client/useserver, util/new/ipJson and the credential
 * URL that vpslist names, from a data file (system property "backend.data", by default
 * stubs/backend/backend-data.json). Requests arrive as gzip(AES(json)) with the "domain" header;
 * answers go out as AES(gzip(json)), which EncryptionInterceptor decrypts and then gunzips. Uploaded
 * server lists and connection reports are kept in {@link #uploads}.
 *
 * {@link #start()} points the app's base URL at it (system property app.baseUrl).
 */
public final class BackendServer {
    public static final String DATA_PROPERTY = "backend.data";

    /** Every upload received, oldest first: path and decrypted body. */
    public final List<String[]> uploads = Collections.synchronizedList(new ArrayList<>());

    private final JsonObject data;
    private HttpServer server;
    private String baseUrl;

    public BackendServer() throws IOException {
        CryptUtils.init(null);
        String path = System.getProperty(DATA_PROPERTY, "stubs/backend/backend-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 and points the app at it; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(RetrofitDefinition.BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public void shutdown() {
        System.clearProperty(RetrofitDefinition.BASE_URL_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] out;
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath().substring(1);
            out = answer(exchange, path, in.readAllBytes());
            if (out == null) {
                code = exchange.getRequestHeaders().getFirst("domain") == null ? 400 : 404;
                out = new byte[0];
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The encrypted answer, or null for a request without the domain header, not a POST, or to an unknown path. */
    private byte[] answer(HttpExchange exchange, String path, byte[] request) throws Exception {
        if (exchange.getRequestHeaders().getFirst("domain") == null || !"POST".equals(exchange.getRequestMethod())) {
            return null;
        }
        String body = decrypt(request);
        String credentialPath = data.get("credentialPath").getAsString();
        JsonObject answer;
        if (path.equals("configInfo")) {
            answer = data.getAsJsonObject("config");
        } else if (path.equals("vpslist")) {
            answer = data.getAsJsonObject("vpslist").deepCopy();
            answer.addProperty("cert_url", baseUrl + credentialPath);
        } else if (path.equals(credentialPath)) {
            answer = data.getAsJsonObject("credential");
        } else if (path.equals("util/new/ipJson")) {
            answer = data.getAsJsonObject("location").deepCopy();
            answer.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        } else if (path.equals("client/servers") || path.equals("client/useserver")) {
            uploads.add(new String[] { path, body });
            answer = new JsonObject();
            answer.addProperty("message", "ok");
            answer.addProperty("status", 200);
        } else {
            return null;
        }
        return encrypt(answer.toString());
    }

    private static String decrypt(byte[] gzipped) throws Exception {
        if (gzipped.length == 0) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
        }
        return new String(CryptUtils.decryptAESData(out.toByteArray()), StandardCharsets.UTF_8);
    }

    private static byte[] encrypt(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return CryptUtils.encryptAESData(bytes.toByteArray());
    }
}
