/*
 * App-server stand-in: the endpoints under /b1/ that the app calls, on this machine's loopback
 * (JDK HttpServer). Enterprises, users and their leads come from stubs/server/data.json; call
 * logs, uploaded recordings and client logs are kept in memory, with every request as it arrived.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {
    private static final Pattern CALL_LOGS = Pattern.compile("enterprise/([^/]+)/teammember/([^/]+)/call-logs");
    private static final Pattern DETAILS = Pattern.compile("user/([^/]+)/phoneNumber/([^/]+)/details");
    private static final Pattern SIGNED_URL = Pattern.compile("enterprise/([^/]+)/user/([^/]+)/call-recording-upload-presigned-url");

    /** A request as it arrived: its headers (names in lower case) and body. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new ConcurrentHashMap<>();
        public final byte[] body;

        Received(HttpExchange exchange, byte[] body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final JSONObject data;
    private HttpServer http;
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> callLogs = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<JSONObject> clientLogs = Collections.synchronizedList(new ArrayList<>());

    public AppServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base the app's Environment.appServerUrl names; its requests go to base + "/b1/". */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/api";
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(new Received(exchange, body));
        String path = exchange.getRequestURI().getRawPath();
        String route = path.contains("/b1/") ? path.substring(path.indexOf("/b1/") + 4) : path;
        try {
            Matcher match;
            if (route.equals("heartbeat")) {
                reply(exchange, 200, "alive " + Instant.now());
            } else if ((match = CALL_LOGS.matcher(route)).matches()) {
                JSONArray logs = new JSONArray(new String(body, StandardCharsets.UTF_8));
                JSONArray ids = new JSONArray();
                synchronized (callLogs) {
                    for (int i = 0; i < logs.length(); i++) {
                        callLogs.add(logs.getJSONObject(i).put("enterprise", match.group(1)).put("teamMember", match.group(2)));
                        ids.put(callLogs.size());
                    }
                }
                reply(exchange, 200, ids.toString());
            } else if ((match = DETAILS.matcher(route)).matches()) {
                reply(exchange, 200, leadSummaries(match.group(1), decode(match.group(2))).toString());
            } else if ((match = SIGNED_URL.matcher(route)).matches()) {
                if (!isMember(match.group(2), match.group(1))) {
                    reply(exchange, 404, "no such user in this enterprise");
                    return;
                }
                String name = match.group(1) + "/" + match.group(2) + "/" + query(exchange, "recordingOriginalFileName");
                // A recording already stored needs no upload.
                JSONObject signedUrl = files.containsKey(name) ? new JSONObject().put("urlType", "NO_URL")
                        : new JSONObject().put("url", url().replace("/api", "/uploads/") + name).put("urlType", "PRE_SIGNED_URL");
                reply(exchange, 200, signedUrl.toString());
            } else if (path.startsWith("/uploads/") && exchange.getRequestMethod().equals("PUT")) {
                files.put(path.substring("/uploads/".length()), body);
                reply(exchange, 200, "");
            } else if (route.equals("alsatra-client-log")) {
                clientLogs.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                reply(exchange, 200, "logged");
            } else {
                reply(exchange, 404, "not found");
            }
        } catch (Exception e) {
            reply(exchange, 400, e.toString());
        }
    }

    /** The user's enterprises that hold leads with this number, each with those leads. */
    private JSONArray leadSummaries(String userId, String phoneNumber) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray enterprises = data.getJSONArray("enterprises");
        JSONArray leads = data.getJSONArray("leads");
        for (int e = 0; e < enterprises.length(); e++) {
            JSONObject enterprise = enterprises.getJSONObject(e);
            if (!isMember(userId, enterprise.getString("id"))) continue;
            JSONArray summaries = new JSONArray();
            for (int l = 0; l < leads.length(); l++) {
                JSONObject lead = leads.getJSONObject(l);
                if (lead.getString("enterprise").equals(enterprise.getString("id")) && lead.getString("phoneNumber").equals(phoneNumber)) {
                    summaries.put(new JSONObject().put("id", lead.getString("id")).put("name", lead.getString("name"))
                            .put("status", lead.getString("status")).put("rating", lead.getInt("rating")));
                }
            }
            if (summaries.length() > 0) {
                result.put(new JSONObject().put("enterprise", enterprise).put("leadSummary", summaries));
            }
        }
        return result;
    }

    private boolean isMember(String userId, String enterpriseId) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int u = 0; u < users.length(); u++) {
            JSONObject user = users.getJSONObject(u);
            if (user.getString("id").equals(userId)) {
                return user.getJSONArray("enterprises").toString().contains("\"" + enterpriseId + "\"");
            }
        }
        return false;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return decode(pair.substring(name.length() + 1));
        }
        return null;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
