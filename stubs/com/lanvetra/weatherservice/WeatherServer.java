/*
 * Stand-in for the online weather service the night clock asks for the current weather. A small
 * HTTP server: GET /weather?lat=..&lon=.. answers, as JSON, the weather of the place nearest to
 * that point (great-circle distance) among the places of a CSV data file (name, lat, lon,
 * description, temperature in kelvin, wind speed in m/s). A missing or bad lat/lon gets HTTP 400.
 */
package com.lanvetra.weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {

    /**
     * The data file shipped with the server, relative to the project root (the working directory
     * of maven runs).
     */
    public static final String DEFAULT_DATA_FILE = "stubs/com/lanvetra/weatherservice/weather.csv";

    private static final double EARTH_RADIUS_KM = 6371.0;

    private static class Place {
        String name;
        double lat;
        double lon;
        String description;
        double temp;
        double wind;
    }

    private final HttpServer server;
    private final List<Place> places;

    private WeatherServer(HttpServer server, List<Place> places) {
        this.server = server;
        this.places = places;
    }

    public static WeatherServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_FILE);
    }

    public static WeatherServer start(int port, String dataFile) throws IOException {
        List<Place> places = load(dataFile);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final WeatherServer weatherServer = new WeatherServer(httpServer, places);
        httpServer.createContext("/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                weatherServer.handle(exchange);
            }
        });
        httpServer.start();
        return weatherServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        start(port, dataFile);
        System.out.println("Weather service on http://127.0.0.1:" + port + "/weather");
        // The server's dispatcher thread is not a daemon, so the JVM keeps running until killed.
    }

    private static List<Place> load(String dataFile) throws IOException {
        List<Place> places = new ArrayList<>();
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(dataFile),
            StandardCharsets.UTF_8)) {
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] cells = line.split(",");
                Place place = new Place();
                place.name = cells[0].trim();
                place.lat = Double.parseDouble(cells[1].trim());
                place.lon = Double.parseDouble(cells[2].trim());
                place.description = cells[3].trim();
                place.temp = Double.parseDouble(cells[4].trim());
                place.wind = Double.parseDouble(cells[5].trim());
                places.add(place);
            }
        }
        if (places.isEmpty()) {
            throw new IOException("no places in " + dataFile);
        }
        return places;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(query.get("lat"));
                lon = Double.parseDouble(query.get("lon"));
            } catch (NullPointerException | NumberFormatException e) {
                send(exchange, 400, "{\"error\":\"lat and lon are required numbers\"}");
                return;
            }
            Place place = nearest(lat, lon);
            send(exchange, 200, String.format(Locale.ROOT,
                "{\"name\":%s,\"description\":%s,\"temp\":%.2f,\"wind\":%.2f}",
                quote(place.name), quote(place.description), place.temp, place.wind));
        } finally {
            exchange.close();
        }
    }

    private Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places) {
            double distance = distanceKm(lat, lon, place.lat, place.lon);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance by the haversine formula. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
            * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Map<String, String> parseQuery(String rawQuery)
        throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
