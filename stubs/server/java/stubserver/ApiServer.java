/*
 * Every request reaches one synchronized handler, so requests run one at a time against the loaded
 * JSON tree and the three in-memory lists, and state() takes the same lock when it copies those
 * lists. The handler sends paths under /files/ to serveFile. For API paths it splits the rest into
 * segments, decodes the raw query and the request body as forms, and lets answer pick a reply by
 * method and segments, where null means unknown. Any other path, and any null or JSON-null answer,
 * gets the same HTTP 200 not_found reply. Found data is copied through withBase before it is
 * written, so the loaded tree itself never has its "{base}" strings replaced. The base URL is read
 * from the bound socket, so with port 0 the real port is known only once start has created the
 * server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small stand-in of the event app's web API (the server behind
 * com.evvirel.suitevent.webservices.SuitEventApiV6Service, paths under /api/v6), serving the
 * contents of one JSON data file. Replies are {"success":true,"data":...}; a missing id or a
 * missing section answers HTTP 200 {"success":false,"error":{"type":"not_found","code":404,...}}.
 * Votes change the loaded data; devices, direct messages and push pings are kept in memory only.
 * GET /files/NAME serves the file NAME from the folder "files" beside the data file, and every
 * "{base}" inside a string of the data is answered as this server's base URL.
 *
 * Data file layout:
 * {"app": App,
 *  "locations": [Location], "sponsors": [Sponsor], "organizers": [Organizer], "participants": [Participant],
 *  "events": [{"event": Event (with "organizers", "sponsors", "participants"),
 *              "version": Version, "activities": [Act], "activity_types": [ActType],
 *              "sponsor_types": [SponsorType], "information": Information, "news_items": [News],
 *              "notifications": [PushMessage], "assistants": [Assistant],
 *              "advertisements": [Advertisement], "event_menu": EventMenuConfig,
 *              "questions": {"ACTIVITY_ID": [PollQuestion]}}]}
 * Each object uses the JSON names of the app's domain classes. An event entry without one of
 * its section keys answers that section with success:false.
 */
public class ApiServer {

    private static final String API_PREFIX = "/api/v6/";
    private static final String FILES_PREFIX = "/files/";
    private static final List<String> APP_LISTS = Arrays.asList("locations", "sponsors", "organizers", "participants");
    private static final List<String> EVENT_SECTIONS = Arrays.asList("version", "activities", "activity_types",
            "sponsor_types", "information", "news_items", "notifications", "assistants", "advertisements", "event_menu");

