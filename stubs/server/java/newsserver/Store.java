/*
 * Stand-in for the site's news server (default.php): the data of one run. Tables come from
 * stubs/server/seed.json and change in memory with the calls; nothing is written back.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {

    /**
     * The keys every row of a table carries, as the app's parsers read them: numbers before "|",
     * strings after. The first number is the table's id. Rows get 0 or "" for keys the seed leaves
     * out, because several parsers read with getInt/getString and stop at a missing key.
     */
    private static final String[][] SHAPES = {
        {"site", "SiteId | SiteName SiteUrl"},
        {"client_app", "ClientAppId VersionCode ForceUpdateApp ForceUpdateCache AppSkin PromptUpdateIntervalSecond PromptNotificationIntervalSecond"
                + " | VersionName ShowVersionTitle ShowVersionIntro UpdateNewUrl ForceUpdateCacheDate UpdateDate"},
        {"site_ad_content", "SiteAdContentId SiteAdId SiteAdType OpenCount ManageUserId State Sort OpenVirtualClick VirtualClickLimit"
                + " AddedVirtualClickCount ResidenceTime InsertIndex HiddenIcon | SiteAdContentTitle SiteAdContentTitleColor"
                + " SiteAdContentTitleBold SiteAdContent SiteAdUrl CreateDate BeginDate EndDate BeginTime EndTime DirectUrl"
                + " TitlePicUploadFilePath TitlePicUploadFileMobilePath TitlePicUploadFilePadPath TitlePicUploadFileThumbPath1"
                + " TitlePicUploadFileThumbPath2 TitlePicUploadFileThumbPath3 TitlePicUploadFileWatermarkPath1"
                + " TitlePicUploadFileWatermarkPath2 TitlePicUploadFileCompressPath1 TitlePicUploadFileCompressPath2"
                + " TitlePicUploadFileCutPath1 TitlePic2UploadFilePath SiteAdWidth SiteAdHeight"},
        {"channel", "ChannelId ParentId SiteId ChannelType State Sort TitlePic1UploadFileId TitlePic2UploadFileId TitlePic3UploadFileId"
                + " | ChannelName CreateDate ChannelBrowserDescription ChannelIntro" + pics("TitlePic")},
        {"client_column_class", "ClientColumnClassId State SiteId Sort | ClientColumnClassName"},
        {"client_column", "ClientColumnId PicSliderChannelId LoadDocumentNewsMode DocumentNewsChannelId CurrentIndex LoadSiteId SiteId"
                + " Type State ClientColumnClassId IsDefault IsFixed Sort IsPay SiteAdIdForHorizontal SiteAdIdForMultipleRows"
                + " IsInsertHotDocumentNews InsertHotDocumentNewsChannelId InsertHotDocumentNewsIndex InsertHotDocumentNewsCount"
                + " IsInsertWeixinArticle InsertWeixinArticleSpiderId InsertWeixinArticleIndex SiteAdIdForHorizontalIndex"
                + " IsDistrictPlaceholder IsInsertFlipDocumentNews InsertFlipDocumentNewsChannelId InsertFlipDocumentNewsIndex"
                + " InsertFlipDocumentNewsCount FloatSiteAdId IconUploadFileId IconUploadFileWidth IconUploadFileHeight Flag"
                + " LiveChannelId ClientColumnClassSort IsSiteAdIdForHorizontalShowTitle LanguageType IsLoadWebUrlInNewWindow"
                + " | ClientColumnName DocumentNewsChannelIds LoadWebUrl IconUploadFilePath ClientColumnClassName"},
        {"client_user_column", "ClientUserColumnId ClientColumnId UserId Sort State"},
        {"document_news", "DocumentNewsId SiteId ChannelId State ShowHour ShowMinute ShowSecond ShowMutiPicInClientList ClientIconType"
                + " UseClientRead TitlePic1UploadFileId TitlePic2UploadFileId TitlePic3UploadFileId IvhVirtualManVideoPosterUploadFileId"
                + " VirtualHit Hit OpenComment CommentCount AgreeCount HasFavorite HasAgree SpeechVoiceMaleUploadFileId"
                + " SpeechVoiceFemaleUploadFileId SourceHostId SourceHostLogoUploadFileId SourceHostCoverUploadFileId"
                + " ShowBlockChinaInfo UserBlockChainWorkId CanAgree LanguageType IsShowReporterInfo ReporterUserId"
                + " ReporterUserHasFavorite IvhVirtualManVideoUploadFileId VideoLocationLongitude VideoLocationLatitude"
                + " | ChannelName DocumentNewsCiteTitle DocumentNewsTitle DocumentNewsSubTitle DocumentNewsShortTitle"
                + " DocumentNewsIntro DocumentNewsContent PublishDate SourceName ManageUserName Author ShowDate ShowFullDate"
                + " DirectUrl VideoUrl AudioUrl" + pics("TitlePic") + " IvhVirtualManVideoPosterUploadFilePath AgreedIconPath"
                + " NotAgreeIconPath SpeechVoiceMaleUploadFilePath SpeechVoiceFemaleUploadFilePath Remark SourceHostName"
                + " SourceHostLogoUploadFilePath SourceHostCoverUploadFilePath ShareLogoUploadFilePath Intern ReporterUserName"
                + " ReporterUserTitle ReporterUserDepartment ReporterUserAvatar VideoLocationAddress"
                + " IvhVirtualManVideoUploadFilePath ShowColumnURL ShowColumnName"},
        {"pic_slider", "PicSliderId SiteId ChannelId UploadFileId State Sort ManageUserId TableType TableId | PicSliderTitle DirectUrl"
                + " CreateDate UploadFilePath UploadFileMobilePath UploadFilePadPath UploadFileThumbPath1 UploadFileThumbPath2"
                + " UploadFileThumbPath3 UploadFileWatermarkPath1 UploadFileWatermarkPath2 UploadFileCompressPath1 UploadFileCompressPath2"},
        {"live", "LiveId ChannelId State LiveState AllHitCount | LiveTitle LiveIntro LiveUrl ViewCount ShowDate CreateDate"
                + " TitlePic1UploadFilePath"},
        {"user", "UserId State | UserName UserMobile UserEmail UserPass NickName Avatar CreateDate"},
        {"comment", "CommentId ParentId Rank TableId TableType UserId AgreeCount DisagreeCount State CommentType SiteId ChannelId"
                + " | Subject Content UserName GuestName CreateDate GuestEmail SourceUrl Avatar NickName"},
        {"user_favorite", "UserFavoriteId UserId SiteId UserFavoriteUploadFileId TableType TableId | UserFavoriteTitle"
                + " UserFavoriteUrl CreateDate UploadFilePath UploadFileMobilePath UserFavoriteTag"},
        {"user_agree_log", "UserAgreeLogId UserId TableType TableId | CreateDate"},
        {"forum", "ForumId SiteId State Sort | ForumName ForumIntro"},
        {"forum_topic", "ForumTopicId ForumTopicClass ForumTopicTypeId ForumTopicAudit ForumTopicAccess ForumId SiteId UserId"
                + " LastForumPostId LastForumPostUserId ForumTopicMood ForumTopicAttach TitleBold TitleColor TitleBgImage HitCount"
                + " ReplyCount Score Sort State IsLight RecLevel AddMoney AddScore AddCharm AddExp ContentUploadFileId1"
                + " ContentUploadFileId2 ContentUploadFileId3 AvatarUploadFileId | ForumTopicTitle ForumTopicTypeName PostTime"
                + " UserName LastForumPostUserName LastPostTime ForumTopicTag TopBeginTime TopEndTime LightEndTime"
                + " ContentUploadFilePath1 ContentUploadFilePath2 ContentUploadFilePath3 AvatarUploadFilePath"
                + " AvatarUploadFileMobilePath AvatarUploadFilePadPath"},
        {"forum_post", "ForumPostId SiteId ForumId ForumTopicId IsTopic UserId ForumTopicClass ForumTopicAudit ForumTopicAccess"
                + " AccessLimitNumber ShowSign IsOneSale AddMoney AddScore AddCharm AddExp ShowBoughtUser Sort State"
                + " AvatarUploadFileId | UserName ForumPostTitle ForumPostContent PostTime AccessLimitContent PostIp UploadFiles"
                + " AvatarUploadFilePath AvatarUploadFileMobilePath AvatarUploadFilePadPath"},
        {"activity", "ActivityId ChannelId SiteId EnableTicket TitlePic1UploadFileId State Sort | ActivityTitle ActivityIntro"
                + " ActivityContent CreateDate PublishDate BeginDate EndDate TitlePic1UploadFilePath TitlePic1UploadFileMobilePath"},
        {"activity_user", "ActivityUserId ActivityId UserId State | CreateDate TicketCode"},
        {"newspaper", "NewspaperId SiteId ChannelId Sort State | NewspaperTitle CreateDate PublishDate"},
        {"newspaper_page", "NewspaperPageId NewspaperId ArticleCount PicCount PdfUploadFileId PicUploadFileId Sort State PageWidth"
                + " PageHeight IsBuy IsFree | NewspaperPageName NewspaperPageNo Editor CreateDate IssueDepartment Issuer"
                + " PicUploadFilePath PicUploadFileCompressPath1 PicUploadFileWatermarkPath2 PdfUploadFilePath"
                + " NewspaperPagePicUploadFilePath"},
        {"newspaper_article", "NewspaperArticleId NewspaperPageId State Sort IsAddToFullText HitCount CommentCount"
                + " SpeechVoiceMaleUploadFileId SpeechVoiceFemaleUploadFileId ShowHit | NewspaperArticleTitle"
                + " NewspaperArticleSubTitle NewspaperArticleCiteTitle NewspaperArticleContent CreateDate NewspaperPublishDate"
                + " PublishType Published InformationId Source Author Column PicRemark Next Previous No ClassName Genre Reprint"
                + " FileName Abstract WordCount PicMapping DirectUrl SpeechVoiceMaleUploadFilePath"
                + " SpeechVoiceFemaleUploadFilePath TitlePic1UploadFilePath"},
        {"newspaper_article_pic", "NewspaperArticlePicId NewspaperArticleId UploadFileId State Sort ShowInSlider | Remark FileName"
                + " CreateDate PicMapping UploadFilePath UploadFileMobilePath UploadFileWatermarkPath1"},
        {"client_install_log", "ClientInstallLogId | DeviceCode SourceIp CreateDate"},
        {"user_order", "UserOrderId UserId NewspaperId ChannelId BuyNewspaperId BuyNewspaperPageId BuyNewspaperType State"
                + " | UserOrderNumber BuyNewspaperPublishYear NewspaperPageName NewspaperTitle PublishDate CreateDate AllPrice"
                + " ChannelName NewspaperPageUploadFilePath StateName"},
    };

    private static final Map<String, String[][]> KEYS = new HashMap<>();

    static {
        for (String[] shape : SHAPES) {
            String[] parts = shape[1].split("\\|", -1);
            String strings = parts.length > 1 ? parts[1].trim() : "";
            KEYS.put(shape[0], new String[][]{parts[0].trim().split(" +"), strings.isEmpty() ? new String[0] : strings.split(" +")});
        }
    }

    private static String pics(String prefix) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            for (String kind : new String[]{"Path", "MobilePath", "CutPath1"}) {
                sb.append(' ').append(prefix).append(i).append("UploadFile").append(kind);
            }
        }
        return sb.toString();
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** How many SMS codes each mobile was sent. */
    final Map<String, Integer> smsSent = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Users who saved their own column order (client_user_column/modify). */
    final Set<Integer> subscribed = new HashSet<>();

    Store(Path seed) throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    if (o.has("Password")) {
                        o.addProperty("UserPass", md5(o.remove("Password").getAsString()));
                    }
                    table(e.getKey()).add(fill(e.getKey(), o));
                }
            }
        }
    }

    /** The seed file: -Dnewsserver.seed, else stubs/server/seed.json or seed.json in the working directory or above. */
    static Path findSeed() {
        String given = System.getProperty("newsserver.seed");
        if (given != null) {
            return Paths.get(given);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path p : new Path[]{dir.resolve("stubs/server/seed.json"), dir.resolve("seed.json")}) {
                if (Files.isRegularFile(p)) {
                    return p;
                }
            }
        }
        throw new IllegalStateException("seed.json not found; set -Dnewsserver.seed");
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        return table(name).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String name, int id) {
        String key = idKey(name);
        for (JsonObject o : table(name)) {
            if (i(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    /** Adds a row with the next free id and the table's full set of keys. */
    JsonObject insert(String name, JsonObject row) {
        String key = idKey(name);
        int max = 0;
        for (JsonObject o : table(name)) {
            max = Math.max(max, i(o, key));
        }
        row.addProperty(key, max + 1);
        table(name).add(fill(name, row));
        return row;
    }

    private static String idKey(String name) {
        return KEYS.get(name)[0][0];
    }

    /**
     * Gives the row every key of its table (SiteId 1, an empty date 2024-01-01, an empty end date
     * 2099-12-31, since the app parses dates), and copies each picture path to its empty variants
     * (TitlePic1UploadFilePath to TitlePic1UploadFileMobilePath and the like), with a file id.
     */
    private static JsonObject fill(String name, JsonObject o) {
        String[][] keys = KEYS.get(name);
        if (keys == null) {
            return o;
        }
        for (String k : keys[0]) {
            if (!o.has(k)) {
                o.addProperty(k, k.equals("SiteId") ? 1 : 0);
            }
        }
        for (String k : keys[1]) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                o.addProperty(k, "");
            }
            if (k.endsWith("Date") && s(o, k).isEmpty()) {
                o.addProperty(k, k.startsWith("End") ? "2099-12-31 23:59:59" : "2024-01-01 00:00:00");
            }
        }
        for (String k : new ArrayList<>(o.keySet())) {
            if (k.endsWith("UploadFilePath") && !s(o, k).isEmpty()) {
                String prefix = k.substring(0, k.length() - "Path".length());
                for (String other : new ArrayList<>(o.keySet())) {
                    if (other.startsWith(prefix) && o.get(other).isJsonPrimitive()
                            && o.get(other).getAsJsonPrimitive().isString() && s(o, other).isEmpty()) {
                        o.addProperty(other, s(o, k));
                    }
                }
                if (o.has(prefix + "Id") && i(o, prefix + "Id") == 0) {
                    o.addProperty(prefix + "Id", Math.abs(s(o, k).hashCode() % 100000) + 1);
                }
            }
        }
        return o;
    }

    /** The user named by UserAccount (mobile, name or e-mail) whose stored MD5 equals UserPass, else null. */
    JsonObject user(Req r) {
        String account = r.s("UserAccount");
        String pass = r.s("UserPass");
        if (account.isEmpty() || pass.isEmpty()) {
            return null;
        }
        JsonObject u = userByAccount(account);
        return u != null && s(u, "UserPass").equalsIgnoreCase(pass) ? u : null;
    }

    JsonObject userByAccount(String account) {
        for (JsonObject u : table("user")) {
            if (account.equals(s(u, "UserMobile")) || account.equals(s(u, "UserName")) || account.equals(s(u, "UserEmail"))) {
                return u;
            }
        }
        return null;
    }

    static int i(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
