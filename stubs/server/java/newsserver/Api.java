/*
 * Stand-in for the site's news server (default.php): the answer shapes the app's parsers read,
 * shared by the handlers. Every answer carries result_code (v1 and most v2 parsers) and code with
 * msg (the v2 "code/data" envelope), with the same value.
 */
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class Api {

    final Store db;

    Api(Store db) {
        this.db = db;
    }

    static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("code", code);
        o.addProperty("msg", code >= 0 ? "ok" : "error " + code);
        return o;
    }

    static JsonObject code(int code, String key, JsonElement value) {
        JsonObject o = code(code);
        o.add(key, value);
        return o;
    }

    /** {"result_code":..,"module":{"module_list":[..]}}; the container is there even on errors. */
    static JsonObject list(int code, String module, List<JsonObject> rows) {
        JsonObject box = new JsonObject();
        box.add(module + "_list", Store.array(rows));
        return code(code, module, box);
    }

    /** -10 when the call names no user, -11 when account and password don't match. */
    static int denied(Req r) {
        return r.s("UserAccount").isEmpty() ? -10 : -11;
    }

    static int userId(JsonObject user) {
        return user == null ? 0 : Store.i(user, "UserId");
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Published documents matching the test, newest first. */
    List<JsonObject> docs(Predicate<JsonObject> test) {
        return db.where("document_news", d -> Store.i(d, "State") == 0 && test.test(d)).stream()
                .sorted(Comparator.comparing((JsonObject d) -> Store.s(d, "PublishDate"))
                        .thenComparing(d -> Store.i(d, "DocumentNewsId")).reversed())
                .collect(Collectors.toList());
    }

    /** A document as sent: its live comment count, its channel, and what this user did with it. */
    JsonObject doc(JsonObject d, JsonObject user) {
        JsonObject o = copy(d);
        int id = Store.i(d, "DocumentNewsId");
        JsonObject channel = db.find("channel", Store.i(d, "ChannelId"));
        if (channel != null) {
            o.addProperty("ChannelName", Store.s(channel, "ChannelName"));
        }
        String date = Store.s(d, "PublishDate");
        o.addProperty("ShowDate", date);
        o.addProperty("ShowFullDate", date);
        if (date.length() >= 19) {
            o.addProperty("ShowHour", Integer.parseInt(date.substring(11, 13)));
            o.addProperty("ShowMinute", Integer.parseInt(date.substring(14, 16)));
            o.addProperty("ShowSecond", Integer.parseInt(date.substring(17, 19)));
        }
        o.addProperty("CommentCount", countComments(7, id));
        o.addProperty("HasFavorite", has("user_favorite", user, 2, id));
        o.addProperty("HasAgree", has("user_agree_log", user, 0, id));
        return o;
    }

    int countComments(int tableType, int tableId) {
        return db.where("comment", c -> Store.i(c, "TableType") == tableType && Store.i(c, "TableId") == tableId
                && Store.i(c, "State") == 0).size();
    }

    /** 1 when the user has a row of this table for the object (TableType, TableId). */
    int has(String table, JsonObject user, int tableType, int tableId) {
        return user != null && !mine(table, user, tableType, tableId).isEmpty() ? 1 : 0;
    }

    List<JsonObject> mine(String table, JsonObject user, int tableType, int tableId) {
        return db.where(table, o -> Store.i(o, "UserId") == userId(user) && Store.i(o, "TableType") == tableType
                && Store.i(o, "TableId") == tableId);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
