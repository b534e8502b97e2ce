/*
 * Stand-in for the site's news server. Answers the app's default.php calls (routed by mod and f,
 * always HTTP 200 with JSON), serves solid-colour PNG placeholders for picture paths, the APK of
 * the update check, and plain web pages. Listens on 127.0.0.1 only; data lives in memory.
 *
 * Alone:  java -cp gson-2.8.6.jar:classes newsserver.NewsServer [port] [seed.json]
 * Tests:  NewsServer server = NewsServer.start(0); ... server.url() ... server.stop();
 */
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class NewsServer {

    private final HttpServer http;
    private final Store db;
    private final Content content;
    private final Members members;
    /** "mod/f" (or "mod/*" for any f, "mod/a:page" for web pages) to its handler. */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    private NewsServer(HttpServer http, Store db) {
        this.http = http;
        this.db = db;
        this.content = new Content(db);
        this.members = new Members(db, content);
        Content c = content;
        Members m = members;
        route("site_ad_content/list_of_site_ad site_ad_content/list_of_site", c::siteAds);
        route("site/get_one", c::site);
        route("site_config/get_aliyun_nil_could_meta_token", c::siteConfig);
        route("client_app/start_check", c::startCheck);
        route("visit/create site_ad_show_log/create client_install_log/create user_shared/create manage_user/bind_push_info", c::log);
        route("client_column/list_with_user_subscribe_and_area_address client_column/list_with_user_subscribe"
                + " client_column/list_with_user_subscribe_and_area_address_v3", c::tabs);
        route("client_column/list_of_site client_column/list_for_location client_column/list", c::columnList);
        route("client_column_class/list_of_site", c::columnClasses);
        route("client_user_column/list_of_user", m::userColumns);
        route("client_user_column/modify", m::modifyColumns);
        route("channel/get_list_and_document_list_by_channel_ids", c::channelsWithDocs);
        route("channel/list_by_site_id channel/list_for_news channel/all_child_list_by_parent_id channel/list_by_site_id_for_manage", c::channels);
        route("channel/async_get_list_for_search", c::channelsForSearch);
        route("client_column_content/list client_column_content/list_for_video_column", c::feed);
        route("document_news/list_of_channel document_news/list_of_channels document_news/list_of_site", c::docList);
        route("document_news/list_for_hot_document_news", c::hotDocs);
        route("document_news/list_for_channel_with_direction", c::docsWithDirection);
        route("document_news/relative", c::related);
        route("document_news/get_one", c::docOne);
        route("document_news/add_hit", c::addHit);
        route("document_news/gen_poster", c::poster);
        route("document_news/add_and_get_agree_count document_news/add_agree_count document_news/get_agree_count", c::agree);
        route("pic_slider/list", c::picSliders);
        route("user_agree_log/create user_agree_log/cancel", m::agreeLog);
        route("user_agree_log/list", m::agreeList);
        route("comment/list", m::comments);
        route("comment/list_of_user", m::userComments);
        route("comment/get_comment_count", m::commentCount);
        route("comment/create", m::createComment);
        route("user_favorite/create", m::addFavorite);
        route("user_favorite/list", m::favoriteList);
        route("user_favorite/list_v2", m::favoriteListV2);
        route("user_favorite/get_user_favorite_count", m::favoriteCount);
        route("user_favorite/check_is_already_favorite", m::favoriteCheck);
        route("user_favorite/delete_by_table_type_and_table_id", m::favoriteDelete);
        route("user/send_sms_code user/send_sms_code_with_pre_check", m::sendSms);
        route("user/register_with_user_mobile_and_sms_code", m::register);
        route("user/login", m::login);
        route("user/cancellation", m::cancel);
        route("user/modify_user_pass_with_sms_code_aliyun user/modify_user_pass_with_sms_code", m::modifyPass);
        route("user/login_by_sms user/create_for_weixin_with_user_mobile", m::loginBySms);
        route("user/login_by_wx_v2 user/login_by_wx user/login_by_qq", m::loginByThirdParty);
        route("forum_topic/list_of_forum forum_topic/list_of_user forum_topic/list_of_user_post_forum", m::topics);
        route("forum_topic/create", m::createTopic);
        route("forum_post/list_of_forum_topic", m::postList);
        route("forum_post/create", m::createPost);
        route("activity/list_of_channel", m::activities);
        route("activity/get_one", m::activityOne);
        route("activity/list_of_user", m::userActivities);
        route("activity_user/create", m::join);
        route("activity_user/delete", m::leave);
        route("activity_user/list", m::activityUsers);
        route("newspaper/new", m::newspaper);
        route("newspaper_page/list_of_newspaper", m::pages);
        route("newspaper_page/get_newspaper_page_share_pic", m::pageSharePic);
        route("newspaper_article/list_by_newspaper newspaper_article/list", m::articles);
        route("newspaper_article/get_one_by_right_check", m::rightCheck);
        route("newspaper_article/add_hit", m::articleHit);
        route("newspaper_article_pic/list", m::articlePics);
        route("user_order/async_confirm_for_newspaper", m::orderConfirm);
        route("user_order/async_submit", m::orderSubmit);
        route("user_order/async_create_pay_config_for_wx_app_v3", m::payConfig);
        route("user_order_newspaper/async_get_user_order_newspaper_list", m::orderList);
        route("live/ live/list", c::lives);
        route("live/add_and_get_view_count live/async_add_hit_count", c::liveView);
        route("search/*", c::search);
        route("client_direct/a:direct", c::directPage);
        route("site_ad_content/a:click_and_go_url", c::adClick);
        route("activity_user/a:ticket", m::ticketPage);
    }

    private void route(String keys, Function<Req, Object> handler) {
        for (String key : keys.split(" ")) {
            routes.put(key, handler);
        }
    }

    // ---- the Java API for tests and the start runner

    /** Starts on 127.0.0.1; port 0 takes any free port. The seed is found as Store.findSeed says. */
    public static NewsServer start(int port) throws IOException {
        return start(port, Store.findSeed());
    }

    public static NewsServer start(int port, Path seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        NewsServer server = new NewsServer(http, new Store(seed));
        http.createContext("/", server::handle);
        http.start();
        log("listening on " + server.url() + " (seed " + seed + ")");
        return server;
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile (also written to the log), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return db.smsCodes.get(mobile);
    }

    /** How many SMS codes were sent to this mobile. */
    public synchronized int smsSent(String mobile) {
        return db.smsSent.getOrDefault(mobile, 0);
    }

    /** Test-only, not reachable over HTTP: marks an e-paper order paid. False when there is no such order. */
    public synchronized boolean markOrderPaid(int userOrderId) {
        return members.markPaid(userOrderId);
    }

    /** The id of the newest e-paper order (0 when none), for markOrderPaid. */
    public synchronized int lastOrderId() {
        return db.table("user_order").stream().mapToInt(o -> Store.i(o, "UserOrderId")).max().orElse(0);
    }

    /** The version the update check offers (the seed's is 5.1.8 / 5108, the app's own). */
    public synchronized void setAppVersion(String versionName, int versionCode) {
        JsonObject app = db.table("client_app").get(0);
        app.addProperty("VersionName", versionName);
        app.addProperty("VersionCode", versionCode);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(server.url());
    }

    static void log(String line) {
        System.out.println("[news-server] " + line);
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = Req.read(ex, url());
            if (path.equals("/default.php") || path.equals("/")) {
                api(ex, r);
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) {
                byte[] uploaded = db.uploads.get(path);
                String type = uploaded == null ? null : URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "image/png" : type, uploaded != null ? uploaded : picture(path));
            } else if (path.endsWith(".apk")) {
                apk(ex);
            } else if (path.endsWith(".html") || path.endsWith(".htm")) {
                send(ex, 200, "text/html; charset=utf-8", content.sharePage(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 200, "application/json; charset=utf-8", Api.code(-5).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        String mod = r.s("mod");
        String page = r.s("a");
        Function<Req, Object> handler = !page.isEmpty() && !r.p.containsKey("f")
                ? routes.getOrDefault(mod + "/a:" + page, content::plainPage)
                : routes.getOrDefault(mod + "/" + r.s("f"), routes.get(mod + "/*"));
        if (handler == null) {
            log("no such call: " + ex.getRequestURI().getRawQuery());
            send(ex, 200, "application/json; charset=utf-8", Api.code(-1).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer = handler.apply(r);
        for (String cookie : r.cookies) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        if (r.redirect != null) {
            ex.getResponseHeaders().set("Location", r.redirect.startsWith("/") ? url() + r.redirect : r.redirect);
            send(ex, 302, "text/plain", new byte[0]);
        } else if (answer instanceof JsonElement) {
            send(ex, 200, "application/json; charset=utf-8", absolute((JsonElement) answer, null).toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Links (keys ending in Url/URL) that start with "/" get this server's address; picture paths stay site-relative. */
    private JsonElement absolute(JsonElement e, String key) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), entry.getKey()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i), key));
            }
        } else if (key != null && key.toLowerCase().endsWith("url") && e.isJsonPrimitive() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    /** A small PNG of one colour, the colour taken from the path. */
    private byte[] picture(String path) throws IOException {
        byte[] png = pictures.get(path);
        if (png == null) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            pictures.put(path, png);
        }
        return png;
    }

    /** The update's APK: a small zip standing in for the package; "Range: bytes=N-" resumes. */
    private void apk(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in APK of version " + Store.s(db.table("client_app").get(0), "VersionName")).getBytes(StandardCharsets.UTF_8));
        }
        byte[] all = buf.toByteArray();
        Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int from = m.find() ? Math.min(all.length, Integer.parseInt(m.group(1))) : 0;
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        }
        send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", Arrays.copyOfRange(all, from, all.length));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
