/*
 * Stand-in for the app's backend: a small HTTP server, on the JDK's com.sun.net.httpserver, that
 * answers the server methods the app calls, so the app can be run and tested with no network.
 *
 * What it is
 *   - It keeps users, sessions, balances, holdings, cards, messages and the published content
 *     (banners, notices, products, protocols, ...) in memory, in a BackendState, and computes every
 *     answer from that state, the request and the clock. Nothing is a canned reply: the gold price
 *     moves with the time (GoldPrice), balances follow the holdings, a login makes a real session.
 *   - It serves only methods the app calls. Each area of the app has one class that registers its
 *     methods here (UserArea, ContentArea, PriceArea, AccountArea, MessageArea, GiftArea,
 *     ShareArea, ActionArea, StaticArea). New work adds an area class, or methods to one, and lists
 *     it in registerAreas(); the state grows with it.
 *
 * How the app talks to it (found in network/BaseQuery, BaseQueryer, BaseAuthenticatedQueryer)
 *   - Every call is "POST <base>/<method path>" whose body is a flat JSON object of string params.
 *   - BaseQuery methods (paths with slashes, e.g. "user/base/login") get the envelope
 *     {"code","msg","data","serverTime"}: code "0000" is success, "0002" means the login has expired
 *     (AppConsts.Responses holds the other codes). "data" is a string holding JSON text; the client
 *     only parses it when it is longer than two characters, so "" or "{}" means "nothing".
 *   - BaseQueryer methods (flat names, e.g. "insertUserActionCollect") get
 *     {"pReturnCode","pReturnMsg","p3DesJsonPara"}, the same codes, p3DesJsonPara plain JSON text.
 *   - The session: a login answers {"sessionid": ...}; the app then sends it as the header
 *     "sessionId" (BaseQuery, with the header and the param "telephone") or as the cookie
 *     "JSESSIONID" (BaseAuthenticatedQueryer). Both are accepted here, as are the params
 *     "sessionId"/"sessionid"/"token". A method that needs a login answers "0002" without one.
 *   - Money is in fen (cents), gold weights in milligrams, prices in fen per gram, rates in basis
 *     points (450 = 4.50% a year), as the screens expect.
 *   - A method nobody registered answers HTTP 404 with code "0120" (function not open) and is
 *     logged, so a missing method shows up at once.
 *
 * How to run it
 *   - In a test: BackendServer server = BackendServer.start(); server.getBaseUrl() gives
 *     "http://127.0.0.1:PORT/"; server.getState() reaches the data (seeded demo user
 *     BackendState.DEMO_PHONE / DEMO_PASSWORD, lastSmsCode(phone), setClock(...)); server.stop().
 *   - By hand: java ... com.galsalor.gbankerandroid.backend.BackendServer [port] starts it on
 *     127.0.0.1:port (default 8090), logs each call and blocks. GET <base>_backend/sms?telephone=...
 *     shows the last SMS code sent to a phone.
 */
