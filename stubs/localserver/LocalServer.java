// Local replacement server, reached as the HTTP proxy, for the hosts the app names: IP lookup, speed-test API and download, storage upload.
// It stands in for the line as well: download and upload bodies move no faster than link.down.kbps / link.up.kbps.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LocalServer {
    private static final Path DIR = Paths.get("stubs", "localserver");
    private static final int CHUNK = 16 * 1024;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService executor;
    private static List<String> ranges;
    private static JsonArray points;
    /** Body bytes received from and sent to the app so far: the host's stand-in device counters read them. */
    public static final AtomicLong RECEIVED = new AtomicLong(), SENT = new AtomicLong();

    /** Binds 127.0.0.1 on http.proxyPort (else a free port) and points http.proxyHost/Port at it; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            ranges = Files.readAllLines(DIR.resolve("ip-ranges.csv"), StandardCharsets.UTF_8);
            try (Reader r = Files.newBufferedReader(DIR.resolve("test-points.json"), StandardCharsets.UTF_8)) {
                points = new JsonParser().parse(r).getAsJsonArray();
            }
            int port = Integer.getInteger("http.proxyPort", 0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
            server.createContext("/", LocalServer::handle);
            executor = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "LocalServer");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            RECEIVED.addAndGet(ex.getRequestMethod().length() + uri.toString().length() + ex.getRequestHeaders().toString().length());
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String route = ex.getRequestMethod() + " " + host.toLowerCase() + uri.getPath();
            String caller = ex.getRemoteAddress().getAddress().getHostAddress();
            Map<String, String> query = query(uri.getRawQuery());
            // Only the caller's own address is looked up: a path naming another address finds no
            // route, unlike the real ip-api.com.
            if (route.matches("GET ip-api\\.com/json/?")) {
                send(ex, 200, lookup(caller));
            } else if (route.equals("GET www.speedtest.cn/api/getTestPoint")) {
                JsonObject point = nearestPoint(caller);
                send(ex, 200, point == null ? answer(null) : answer(point));
            } else if (route.equals("GET www.speedtest.cn/download")) {
                download(ex, query.get("size"));
            } else if (route.matches("POST firebasestorage\\.googleapis\\.com/v0/b/[^/]+/o")) {
                long size = 0, start = System.nanoTime(), kbps = Long.getLong("link.up.kbps", 20_000);
                InputStream in = ex.getRequestBody();
                byte[] buf = new byte[CHUNK];
                for (int n; (n = in.read(buf)) != -1; pace(size, start, kbps)) {
                    size += n;
                    RECEIVED.addAndGet(n);
                }
                // Only name and size, where the real storage answer holds the full object
                // metadata, such as bucket and content type.
                Map<String, Object> stored = new LinkedHashMap<>();
                stored.put("name", query.get("name"));
                stored.put("size", size);
                send(ex, 200, GSON.toJson(stored));
            } else {
                send(ex, 404, "{\"error\":\"no route for " + route.replace("\"", "") + "\"}");
            }
        } finally {
            ex.close();
        }
    }

    /** The ip-api.com answer for an IPv4 address from the ranges file, or its failure answer. */
    private static String lookup(String ip) {
        Map<String, Object> json = new LinkedHashMap<>();
        String[] found = find(ip);
        if (found == null) {
            json.put("status", "fail");
            // The real service gives a reason such as a private or reserved range instead.
            json.put("message", "unknown address");
        } else {
            // Fewer fields than the real answer, which also has region, timezone and AS among
            // others.
            json.put("status", "success");
            json.put("country", found[2]);
            json.put("city", found[3]);
            json.put("isp", found[4]);
            json.put("lat", Double.parseDouble(found[5]));
            json.put("lon", Double.parseDouble(found[6]));
        }
        json.put("query", ip);
        return GSON.toJson(json);
    }

    /** The line of the ranges file (start,end,country,city,isp,lat,lon) that holds the address, or null. */
    private static String[] find(String ip) {
        long address = toLong(ip);
        for (String line : ranges) {
            String[] f = line.split(",");
            if (f.length == 7 && !line.startsWith("#") && toLong(f[0]) <= address && address <= toLong(f[1])) return f;
        }
        return null;
    }

    /** The test point in the caller's country, else the first one; it carries the caller's address. */
    private static JsonObject nearestPoint(String caller) {
        if (points.size() == 0) return null;
        String[] range = find(caller);
        JsonObject chosen = points.get(0).getAsJsonObject();
        for (JsonElement p : points) {
            if (range != null && range[2].equals(p.getAsJsonObject().get("country").getAsString())) {
                chosen = p.getAsJsonObject();
                break;
            }
        }
        chosen = chosen.deepCopy();
        chosen.addProperty("myip", caller);
        return chosen;
    }

    private static String answer(JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("errNum", data == null ? -1 : 0);
        json.addProperty("errMsg", data == null ? "no test point" : "success");
        json.add("retData", data);
        return GSON.toJson(json);
    }

    /** Sleeps until bytes since start (System.nanoTime) have taken their time on a link of kbps kilobits per second. */
    private static void pace(long bytes, long start, long kbps) throws IOException {
        long wait = start + bytes * 8_000_000L / kbps - System.nanoTime();
        try {
            if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    /** Streams size generated bytes with their Content-Length, no faster than link.down.kbps. */
    private static void download(HttpExchange ex, String sizeParam) throws IOException {
        long size;
        try {
            size = Long.parseLong(sizeParam);
        } catch (NumberFormatException e) {
            size = -1;
        }
        if (size < 0) {
            send(ex, 400, "{\"error\":\"size must be a number of bytes\"}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        byte[] buf = new byte[CHUNK];
        new Random(size).nextBytes(buf);
        long start = System.nanoTime(), kbps = Long.getLong("link.down.kbps", 100_000);
        try (OutputStream out = ex.getResponseBody()) {
            for (long sent = 0; sent < size; pace(sent, start, kbps)) {
                int n = (int) Math.min(size - sent, buf.length);
                out.write(buf, 0, n);
                sent += n;
                SENT.addAndGet(n);
            }
        } catch (IOException e) {
            // the client stopped reading: the download test is over
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** An IPv4 address (the caller's, or one of the ranges file) as a number. */
    private static long toLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) value = value * 256 + Integer.parseInt(part);
        return value;
    }
}
