/*
 * Stand-in for the app's backend, written for this project, for local runs and tests.
 * A small HTTP server on 127.0.0.1 that answers every endpoint of the app's
 * APIRetrofitInterface from state held in memory, loaded from data.json at start.
 * The endpoint logic is in Api, the state in Data.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInBackend {

    /** Relative to the project directory, the working directory of Maven tests. */
    public static final Path DEFAULT_DATA = Paths.get("stubs/server/standin/data.json");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;
    private final List<Route> routes = new ArrayList<>();

    private record Route(String method, Pattern path, Function<Req, Object> handler) {
    }

    /** An error answered as {"message": ...} with a 4xx status, the form the app reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path groups, query, Authorization header and body text. */
    record Req(Matcher path, Map<String, String> query, String authorization, String text) {

        String path(int group) {
            return path.group(group);
        }

        String query(String name) {
            return query.get(name);
        }

        /** The token of "Authorization: Bearer <token>", or null. */
        String bearer() {
            return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                    ? authorization.substring(7).trim() : null;
        }

        JsonObject body() {
            try {
                JsonObject o = new Gson().fromJson(text, JsonObject.class);
                if (o != null) {
                    return o;
                }
            } catch (JsonParseException | ClassCastException e) {
                // answered below
            }
            throw new ApiError(400, "The body must be a JSON object");
        }
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with stubs/server/standin/data.json. */
    public static StandInBackend start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static StandInBackend start(int port, Path dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new StandInBackend(port, Data.load(reader, LocalDate.now()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandInBackend(int port, Data data) throws IOException {
        api = new Api(data);
        route("POST", "auth/member/login", api::login);
        route("POST", "auth/member/signup", api::signUp);
        route("GET", "auth/member/validate-otp", api::validateOtp);
        route("PUT", "auth/member/reset-password", api::resetPassword);
        route("PUT", "auth/member/forgot-password", api::forgotPassword);
        route("GET", "farmer/cooperatives/([^/]+)", api::cooperatives);
        route("GET", "milk-collection/farmer", api::collections);
        route("GET", "milk-collection/stats", api::stats);
        route("GET", "farmer/statement", api::statement);
        route("GET", "counties", api::counties);
        route("GET", "town/([^/]+)", api::towns);
        route("GET", "loan/purpose", api::loanPurposes);
        route("GET", "farmer/credit/verify-onboarding/([^/]+)", api::verifyOnboarding);
        route("POST", "farmer/credit/onboard", api::onboard);
        route("GET", "loan/request/charges", api::charges);
        route("GET", "advance", api::advances);
        route("POST", "advance", api::requestAdvance);
        route("POST", "advance/payment/initiate", api::payAdvance);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private void route(String method, String path, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile("/" + path + "/?"), handler));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last OTP "sent" by SMS to the member with this phone (any usual form) or national ID. */
    public String lastOtpSentTo(String phoneOrNationalId) {
        return api.lastOtpSentTo(phoneOrNationalId);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Runs on the port given as args[0] (default 18080), optionally with a data file as args[1], until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StandInBackend backend = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in backend listening on " + backend.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = dispatch(ex);
        } catch (ApiError e) {
            status = e.status;
            reply = Api.obj("success", false, "status", e.status, "message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Api.obj("success", false, "status", 500, "message", "Stand-in backend error: " + e);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (Route r : routes) {
            Matcher m = r.path().matcher(path);
            if (m.matches() && r.method().equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Req req = new Req(m, query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Authorization"), body);
                synchronized (api) {
                    return r.handler().apply(req);
                }
            }
        }
        throw new ApiError(404, "No endpoint " + ex.getRequestMethod() + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
