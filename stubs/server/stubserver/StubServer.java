package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, which can't be had here: the farmer API
 * (api.agri-portal.example, port 80), the station readings (projects.forecastsite.example:8081)
 * and the 15-day forecast (www.forecastsite.example, https on 443). The app reaches it through
 * stubs/hosts. Farmers, the usage log and the forum (begun from forum.csv) are kept in memory;
 * the location lists, readings and forecasts are read from CSV files in the data folder on each
 * request, and files of that folder are served under /files/. Paths are matched without regard
 * to case.
 *
 * Start: StubServer DATA_FOLDER KEYSTORE (a PKCS12 key store, password "changeit", whose key
 * is certified for www.forecastsite.example).
 */
public class StubServer {

    /** Every request received, as its decoded path and query. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, Map<String, String>> farmers = new HashMap<>();
    private static final Map<String, Integer> passwordRequests = new HashMap<>();
    private static final List<Map<String, Object>> questions = new ArrayList<>();
    private static final List<Map<String, Object>> answers = new ArrayList<>();
    private static final String[] FARMER_KEYS = {"mobile", "name", "fname", "state", "district", "tehsil", "station", "village", "occupation"};

    private static Path dataFolder;
    private static final List<HttpServer> servers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in server on ports 80, 8081 and 443, data from " + args[0]);
    }

    public static synchronized void start(Path data, Path keyStore) throws Exception {
        dataFolder = data;
        if (!servers.isEmpty()) {
            return;
        }
        if (questions.isEmpty()) {
            for (String[] row : csv("forum.csv")) {
                addQuestion(row[0], row[3], row[2], row[1], "");
            }
        }
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0));
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        servers.add(https);
        for (HttpServer server : servers) {
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    /** Takes the servers down, as when the app's servers can't be reached. */
    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query);
        byte[] body = exchange.getRequestBody().readAllBytes();
        requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8")));
        byte[] reply;
        synchronized (StubServer.class) {
            if (path.startsWith("/files/")) {
                Path file = dataFolder.resolve(Paths.get(exchange.getRequestURI().getPath().substring(7)).getFileName().toString());
                reply = Files.exists(file) ? Files.readAllBytes(file) : null;
            } else if (path.startsWith("/cmsapi/rest/station/stationdatahourly/")) {
                String[] parts = exchange.getRequestURI().getPath().split("/");
                reply = bytes(readings(parts[parts.length - 3], parts[parts.length - 2], parts[parts.length - 1]));
            } else {
                String answer = answer(path, params, body);
                reply = answer == null ? null : bytes(answer);
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private static String answer(String path, Map<String, String> params, byte[] body) throws IOException {
        switch (path) {
            case "/farmapi/api/addfarmer":
                return addFarmer(params);
            case "/farmapi/api/authenticate": {
                Map<String, String> farmer = farmers.get(params.get("USER_NAME"));
                boolean right = farmer != null && farmer.get("password").equals(params.get("PASSWORD"));
                if (right) {
                    farmer.put("firebaseId", params.get("FIREBASE_ID"));
                }
                return right ? "TRUE" : "FALSE";
            }
            case "/farmapi/api/sendpassword": {
                String mobile = params.get("USER_NAME");
                if (!farmers.containsKey(mobile)) {
                    return "0";
                }
                int count = passwordRequests.merge(mobile, 1, Integer::sum);
                return count > 3 ? "2" : "1";
            }
            case "/farmapi/api/farmerdetails":
                return farmerDetails(farmers.get(params.get("USER_NAME")));
            case "/farmapi/api/logevent":
                return "TRUE";
            case "/farmapi/api/states":
                return locations("state", "0", "statename");
            case "/farmapi/api/districts":
                return locations("district", params.get("state"), "DistrictName");
            case "/farmapi/api/talukas":
                return locations("taluka", params.get("district"), "SubDistrictName");
            case "/farmapi/api/stations":
                return locations("station", params.get("taluka"), "StationName");
            case "/farmapi/api/forumquestions":
                return forumQuestions(params.get("CAT_ID"));
            case "/farmapi/api/forumanswers":
                return forumAnswers(params.get("QUESTION_ID"));
            case "/farmapi/postquery.ashx":
                return postQuestion(params, body);
            case "/farmapi/postanswer.ashx":
                return postAnswer(params, body);
            case "/media/fifteendayforecast.php":
                return forecast(params.get("tid"));
            default:
                return null;
        }
    }

    /** The new farmer's password; "exists" for a number already registered; "" when a value is missing. */
    private static String addFarmer(Map<String, String> params) {
        Map<String, String> farmer = new HashMap<>();
        for (String key : FARMER_KEYS) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                return "";
            }
            farmer.put(key, value);
        }
        if (farmers.containsKey(farmer.get("mobile"))) {
            return "exists";
        }
        String password = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        farmer.put("password", password);
        farmers.put(farmer.get("mobile"), farmer);
        return password;
    }

    private static String farmerDetails(Map<String, String> farmer) throws IOException {
        JSONArray rows = new JSONArray();
        if (farmer != null) {
            String stationName = "";
            for (String[] row : csv("locations.csv")) {
                if (row[0].equals("station") && row[1].equals(farmer.get("station"))) {
                    stationName = row[3];
                }
            }
            rows.add(namedValue("StationName", stationName, 1));
            rows.add(namedValue("StationID", farmer.get("station"), 2));
            rows.add(namedValue("TehsilID", farmer.get("tehsil"), 3));
        }
        return rows.toJSONString();
    }

    private static JSONObject namedValue(String name, String value, long order) {
        JSONObject row = new JSONObject();
        row.put("Name", name);
        row.put("Value", value);
        row.put("Order", order);
        return row;
    }

    /** locations.csv rows: kind, id, parent id, name. */
    private static String locations(String kind, String parent, String nameKey) throws IOException {
        JSONArray list = new JSONArray();
        for (String[] row : csv("locations.csv")) {
            if (row[0].equals(kind) && row[2].equals(parent)) {
                JSONObject item = new JSONObject();
                item.put("id", Long.valueOf(row[1]));
                item.put(nameKey, row[3]);
                list.add(item);
            }
        }
        return list.toJSONString();
    }

    private static String forumQuestions(String categoryId) {
        JSONArray list = new JSONArray();
        for (Map<String, Object> question : questions) {
            if (question.get("cat").equals(categoryId)) {
                JSONObject item = new JSONObject();
                item.putAll(question);
                item.remove("cat");
                item.put("count", answers.stream().filter(a -> a.get("questionId").equals(question.get("id"))).count());
                list.add(item);
            }
        }
        Collections.reverse(list);
        return list.toJSONString();
    }

    private static String forumAnswers(String questionId) {
        JSONArray list = new JSONArray();
        for (Map<String, Object> answer : answers) {
            if (String.valueOf(answer.get("questionId")).equals(questionId)) {
                JSONObject item = new JSONObject();
                item.putAll(answer);
                item.remove("questionId");
                list.add(item);
            }
        }
        return list.toJSONString();
    }

    /** "1" when the question is kept; "0" for an unknown user, an empty text or another category. */
    private static String postQuestion(Map<String, String> params, byte[] image) {
        Map<String, String> farmer = farmers.get(params.get("USER_NAME"));
        String categoryId = params.get("CAT_ID");
        String text = params.get("QUESTION_TEXT");
        if (farmer == null || text == null || text.isEmpty() || !("1".equals(categoryId) || "2".equals(categoryId))) {
            return "0";
        }
        addQuestion(categoryId, text, farmer.get("name"), params.get("QUESTION_TYPE"), Base64.getEncoder().encodeToString(image));
        return "1";
    }

    private static void addQuestion(String categoryId, String text, String author, String type, String image) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", (long) questions.size() + 1);
        question.put("name", text);
        question.put("categoryname", categoryId.equals("1") ? "Agri Forum" : "Ask an Expert");
        question.put("author", author);
        question.put("createdon", now());
        question.put("imagesrc", image);
        question.put("type", type);
        question.put("cat", categoryId);
        questions.add(question);
    }

    /** "1" when the answer is kept; "0" for an unknown user or question, or an empty text. */
    private static String postAnswer(Map<String, String> params, byte[] image) {
        Map<String, String> farmer = farmers.get(params.get("USER_NAME"));
        String text = params.get("ANSWER");
        Map<String, Object> question = null;
        for (Map<String, Object> each : questions) {
            if (String.valueOf(each.get("id")).equals(params.get("QUESTION_ID"))) {
                question = each;
            }
        }
        if (farmer == null || question == null || text == null || text.isEmpty()) {
            return "0";
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", (long) answers.size() + 1);
        answer.put("questionId", question.get("id"));
        answer.put("question", question.get("name"));
        answer.put("answer", text);
        answer.put("district", farmer.get("district"));
        answer.put("createdon", now());
        answer.put("author", farmer.get("name"));
        answer.put("imagesrc", Base64.getEncoder().encodeToString(image));
        answers.add(answer);
        return "1";
    }

    /**
     * readings.csv rows: station, date, time, maxtemp, mintemp, temp_av, rh, rain, maxwind,
     * minwind, wind_av, wind_dir, wind_speed; those of the station dated from start to end, the
     * numbers as they are written (81 whole, 21.4 with its fraction).
     */
    private static String readings(String station, String start, String end) throws IOException {
        Map<String, String> names = new HashMap<>();
        for (String[] row : csv("locations.csv")) {
            if (row[0].equals("station")) {
                names.put(row[1], row[3]);
            }
        }
        String[] numbers = {"maxtemp", "mintemp", "temp_av", "rh", "rain", "maxwind", "minwind", "wind_av"};
        JSONArray list = new JSONArray();
        for (String[] row : csv("readings.csv")) {
            if (row[0].equals(station) && row[1].compareTo(start) >= 0 && row[1].compareTo(end) <= 0) {
                JSONObject item = new JSONObject();
                item.put("datadate", row[1]);
                item.put("time", row[2]);
                for (int i = 0; i < numbers.length; i++) {
                    item.put(numbers[i], JSONValue.parse(row[3 + i]));
                }
                item.put("wind_dir", row[11]);
                item.put("wind_speed", JSONValue.parse(row[12]));
                item.put("station_name", names.getOrDefault(station, ""));
                list.add(item);
            }
        }
        return list.toJSONString();
    }

    /**
     * forecast.csv rows: tehsil, day_sequence, date, weekday, temp_max, temp_min, rh_max, rh_min,
     * rain_prob, rain_qty, wind_dir, Wind_shrt, wind_spd, icon, description, raintext.
     */
    private static String forecast(String tehsil) throws IOException {
        String[] keys = {"day_sequence", "date", "weekday", "temp_max", "temp_min", "rh_max", "rh_min", "rain_prob",
                "rain_qty", "wind_dir", "Wind_shrt", "wind_spd", "icon", "description", "raintext"};
        JSONArray list = new JSONArray();
        for (String[] row : csv("forecast.csv")) {
            if (row[0].equals(tehsil)) {
                JSONObject item = new JSONObject();
                item.put("id", (long) list.size() + 1);
                for (int i = 0; i < keys.length; i++) {
                    item.put(keys[i], row[1 + i]);
                }
                list.add(item);
            }
        }
        return list.toJSONString();
    }

    private static List<String[]> csv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        Path file = dataFolder.resolve(name);
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(",", -1));
                }
            }
        }
        return rows;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static byte[] bytes(String text) {
        return (text + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
