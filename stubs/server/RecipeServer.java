/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on this
 * machine's loopback, at the port that the app's URL strings (res/values/strings.xml) name. It
 * serves the meals of <data>/meals.json and their images, and stores each recipe sent from
 * "Write yours" under <data>/received/.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.RecipeServer -Dexec.args=stubs/server/data
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipeServer {

    public static final int PORT = 8321;
    private static final String[] RECIPE_FIELDS = {"email", "recipe_title", "ingredients", "recipe"};

    private final File data;

    private RecipeServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        start(data);
        System.out.println("Recipe server on http://127.0.0.1:" + PORT + "/ serving " + data.getAbsolutePath());
    }

    public static HttpServer start(File data) throws IOException {
        RecipeServer recipes = new RecipeServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", recipes::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try {
            if (path.equals("/meals")) {
                reply(exchange, 200, "application/json; charset=utf-8", new JSONObject().put("meals", meals()).toString());
            } else if (path.equals("/meal") && query != null && query.startsWith("id=")) {
                JSONObject meal = find("id_jela", query.substring(3));
                if (meal == null) {
                    reply(exchange, 404, "application/json; charset=utf-8", "{\"error\":\"no such meal\"}");
                } else {
                    meal.put("id", meal.getString("id_jela"));
                    reply(exchange, 200, "application/json; charset=utf-8", new JSONObject().put("meal", meal).toString());
                }
            } else if (path.startsWith("/images/") && find("image", path.substring(8)) != null) {
                reply(exchange, 200, "image/png", Files.readAllBytes(new File(data, path.substring(8)).toPath()));
            } else if (path.equals("/send_recipe") && exchange.getRequestMethod().equals("POST")) {
                receiveRecipe(exchange);
            } else {
                reply(exchange, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (JSONException e) {
            reply(exchange, 500, "text/plain; charset=utf-8", "bad meals.json: " + e.getMessage());
        }
    }

    private JSONArray meals() throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(new File(data, "meals.json").toPath()), StandardCharsets.UTF_8));
    }

    // The first meal whose field holds value, or null
    private JSONObject find(String field, String value) throws IOException, JSONException {
        JSONArray meals = meals();
        for (int i = 0; i < meals.length(); i++) {
            if (value.equals(meals.getJSONObject(i).optString(field))) {
                return meals.getJSONObject(i);
            }
        }
        return null;
    }

    // Reads the multipart form of WriteYoursFragment and stores its fields and image
    private void receiveRecipe(HttpExchange exchange) throws IOException, JSONException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String imageName = null;
        byte[] image = null;
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("; filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher partName = name.matcher(part);
            if (headersEnd < 0 || !partName.find() || partName.start() > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.length() - 2);
            Matcher partFile = fileName.matcher(part.substring(0, headersEnd));
            if (partFile.find()) {
                imageName = new File(partFile.group(1)).getName();
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(partName.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        for (String field : RECIPE_FIELDS) {
            if (fields.get(field) == null || fields.get(field).isEmpty()) {
                reply(exchange, 400, "text/plain; charset=utf-8", "error: missing " + field);
                return;
            }
        }
        if (image == null || image.length == 0 || imageName.isEmpty()) {
            reply(exchange, 400, "text/plain; charset=utf-8", "error: missing image");
            return;
        }
        File folder = new File(data, "received/" + System.currentTimeMillis());
        folder.mkdirs();
        Files.write(new File(folder, "recipe.json").toPath(), new JSONObject(fields).toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, imageName).toPath(), image);
        reply(exchange, 200, "text/plain; charset=utf-8", "success_mail");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
