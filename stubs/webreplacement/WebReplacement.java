// Working replacement for the web services that the app calls and that can't be had here: the
// YouTube Data API (www.googleapis.com /youtube/v3/search and /youtube/v3/videos), the old gdata
// favorites feed (gdata.youtube.com), the picture hosts (thumbnails, flags.example, the
// appvendor.example hosts) and the vendor's version address (www.apps.example). It is reached as an
// emulator reaches the web, as an HTTP proxy on 127.0.0.1: plain requests come with their whole
// address, and CONNECT is answered by ending TLS here with a certificate for the names it serves,
// made with the JDK's keytool. Its data (videos, favorites, version_code) is one JSON file, given
// to start().
package webreplacement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebReplacement {

    /** The names whose TLS this replacement ends, and so the names in its certificate. */
    static final String[] TLS_HOSTS = {"www.googleapis.com", "gdata.youtube.com", "i.ytimg.com",
            "flags.example", "www.appvendor.example", "images.appvendor.example", "www.youtube.com"};
    static final String PASSWORD = "replacement";

    private final JSONObject data;
    private final ServerSocket server;
    private final SSLContext tls;
    private final byte[] png;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private WebReplacement(JSONObject data, KeyStore keys) throws Exception {
        this.data = data;
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        // The provider's default: under Robolectric that is Conscrypt, which SunJSSE can't run beside.
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 48; y++)
                image.setRGB(x, y, 0x607D8B);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a replacement serving the given data file on a free port of 127.0.0.1. */
    public static WebReplacement start(String dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataFile).toPath()),
                StandardCharsets.UTF_8));
        final WebReplacement web = new WebReplacement(data, keyStore());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                web.acceptLoop();
            }
        }, "web-replacement");
        acceptor.setDaemon(true);
        acceptor.start();
        return web;
    }

    /** Points this JVM's HTTP and HTTPS at the replacement, and trusts its certificate. */
    public void install() {
        String port = String.valueOf(server.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Every address asked of the replacement so far, in order, as scheme://host/path?query. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private static KeyStore keyStore() throws Exception {
        File file = File.createTempFile("web-replacement", ".p12");
        file.delete();
        file.deleteOnExit();
        StringBuilder names = new StringBuilder("SAN=");
        for (String host : TLS_HOSTS) {
            names.append(names.length() > 4 ? ",dns:" : "dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "web", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=web-replacement", "-ext", names.toString(),
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        byte[] said = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(said, StandardCharsets.UTF_8));
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        return keys;
    }

    private void acceptLoop() {
        while (true) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "web-replacement-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            Socket conn = socket;
            String[] head = readHead(conn.getInputStream());
            if (head[0].startsWith("CONNECT ")) {
                String host = head[0].split(" ")[1].split(":")[0];
                conn.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                ssl.setUseClientMode(false);
                conn = ssl;
                String target = readHead(conn.getInputStream())[0].split(" ")[1];
                answer(conn.getOutputStream(), URI.create("https://" + host + target));
            } else {
                answer(conn.getOutputStream(), URI.create(head[0].split(" ")[1]));
            }
            conn.close();
        } catch (Exception e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads a request's line and headers; returns the request line first. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, tail = 0;
        while (tail != 0x0d0a0d0a && (b = in.read()) != -1) {
            head.write(b);
            tail = (tail << 8) | b;
        }
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n");
    }

    private void answer(OutputStream out, URI uri) throws IOException {
        requests.add(uri.toString());
        String host = uri.getHost();
        String path = uri.getPath();
        Map<String, String> q = query(uri.getRawQuery());
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            // Unlike the YouTube Data API, no key or part parameter is checked or used here; any
            // request on these paths is answered.
            if ("www.googleapis.com".equals(host) && "/youtube/v3/search".equals(path)) {
                body = search(q).toString().getBytes(StandardCharsets.UTF_8);
            } else if ("www.googleapis.com".equals(host) && "/youtube/v3/videos".equals(path)) {
                body = videos(q).toString().getBytes(StandardCharsets.UTF_8);
            } else if ("gdata.youtube.com".equals(host) && "/feeds/api/users/default/favorites".equals(path)
                    && data.getJSONObject("favorites").has(q.get("access_token"))) {
                body = favorites(q).toString().getBytes(StandardCharsets.UTF_8);
            } else if ("www.apps.example".equals(host) && "/Sample_Apps/sampleVersionCode.php".equals(path)) {
                body = new JSONArray().put(new JSONObject().put("version_code", data.getString("version_code")))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (isPicture(host)) {
                type = "image/png";
                // Every address on a picture host gets the same 64×48 plain PNG, whatever image
                // was asked for.
                body = png;
            } else {
                // Anything not listed, including favorites for an unknown access_token, gets a 404
                // here.
                status = 404;
                type = "text/plain";
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            // A missing field in the data file (for example no version_code) turns into a 500 with
            // the exception text as body.
            status = 500;
            type = "text/plain";
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static boolean isPicture(String host) {
        return "i.ytimg.com".equals(host) || "flags.example".equals(host)
                || (host != null && (host.equals("appvendor.example") || host.endsWith(".appvendor.example")));
    }

    /** YouTube's search: every word of q in the title or description, newest first, a page at a time. */
    private JSONObject search(Map<String, String> q) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray videos = data.getJSONArray("videos");
        String[] words = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT).split("[+ ]+") : new String[0];
        for (int i = 0; i < videos.length(); i++) {
            JSONObject v = videos.getJSONObject(i);
            String text = (v.getString("title") + " " + v.getString("description")).toLowerCase(Locale.ROOT);
            boolean match = (!q.containsKey("channelId") || q.get("channelId").equals(v.getString("channelId")))
                    && (!q.containsKey("videoCategoryId") || q.get("videoCategoryId").equals(v.getString("categoryId")));
            for (String word : words) {
                match = match && (word.isEmpty() || text.contains(word));
            }
            if (match) {
                found.add(v);
            }
        }
        // Results are always newest first; YouTube's order parameter is ignored here, whereas
        // YouTube sorts by relevance unless told otherwise.
        Collections.sort(found, (a, b) -> b.optString("publishedAt").compareTo(a.optString("publishedAt")));
        // Page tokens here are Base64 of "offset:N", not YouTube's opaque tokens; a token that was
        // not made by token() fails to parse.
        return page(found, offset(q.get("pageToken")), intOr(q.get("maxResults"), 5));
    }

    /** The favorites of the account that access_token belongs to, in the shape of search. */
    private JSONObject favorites(Map<String, String> q) throws JSONException {
        JSONArray ids = data.getJSONObject("favorites").getJSONArray(q.get("access_token"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject v = video(ids.getString(i));
            if (v != null) {
                found.add(v);
            }
        }
        return page(found, intOr(q.get("start-index"), 1) - 1, intOr(q.get("max-results"), 25));
    }

    private JSONObject page(List<JSONObject> found, int from, int size) throws JSONException {
        // Only video results are produced here, whereas YouTube search can also return channels
        // and playlists unless limited by type.
        JSONObject result = new JSONObject().put("kind", "youtube#searchListResponse");
        JSONArray items = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JSONObject v = found.get(i);
            items.put(new JSONObject()
                    .put("kind", "youtube#searchResult")
                    .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", v.getString("id")))
                    .put("snippet", new JSONObject()
                            .put("publishedAt", v.getString("publishedAt"))
                            .put("channelId", v.getString("channelId"))
                            .put("title", v.getString("title"))
                            .put("description", v.getString("description"))
                            .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", v.getString("thumbnail"))))));
        }
        if (from + size < found.size()) {
            result.put("nextPageToken", token(from + size));
        }
        if (from > 0) {
            result.put("prevPageToken", token(Math.max(0, from - size)));
        }
        result.put("pageInfo", new JSONObject().put("totalResults", found.size()).put("resultsPerPage", size));
        return result.put("items", items);
    }

    /** YouTube's videos: one item a known id, in the order asked; a private video is left out, as YouTube does. */
    private JSONObject videos(Map<String, String> q) throws JSONException {
        JSONArray items = new JSONArray();
        for (String id : q.containsKey("id") ? q.get("id").split(",") : new String[0]) {
            JSONObject v = video(id);
            if (v != null && !v.optBoolean("private")) {
                items.put(new JSONObject().put("kind", "youtube#video").put("id", id)
                        .put("contentDetails", new JSONObject().put("duration", v.getString("duration")))
                        .put("statistics", new JSONObject().put("viewCount", v.getString("viewCount"))));
            }
        }
        return new JSONObject().put("kind", "youtube#videoListResponse").put("items", items);
    }

    private JSONObject video(String id) throws JSONException {
        JSONArray videos = data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    private static String token(int offset) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("offset:" + offset).getBytes(StandardCharsets.UTF_8));
    }

    private static int offset(String token) {
        if (token == null || token.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).substring(7));
    }

    private static int intOr(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The query's parameters, decoded, except that "+" in q stays as the separator of its words. */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
