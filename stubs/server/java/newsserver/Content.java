/*
 * Stand-in for the site's news server (default.php): the public content calls - launch ads, site
 * config, app update, columns, channels, news lists, sliders, article detail, likes, live, search,
 * the logging calls - and the web pages the app opens in a WebView.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Content extends Api {

    Content(Store db) {
        super(db);
    }

    // ---- launch ads, site, app update, logging

    JsonObject siteAds(Req r) {
        int slot = r.i("site_ad_id", 0);
        return list(1, "site_ad_content", r.page(db.where("site_ad_content", a -> Store.i(a, "State") == 0
                && (slot == 0 || Store.i(a, "SiteAdId") == slot)).stream()
                .sorted(Comparator.comparing(a -> Store.i(a, "Sort"))).collect(Collectors.toList())));
    }

    JsonObject site(Req r) {
        return list(1, "site", db.table("site"));
    }

    /** Speech keys of the site; the speech service itself is not part of this stand-in. */
    JsonObject siteConfig(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("AliyunNlsOfManAppKey", "stand-in-man");
        c.addProperty("AliyunNlsOfWomanAppKey", "stand-in-woman");
        c.addProperty("AliyunNlsToken", "stand-in-token");
        c.addProperty("AliyunNlsTokenExpireTime", 0);
        JsonObject box = new JsonObject();
        box.add("site_config_list", c);
        return code(1, "site_config", box);
    }

    JsonObject startCheck(Req r) {
        JsonObject app = copy(db.table("client_app").get(0));
        app.addProperty("UpdateNewUrl", "/upload/app/LoudiInHand-" + Store.s(app, "VersionName") + ".apk");
        return code(1, "client_app_start_check", app);
    }

    /** Visit, share, install, push and ad-show logs: accepted and answered as done; an install log is kept, with its id. */
    JsonObject log(Req r) {
        JsonObject o = code(1);
        if ("client_install_log".equals(r.s("mod"))) {
            JsonObject row = new JsonObject();
            row.addProperty("DeviceCode", r.s("device_code"));
            row.addProperty("SourceIp", "127.0.0.1");
            row.addProperty("CreateDate", Store.now());
            o.add("client_install_log_create", db.insert("client_install_log", row));
        }
        return o;
    }

    // ---- columns and channels

    /** The top tabs: fixed columns, then the user's subscription order, else the default columns. */
    JsonObject tabs(Req r) {
        JsonObject user = db.user(r);
        List<JsonObject> out = columns(1, c -> Store.i(c, "IsFixed") == 1);
        if (user != null && db.subscribed.contains(userId(user))) {
            for (JsonObject uc : userColumns(user)) {
                JsonObject c = db.find("client_column", Store.i(uc, "ClientColumnId"));
                if (c != null && Store.i(c, "IsFixed") == 0) {
                    out.add(c);
                }
            }
        } else {
            out.addAll(columns(1, c -> Store.i(c, "IsFixed") == 0 && Store.i(c, "IsDefault") == 1));
        }
        return list(1, "client_column", out);
    }

    List<JsonObject> userColumns(JsonObject user) {
        return db.where("client_user_column", uc -> Store.i(uc, "UserId") == userId(user)).stream()
                .sorted(Comparator.comparing(uc -> Store.i(uc, "Sort"))).collect(Collectors.toList());
    }

    List<JsonObject> columns(int type, Predicate<JsonObject> test) {
        return db.where("client_column", c -> Store.i(c, "State") == 0 && (type == 0 || Store.i(c, "Type") == type)
                && test.test(c)).stream().sorted(Comparator.comparing(c -> Store.i(c, "Sort"))).collect(Collectors.toList());
    }

    /** list, list_of_site and list_for_location: the columns of the given type (all when none). */
    JsonObject columnList(Req r) {
        return list(1, "client_column", columns(r.i("type", 0), c -> true));
    }

    JsonObject columnClasses(Req r) {
        return list(1, "client_column_class", db.table("client_column_class"));
    }

    /** Leader channels with their latest documents, in the order of channel_ids. */
    JsonObject channelsWithDocs(Req r) {
        JsonArray data = new JsonArray();
        for (int id : ids(r.s("channel_ids"))) {
            JsonObject c = copy(db.find("channel", id));
            if (c != null) {
                c.add("DocumentNewsList", Store.array(docs(d -> Store.i(d, "ChannelId") == id).stream().limit(5)
                        .map(d -> doc(d, null)).collect(Collectors.toList())));
                data.add(c);
            }
        }
        return code(1, "data", data);
    }

    /** list_by_site_id, list_for_news, all_child_list_by_parent_id. */
    JsonObject channels(Req r) {
        int parent = r.i("parent_id", -1);
        List<JsonObject> rows = db.where("channel", c -> parent < 0 || Store.i(c, "ParentId") == parent);
        return list(1, "channel", rows.subList(0, Math.min(rows.size(), r.i("top", rows.size()))));
    }

    JsonObject channelsForSearch(Req r) {
        String key = r.s("search_key");
        JsonArray data = new JsonArray();
        for (JsonObject c : db.table("channel")) {
            int id = Store.i(c, "ChannelId");
            if (!key.isEmpty() && Store.s(c, "ChannelName").contains(key)) {
                JsonObject o = copy(c);
                o.addProperty("NewsCount", docs(d -> Store.i(d, "ChannelId") == id).size());
                data.add(o);
            }
        }
        return code(1, "data", data);
    }

    // ---- news lists, sliders, detail, likes

    /** The home feed of one column: slider and ads on page 1, then its documents page by page. */
    JsonObject feed(Req r) {
        JsonObject c = db.find("client_column", r.i("client_column_id", 0));
        JsonObject user = db.user(r);
        JsonArray out = new JsonArray();
        if (c != null) {
            if (r.i("p", 1) <= 1) {
                List<JsonObject> sliders = sliders(Store.i(c, "PicSliderChannelId"));
                if (!sliders.isEmpty()) {
                    out.add(item(4001, Store.array(sliders)));
                }
                int adSlot = Store.i(c, "SiteAdIdForHorizontal");
                List<JsonObject> ads = db.where("site_ad_content", a -> adSlot > 0 && Store.i(a, "SiteAdId") == adSlot);
                if (!ads.isEmpty()) {
                    out.add(item(2101, Store.array(ads)));
                }
            }
            for (JsonObject d : r.page(columnDocs(c))) {
                out.add(item(1000, doc(d, user)));
            }
        }
        return code(1, "client_column_content", out);
    }

    private static JsonObject item(int type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("object_type", type);
        o.add("data", data);
        return o;
    }

    /** LoadDocumentNewsMode 1: the channels listed, 2: the whole site, 3: none, else the one channel. */
    private List<JsonObject> columnDocs(JsonObject c) {
        int mode = Store.i(c, "LoadDocumentNewsMode");
        List<Integer> channels = mode == 1 ? ids(Store.s(c, "DocumentNewsChannelIds"))
                : Arrays.asList(Store.i(c, "DocumentNewsChannelId"));
        return mode == 3 ? new ArrayList<>() : docs(d -> mode == 2 || channels.contains(Store.i(d, "ChannelId")));
    }

    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.split("[,|\\s]+")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // empty or not a number: skipped
            }
        }
        return out;
    }

    /** list_of_channel (channel_id), list_of_channels (comma list), list_of_site (site_id, optional search_key). */
    JsonObject docList(Req r) {
        JsonObject user = db.user(r);
        List<Integer> channels = ids(r.s("channel_id"));
        String key = r.s("search_key");
        boolean ofSite = !r.s("f").equals("list_of_site") || db.find("site", r.i("site_id", 0)) != null;
        List<JsonObject> rows = docs(d -> ofSite && (channels.isEmpty() || channels.contains(Store.i(d, "ChannelId")))
                && Store.s(d, "DocumentNewsTitle").contains(key));
        return list(1, "document_news", r.page(rows).stream().map(d -> doc(d, user)).collect(Collectors.toList()));
    }

    /** Documents of the column's channels with the most hits. */
    JsonObject hotDocs(Req r) {
        JsonObject c = db.find("client_column", r.i("client_column_id", 0));
        List<JsonObject> rows = c == null ? docs(d -> true) : columnDocs(c);
        rows.sort(Comparator.comparing((JsonObject d) -> Store.i(d, "Hit")).reversed());
        return list(1, "document_news", r.page(rows).stream().map(d -> doc(d, null)).collect(Collectors.toList()));
    }

    /** The documents after (sort type 0) or before (1) compare_document_news_id in its channel. */
    JsonObject docsWithDirection(Req r) {
        int channel = r.i("channel_id", 0);
        List<JsonObject> rows = docs(d -> Store.i(d, "ChannelId") == channel);
        int at = 0;
        while (at < rows.size() && Store.i(rows.get(at), "DocumentNewsId") != r.i("compare_document_news_id", 0)) {
            at++;
        }
        if (at < rows.size()) {
            rows = r.i("compare_document_news_sort_type", 0) == 1 ? rows.subList(0, at) : rows.subList(at + 1, rows.size());
        }
        JsonObject user = db.user(r);
        return list(1, "document_news", r.page(rows).stream().map(d -> doc(d, user)).collect(Collectors.toList()));
    }

    JsonObject related(Req r) {
        JsonObject d = db.find("document_news", r.i("document_news_id", 0));
        int channel = d == null ? -1 : Store.i(d, "ChannelId");
        return list(1, "document_news", docs(o -> Store.i(o, "ChannelId") == channel && o != d).stream()
                .limit(r.i("top", 5)).map(o -> doc(o, null)).collect(Collectors.toList()));
    }

    JsonObject docOne(Req r) {
        JsonObject d = db.find("document_news", r.i("document_news_id", 0));
        return d == null ? code(-5) : code(1, "document_news", doc(d, db.user(r)));
    }

    JsonObject addHit(Req r) {
        JsonObject d = db.find("document_news", r.i("document_news_id", 0));
        if (d == null) {
            return code(-5);
        }
        d.addProperty("Hit", Store.i(d, "Hit") + 1);
        return code(1);
    }

    JsonObject poster(Req r) {
        JsonObject o = code(1);
        o.addProperty("PosterPicUploadFilePath", "/upload/poster/" + r.i("document_news_id", 0) + ".png");
        return o;
    }

    /** add_and_get_agree_count, add_agree_count, get_agree_count: anonymous likes of a document. */
    JsonObject agree(Req r) {
        JsonObject d = db.find("document_news", r.i("document_news_id", 0));
        if (d == null) {
            return code(-5);
        }
        if (!"get_agree_count".equals(r.s("f"))) {
            d.addProperty("AgreeCount", Store.i(d, "AgreeCount") + 1);
        }
        JsonObject o = code(1);
        o.addProperty("agree_count", Store.i(d, "AgreeCount"));
        o.addProperty("result", Store.i(d, "AgreeCount"));
        return o;
    }

    List<JsonObject> sliders(int channel) {
        return db.where("pic_slider", s -> channel > 0 && Store.i(s, "ChannelId") == channel && Store.i(s, "State") == 0)
                .stream().sorted(Comparator.comparing(s -> Store.i(s, "Sort"))).collect(Collectors.toList());
    }

    JsonObject picSliders(Req r) {
        return list(1, "pic_slider", r.page(sliders(r.i("channel_id", 0))));
    }

    // ---- live and search

    JsonObject lives(Req r) {
        int channel = r.i("channel_id", 0);
        return list(1, "live", r.page(db.where("live", l -> channel == 0 || Store.i(l, "ChannelId") == channel)));
    }

    /** add_and_get_view_count and async_add_hit_count. */
    JsonObject liveView(Req r) {
        JsonObject l = db.find("live", r.i("live_id", 0));
        if (l == null) {
            return code(-5);
        }
        l.addProperty("AllHitCount", Store.i(l, "AllHitCount") + 1);
        l.addProperty("ViewCount", String.valueOf(Store.i(l, "ViewCount") + 1));
        JsonObject o = code(1);
        o.addProperty("view_count", Store.s(l, "ViewCount"));
        return o;
    }

    /** Documents whose title holds search_key; both the old (search_result) and the new (data) shape. */
    JsonObject search(Req r) {
        String key = r.s("search_key").toLowerCase(Locale.ROOT);
        List<JsonObject> found = key.isEmpty() ? new ArrayList<>()
                : r.page(docs(d -> Store.s(d, "DocumentNewsTitle").toLowerCase(Locale.ROOT).contains(key)));
        List<JsonObject> old = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject d : found) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", Store.i(d, "DocumentNewsId"));
            o.addProperty("ChannelType", 1);
            o.addProperty("SiteId", 1);
            o.addProperty("SiteUrl", r.base);
            o.addProperty("Title", Store.s(d, "DocumentNewsTitle"));
            o.addProperty("Content", Store.s(d, "DocumentNewsIntro"));
            o.addProperty("UserName", Store.s(d, "Author"));
            o.addProperty("ShowDate", Store.s(d, "PublishDate"));
            o.addProperty("DirectUrl", Store.s(d, "DirectUrl"));
            old.add(o);
            data.add(item(1000, doc(d, null)));
        }
        JsonObject o = list(1, "search_result", old);
        o.add("data", data);
        return o;
    }

    // ---- web pages

    Object directPage(Req r) {
        for (JsonObject p : db.table("client_direct")) {
            if (Store.i(p, "ClientDirectUrlId") == r.i("client_direct_url_id", 0)) {
                return html(Store.s(p, "Title"), "<p>" + Store.s(p, "Content") + "</p>");
            }
        }
        return html("页面不存在", "");
    }

    /** The ad click: counted, then the browser goes on to the ad's own address. */
    Object adClick(Req r) {
        for (JsonObject a : db.table("site_ad_content")) {
            if (Store.i(a, "SiteAdContentId") == r.i("site_ad_content_id", 0)) {
                a.addProperty("OpenCount", Store.i(a, "OpenCount") + 1);
                if (!Store.s(a, "SiteAdUrl").isEmpty()) {
                    r.redirect = Store.s(a, "SiteAdUrl");
                }
                return html(Store.s(a, "SiteAdContentTitle"), "");
            }
        }
        return html("广告", "");
    }

    Object plainPage(Req r) {
        return html(r.s("mod") + " " + r.s("a"), "<p>" + r.p + "</p>");
    }

    /** Share pages /h/CHANNEL/DATE/ID.html (news or activity) and newspaper_article-detail-ID.html. */
    String sharePage(String path) {
        Matcher m = Pattern.compile("/h/(\\d+)/\\d+/(\\d+)\\.html").matcher(path);
        if (m.matches()) {
            int channel = Integer.parseInt(m.group(1));
            int id = Integer.parseInt(m.group(2));
            for (JsonObject a : db.table("activity")) {
                if (Store.i(a, "ActivityId") == id && Store.i(a, "ChannelId") == channel) {
                    return html(Store.s(a, "ActivityTitle"), Store.s(a, "ActivityContent"));
                }
            }
            JsonObject d = db.find("document_news", id);
            if (d != null) {
                return html(Store.s(d, "DocumentNewsTitle"), Store.s(d, "DocumentNewsContent"));
            }
        }
        m = Pattern.compile(".*newspaper_article-detail-(\\d+)\\.html").matcher(path);
        JsonObject a = m.matches() ? db.find("newspaper_article", Integer.parseInt(m.group(1))) : null;
        if (a != null) {
            return html(Store.s(a, "NewspaperArticleTitle"), "");
        }
        return html(path, "<p>娄底新闻</p>");
    }
}
