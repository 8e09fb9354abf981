package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the reverse-geocode and weather web service behind Day2tide.getAPI1/getAPI2, which
 * can't be had here: a small HTTP server on this machine answering from places.tsv beside it.
 * /v3/geocode/regeo?location=lat,lng gives the address and city code (adcode) of the nearest
 * place; /v3/weather/weatherInfo?city=code gives that place's live weather, status 0 when the
 * code is unknown. Run: java webservice.WebService [base URL, default $HKTIDES_SERVICE].
 */
public class WebService {

    public final List<String[]> places = new ArrayList<String[]>();
    public final HttpServer server;

    public WebService(String baseUrl, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8))
            if (!line.startsWith("#") && !line.isEmpty())
                places.add(line.split("\t"));
        URI base = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        // Neither handler reads a key parameter, so requests without one are answered, unlike the
        // real web service, which refuses calls that lack a valid key.
        server.createContext("/v3/geocode/regeo", exchange -> answer(exchange, regeo(query(exchange))));
        server.createContext("/v3/weather/weatherInfo", exchange -> answer(exchange, weather(query(exchange))));
        server.start();
    }

    /** Starts the service at $HKTIDES_SERVICE with the data file beside this source. */
    public static WebService start() throws IOException {
        return new WebService(System.getenv("HKTIDES_SERVICE"), "stubs/webservice/places.tsv");
    }

    public static void main(String[] args) throws IOException {
        new WebService(args.length > 0 ? args[0] : System.getenv("HKTIDES_SERVICE"), "stubs/webservice/places.tsv");
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    public String regeo(Map<String, String> query) {
        String[] point = query.getOrDefault("location", "").split(",");
        String[] nearest = null;
        try {
            double lat = Double.parseDouble(point[0]), lng = Double.parseDouble(point[1]), best = Double.MAX_VALUE;
            for (String[] place : places) {
                double dLat = Double.parseDouble(place[4]) - lat, dLng = Double.parseDouble(place[5]) - lng;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = place;
                }
            }
        } catch (RuntimeException e) {
            return "{\"status\":\"0\",\"info\":\"INVALID_PARAMS\"}";
        }
        return String.format("{\"status\":\"1\",\"regeocode\":{\"formatted_address\":\"%s\",\"addressComponent\":"
                + "{\"province\":\"%s\",\"city\":\"%s\",\"adcode\":\"%s\"}}}", nearest[3], nearest[1], nearest[2], nearest[0]);
    }

    /**
     * Only live weather is given: an extensions parameter is not read, so a request for forecasts
     * still gets lives here, unlike the real service.
     */
    public String weather(Map<String, String> query) {
        for (String[] p : places)
            if (p[0].equals(query.get("city")))
                return String.format("{\"status\":\"1\",\"count\":\"1\",\"lives\":[{\"province\":\"%s\",\"city\":\"%s\","
                        + "\"adcode\":\"%s\",\"weather\":\"%s\",\"temperature\":\"%s\",\"winddirection\":\"%s\","
                        + "\"windpower\":\"%s\",\"humidity\":\"%s\",\"reporttime\":\"%s\"}]}",
                        p[1], p[2], p[0], p[6], p[7], p[8], p[9], p[10], p[11]);
        return "{\"status\":\"0\",\"count\":\"0\",\"lives\":[]}";
    }

    public static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