    private final JsonObject _data;
    private final File _filesDir;
    private final HttpServer _server;
    private final JsonArray _devices = new JsonArray();
    private final JsonArray _directMessages = new JsonArray();
    private final JsonArray _pushPings = new JsonArray();
    private final Gson _gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(File dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            _data = new JsonParser().parse(reader).getAsJsonObject();
        }
        _filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        _server.createContext("/", this::handle);
    }

    /**
     * Loads the data file and starts serving on 127.0.0.1; port 0 takes any free port.
     */
    public static ApiServer start(File dataFile, int port) {
        try {
            ApiServer apiServer = new ApiServer(dataFile, port);
            apiServer._server.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + _server.getAddress().getPort();
    }

    public void stop() {
        _server.stop(0);
    }

    /**
     * The stored devices, direct messages and push pings.
     */
    public synchronized JsonObject state() {
        JsonObject state = new JsonObject();
        state.add("devices", _devices.deepCopy());
        state.add("direct_messages", _directMessages.deepCopy());
        state.add("push_pings", _pushPings.deepCopy());
        return state;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES_PREFIX)) {
                serveFile(exchange, path.substring(FILES_PREFIX.length()));
                return;
            }
            JsonElement data = null;
            if (path.startsWith(API_PREFIX)) {
                String[] parts = path.substring(API_PREFIX.length()).split("/");
                Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> form = decodeForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                data = answer(exchange.getRequestMethod(), parts, query, form);
            }
            JsonObject reply = new JsonObject();
            if (data != null && !data.isJsonNull()) {
                reply.addProperty("success", true);
                reply.add("data", withBase(data));
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("type", "not_found");
                error.addProperty("code", 404);
                error.addProperty("message", "not found");
                reply.addProperty("success", false);
                reply.add("error", error);
            }
            send(exchange, 200, "application/json; charset=utf-8", _gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Returns the reply's data, or null when the path, method or an id is unknown.
     */
    private JsonElement answer(String method, String[] parts, Map<String, String> query, Map<String, String> form) {
        String first = parts[0];
        int n = parts.length;
        if (method.equals("GET")) {
            if (first.equals("apps") && n >= 2) {
                JsonObject app = _data.getAsJsonObject("app");
                if (app == null || !app.get("id").getAsString().equals(parts[1])) return null;
                if (n == 2) return app;
                if (n == 3 && parts[2].equals("events")) return eventsList();
                if (n == 3 && APP_LISTS.contains(parts[2])) return _data.get(parts[2]);
            } else if (first.equals("events") && n >= 2) {
                JsonObject entry = eventEntry(parts[1]);
                if (entry == null) return null;
                if (n == 2) return entry.get("event");
                if (n == 3 && parts[2].equals("organizers")) return entry.getAsJsonObject("event").get("organizers");
                if (n == 3 && EVENT_SECTIONS.contains(parts[2])) return entry.get(parts[2]);
            } else if (first.equals("activities") && n == 3 && parts[2].equals("questions")) {
                return questions(parts[1]);
            }
        } else if (method.equals("POST")) {
            if (first.equals("answers") && n == 3 && parts[2].equals("vote")) {
                return vote(parts[1]);
            } else if (first.equals("events") && n >= 3 && eventEntry(parts[1]) != null) {
                if (n == 3 && parts[2].equals("devices")) return createDevice(parts[1], form);
                if (n == 4 && parts[2].equals("devices") && parts[3].equals("reset_badge")) return device();
                if (n == 3 && parts[2].equals("direct_messages")) return createDirectMessage(parts[1], form);
            }
        } else if (method.equals("PUT")) {
            if (first.equals("push_ping") && n == 2) {
                JsonObject ping = new JsonObject();
                ping.addProperty("push_ping_id", parts[1]);
                ping.addProperty("push_id", query.get("push_id"));
                ping.addProperty("platform", query.get("platform"));
                _pushPings.add(ping);
                return new JsonObject();
            }
        }
        return null;
    }

    private JsonArray events() {
        JsonArray events = _data.getAsJsonArray("events");
        return events == null ? new JsonArray() : events;
    }

    private JsonArray eventsList() {
        JsonArray list = new JsonArray();
        for (JsonElement entry : events()) {
            list.add(entry.getAsJsonObject().get("event"));
        }
        return list;
    }

    private JsonObject eventEntry(String eventId) {
        for (JsonElement entry : events()) {
            JsonObject event = entry.getAsJsonObject().getAsJsonObject("event");
            if (event.get("id").getAsString().equals(eventId)) return entry.getAsJsonObject();
        }
        return null;
    }

    /**
     * The activity's questions, an empty list when it has none, or null when no event has that
     * activity.
     */
    private JsonElement questions(String activityId) {
        for (JsonElement element : events()) {
            JsonObject entry = element.getAsJsonObject();
            JsonArray activities = entry.getAsJsonArray("activities");
            if (activities == null) continue;
            for (JsonElement act : activities) {
                if (act.getAsJsonObject().get("id").getAsString().equals(activityId)) {
                    JsonObject questions = entry.getAsJsonObject("questions");
                    JsonElement list = questions == null ? null : questions.get(activityId);
                    return list == null ? new JsonArray() : list;
                }
            }
        }
        return null;
    }

    /**
     * Adds one vote to the answer and to its question, and returns the question.
     */
    private JsonElement vote(String answerId) {
        for (JsonElement entry : events()) {
            JsonObject questionsByAct = entry.getAsJsonObject().getAsJsonObject("questions");
            if (questionsByAct == null) continue;
            for (Map.Entry<String, JsonElement> questions : questionsByAct.entrySet()) {
                for (JsonElement q : questions.getValue().getAsJsonArray()) {
                    JsonObject question = q.getAsJsonObject();
                    JsonArray answers = question.getAsJsonArray("answers");
                    if (answers == null) continue;
                    for (JsonElement a : answers) {
                        JsonObject answer = a.getAsJsonObject();
                        if (answer.get("id").getAsString().equals(answerId)) {
                            increment(answer, "num_of_votes");
                            increment(question, "total_votes");
                            return question;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static void increment(JsonObject object, String key) {
        JsonElement value = object.get(key);
        object.addProperty(key, (value == null || value.isJsonNull() ? 0 : value.getAsInt()) + 1);
    }

    /**
     * Stores the device once per push id; a known push id gets its event, platform and locale
     * updated.
     */
    private JsonElement createDevice(String eventId, Map<String, String> form) {
        String pushId = form.get("push_id");
        JsonObject device = null;
        for (JsonElement stored : _devices) {
            JsonElement storedPushId = stored.getAsJsonObject().get("push_id");
            String storedValue = storedPushId.isJsonNull() ? null : storedPushId.getAsString();
            if (pushId == null ? storedValue == null : pushId.equals(storedValue)) device = stored.getAsJsonObject();
        }
        if (device == null) {
            device = new JsonObject();
            _devices.add(device);
        }
        device.addProperty("event_id", eventId);
        device.addProperty("push_id", pushId);
        device.addProperty("platform", form.get("platform"));
        device.addProperty("locale", form.get("locale"));
        return device();
    }

    private static JsonObject device() {
        JsonObject device = new JsonObject();
        device.addProperty("num_notifs", 0);
        return device;
    }

    /**
     * Stores the message in the shape of a PushMessage and returns it.
     */
    private JsonElement createDirectMessage(String eventId, Map<String, String> form) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(_directMessages.size() + 1));
        message.addProperty("event_id", eventId);
        message.addProperty("title", form.get("name"));
        message.addProperty("description", form.get("message"));
        message.addProperty("sent_at", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        JsonArray participants = new JsonArray();
        String ids = form.get("participants");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) participants.add(id.trim());
            }
        }
        message.add("participants", participants);
        _directMessages.add(message);
        return message.deepCopy();
    }

    /**
     * A copy of the element with "{base}" in every string replaced by the base URL.
     */
    private JsonElement withBase(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("{base}", baseUrl()));
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(withBase(item));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue()));
            }
            return copy;
        }
        return element;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(_filesDir, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = "application/octet-stream";
        if (lower.endsWith(".png")) type = "image/png";
        else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) type = "image/jpeg";
        else if (lower.endsWith(".pdf")) type = "application/pdf";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Decodes an application/x-www-form-urlencoded body or a raw query string (UTF-8).
     */
    private static Map<String, String> decodeForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    /**
     * Arguments: the data file and an optional port (8089 by default). Serves until killed.
     */
    public static void main(String[] args) {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ApiServer apiServer = start(new File(args[0]), port);
        System.out.println(apiServer.baseUrl());
    }
}
