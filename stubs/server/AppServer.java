// Stand-in for the app's server: answers the paths the app calls, from data.json and in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers on 127.0.0.1 in the JSON shapes the app's entities read: {"code":10000,"message":..,"result":..}.
 * Paths are the strings the app sends (ApiService's paths, R.string.cloud_domain, R.string.ip_url).
 * Users, tokens, uploads, feedback, invite bindings and reported events live in memory.
 */
public final class AppServer {
    public static final int OK = 10000;

    private static HttpServer server;
    private static AppServer instance;

    private final String base;
    private final JsonObject data;
    private final Gson gson = new Gson();
    /** Users by user_id: the data file's, then guests and registered accounts. */
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> guestsByDevice = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /** Reported ad events, actions and install markers, in arrival order. */
    private final List<JsonObject> reports = new ArrayList<>();
    private int nextUserId = 1000;

    private AppServer(String base, JsonObject data) {
        this.base = base;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("user_id").getAsInt(), u);
        }
    }

    /** Starts the server on 127.0.0.1:port (a running one is stopped first). */
    public static synchronized void start(int port) throws IOException {
        stop();
        String base = "http://127.0.0.1:" + port + "/";
        String text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
        instance = new AppServer(base, JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", instance::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            instance = null;
        }
    }

    /** data.json beside this file: -Dserver.data, else stubs/server/data.json found from the working folder up. */
    private static File dataFile() throws IOException {
        String given = System.getProperty("server.data");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException("stubs/server/data.json not found");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Request req = new Request(ex);
            synchronized (this) {
                if (path.equals("ip")) {
                    send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("cloud_domain")) {
                    send(ex, 200, "text/plain", base.getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("img/")) {
                    send(ex, 200, "image/png", solidPng(path));
                } else if (path.startsWith("media/")) {
                    send(ex, 200, "audio/wav", media());
                } else if (path.startsWith("upload/") && uploads.containsKey(path)) {
                    send(ex, 200, "application/octet-stream", uploads.get(path));
                } else {
                    JsonObject answer = answer(path, req);
                    int status = answer == null ? 404 : 200;
                    if (answer == null) {
                        answer = reply(404, "unknown path: " + path, null);
                    }
                    send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(reply(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer of an API path, or null for a path the app does not call. */
    private JsonObject answer(String path, Request req) {
        if (path.equals("searchResult") && req.params.containsKey(CHANNEL_TYPE_KEY)) {
            return reply(OK, "ok", channelScreenVideos(req));
        }
        switch (path) {
            case "apiAppInit":
                return appInit(req);
            case "userLogin":
                return login(req);
            case "accountRegister":
                return register(req);
            case "apiGetAdInfo":
                return reply(OK, "ok", data.get("ad_info"));
            case "getApiAd":
                return reply(OK, "ok", apiAd(req.get("tag_id")));
            case "adApiBack":
            case "postAction":
            case "postFileExist":
                return report(path, req);
            case "postCode":
                return bindInviteCode(req);
            case "userInfo":
            case "updateUserInfo":
            case "getHeadImageInfo":
                return profile(path, req);
            case "getVideoDetail":
                return videoDetail(req);
            case "getVideoWap": {
                JsonObject video = video(req.getInt("vod_id"));
                return video == null ? reply(10001, "video not found", null) : reply(OK, "ok", video);
            }
            case "wordsRecommend":
                return reply(OK, "ok", data.get("words"));
            case "getChannel":
                return reply(OK, "ok", data.get("channels"));
            case "uploadImg":
                return reply(OK, "ok", upload(req));
            case "feedback":
            case "feedbackFile":
            case "feedBackSubmit":
                return saveFeedback(req);
            case "getFeedBackList":
                return reply(OK, "ok", feedbackOf(req));
            case "getInviteCode":
                return inviteInfo(req);
            case "getRankData":
                return reply(OK, "ok", rankBlocks());
            case "getBookTypeList":
                return reply(OK, "ok", blockVideos(req.getInt("channel_id"), req.getInt("page")));
            case "getVideoModuleList":
                return reply(OK, "ok", moduleVideos(req.getInt("module_id"), req.getInt("page")));
            case "getBarrageList":
                return reply(OK, "ok", barrages(req));
            case "sendBarrage":
                return sendBarrage(req);
            case "addLike":
                return addLike(req);
            case "playUrl":
                return playUrl(req);
            case "getDetailRecommend":
                return reply(OK, "ok", recommend(req.getInt(DETAIL_VOD_ID)));
            case "statsPlay":
            case "statsDownload":
            case "downloadStayTime":
                return report(path, req);
            case "getBookCityList":
                return reply(OK, "ok", bookCity(req.getInt("channel_type")));
            case "getHotRankData":
                return reply(OK, "ok", hotRank());
            // The channel browser and the specials.
            case "getCategoryType":
                return reply(OK, "ok", data.get("channel_filters"));
            case "searchResult":
                return reply(OK, "ok", req.params.containsKey(TYPE_KEY) ? channelVideos(req) : search(req));
            case "getSpecial":
                return reply(OK, "ok", specials(req.getInt(PAGE_KEY), req.getInt(LIMIT_KEY)));
            case "specialDetail":
                return reply(OK, "ok", specialDetail(req.getInt("")));
            case "collectSpecial": {
                JsonObject collected = new JsonObject();
                collected.addProperty("topic_id", req.getInt(""));
                return reply(OK, "ok", collected);
            }
            case "vodHistory":
                return reply(OK, "ok", collected(req));
            case "delHistory":
                return uncollect(req);
            default:
                return null;
        }
    }

    // The channel browser's form keys are the literals it sends (see StringDecoder): type, cate, area, year,
    // order, page and page size. An option row's first option (as getCategoryType gives it) means "all".
    private static final String TYPE_KEY = "FRgRBD4RCAU", ORDER_KEY = "DhMFBBM", PAGE_KEY = "EQAGBA", LIMIT_KEY = "DQQPBhUJ";
    private static final String[][] FILTER_KEYS = {{"AgAVBA", "cate", "tags"}, {"ABMEAA", "area", "area"}, {"GAQAEw", "year", "year"}};
    private static final String OPTION_SEPARATOR = "TQ";

    /** One page of the videos of a channel type that match the chosen options, newest first or by score. */
    private JsonArray channelVideos(Request req) {
        int type = req.getInt(TYPE_KEY);
        JsonObject filter = null;
        for (JsonElement e : data.getAsJsonArray("channel_filters")) {
            if (e.getAsJsonObject().get("type_pid").getAsInt() == type) {
                filter = e.getAsJsonObject();
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean match = v.get("type_pid").getAsInt() == type;
            for (String[] key : FILTER_KEYS) {
                String chosen = req.get(key[0]);
                String all = filter == null ? "" : str(filter, key[1]).split(OPTION_SEPARATOR)[0];
                if (match && chosen != null && !chosen.isEmpty() && !chosen.equals(all)) {
                    String value = str(v, key[2]);
                    match = value != null && Arrays.asList(value.split(",")).contains(chosen);
                }
            }
            if (match) {
                found.add(v);
            }
        }
        if ("score".equals(req.get(ORDER_KEY))) {
            found.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "score")), Double.parseDouble(str(a, "score"))));
        } else {
            found.sort((a, b) -> b.get("vod_id").getAsInt() - a.get("vod_id").getAsInt());
        }
        return page(found, req.getInt(PAGE_KEY), req.getInt(LIMIT_KEY));
    }

    // The channel screen's form keys (see StringDecoder): type, area, genre, year, sort and page; an empty value means "all".
    private static final String CHANNEL_TYPE_KEY = "FRgRBD4IBQ";
    private static final String[][] CHANNEL_FILTER_KEYS = {{"FRgRBA", "area"}, {"ABMEAA", "tags"}, {"GAQAEw", "year"}};

    /** One page (10 a page) of the videos of a channel type that match the channel screen's filters, newest first or by score. */
    private JsonArray channelScreenVideos(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean match = v.get("type_pid").getAsInt() == req.getInt(CHANNEL_TYPE_KEY);
            for (String[] key : CHANNEL_FILTER_KEYS) {
                String chosen = req.get(key[0]);
                if (match && chosen != null && !chosen.isEmpty()) {
                    String value = str(v, key[1]);
                    match = value != null && Arrays.asList(value.split(",")).contains(chosen);
                }
            }
            if (match) {
                found.add(v);
            }
        }
        if ("score".equals(req.get("Eg4TFQ"))) {
            found.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "score")), Double.parseDouble(str(a, "score"))));
        } else {
            found.sort((a, b) -> b.get("vod_id").getAsInt() - a.get("vod_id").getAsInt());
        }
        return page(found, req.getInt("EQ8"), 10);
    }

    /** One page of the specials: the data file's blocks, each with its picture. */
    private JsonArray specials(int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject special = new JsonObject();
            special.add("block_id", e.getAsJsonObject().get("block_id"));
            special.add("block_name", e.getAsJsonObject().get("block_name"));
            special.addProperty("pic", base + "img/block" + e.getAsJsonObject().get("block_id").getAsInt() + ".png");
            all.add(special);
        }
        return page(all, page, size);
    }

    /** A special (a block of the data file) with its picture and all its videos. */
    private JsonObject specialDetail(int blockId) {
        JsonObject detail = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            if (e.getAsJsonObject().get("block_id").getAsInt() == blockId) {
                detail.addProperty("projectCoverUrl", base + "img/block" + blockId + ".png");
                detail.add("projectTitle", e.getAsJsonObject().get("block_name"));
                detail.add("videoList", moduleVideos(blockId, 1));
            }
        }
        return detail;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        size = size > 0 ? size : 10;
        for (int i = Math.max(page - 1, 0) * size; i < Math.min(Math.max(page, 1) * size, rows.size()); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    /** One page (10 a page, from 1) of the videos of a module: a block of the data file; past the end, an empty list. */
    private JsonArray moduleVideos(int moduleId, int page) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject block = e.getAsJsonObject();
            if (block.get("block_id").getAsInt() == moduleId) {
                JsonArray ids = block.getAsJsonArray("vod_ids");
                for (int i = Math.max(page - 1, 0) * 10; i < Math.min(Math.max(page, 1) * 10, ids.size()); i++) {
                    JsonObject video = video(ids.get(i).getAsInt());
                    if (video != null) {
                        list.add(video);
                    }
                }
            }
        }
        return list;
    }

    // The home tab's channel pages (getBookCityList): data.json's "book_city" templates of a channel,
    // each with its blocks (from "blocks") and their videos.
    private JsonArray bookCity(int navId) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("book_city")) {
            JsonObject tpl = e.getAsJsonObject().deepCopy();
            if (tpl.remove("nav_id").getAsInt() != navId) {
                continue;
            }
            JsonArray blocks = new JsonArray();
            for (JsonElement id : tpl.remove("block_ids").getAsJsonArray()) {
                for (JsonElement b : data.getAsJsonArray("blocks")) {
                    if (b.getAsJsonObject().get("block_id").getAsInt() == id.getAsInt()) {
                        JsonObject block = b.getAsJsonObject().deepCopy();
                        block.add("vod_list", moduleVideos(id.getAsInt(), 1));
                        blocks.add(block);
                    }
                }
            }
            tpl.add("block_list", blocks);
            pages.add(tpl);
        }
        return pages;
    }

    /** The search screen's hot-search rank: each block of data.json with its first page of videos. */
    private JsonArray hotRank() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            block.add("vod_list", moduleVideos(block.get("block_id").getAsInt(), 1));
            list.add(block);
        }
        return list;
    }

    /**
     * One page (20 a page) of the videos whose title holds the searched word. The form's number is
     * the page (1 if none); its other text is the word (every video if none).
     */
    private JsonArray search(Request req) {
        int page = 1;
        String word = "";
        for (String value : req.params.values()) {
            if (value.matches("\\d+")) {
                page = Integer.parseInt(value);
            } else {
                word = value.toLowerCase();
            }
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (str(e.getAsJsonObject(), "title").toLowerCase().contains(word)) {
                found.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(page - 1, 0) * 20; i < Math.min(page * 20, found.size()); i++) {
            list.add(found.get(i));
        }
        return list;
    }

    private JsonObject appInit(Request req) {
        JsonObject user = null;
        String account = req.get("account");
        if (account != null) {
            user = findAccount(account, req.get("password"));
        }
        if (user == null && req.token != null && tokens.containsKey(req.token)) {
            user = users.get(tokens.get(req.token));
        }
        if (user == null) {
            user = guest(req.deviceId);
        }
        JsonObject result = new JsonObject();
        result.add("sys_conf", data.get("sys_conf"));
        result.add("switch_conf", data.get("switch_conf"));
        result.add("upgrade_info", data.get("upgrade_info"));
        result.add("user_info", userInfo(user, req.token));
        return reply(OK, "ok", result);
    }

    /** The form keys of account and password as the login and register screens send them (their literals). */
    private static final String ACCOUNT_KEY = "AAICDhQPFQ", PASSWORD_KEY = "EQASEhYOEwU";

    private JsonObject login(Request req) {
        JsonObject user = findAccount(req.get(ACCOUNT_KEY), req.get(PASSWORD_KEY));
        return user == null ? reply(10002, "wrong account or password", null) : reply(OK, "ok", userInfo(user, null));
    }

    private JsonObject register(Request req) {
        String account = req.get(ACCOUNT_KEY);
        String password = req.get(PASSWORD_KEY);
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return reply(10003, "account and password are required", null);
        }
        for (JsonObject u : users.values()) {
            if (account.equals(str(u, "account"))) {
                return reply(10004, "account already exists", null);
            }
        }
        JsonObject user = newUser(account);
        user.addProperty("account", account);
        user.addProperty("password", password);
        return reply(OK, "ok", userInfo(user, null));
    }

    private JsonObject findAccount(String account, String password) {
        for (JsonObject u : users.values()) {
            if (account != null && account.equals(str(u, "account")) && password != null && password.equals(str(u, "password"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject guest(String deviceId) {
        Integer id = deviceId == null ? null : guestsByDevice.get(deviceId);
        if (id != null) {
            return users.get(id);
        }
        JsonObject user = newUser("guest");
        if (deviceId != null) {
            guestsByDevice.put(deviceId, user.get("user_id").getAsInt());
        }
        return user;
    }

    private JsonObject newUser(String nickname) {
        JsonObject user = new JsonObject();
        int id = nextUserId++;
        user.addProperty("user_id", id);
        user.addProperty("nickname", nickname + id);
        user.addProperty("invite_code", "JZ" + id);
        user.addProperty("free_time", 0);
        users.put(id, user);
        return user;
    }

    /** The user as the app reads it, with a token: the caller's own if it is this user's, else a new one. */
    private JsonObject userInfo(JsonObject user, String currentToken) {
        int id = user.get("user_id").getAsInt();
        String token = currentToken;
        if (token == null || !Integer.valueOf(id).equals(tokens.get(token))) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, id);
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", id);
        info.addProperty("nickname", str(user, "nickname"));
        info.addProperty("invite_code", str(user, "invite_code"));
        info.addProperty("free_time", user.get("free_time").getAsLong());
        info.addProperty("token", token);
        if (user.has("account")) {
            info.addProperty("account", str(user, "account"));
        }
        if (user.has("invited_by")) {
            info.addProperty("invited_by", str(user, "invited_by"));
        }
        info.addProperty("login_type", user.has("account") ? 0 : 1);
        info.add("avatar", data.getAsJsonObject("sys_conf").get("user_avatar"));
        if (user.has("profile")) {
            for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("profile").entrySet()) {
                info.add(e.getKey(), e.getValue());
            }
        }
        return info;
    }

    private JsonElement apiAd(String tagId) {
        for (JsonElement e : data.getAsJsonArray("api_ads")) {
            if (str(e.getAsJsonObject(), "tag_id").equals(tagId)) {
                return e;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject report(String path, Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("path", path);
        r.addProperty("device_id", req.deviceId);
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            r.addProperty(p.getKey(), p.getValue());
        }
        reports.add(r);
        return reply(OK, "ok", null);
    }

    private JsonObject bindInviteCode(Request req) {
        JsonObject me = req.token == null ? null : users.get(tokens.get(req.token));
        if (me == null) {
            return reply(10005, "not signed in", null);
        }
        String code = req.get("code");
        if (me.has("invited_by")) {
            return reply(10009, "an invite code is already bound", null);
        }
        for (JsonObject u : users.values()) {
            if (u != me && code != null && code.equals(str(u, "invite_code"))) {
                me.addProperty("invited_by", code);
                return reply(OK, "ok", null);
            }
        }
        return reply(10006, "invalid invite code", null);
    }

    /**
     * The caller's profile: read it, change fields of it (avatar, sex, age ... as the app names
     * them; reads return what was stored), or list the avatars one may choose.
     */
    private JsonObject profile(String path, Request req) {
        JsonObject me = req.token == null ? null : users.get(tokens.get(req.token));
        if (path.equals("getHeadImageInfo")) {
            return reply(OK, "ok", data.get("head_images"));
        } else if (me == null) {
            return reply(10005, "not signed in", null);
        }
        if (path.equals("updateUserInfo")) {
            if (!me.has("profile")) {
                me.add("profile", new JsonObject());
            }
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                me.getAsJsonObject("profile").addProperty(p.getKey(), p.getValue());
            }
        }
        return reply(OK, "ok", userInfo(me, req.token));
    }

    /** The caller's invite page: code, link, QR picture, users who bound the code, VIP days per invite, rules. */
    private JsonObject inviteInfo(Request req) {
        Integer id = req.token == null ? null : tokens.get(req.token);
        if (id == null) {
            return reply(10007, "not logged in", null);
        }
        String code = str(users.get(id), "invite_code");
        int invited = 0;
        for (JsonObject u : users.values()) {
            if (code.equals(str(u, "invited_by"))) {
                invited++;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("url", base + "invite?code=" + code);
        try {
            r.addProperty("img_base64", java.util.Base64.getEncoder().encodeToString(solidPng("invite/" + code)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        r.addProperty("invite_num", invited);
        r.add("get_vip_day", data.get("invite_vip_day"));
        r.add("rule", data.get("invite_rules"));
        return reply(OK, "ok", r);
    }

    /** The rank tabs: each block's id and name. */
    private JsonArray rankBlocks() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject block = new JsonObject();
            block.add("block_id", e.getAsJsonObject().get("block_id"));
            block.add("block_name", e.getAsJsonObject().get("block_name"));
            list.add(block);
        }
        return list;
    }

    /** One page (20 rows) of the videos of the block with this id; empty past the last page. */
    private JsonArray blockVideos(int blockId, int page) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            if (e.getAsJsonObject().get("block_id").getAsInt() == blockId) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("vod_ids")) {
                    JsonObject v = video(id.getAsInt());
                    if (v != null) {
                        videos.add(v);
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(page - 1, 0) * 20; i < Math.min(Math.max(page, 1) * 20, videos.size()); i++) {
            list.add(videos.get(i));
        }
        return list;
    }

    private JsonObject video(int vodId) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("vod_id").getAsInt() == vodId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // The video detail screen's calls. Its form keys are the literals it sends (see StringDecoder).
    private static final String DETAIL_VOD_ID = "Fw4FPggF";
    private static final String DETAIL_EPISODE = "Fw4FPgwAET4IBQ";
    private static final String DETAIL_FROM = "EhUAExU-FQgMBA";
    private static final String DETAIL_TO = "BA8FPhUIDAQ";
    private static final String DETAIL_CONTENT = "Ag4PFQQPFQ";
    private static final String DETAIL_WATCH_TIME = "FgAVAgk-FQgMBA";
    private static final String DETAIL_PLAY_URL = "EQ0AGD4UEw0";
    /** Danmakus sent, in arrival order. */
    private final List<JsonObject> barrages = new ArrayList<>();
    /** Liked video ids per user (user id, or device id for a caller without a token). */
    private final Map<String, List<Integer>> likes = new HashMap<>();

    /** A video as the detail screen reads it: with its id, liked state and episodes (map_list). */
    private JsonObject videoDetail(Request req) {
        JsonObject video = video(req.getInt(DETAIL_VOD_ID));
        if (video == null) {
            return reply(10001, "video not found", null);
        }
        JsonObject detail = video.deepCopy();
        int vodId = video.get("vod_id").getAsInt();
        detail.addProperty("id", vodId);
        detail.addProperty("vod_isend", video.get("is_end").getAsInt());
        detail.addProperty("is_like", likesOf(req).contains(vodId) ? 1 : 0);
        int count = video.get("type_pid").getAsInt() == 1 ? 1 : Integer.parseInt(str(video, "serial"));
        detail.addProperty("total", count);
        JsonArray episodes = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("collection", i);
            e.addProperty("title", count == 1 ? str(video, "remarks") : "Ep " + i);
            e.addProperty("vod_url", base + "media/" + vodId + "/" + i + ".mp4");
            e.addProperty("orginal_url", base + "media/" + vodId + "/" + i + ".mp4");
            episodes.add(e);
        }
        detail.add("map_list", episodes);
        return reply(OK, "ok", detail);
    }

    /** The danmakus of one episode whose time (s) lies in the asked window. */
    private JsonArray barrages(Request req) {
        int vodId = req.getInt(DETAIL_VOD_ID);
        int episode = req.getInt(DETAIL_EPISODE);
        int from = req.getInt(DETAIL_FROM);
        int to = req.getInt(DETAIL_TO);
        JsonArray list = new JsonArray();
        for (JsonObject b : barrages) {
            int t = b.get("watch_time").getAsInt();
            if (b.get("vod_id").getAsInt() == vodId && b.get("vod_map_id").getAsInt() == episode && t >= from && t <= to) {
                list.add(b);
            }
        }
        return list;
    }

    private JsonObject sendBarrage(Request req) {
        String content = req.get(DETAIL_CONTENT);
        if (content == null || content.isEmpty()) {
            return reply(10007, "empty danmaku", null);
        }
        JsonObject b = new JsonObject();
        b.addProperty("vod_id", req.getInt(DETAIL_VOD_ID));
        b.addProperty("vod_map_id", req.getInt(DETAIL_EPISODE));
        b.addProperty("content", content);
        b.addProperty("watch_time", Math.max(req.getInt(DETAIL_WATCH_TIME), 0));
        b.addProperty("flag", 0);
        barrages.add(b);
        return reply(OK, "ok", null);
    }

    private JsonObject addLike(Request req) {
        int vodId = req.getInt(DETAIL_VOD_ID);
        if (video(vodId) == null) {
            return reply(10001, "video not found", null);
        }
        List<Integer> mine = likesOf(req);
        if (!mine.contains(vodId)) {
            mine.add(vodId);
        }
        return reply(OK, "ok", null);
    }

    private List<Integer> likesOf(Request req) {
        Integer userId = req.token == null ? null : tokens.get(req.token);
        String key = userId != null ? "user-" + userId : "device-" + req.deviceId;
        List<Integer> mine = likes.get(key);
        if (mine == null) {
            mine = new ArrayList<>();
            likes.put(key, mine);
        }
        return mine;
    }

    // The collections screen's calls: the caller's collected (liked) videos of one type, and deleting some.
    private static final String COLLECT_TYPE = "FRgRBD4RCAU";
    private static final String COLLECT_ID_SEPARATOR = "TQ";

    private JsonArray collected(Request req) {
        int type = req.getInt(COLLECT_TYPE);
        JsonArray list = new JsonArray();
        for (int vodId : likesOf(req)) {
            JsonObject video = video(vodId);
            if (video != null && (type <= 0 || video.get("type_pid").getAsInt() == type)) {
                JsonObject copy = video.deepCopy();
                copy.addProperty("vod_isend", video.get("is_end").getAsInt());
                copy.addProperty("total", Integer.parseInt(str(video, "serial")));
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject uncollect(Request req) {
        String ids = req.get(DETAIL_VOD_ID);
        if (ids == null || ids.isEmpty()) {
            return reply(10009, "no video", null);
        }
        for (String id : ids.split(COLLECT_ID_SEPARATOR)) {
            likesOf(req).remove(Integer.valueOf(id));
        }
        return reply(OK, "ok", null);
    }

    /** The playable address of an episode: the stand-in serves its addresses as they are, with no P2P token. */
    private JsonObject playUrl(Request req) {
        String url = req.get(DETAIL_PLAY_URL);
        if (url == null || url.isEmpty()) {
            return reply(10008, "no address", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("play_url", url);
        r.addProperty("p2p_val", "");
        return reply(OK, "ok", r);
    }

    /** The other videos, as the detail screen's recommended list. */
    private JsonArray recommend(int vodId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("vod_id").getAsInt() != vodId) {
                JsonObject copy = v.deepCopy();
                copy.addProperty("id", v.get("vod_id").getAsInt());
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject upload(Request req) {
        Request.Part img = req.files.get("img");
        if (img == null) {
            return null;
        }
        String key = "upload/" + (uploads.size() + 1) + "-" + img.filename;
        uploads.put(key, img.bytes);
        JsonObject r = new JsonObject();
        r.addProperty("url", base + key);
        return r;
    }

    private JsonObject saveFeedback(Request req) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            f.addProperty(p.getKey(), p.getValue());
        }
        JsonObject img = upload(req);
        if (img != null) {
            f.add("img", img.get("url"));
        } else if (req.get("img_url") != null) {
            f.addProperty("img", req.get("img_url"));
        }
        f.addProperty("user_id", req.token == null ? null : tokens.get(req.token));
        f.addProperty("create_time", System.currentTimeMillis() / 1000);
        feedback.add(f);
        return reply(OK, "ok", null);
    }

    /**
     * The caller's feedback, newest first, one page of the given size ("list"), and how many of
     * them the service has answered ("service_number", read by the app's red dot).
     */
    private JsonObject feedbackOf(Request req) {
        Integer userId = req.token == null ? null : tokens.get(req.token);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : feedback) {
            JsonElement owner = f.get("user_id");
            if (userId != null && owner != null && !owner.isJsonNull() && owner.getAsInt() == userId) {
                mine.add(0, f);
            }
        }
        int size = Math.max(req.getInt("size"), 1);
        int from = Math.max(req.getInt("page") - 1, 0) * size;
        JsonArray page = new JsonArray();
        int answered = 0;
        for (JsonObject f : mine) {
            if (f.has("reply")) {
                answered++;
            }
        }
        for (int i = from; i < Math.min(from + size, mine.size()); i++) {
            page.add(mine.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("service_number", answered);
        result.addProperty("total_page", (mine.size() + size - 1) / size);
        result.add("list", page);
        return result;
    }

    private static JsonObject reply(int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The small test file served for any video address: one second of silence, 8 kHz mono 16-bit PCM in a WAV file, which a player plays. */
    static byte[] media() {
        int rate = 8000, size = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        return wav.array();
    }

    /** A small PNG of one colour, picked from the path, for any image the data names. */
    private static byte[] solidPng(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A request's headers, query and form fields (url-encoded or multipart) and uploaded files. */
    private static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final String token;
        final String deviceId;

        static final class Part {
            String filename;
            byte[] bytes;
        }

        Request(HttpExchange ex) throws IOException {
            token = emptyToNull(ex.getRequestHeaders().getFirst("Token"));
            deviceId = emptyToNull(ex.getRequestHeaders().getFirst("Device-Id"));
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            return params.get(key);
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (filename != null) {
                    Part p = new Part();
                    p.filename = filename;
                    p.bytes = content;
                    files.put(name, p);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            String marker = " " + key + "=\"";
            int i = headers.indexOf(marker);
            if (i < 0) {
                marker = ";" + key + "=\"";
                i = headers.indexOf(marker);
            }
            return i < 0 ? null : headers.substring(i + marker.length(), headers.indexOf('"', i + marker.length()));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static String emptyToNull(String s) {
            return s == null || s.isEmpty() ? null : s;
        }
    }
}
