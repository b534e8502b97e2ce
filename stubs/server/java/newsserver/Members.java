/*
 * Stand-in for the site's news server (default.php): the calls about a reader - account (SMS code,
 * register, login, password reset, cancel, QQ/WeChat stand-ins), comments, favourites, likes,
 * column subscriptions, forum, activity sign-up and tickets, e-paper reading rights and orders.
 * Billing is a stand-in: orders stay unpaid unless a test calls NewsServer.markOrderPaid.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Members extends Api {

    /** Table, title key and picture key of what favourites (TableType) and comments point at. */
    private static final String[][] TARGETS = {
        {"2", "7", "document_news", "DocumentNewsTitle", "TitlePic1UploadFilePath"},
        {"3", "3", "activity", "ActivityTitle", "TitlePic1UploadFilePath"},
        {"4", "-", "forum_topic", "ForumTopicTitle", "ContentUploadFilePath1"},
        {"6", "8", "newspaper_article", "NewspaperArticleTitle", "TitlePic1UploadFilePath"},
    };

    private final Content content;
    private final Random random = new Random();

    Members(Store db, Content content) {
        super(db);
        this.content = content;
    }

    // ---- account

    /** operate_type 0: register (mobile must be new), 1: password reset (mobile must exist). */
    JsonObject sendSms(Req r) {
        String mobile = r.any("mobile", "UserMobile", "user_mobile");
        int operate = r.i("operate_type", 0);
        if (mobile.isEmpty()) {
            return code(-1);
        }
        if (!mobile.matches("1\\d{10}")) {
            return code(-6);
        }
        if (operate == 0 && db.userByAccount(mobile) != null) {
            return code(-4);
        }
        if (operate == 1 && db.userByAccount(mobile) == null) {
            return code(-5);
        }
        String sms = String.format("%06d", random.nextInt(1000000));
        db.smsCodes.put(mobile, sms);
        db.smsSent.merge(mobile, 1, Integer::sum);
        NewsServer.log("SMS code for " + mobile + ": " + sms);
        return code(1);
    }

    private boolean smsOk(String mobile, String sms) {
        return !sms.isEmpty() && sms.equals(db.smsCodes.get(mobile));
    }

    /** Register sends the plain password; the server keeps and returns its MD5 as UserPass. */
    JsonObject register(Req r) {
        String mobile = r.any("UserMobile", "mobile", "user_mobile");
        String pass = r.s("UserPass");
        String sms = r.any("UserSmsCheckCode", "sms_code");
        if (mobile.isEmpty() || pass.isEmpty() || sms.isEmpty()) {
            return code(-4);
        }
        if (!mobile.matches("1\\d{10}") || pass.length() < 6) {
            return code(-6);
        }
        if (db.userByAccount(mobile) != null) {
            return code(-3);
        }
        if (!smsOk(mobile, sms)) {
            return code(-7);
        }
        db.smsCodes.remove(mobile);
        return signedIn(r, newUser(mobile, mobile, Store.md5(pass)), "user");
    }

    private JsonObject newUser(String name, String mobile, String passMd5) {
        JsonObject u = new JsonObject();
        u.addProperty("UserName", name);
        u.addProperty("UserMobile", mobile);
        u.addProperty("NickName", "用户" + name.substring(Math.max(0, name.length() - 4)));
        u.addProperty("UserPass", passMd5);
        u.addProperty("CreateDate", Store.now());
        return db.insert("user", u);
    }

    /** Login sends UserPass = MD5(password): -2 when a field is missing, -1 when nothing matches. */
    JsonObject login(Req r) {
        if (r.s("UserAccount").isEmpty() || r.s("UserPass").isEmpty()) {
            return code(-2);
        }
        JsonObject u = db.user(r);
        return u == null ? code(-1) : signedIn(r, u, "user");
    }

    private JsonObject signedIn(Req r, JsonObject u, String key) {
        r.cookies.add("UID=" + userId(u) + "; Path=/");
        r.cookies.add("USERNAME=" + Store.s(u, "UserName") + "; Path=/");
        return code(1, key, copy(u));
    }

    JsonObject cancel(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        db.table("user").remove(u);
        return code(1);
    }

    /** Password reset by SMS code; NewUserPassMd5 becomes the stored UserPass. */
    JsonObject modifyPass(Req r) {
        String mobile = r.any("UserMobile", "mobile", "user_mobile");
        String md5 = r.s("NewUserPassMd5").toLowerCase();
        String sms = r.any("UserSmsCheckCode", "sms_code");
        if (mobile.isEmpty() || md5.isEmpty() || sms.isEmpty()) {
            return code(-4);
        }
        JsonObject u = db.userByAccount(mobile);
        if (u == null) {
            return code(-5);
        }
        if (!smsOk(mobile, sms)) {
            return code(-7);
        }
        db.smsCodes.remove(mobile);
        u.addProperty("UserPass", md5);
        JsonObject o = code(1, "modify_user_pass", copy(u));
        o.addProperty("modify_user_pass_md5", md5);
        return o;
    }

    /** login_by_sms and create_for_weixin_with_user_mobile: the mobile's user, made on first use. */
    JsonObject loginBySms(Req r) {
        String mobile = r.any("user_mobile", "UserMobile", "mobile");
        if (!smsOk(mobile, r.any("sms_code", "UserSmsCheckCode"))) {
            return code(-7);
        }
        db.smsCodes.remove(mobile);
        JsonObject u = db.userByAccount(mobile);
        if (u == null) {
            u = newUser(mobile, mobile, Store.md5(mobile + random.nextLong()));
        }
        if (!r.s("weixin_ext_data").isEmpty()) {
            u.addProperty("WxId", r.s("weixin_ext_data"));
        }
        return signedIn(r, u, "data");
    }

    /**
     * QQ and WeChat sign-in stand-ins: the open id (QQ) or the auth code (WeChat) names the
     * account, made on first use. v1 answers {"user":..}, login_by_wx_v2 {"data":{"UserData":..}}.
     */
    JsonObject loginByThirdParty(Req r) {
        boolean qq = r.s("f").contains("qq");
        String id = qq ? r.any("QQOpenId", "qq_open_id", "openid") : r.any("wx_auth_code", "WX_Code", "code", "wx_code");
        if (id.isEmpty()) {
            return code(-2);
        }
        String key = qq ? "QQOpenId" : "WxId";
        JsonObject u = null;
        for (JsonObject o : db.table("user")) {
            if (id.equals(Store.s(o, key))) {
                u = o;
            }
        }
        if (u == null) {
            u = newUser((qq ? "qq_" : "wx_") + Store.md5(id).substring(0, 8), "", Store.md5(id + random.nextLong()));
            u.addProperty(key, id);
            u.addProperty("NickName", qq ? "QQ用户" : "微信用户");
        }
        JsonObject o = signedIn(r, u, "user");
        JsonObject data = new JsonObject();
        data.add("UserData", copy(u));
        data.addProperty("ExtData", id);
        o.add("data", data);
        return o;
    }

    // ---- comments

    JsonObject comments(Req r) {
        int type = r.i("table_type", 7);
        int id = r.i("table_id", 0);
        List<JsonObject> rows = newest(db.where("comment", c -> Store.i(c, "TableType") == type
                && Store.i(c, "TableId") == id && Store.i(c, "State") == 0), "CommentId");
        JsonObject o = list(1, "comment", r.page(rows).stream().map(this::comment).collect(Collectors.toList()));
        o.addProperty("comment_count", rows.size());
        return o;
    }

    JsonObject userComments(Req r) {
        JsonObject u = db.user(r);
        List<JsonObject> rows = u == null ? new ArrayList<>()
                : newest(db.where("comment", c -> Store.i(c, "UserId") == userId(u)), "CommentId");
        JsonObject o = list(u == null ? denied(r) : 1, "comment", r.page(rows).stream().map(this::comment).collect(Collectors.toList()));
        o.addProperty("comment_count", rows.size());
        return o;
    }

    JsonObject commentCount(Req r) {
        JsonObject o = code(1);
        o.addProperty("comment_count", countComments(r.i("table_type", 7), r.i("table_id", 0)));
        return o;
    }

    /** -10 no user named, -11 wrong account/password, -6 no content or object. */
    JsonObject createComment(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        String text = r.s("content");
        if (text.isEmpty() || r.i("table_id", 0) <= 0) {
            return code(-6);
        }
        JsonObject c = new JsonObject();
        c.addProperty("TableType", r.i("table_type", 7));
        c.addProperty("TableId", r.i("table_id", 0));
        c.addProperty("ChannelId", r.i("channel_id", 0));
        c.addProperty("SiteId", r.i("site_id", 1));
        c.addProperty("CommentType", r.i("comment_type", 1));
        c.addProperty("Subject", r.s("subject"));
        c.addProperty("Content", text);
        c.addProperty("UserId", userId(u));
        c.addProperty("UserName", Store.s(u, "UserName"));
        c.addProperty("NickName", Store.s(u, "NickName"));
        c.addProperty("GuestName", r.s("guest_name"));
        c.addProperty("GuestEmail", r.s("guest_email"));
        c.addProperty("SourceUrl", r.s("url"));
        c.addProperty("CreateDate", Store.now());
        return code(1, "comment_create", comment(db.insert("comment", c)));
    }

    private JsonObject comment(JsonObject c) {
        JsonObject o = copy(c);
        JsonObject target = target(1, Store.i(c, "TableType"), Store.i(c, "TableId"));
        if (target != null) {
            o.add("TableTypeData", target);
        }
        return o;
    }

    /** The object a favourite (column 0) or comment (column 1) points at, as sent. */
    private JsonObject target(int column, int type, int id) {
        for (String[] t : TARGETS) {
            if (t[column].equals(String.valueOf(type))) {
                JsonObject o = db.find(t[2], id);
                return o == null ? null : t[2].equals("document_news") ? doc(o, null) : copy(o);
            }
        }
        return null;
    }

    private static String[] targetKind(int favoriteType) {
        for (String[] t : TARGETS) {
            if (t[0].equals(String.valueOf(favoriteType))) {
                return t;
            }
        }
        return null;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String idKey) {
        rows.sort(Comparator.comparing((JsonObject o) -> Store.i(o, idKey)).reversed());
        return rows;
    }

    // ---- favourites and likes

    /** -12 already a favourite, -6 no object named, -4 no such object. */
    JsonObject addFavorite(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        int type = r.i("TableType", r.i("table_type", 0));
        int id = r.i("TableId", r.i("table_id", 0));
        if (type <= 0 || id <= 0) {
            return code(-6);
        }
        if (has("user_favorite", u, type, id) == 1) {
            return code(-12);
        }
        String[] kind = targetKind(type);
        JsonObject target = kind == null ? null : db.find(kind[2], id);
        if (target == null) {
            return code(-4);
        }
        String title = r.any("UserFavoriteTitle", "user_favorite_title");
        JsonObject f = new JsonObject();
        f.addProperty("UserId", userId(u));
        f.addProperty("SiteId", 1);
        f.addProperty("TableType", type);
        f.addProperty("TableId", id);
        f.addProperty("UserFavoriteTitle", title.isEmpty() ? Store.s(target, kind[3]) : title);
        f.addProperty("UserFavoriteUrl", r.any("UserFavoriteURL", "UserFavoriteUrl"));
        f.addProperty("UserFavoriteUploadFileId", r.i("UserFavoriteUploadFileId", 0));
        f.addProperty("UserFavoriteTag", r.s("UserFavoriteTag"));
        f.addProperty("UploadFilePath", Store.s(target, kind[4]));
        f.addProperty("CreateDate", Store.now());
        return code(1, "user_favorite_create", copy(db.insert("user_favorite", f)));
    }

    private List<JsonObject> favorites(JsonObject u) {
        return newest(db.where("user_favorite", f -> Store.i(f, "UserId") == userId(u)), "UserFavoriteId");
    }

    JsonObject favoriteList(Req r) {
        JsonObject u = db.user(r);
        return list(u == null ? denied(r) : 1, "user_favorite", u == null ? new ArrayList<>() : r.page(favorites(u)));
    }

    /** list_v2: {"object_type": TableType, "data": favourite, "table_type_data": the object}. */
    JsonObject favoriteListV2(Req r) {
        JsonObject u = db.user(r);
        JsonArray data = new JsonArray();
        for (JsonObject f : u == null ? new ArrayList<JsonObject>() : r.page(favorites(u))) {
            JsonObject o = new JsonObject();
            o.addProperty("object_type", Store.i(f, "TableType"));
            o.add("data", copy(f));
            o.add("table_type_data", target(0, Store.i(f, "TableType"), Store.i(f, "TableId")));
            data.add(o);
        }
        return code(u == null ? denied(r) : 1, "data", data);
    }

    JsonObject favoriteCount(Req r) {
        int type = r.i("table_type", 0);
        int id = r.i("table_id", 0);
        JsonObject o = code(1);
        o.addProperty("user_favorite_count", db.where("user_favorite", f -> Store.i(f, "TableType") == type
                && Store.i(f, "TableId") == id).size());
        return o;
    }

    JsonObject favoriteCheck(Req r) {
        JsonObject u = db.user(r);
        JsonObject o = code(u == null ? denied(r) : 1);
        o.addProperty("user_favorite", has("user_favorite", u, r.i("table_type", 0), r.i("table_id", 0)));
        return o;
    }

    JsonObject favoriteDelete(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        List<JsonObject> rows = mine("user_favorite", u, r.i("table_type", 0), r.i("table_id", 0));
        db.table("user_favorite").removeAll(rows);
        return code(rows.isEmpty() ? -5 : 1);
    }

    /** user_agree_log create/cancel: one like per user and object; news likes (type 0) count on the document. */
    JsonObject agreeLog(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        int type = r.i("table_type", 0);
        int id = r.i("table_id", 0);
        List<JsonObject> rows = mine("user_agree_log", u, type, id);
        JsonObject d = type == 0 ? db.find("document_news", id) : null;
        int step = 0;
        if ("create".equals(r.s("f")) && rows.isEmpty()) {
            JsonObject log = new JsonObject();
            log.addProperty("UserId", userId(u));
            log.addProperty("TableType", type);
            log.addProperty("TableId", id);
            log.addProperty("CreateDate", Store.now());
            db.insert("user_agree_log", log);
            step = 1;
        } else if ("cancel".equals(r.s("f")) && !rows.isEmpty()) {
            db.table("user_agree_log").removeAll(rows);
            step = -1;
        }
        if (d != null) {
            d.addProperty("AgreeCount", Math.max(0, Store.i(d, "AgreeCount") + step));
        }
        JsonObject data = new JsonObject();
        data.addProperty("AgreeCount", d != null ? Store.i(d, "AgreeCount")
                : db.where("user_agree_log", l -> Store.i(l, "TableType") == type && Store.i(l, "TableId") == id).size());
        return code(1, "data", data);
    }

    JsonObject agreeList(Req r) {
        JsonObject u = db.user(r);
        JsonArray data = new JsonArray();
        for (JsonObject l : u == null ? new ArrayList<JsonObject>()
                : r.page(newest(db.where("user_agree_log", l -> Store.i(l, "UserId") == userId(u)), "UserAgreeLogId"))) {
            JsonObject o = new JsonObject();
            int type = Store.i(l, "TableType");
            o.addProperty("object_type", type <= 1 ? 1 : type <= 3 ? 15 : 16);
            o.add("data", copy(l));
            JsonObject d = type <= 1 ? db.find("document_news", Store.i(l, "TableId")) : null;
            o.add("table_type_data", d == null ? new JsonObject() : doc(d, u));
            data.add(o);
        }
        return code(u == null ? denied(r) : 1, "data", data);
    }

    // ---- column subscriptions

    /** The user's columns; before any change these are the default columns. */
    JsonObject userColumns(Req r) {
        JsonObject u = db.user(r);
        List<JsonObject> rows = new ArrayList<>();
        if (u != null && db.subscribed.contains(userId(u))) {
            rows = content.userColumns(u);
        } else if (u != null) {
            for (JsonObject c : content.columns(1, c -> Store.i(c, "IsDefault") == 1 || Store.i(c, "IsFixed") == 1)) {
                JsonObject o = new JsonObject();
                o.addProperty("ClientColumnId", Store.i(c, "ClientColumnId"));
                o.addProperty("Sort", Store.i(c, "Sort"));
                rows.add(o);
            }
        }
        return list(u == null ? denied(r) : 1, "client_user_column", rows);
    }

    /** new_order: the non-fixed column ids in display order, joined by "|". */
    JsonObject modifyColumns(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        db.table("client_user_column").removeIf(uc -> Store.i(uc, "UserId") == userId(u));
        int sort = 0;
        for (int id : Content.ids(r.s("new_order"))) {
            if (db.find("client_column", id) != null) {
                JsonObject uc = new JsonObject();
                uc.addProperty("ClientColumnId", id);
                uc.addProperty("UserId", userId(u));
                uc.addProperty("Sort", ++sort);
                db.insert("client_user_column", uc);
            }
        }
        db.subscribed.add(userId(u));
        return code(1);
    }

    // ---- forum

    /** list_of_forum (forum_id), list_of_user (topics by user_id), list_of_user_post_forum (topics user_id posted in). */
    JsonObject topics(Req r) {
        String f = r.s("f");
        int forum = r.i("forum_id", 0);
        int user = r.i("user_id", userId(db.user(r)));
        List<JsonObject> rows = db.where("forum_topic", t -> Store.i(t, "State") == 0 && (
                f.equals("list_of_forum") ? Store.i(t, "ForumId") == forum
                : f.equals("list_of_user") ? Store.i(t, "UserId") == user
                : !db.where("forum_post", p -> Store.i(p, "ForumTopicId") == Store.i(t, "ForumTopicId")
                        && Store.i(p, "UserId") == user).isEmpty()));
        List<JsonObject> out = rows.stream().map(this::topic)
                .sorted(Comparator.comparing((JsonObject t) -> Store.s(t, "LastPostTime")).reversed()).collect(Collectors.toList());
        return list(1, "forum_topic", r.page(out));
    }

    private List<JsonObject> posts(int topicId) {
        List<JsonObject> rows = db.where("forum_post", p -> Store.i(p, "ForumTopicId") == topicId && Store.i(p, "State") == 0);
        rows.sort(Comparator.comparing(p -> Store.i(p, "ForumPostId")));
        return rows;
    }

    /** A topic with its reply count and last post. */
    private JsonObject topic(JsonObject t) {
        JsonObject o = copy(t);
        List<JsonObject> posts = posts(Store.i(t, "ForumTopicId"));
        o.addProperty("ReplyCount", Math.max(0, posts.size() - 1));
        JsonObject last = posts.isEmpty() ? t : posts.get(posts.size() - 1);
        o.addProperty("LastForumPostId", Store.i(last, "ForumPostId"));
        o.addProperty("LastForumPostUserId", Store.i(last, "UserId"));
        o.addProperty("LastForumPostUserName", Store.s(last, "UserName"));
        o.addProperty("LastPostTime", Store.s(last, "PostTime"));
        return o;
    }

    JsonObject postList(Req r) {
        JsonObject t = db.find("forum_topic", r.i("forum_topic_id", 0));
        if (t != null && r.i("p", 1) <= 1) {
            t.addProperty("HitCount", Store.i(t, "HitCount") + 1);
        }
        return list(1, "forum_post", r.page(t == null ? new ArrayList<>() : posts(Store.i(t, "ForumTopicId"))));
    }

    /** -4 no such forum, -5 no title. */
    JsonObject createTopic(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject forum = db.find("forum", r.i("ForumId", r.i("forum_id", 0)));
        String title = r.any("ForumTopicTitle", "forum_topic_title");
        if (forum == null) {
            return code(-4);
        }
        if (title.isEmpty()) {
            return code(-5);
        }
        JsonObject t = new JsonObject();
        t.addProperty("ForumId", Store.i(forum, "ForumId"));
        t.addProperty("SiteId", Store.i(forum, "SiteId"));
        t.addProperty("UserId", userId(u));
        t.addProperty("UserName", Store.s(u, "UserName"));
        t.addProperty("ForumTopicTitle", title);
        t.addProperty("PostTime", Store.now());
        return code(1, "forum_topic_create", topic(db.insert("forum_topic", t)));
    }

    /**
     * A post, with the uploaded pictures kept and served under /upload/forum/. The first post of a
     * topic is its body (IsTopic 1) and gives the topic its pictures. -4 no such topic, -5 empty.
     */
    JsonObject createPost(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject t = db.find("forum_topic", r.i("ForumTopicId", r.i("forum_topic_id", 0)));
        String text = r.any("ForumPostContent", "forum_post_content");
        if (t == null) {
            return code(-4);
        }
        if (text.isEmpty() && r.files.isEmpty()) {
            return code(-5);
        }
        boolean first = posts(Store.i(t, "ForumTopicId")).isEmpty();
        StringBuilder body = new StringBuilder(text);
        List<String> paths = new ArrayList<>();
        for (Req.Upload file : r.files) {
            String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
            String path = "/upload/forum/" + Store.i(t, "ForumTopicId") + "_" + (db.uploads.size() + 1) + ext.toLowerCase();
            db.uploads.put(path, file.data);
            paths.add(path);
            body.append("<p><img src=\"").append(path).append("\"/></p>");
            if (first && paths.size() <= 3) {
                t.addProperty("ContentUploadFilePath" + paths.size(), path);
                t.addProperty("ContentUploadFileId" + paths.size(), db.uploads.size());
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("SiteId", Store.i(t, "SiteId"));
        p.addProperty("ForumId", Store.i(t, "ForumId"));
        p.addProperty("ForumTopicId", Store.i(t, "ForumTopicId"));
        p.addProperty("IsTopic", first ? 1 : 0);
        p.addProperty("UserId", userId(u));
        p.addProperty("UserName", Store.s(u, "UserName"));
        String title = r.any("ForumPostTitle", "forum_post_title");
        p.addProperty("ForumPostTitle", title.isEmpty() && first ? Store.s(t, "ForumTopicTitle") : title);
        p.addProperty("ForumPostContent", body.toString());
        p.addProperty("UploadFiles", String.join(",", paths));
        p.addProperty("PostIp", "127.0.0.1");
        p.addProperty("PostTime", Store.now());
        return code(1, "forum_post_create", copy(db.insert("forum_post", p)));
    }

    // ---- activities

    /** time_state inTime: not ended yet, end: ended; newest first. */
    JsonObject activities(Req r) {
        int channel = r.i("channel_id", 0);
        String state = r.s("time_state");
        String now = Store.now();
        List<JsonObject> rows = db.where("activity", a -> Store.i(a, "State") == 0
                && (channel == 0 || Store.i(a, "ChannelId") == channel)
                && (!state.equals("inTime") || Store.s(a, "EndDate").compareTo(now) >= 0)
                && (!state.equals("end") || Store.s(a, "EndDate").compareTo(now) < 0));
        rows.sort(Comparator.comparing((JsonObject a) -> Store.s(a, "PublishDate")).reversed());
        return list(1, "activity", r.page(rows).stream().map(this::activity).collect(Collectors.toList()));
    }

    private JsonObject activity(JsonObject a) {
        JsonObject o = copy(a);
        o.addProperty("UserCount", db.where("activity_user", au -> Store.i(au, "ActivityId") == Store.i(a, "ActivityId")).size());
        return o;
    }

    JsonObject activityOne(Req r) {
        JsonObject a = db.find("activity", r.i("activity_id", 0));
        return a == null ? code(-5) : code(1, "activity", activity(a));
    }

    JsonObject userActivities(Req r) {
        JsonObject u = db.user(r);
        int user = u == null ? r.i("user_id", 0) : userId(u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject au : newest(db.where("activity_user", au -> Store.i(au, "UserId") == user), "ActivityUserId")) {
            JsonObject a = db.find("activity", Store.i(au, "ActivityId"));
            if (a != null) {
                rows.add(activity(a));
            }
        }
        return list(u == null ? denied(r) : 1, "activity", r.page(rows));
    }

    /** Sign-up: -15 no such activity, -5 ended, -12 already signed up. Ticket activities get a ticket code. */
    JsonObject join(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject a = db.find("activity", r.i("activity_id", 0));
        if (a == null) {
            return code(-15);
        }
        if (Store.s(a, "EndDate").compareTo(Store.now()) < 0) {
            return code(-5);
        }
        if (!signUps(a, u).isEmpty()) {
            return code(-12, "activity_user_create", signUps(a, u).get(0));
        }
        JsonObject au = new JsonObject();
        au.addProperty("ActivityId", Store.i(a, "ActivityId"));
        au.addProperty("UserId", userId(u));
        au.addProperty("CreateDate", Store.now());
        au.addProperty("TicketCode", Store.i(a, "EnableTicket") > 0 ? String.format("%08d", random.nextInt(100000000)) : "");
        return code(1, "activity_user_create", copy(db.insert("activity_user", au)));
    }

    private List<JsonObject> signUps(JsonObject a, JsonObject u) {
        return db.where("activity_user", au -> Store.i(au, "ActivityId") == Store.i(a, "ActivityId") && Store.i(au, "UserId") == userId(u));
    }

    JsonObject leave(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject a = db.find("activity", r.i("activity_id", 0));
        List<JsonObject> rows = a == null ? new ArrayList<>() : signUps(a, u);
        db.table("activity_user").removeAll(rows);
        return code(rows.isEmpty() ? -6 : 1);
    }

    JsonObject activityUsers(Req r) {
        int id = r.i("activity_id", 0);
        return list(1, "activity_user", r.page(db.where("activity_user", au -> Store.i(au, "ActivityId") == id)));
    }

    /** The e-ticket page (mod=activity_user&a=ticket&activity_id=..&UserAccount=..&UserPass=..): signs up and shows the code. */
    Object ticketPage(Req r) {
        JsonObject u = db.user(r);
        JsonObject a = db.find("activity", r.i("activity_id", 0));
        if (u == null || a == null) {
            return html("电子券", u == null ? "<p>请先登录</p>" : "<p>活动不存在</p>");
        }
        if (Store.i(a, "EnableTicket") == 0) {
            return html(Store.s(a, "ActivityTitle"), "<p>本活动无需电子券</p>");
        }
        if (signUps(a, u).isEmpty()) {
            join(r);
        }
        List<JsonObject> rows = signUps(a, u);
        return html(Store.s(a, "ActivityTitle"), rows.isEmpty() ? "<p>活动已结束</p>"
                : "<p>电子券号：<b id=\"ticket\">" + Store.s(rows.get(0), "TicketCode") + "</b></p>");
    }

    // ---- e-paper

    /** The issue of channel_id published on publish_date, else the latest before it, else the latest. */
    JsonObject newspaper(Req r) {
        int channel = r.i("channel_id", 15);
        String date = issueDate(r.s("publish_date"));
        List<JsonObject> issues = db.where("newspaper", n -> Store.i(n, "ChannelId") == channel && Store.i(n, "State") == 0);
        issues.sort(Comparator.comparing((JsonObject n) -> Store.s(n, "PublishDate")).reversed());
        JsonObject pick = issues.stream().filter(n -> date.isEmpty() || Store.s(n, "PublishDate").compareTo(date + " 23:59:59") <= 0)
                .findFirst().orElse(issues.isEmpty() ? null : issues.get(issues.size() - 1));
        return pick == null ? code(-5) : code(1, "newspaper", copy(pick));
    }

    private List<JsonObject> pagesOf(int newspaperId) {
        List<JsonObject> rows = db.where("newspaper_page", p -> Store.i(p, "NewspaperId") == newspaperId && Store.i(p, "State") == 0);
        rows.sort(Comparator.comparing(p -> Store.i(p, "Sort")));
        return rows;
    }

    private List<JsonObject> articlesOf(JsonObject page) {
        List<JsonObject> rows = db.where("newspaper_article", a -> Store.i(a, "NewspaperPageId") == Store.i(page, "NewspaperPageId"));
        rows.sort(Comparator.comparing(a -> Store.i(a, "Sort")));
        return rows;
    }

    /** IsBuy: this user may read the page (free, or a paid order covers it). */
    JsonObject pages(Req r) {
        JsonObject u = db.user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pagesOf(r.i("newspaper_id", 0))) {
            JsonObject o = copy(p);
            List<JsonObject> articles = articlesOf(p);
            o.addProperty("ArticleCount", articles.size());
            o.addProperty("PicCount", articles.stream().mapToInt(a -> pics(a).size()).sum());
            o.addProperty("IsBuy", bought(p, u) ? 1 : 0);
            out.add(o);
        }
        return list(1, "newspaper_page", r.page(out));
    }

    JsonObject pageSharePic(Req r) {
        JsonObject p = db.find("newspaper_page", r.i("newspaper_page_id", 0));
        JsonObject o = code(p == null ? -5 : 1);
        o.addProperty("newspaper_page_share_pic", p == null ? "" : Store.s(p, "PicUploadFilePath"));
        return o;
    }

    /** list_by_newspaper (newspaper_id) and list (newspaper_page_id). */
    JsonObject articles(Req r) {
        JsonObject u = db.user(r);
        List<JsonObject> pages = r.s("newspaper_page_id").isEmpty() ? pagesOf(r.i("newspaper_id", 0))
                : db.where("newspaper_page", p -> Store.i(p, "NewspaperPageId") == r.i("newspaper_page_id", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pages) {
            for (JsonObject a : articlesOf(p)) {
                out.add(article(a, u));
            }
        }
        return list(1, "newspaper_article", r.page(out));
    }

    /** An article as sent; the text of a page the user may not read stays back. */
    private JsonObject article(JsonObject a, JsonObject u) {
        JsonObject o = copy(a);
        JsonObject page = db.find("newspaper_page", Store.i(a, "NewspaperPageId"));
        JsonObject issue = page == null ? null : db.find("newspaper", Store.i(page, "NewspaperId"));
        if (issue != null) {
            o.addProperty("NewspaperPublishDate", Store.s(issue, "PublishDate"));
            o.addProperty("CreateDate", Store.s(issue, "CreateDate"));
        }
        o.addProperty("CommentCount", countComments(8, Store.i(a, "NewspaperArticleId")));
        if (!bought(page, u)) {
            o.addProperty("NewspaperArticleContent", "");
        }
        return o;
    }

    /** 1 may read, -10 not bought (or not signed in), -11 wrong account/password, -5 no such article. */
    JsonObject rightCheck(Req r) {
        JsonObject a = db.find("newspaper_article", r.i("newspaper_article_id", 0));
        if (a == null) {
            return code(-5);
        }
        JsonObject u = db.user(r);
        int result = bought(db.find("newspaper_page", Store.i(a, "NewspaperPageId")), u) ? 1
                : u == null && !r.s("UserAccount").isEmpty() ? -11 : -10;
        JsonObject o = code(result, "result", article(a, u));
        o.add("newspaper_article", article(a, u));
        return o;
    }

    JsonObject articleHit(Req r) {
        JsonObject a = db.find("newspaper_article", r.i("newspaper_article_id", 0));
        if (a == null) {
            return code(-5);
        }
        a.addProperty("HitCount", Store.i(a, "HitCount") + 1);
        return code(1, "result", article(a, db.user(r)));
    }

    private List<JsonObject> pics(JsonObject article) {
        List<JsonObject> rows = db.where("newspaper_article_pic", p -> Store.i(p, "NewspaperArticleId") == Store.i(article, "NewspaperArticleId"));
        rows.sort(Comparator.comparing(p -> Store.i(p, "Sort")));
        return rows;
    }

    JsonObject articlePics(Req r) {
        JsonObject a = db.find("newspaper_article", r.i("newspaper_article_id", 0));
        boolean may = a != null && bought(db.find("newspaper_page", Store.i(a, "NewspaperPageId")), db.user(r));
        return list(may ? 1 : -10, "newspaper_article_pic", may ? r.page(pics(a)) : new ArrayList<>());
    }

    /** Free pages, and pages a paid order of this user covers. */
    private boolean bought(JsonObject page, JsonObject u) {
        if (page == null) {
            return false;
        }
        if (Store.i(page, "IsFree") == 1) {
            return true;
        }
        for (JsonObject order : u == null ? new ArrayList<JsonObject>() : orders(u)) {
            if (Store.i(order, "State") == 1 && covered(Store.i(order, "BuyNewspaperType"), db.find("newspaper_page",
                    Store.i(order, "BuyNewspaperPageId")), Store.s(order, "BuyNewspaperPublishYear")).contains(page)) {
                return true;
            }
        }
        return false;
    }

    /** The pages an order buys: 1 the page, 2 its issue, 3 every issue of the channel in buy_year. */
    private List<JsonObject> covered(int type, JsonObject page, String year) {
        JsonObject issue = page == null ? null : db.find("newspaper", Store.i(page, "NewspaperId"));
        List<JsonObject> out = new ArrayList<>();
        if (issue == null) {
            return out;
        }
        for (JsonObject n : db.table("newspaper")) {
            boolean in = type == 2 ? n == issue : type == 3 && Store.i(n, "ChannelId") == Store.i(issue, "ChannelId")
                    && Store.s(n, "PublishDate").startsWith(year);
            for (JsonObject p : pagesOf(Store.i(n, "NewspaperId"))) {
                if (in || (type == 1 && p == page)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    private String price(int type) {
        for (JsonObject p : db.table("newspaper_price")) {
            if (Store.i(p, "BuyNewspaperType") == type) {
                return Store.s(p, "Price");
            }
        }
        return "0.00";
    }

    private String yearOf(Req r, JsonObject issue) {
        String year = r.s("buy_year");
        return year.matches("\\d{4}") ? year : Store.s(issue, "PublishDate").substring(0, 4);
    }

    /** What an order of buy_newspaper_type for newspaper_page_id would buy, and its price. */
    JsonObject orderConfirm(Req r) {
        JsonObject page = db.find("newspaper_page", r.i("newspaper_page_id", 0));
        JsonObject issue = page == null ? null : db.find("newspaper", Store.i(page, "NewspaperId"));
        if (issue == null) {
            return code(-6);
        }
        int type = r.i("buy_newspaper_type", 1);
        List<JsonObject> pages = covered(type, page, yearOf(r, issue));
        JsonObject data = new JsonObject();
        data.add("Newspaper", copy(issue));
        data.add("NewspaperPage", Store.array(pages));
        JsonObject channel = db.find("channel", Store.i(issue, "ChannelId"));
        data.addProperty("ChannelName", channel == null ? "" : Store.s(channel, "ChannelName"));
        data.addProperty("OrderPrice", price(type));
        data.addProperty("NewspaperPageCount", pages.size());
        data.addProperty("BuyNewspaperType", type);
        return code(1, "data", data);
    }

    /** A new order, unpaid: the billing stand-in never takes money. */
    JsonObject orderSubmit(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject page = db.find("newspaper_page", r.i("newspaper_page_id", 0));
        JsonObject issue = page == null ? null : db.find("newspaper", Store.i(page, "NewspaperId"));
        int type = r.i("buy_newspaper_type", 1);
        if (issue == null || type < 1 || type > 3) {
            return code(-6);
        }
        JsonObject channel = db.find("channel", Store.i(issue, "ChannelId"));
        JsonObject o = new JsonObject();
        o.addProperty("UserId", userId(u));
        o.addProperty("NewspaperId", Store.i(issue, "NewspaperId"));
        o.addProperty("ChannelId", Store.i(issue, "ChannelId"));
        o.addProperty("BuyNewspaperId", Store.i(issue, "NewspaperId"));
        o.addProperty("BuyNewspaperPageId", Store.i(page, "NewspaperPageId"));
        o.addProperty("BuyNewspaperType", type);
        o.addProperty("BuyNewspaperPublishYear", yearOf(r, issue));
        o.addProperty("NewspaperPageName", Store.s(page, "NewspaperPageName"));
        o.addProperty("NewspaperTitle", Store.s(issue, "NewspaperTitle"));
        o.addProperty("PublishDate", Store.s(issue, "PublishDate"));
        o.addProperty("CreateDate", Store.now());
        o.addProperty("AllPrice", price(type));
        o.addProperty("ChannelName", channel == null ? "" : Store.s(channel, "ChannelName"));
        o.addProperty("NewspaperPageUploadFilePath", Store.s(page, "PicUploadFilePath"));
        o.addProperty("State", 0);
        o.addProperty("StateName", "未支付");
        db.insert("user_order", o);
        o.addProperty("UserOrderNumber", "NP" + Store.now().replaceAll("\\D", "") + Store.i(o, "UserOrderId"));
        JsonObject data = new JsonObject();
        data.addProperty("UserOrderId", String.valueOf(Store.i(o, "UserOrderId")));
        return code(1, "data", data);
    }

    /** WeChat pay parameters (stand-in values); paying through them is not possible, the order stays unpaid. */
    JsonObject payConfig(Req r) {
        JsonObject u = db.user(r);
        if (u == null) {
            return code(denied(r));
        }
        JsonObject order = db.find("user_order", r.i("user_order_id", 0));
        if (order == null || Store.i(order, "UserId") != userId(u)) {
            return code(-6);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", r.s("wx_app_id"));
        data.addProperty("partnerid", "stand-in");
        data.addProperty("prepayid", "prepay-" + Store.s(order, "UserOrderNumber"));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", Store.md5(Store.now()).substring(0, 16));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stand-in");
        return code(1, "data", data);
    }

    private List<JsonObject> orders(JsonObject u) {
        return newest(db.where("user_order", o -> Store.i(o, "UserId") == userId(u)), "UserOrderId");
    }

    JsonObject orderList(Req r) {
        JsonObject u = db.user(r);
        return code(u == null ? denied(r) : 1, "data", Store.array(u == null ? new ArrayList<>() : r.page(orders(u))));
    }

    /** Test-only (NewsServer.markOrderPaid): the order counts as paid from now on. */
    boolean markPaid(int userOrderId) {
        JsonObject o = db.find("user_order", userOrderId);
        if (o != null) {
            o.addProperty("State", 1);
            o.addProperty("StateName", "已支付");
        }
        return o != null;
    }

    /** The newspaper issue date the app sends: "yyyy-MM-dd..." or java.util.Date.toString(). */
    private static String issueDate(String text) {
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return text.substring(0, 10);
        }
        Matcher m = Pattern.compile("\\w{3} (\\w{3}) (\\d{2}) .* (\\d{4})").matcher(text);
        try {
            return m.matches() ? new SimpleDateFormat("yyyy-MM-dd").format(
                    new SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH).parse(m.group(3) + " " + m.group(1) + " " + m.group(2))) : "";
        } catch (ParseException e) {
            return "";
        }
    }
}