package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** The two answer shapes the app's two query families read. */
    public enum Envelope {
        /** network.BaseQuery: {code, msg, data, serverTime}. */
        QUERY,
        /** network.BaseQueryer / BaseAuthenticatedQueryer: {pReturnCode, pReturnMsg, p3DesJsonPara}. */
        QUERYER
    }

    /** One registered POST method. */
    private static final class Route {
        final Envelope envelope;
        final boolean needLogin;
        final Handler handler;

        Route(Envelope envelope, boolean needLogin, Handler handler) {
            this.envelope = envelope;
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    private static final int DEFAULT_MAIN_PORT = 8090;

    private volatile BackendState mState;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, GetHandler> mGetRoutes = new LinkedHashMap<>();
    private HttpServer mHttpServer;
    private ExecutorService mExecutor;
    private volatile boolean mVerbose;

    public BackendServer(BackendState state) {
        mState = state;
        registerAreas();
    }

    /** Every area of the app registers its methods here; add new areas to this list. */
    private void registerAreas() {
        new UserArea().register(this);
        new ContentArea().register(this);
        new PriceArea().register(this);
        new AccountArea().register(this);
        new MessageArea().register(this);
        new GiftArea().register(this);
        new ShareArea().register(this);
        new ActionArea().register(this);
        new StaticArea().register(this);
        new PriceRemindArea().register(this);
        new PriceChartArea().register(this);
        new AddressArea().register(this);
        new RealGoldArea().register(this);
        new StoreArea().register(this);
        new OrderArea().register(this);
        new RecordsArea().register(this);
        new TradeArea().register(this);
        new ExpeArea().register(this);
        new BankArea().register(this);
        new PasswordArea().register(this);
        new MoreArea().register(this);
        new LoanArea().register(this);
        new ActArea().register(this);
        new InvestArea().register(this);
        RealGoldArea.payBullionThroughComfirm(this);
    }

    /**
     * Drops all state and seeds it anew, on the same port: each test starts from the seed, while
     * the app keeps the base URL it read once.
     */
    public void reset() {
        BackendServer fresh = new BackendServer(new BackendState());
        synchronized (mState) {
            mRoutes.clear();
            mRoutes.putAll(fresh.mRoutes);
            mGetRoutes.clear();
            mGetRoutes.putAll(fresh.mGetRoutes);
            mState = fresh.mState;
        }
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts a server with freshly seeded state on a free port of 127.0.0.1. */
    public static BackendServer start() {
        return start(new BackendState(), 0);
    }

    /** Starts a server with freshly seeded state on the given port of 127.0.0.1. */
    public static BackendServer start(int port) {
        return start(new BackendState(), port);
    }

    /** Starts a server on the given state and port of 127.0.0.1 (0 picks a free port). */
    public static BackendServer start(BackendState state, int port) {
        BackendServer server = new BackendServer(state);
        server.listen(port);
        return server;
    }

    private synchronized void listen(int port) {
        try {
            mHttpServer = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on 127.0.0.1:" + port, e);
        }
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                // Daemon threads, so a test that forgets stop() still lets the JVM exit.
                Thread t = new Thread(r, "backend-" + mCount.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        mHttpServer.setExecutor(mExecutor);
        mHttpServer.createContext("/", this::serve);
        mHttpServer.start();
    }

    public synchronized void stop() {
        if (mHttpServer != null) {
            mHttpServer.stop(0);
            mHttpServer = null;
        }
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    public int getPort() {
        return mHttpServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base every method path is appended to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public BackendState getState() {
        return mState;
    }

    /** Logs one line per call to stderr. */
    public void setVerbose(boolean verbose) {
        mVerbose = verbose;
    }

    /** The registered POST method paths, sorted; handy to see what is served. */
    public java.util.Set<String> getMethods() {
        return Collections.unmodifiableSet(new TreeSet<>(mRoutes.keySet()));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_MAIN_PORT;
        BackendServer server = start(new BackendState(), port);
        server.setVerbose(true);
        System.err.println("backend: serving " + server.getMethods().size() + " methods at "
                + server.getBaseUrl() + " (demo user " + BackendState.DEMO_PHONE + " / "
                + BackendState.DEMO_PASSWORD + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ registration

    /** Registers a BaseQuery method: {code,msg,data} envelope. */
    public void query(String method, boolean needLogin, Handler handler) {
        put(method, new Route(Envelope.QUERY, needLogin, handler));
    }

    /** Registers a BaseQueryer method: {pReturnCode,pReturnMsg,p3DesJsonPara} envelope. */
    public void queryer(String method, boolean needLogin, Handler handler) {
        put(method, new Route(Envelope.QUERYER, needLogin, handler));
    }

    /** Registers a GET path prefix (images, pages, test helpers); the longest prefix wins. */
    public void get(String pathPrefix, GetHandler handler) {
        mGetRoutes.put(stripSlashes(pathPrefix), handler);
    }

    /**
     * For a QUERY method several areas answer for their own orders (order/pay/comfirm): the
     * handler wrap makes from the one registered so far (or a "not open" answer) serves it now.
     */
    public synchronized void queryBefore(String method, boolean needLogin,
            java.util.function.Function<Handler, Handler> wrap) {
        Route old = mRoutes.get(stripSlashes(method));
        Handler next = old != null ? old.handler
                : call -> Reply.fail(Codes.FUNCTION_NOT_OPEN, "该功能暂未开放");
        mRoutes.put(stripSlashes(method), new Route(Envelope.QUERY, needLogin, wrap.apply(next)));
    }

    private void put(String method, Route route) {
        String key = stripSlashes(method);
        if (mRoutes.containsKey(key)) {
            throw new IllegalStateException("backend: method registered twice: " + key);
        }
        mRoutes.put(key, route);
    }

    // ------------------------------------------------------------------ serving

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = stripSlashes(exchange.getRequestURI().getRawPath());
            path = URLDecoder.decode(path, "UTF-8");
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                serveGet(exchange, path);
            } else {
                servePost(exchange, path);
            }
        } catch (Throwable t) {
            System.err.println("backend: failure serving " + exchange.getRequestURI() + ": " + t);
            t.printStackTrace();
            try {
                JsonObject body = new JsonObject();
                body.addProperty("code", Codes.BACKGROUND_ERROR);
                body.addProperty("msg", "服务器繁忙，请稍后再试");
                body.addProperty("data", "");
                send(exchange, 500, "application/json;charset=UTF-8",
                        body.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private void servePost(HttpExchange exchange, String path) throws IOException {
        Map<String, String> params = parseParams(readBody(exchange.getRequestBody()));
        Headers headers = exchange.getRequestHeaders();
        BackendState state = mState;
        Route route = mRoutes.get(path);
        Call call = new Call(this, state, path, params, headers, baseUrlOf(exchange));

        Reply reply;
        int status = 200;
        // One call at a time touches the state; handlers need no locking of their own.
        synchronized (state) {
            if (route == null) {
                System.err.println("backend: no such method: " + path + " params=" + params);
                reply = Reply.fail(Codes.FUNCTION_NOT_OPEN, "该功能暂未开放");
                status = 404;
            } else if (route.needLogin && call.user() == null) {
                reply = Reply.fail(Codes.TIMEOUT, "登录已失效，请重新登录");
            } else {
                try {
                    reply = route.handler.handle(call);
                } catch (Reply.Failure f) {
                    reply = f.reply;
                }
                if (reply == null) {
                    reply = Reply.ok();
                }
            }
        }

        Envelope envelope = route != null ? route.envelope : Envelope.QUERY;
        String dataText = reply.dataText();
        JsonObject body = new JsonObject();
        if (envelope == Envelope.QUERYER) {
            // BaseQueryer hands p3DesJsonPara to parseResponse whatever it holds: never "".
            if (dataText.isEmpty()) {
                dataText = "{}";
            }
            body.addProperty("pReturnCode", reply.code());
            body.addProperty("pReturnMsg", reply.msg());
            body.addProperty("p3DesJsonPara", dataText);
        } else {
            body.addProperty("code", reply.code());
            body.addProperty("msg", reply.msg());
            body.addProperty("data", dataText);
            body.addProperty("serverTime", mState.now());
        }
        if (mVerbose) {
            System.err.println("backend: POST " + path + " " + masked(params) + " -> " + reply.code()
                    + (reply.msg().isEmpty() ? "" : " " + reply.msg()) + " " + abbreviate(dataText));
        }
        send(exchange, status, "application/json;charset=UTF-8",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveGet(HttpExchange exchange, String path) throws IOException {
        GetHandler best = null;
        String bestPrefix = null;
        for (Map.Entry<String, GetHandler> e : mGetRoutes.entrySet()) {
            String prefix = e.getKey();
            if ((path.equals(prefix) || path.startsWith(prefix + "/") || prefix.isEmpty())
                    && (bestPrefix == null || prefix.length() > bestPrefix.length())) {
                best = e.getValue();
                bestPrefix = prefix;
            }
        }
        GetReply reply = null;
        if (best != null) {
            String rest = path.length() > bestPrefix.length()
                    ? path.substring(bestPrefix.isEmpty() ? 0 : bestPrefix.length() + 1) : "";
            synchronized (mState) {
                reply = best.handle(this, rest, parseQuery(exchange.getRequestURI()));
            }
        }
        if (reply == null) {
            reply = GetReply.text(404, "not found: " + path);
            if (mVerbose || !path.startsWith("download")) {
                System.err.println("backend: GET not found: " + path);
            }
        }
        if (mVerbose) {
            System.err.println("backend: GET " + path + " -> " + reply.status + " " + reply.contentType);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        send(exchange, reply.status, reply.contentType, reply.body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The body is a flat JSON object of strings. A null value (the app puts null for an unknown
     * phone, say) stays null; anything nested is kept as its JSON text. A body that is no JSON
     * object gives no params.
     */
    static Map<String, String> parseParams(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        String trimmed = body == null ? "" : body.trim();
        if (trimmed.startsWith("{")) {
            try {
                JsonObject obj = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v == null || v.isJsonNull()) {
                        params.put(e.getKey(), null);
                    } else if (v.isJsonPrimitive()) {
                        params.put(e.getKey(), v.getAsString());
                    } else {
                        params.put(e.getKey(), v.toString());
                    }
                }
            } catch (RuntimeException e) {
                System.err.println("backend: body is not JSON: " + abbreviate(trimmed));
            }
        }
        return params;
    }

    private static Map<String, String> parseQuery(URI uri) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    /** The base URL as the client reached us, used for the image and page links we hand out. */
    private String baseUrlOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host + "/";
    }

    private static String stripSlashes(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The params with passwords and codes hidden, for the log. */
    private static Map<String, String> masked(Map<String, String> params) {
        Map<String, String> m = new LinkedHashMap<>(params);
        for (Map.Entry<String, String> e : m.entrySet()) {
            String k = e.getKey().toLowerCase(java.util.Locale.ROOT);
            if (e.getValue() != null && (k.contains("password") || k.contains("pwd"))) {
                e.setValue("***");
            }
        }
        return m;
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // ------------------------------------------------------------------ GET side

    /** A GET handler: rest is the path after the registered prefix. Null means 404. */
    public interface GetHandler {
        GetReply handle(BackendServer server, String rest, Map<String, String> query);
    }

    /** The answer to a GET. */
    public static final class GetReply {
        final int status;
        final String contentType;
        final byte[] body;

        public GetReply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static GetReply text(int status, String text) {
            return new GetReply(status, "text/plain;charset=UTF-8",
                    text.getBytes(StandardCharsets.UTF_8));
        }

        public static GetReply html(String html) {
            return new GetReply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static GetReply json(JsonElement json) {
            return new GetReply(200, "application/json;charset=UTF-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** Where a redirect (3xx) points; null for none. */
        String location;

        /** A 302 to the location, for a file whose name the client takes from the URL it lands on. */
        public static GetReply redirect(String location) {
            GetReply reply = new GetReply(302, "text/plain;charset=UTF-8", new byte[0]);
            reply.location = location;
            return reply;
        }

        public static GetReply png(byte[] png) {
            return new GetReply(200, "image/png", png);
        }
    }
}
