// Stand-in for the P2P SDK's local server (the SDK is not served): it downloads, lists and plays videos on 127.0.0.1.
package p2p;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's local P2P server: /download?url= fetches the address into its folder (one file per
 * stream id, kept across starts) and answers the stream id; /download_list gives each stream's
 * progress; /play?url= plays a downloaded address from its file, any other by redirect.
 */
public final class LocalServer {
    private static HttpServer server;
    private static File folder;
    /** Streams by id: the address, bytes written, total bytes (-1 unknown), finished. */
    private static final Map<String, long[]> progress = new LinkedHashMap<>();
    private static final Map<String, String> urls = new LinkedHashMap<>();
    private static final OkHttpClient client = new OkHttpClient();

    private LocalServer() {
    }

    /** Starts the server for the downloads kept in dir (a server of another folder stops); its port. */
    public static synchronized int start(File dir) throws IOException {
        if (server != null && !dir.equals(folder)) {
            server.stop(0);
            server = null;
        }
        if (server == null) {
            folder = dir;
            folder.mkdirs();
            progress.clear();
            urls.clear();
            for (File f : folder.listFiles((d, name) -> name.endsWith(".url"))) {
                String id = f.getName().substring(0, f.getName().length() - 4);
                long size = new File(folder, id).length();
                progress.put(id, new long[]{size, size, 1});
                urls.put(id, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", LocalServer::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String url = query(ex.getRequestURI().getRawQuery(), "url");
        if (path.equals("/download") && url != null) {
            String id = Integer.toHexString(url.hashCode());
            synchronized (LocalServer.class) {
                if (!progress.containsKey(id)) {
                    progress.put(id, new long[]{0, -1, 0});
                    urls.put(id, url);
                    new Thread(() -> fetch(id, url)).start();
                }
            }
            send(ex, 200, "{\"resource\":\"" + id + "\",\"status\":0}");
        } else if (path.equals("/download_list")) {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (LocalServer.class) {
                for (Map.Entry<String, long[]> e : progress.entrySet()) {
                    long[] p = e.getValue();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("resource", e.getKey());
                    row.put("download_size", p[0]);
                    row.put("download_percent", p[2] == 1 ? 100 : p[1] > 0 ? (int) (100 * p[0] / p[1]) : 0);
                    row.put("download_status", p[2] == 1 ? 4 : 1);
                    list.add(row);
                }
            }
            send(ex, 200, new Gson().toJson(list));
        } else if (path.equals("/play") && url != null) {
            File file = downloaded(url);
            if (file != null) {
                byte[] body = Files.readAllBytes(file.toPath());
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            } else {
                ex.getResponseHeaders().set("Location", url);
                ex.sendResponseHeaders(302, -1);
                ex.close();
            }
        } else {
            send(ex, 404, "{}");
        }
    }

    /** The finished file of a download of this address (its address may carry more after it). */
    private static synchronized File downloaded(String url) {
        for (Map.Entry<String, String> e : urls.entrySet()) {
            File file = new File(folder, e.getKey());
            if (e.getValue().startsWith(url) && file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /** Downloads the address into the stream's file, counting the bytes as they come. */
    private static void fetch(String id, String url) {
        File part = new File(folder, id + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            synchronized (LocalServer.class) {
                progress.get(id)[1] = body.contentLength();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    synchronized (LocalServer.class) {
                        progress.get(id)[0] += n;
                    }
                }
            }
            if (!part.renameTo(new File(folder, id))) {
                throw new IOException("cannot keep " + part);
            }
            Files.write(new File(folder, id + ".url").toPath(), url.getBytes(StandardCharsets.UTF_8));
            synchronized (LocalServer.class) {
                progress.get(id)[2] = 1;
            }
        } catch (IOException e) {
            part.delete();
            synchronized (LocalServer.class) {
                progress.remove(id);
            }
        }
    }

    private static String query(String raw, String key) throws IOException {
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
