// Stand-in for the game, pay and member servers: the routes of the home screen and the game content
// (the plug-in's home list, menu counts, header balance/VIP/security, gifts, coupons,
// daily sign-in, news, activities and notices, welfare, the welfare page and game download). Every
// reply is computed from the seeded state and the request's parameters; claims, collects, sign-ins,
// reads and receipts change that state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;
import standin.StandInServer.Raw;

public class GameRoutes implements RouteTable {

    private static final long DAY = 24 * 3600 * 1000L;
    private StandInServer server;
    private JsonObject state;

    @Override
    public void register(StandInServer s) {
        this.server = s;
        this.state = s.state();
        // home list, menu counts
        s.route("/game/data/list/{app_id}", this::dataList);
        s.route("/game/data/count/{app_id}", this::dataCount);
        // header
        s.route("/pay/oauth/account/get", call -> call.user().get("balance"));
        s.route("/oauth/memeber/baseinfo", this::memberInfo);
        s.route("/uc/oauth/member/getUserSecuritySetting", this::securitySetting);
        // gifts
        s.route("/game/gift/add", this::claimGift);
        s.route("/game/gift/detail", call -> {
            call.user();
            return giftOut(gift(call.require("gift_id")));
        });
        // coupons
        s.route("/game/coupon/collect/{uid}", this::collectCoupon);
        s.route("/game/coupon/user_list", this::userCoupons);
        // sign-in
        s.route("/game/signIn/list/{uid}", this::signInList);
        s.route("/game/signIn/receive/{uid}", this::signInReceive);
        // news
        s.route("/games/information/relate/infos", this::articles);
        s.route("/news/article", this::articlePage);
        // activities and notices, welfare
        s.route("/game/notice2/list/{uid}", this::notices);
        s.route("/game/notice2/read/{uid}", this::readNotices);
        s.route("/game/welfare/receive/{uid}", this::receiveWelfare);
        s.route("/page/activity", this::activityPage);
        // welfare page, download
        s.route("/game/welfare", this::welfarePage);
        s.route("/page/welfare", this::welfareHtml);
        s.route("/games/oauth/welfare/list", call -> {
            call.user();
            return welfares();
        });
        s.route("/games/public/download", this::download);
        s.route("/files/*", this::file);
    }

    // ---- home list, menu counts ----

    private Object dataList(Call call) throws ApiError {
        call.user();
        checkApp(call.var("app_id"));
        JsonObject item = new JsonObject();
        JsonArray gifts = new JsonArray();
        for (JsonElement g : state.getAsJsonArray("gifts")) {
            if (!flag(g.getAsJsonObject(), "hidden")) {
                gifts.add(giftOut(g.getAsJsonObject()));
            }
        }
        JsonArray coupons = new JsonArray();
        for (JsonElement c : state.getAsJsonArray("game_coupons")) {
            coupons.add(couponItemOut(c.getAsJsonObject()));
        }
        item.add("gift", gifts);
        item.add("coupon", coupons);
        item.addProperty("is_have_sign", signIn().getAsJsonArray("awards").size() > 0 ? 1 : 0);
        return item;
    }

    private Object dataCount(Call call) throws ApiError {
        call.user();
        checkApp(call.var("app_id"));
        long giftTime = longParam(call, "gift_last_request_time");
        long noticeTime = longParam(call, "notice_last_request_time");
        long welfareTime = longParam(call, "welfare_last_request_time");
        int gifts = 0;
        for (JsonElement g : state.getAsJsonArray("gifts")) {
            if (!flag(g.getAsJsonObject(), "hidden") && num(g, "created_at") > giftTime) {
                gifts++;
            }
        }
        int notices = 0, welfares = 0, unread = 0;
        boolean fresh = false;
        for (JsonElement n : state.getAsJsonArray("notices")) {
            long created = num(n, "created_at");
            boolean welfare = num(n, "messageType") == 0;
            if (welfare ? created > welfareTime : created > noticeTime) {
                if (welfare) {
                    welfares++;
                } else {
                    notices++;
                }
            }
            fresh |= created > noticeTime;
            if (unread(n.getAsJsonObject())) {
                unread++;
            }
        }
        JsonObject game = state.getAsJsonObject("game");
        JsonObject count = new JsonObject();
        count.addProperty("gift_count", gifts);
        count.addProperty("notice_count", notices);
        count.addProperty("welfare_count", welfares);
        count.addProperty("last_request_time", server.now());
        count.addProperty("notice2_count", unread);
        count.addProperty("notice2_red", fresh ? 1 : 0);
        count.addProperty("notice2_dec", str(game, "activity_label"));
        count.addProperty("notice2_pic", server.abs(str(game, "activity_pic")));
        return count;
    }

    // ---- header ----

    private Object memberInfo(Call call) throws ApiError {
        JsonObject mgc = new JsonObject();
        mgc.addProperty("lv", num(call.user(), "vip_level"));
        return mgc;
    }

    private Object securitySetting(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject setting = new JsonObject();
        setting.addProperty("phone", !str(user, "phone_number").isEmpty());
        setting.addProperty("email", !str(user, "email_address").isEmpty());
        setting.addProperty("answer", user.getAsJsonArray("answers").size() > 0);
        return setting;
    }

    // ---- gifts ----

    private Object claimGift(Call call) throws ApiError {
        JsonObject user = call.user();
        checkApp(call.require("app_id"));
        JsonObject g = gift(call.require("gift_id"));
        if (validSecond(g) <= 0) {
            throw new ApiError(110015, "礼包已过期");
        }
        if ("2".equals(call.param("type"))) {
            // wash: a code others took and gave back, once the gift is drawn out
            JsonArray pool = g.getAsJsonArray("wash_codes");
            if (num(g, "remnant_code") > 0 || !flag(g, "wash_switch")) {
                throw new ApiError(110016, "该礼包暂不能淘号");
            }
            if (pool == null || pool.size() == 0) {
                throw new ApiError(110014, "礼包已被领完");
            }
            g.addProperty("code", pool.get(new Random().nextInt(pool.size())).getAsString());
            g.addProperty("wash_times", num(g, "wash_times") + 1);
            g.addProperty("wash", false);
            g.addProperty("take_satus", 1);
            g.addProperty("receive_at", server.now());
        } else {
            if (!str(g, "code").isEmpty() || num(g, "take_satus") == 1) {
                throw new ApiError(110013, "您已领取过该礼包");
            }
            if (num(g, "price") > 0) {
                throw new ApiError(110017, "该礼包需要购买");
            }
            if (num(g, "grant_type") == 1) {
                throw new ApiError(110019, "完成任务后礼包将自动发放");
            }
            if (num(g, "grant_type") == 2 && num(g, "complete_status") != 1) {
                throw new ApiError(110020, "请先完成任务再领取");
            }
            JsonObject verified = user.getAsJsonObject("verified");
            if ("email".equals(str(g, "verify")) && !verified.get("email").getAsBoolean()) {
                throw new ApiError(198007, "为了您的账号安全，领取前请先验证密保邮箱");
            }
            if ("phone".equals(str(g, "verify")) && !verified.get("phone").getAsBoolean()) {
                throw new ApiError(198008, "为了您的账号安全，领取前请先验证手机号");
            }
            long stock = g.has("stock") ? num(g, "stock") : num(g, "remnant_code");
            if (stock <= 0 || num(g, "remnant_code") <= 0) {
                g.addProperty("remnant_code", 0);
                throw new ApiError(110014, "礼包已被领完");
            }
            giveCode(g);
            if (g.has("stock")) {
                g.addProperty("stock", stock - 1);
            }
            g.addProperty("wash", flag(g, "wash_switch"));
        }
        return giftOut(g);
    }

    /** Hands the user the next code of the gift. */
    private void giveCode(JsonObject g) {
        long left = num(g, "remnant_code") - 1;
        g.addProperty("remnant_code", left);
        g.addProperty("code", String.format("G%d-%06d", num(g, "id"), num(g, "total_code") - left));
        g.addProperty("take_satus", 1);
        g.addProperty("receive_at", server.now());
    }

    private JsonObject gift(String id) throws ApiError {
        for (JsonElement g : state.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new ApiError(110002, "礼包不存在");
    }

    private long validSecond(JsonObject g) {
        return (num(g, "valid_at") - server.now()) / 1000;
    }

    private JsonObject giftOut(JsonObject g) {
        JsonObject game = state.getAsJsonObject("game");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "content", "direction", "price", "remnant_code", "total_code",
                "type", "grant_type", "complete_status", "wash_switch", "wash_time_limit", "wash_times", "task_id",
                "gift_activity_tag", "directType", "code", "wash"}) {
            if (g.has(key)) {
                out.add(key, g.get(key));
            }
        }
        out.addProperty("app_id", num(game, "app_id"));
        out.addProperty("app_name", str(game, "app_name"));
        out.addProperty("package_name", str(game, "package_name"));
        out.addProperty("logo", server.abs(str(g, "logo")));
        out.addProperty("icon", server.abs(str(g, "logo")));
        out.addProperty("take_satus", str(g, "code").isEmpty() ? num(g, "take_satus") : 1);
        out.addProperty("valid_second", validSecond(g));
        out.addProperty("receive_time", num(g, "receive_at"));
        out.addProperty("complete_time", num(g, "complete_at"));
        return out;
    }

    // ---- coupons ----

    private Object collectCoupon(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        String id = call.require("task_id");
        JsonObject c = null;
        for (JsonElement e : state.getAsJsonArray("game_coupons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                c = e.getAsJsonObject();
            }
        }
        if (c == null) {
            throw new ApiError(120001, "优惠券不存在");
        }
        JsonObject award = c.getAsJsonObject("award");
        if (num(c, "grantType") != 2) {
            throw new ApiError(120002, "完成活动后优惠券将自动发放");
        }
        if (num(c, "collect") == 1) {
            throw new ApiError(120003, "您已领取过该优惠券");
        }
        if (num(award, "surplus") <= 0) {
            throw new ApiError(120004, "优惠券已被领完");
        }
        c.addProperty("collect", 1);
        c.addProperty("status", 2);
        c.addProperty("update_at", server.now());
        award.addProperty("surplus", num(award, "surplus") - 1);
        award.addProperty("user_get_count", num(award, "user_get_count") + 1);
        JsonObject coupon = addUserCoupon(str(award, "coupon_id"), str(award, "name"), str(award, "title"),
                str(award, "description"), award.getAsJsonObject("coupon_fee_info"), num(award, "valid_days"));
        coupon.add("coupon_detail_info", award.get("coupon_detail_info"));
        return couponInfoOut(coupon, state.getAsJsonArray("user_coupons").size());
    }

    /** A new coupon in the user's list, valid from now for validDays days. */
    private JsonObject addUserCoupon(String couponId, String name, String title, String description,
                                     JsonObject fee, long validDays) {
        JsonArray mine = state.getAsJsonArray("user_coupons");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_code", String.format("C-%04d", mine.size() + 1));
        coupon.addProperty("coupon_id", couponId);
        coupon.addProperty("name", name);
        coupon.addProperty("title", title);
        coupon.addProperty("description", description);
        coupon.addProperty("status", 2);
        coupon.addProperty("begin_at", server.now());
        coupon.addProperty("end_at", server.now() + validDays * DAY);
        coupon.add("coupon_fee_info", fee);
        mine.add(coupon);
        return coupon;
    }

    /**
     * query_type 1: every coupon the user holds, newest first. Each carries its position in the
     * list (1 = oldest) as index; index -1 asks for the newest page, another index for the coupons
     * below it, and the reply's index is the last one returned, so 1 means the end.
     */
    private Object userCoupons(Call call) throws ApiError {
        JsonObject user = call.user();
        checkApp(call.require("app_id"));
        if (call.param("uid") != null && !call.param("uid").equals(str(user, "user_id"))) {
            throw new ApiError(198004, "用户不匹配，请重新登录");
        }
        int from = call.intParam("index", -1);
        int size = call.intParam("size", 10);
        JsonArray mine = state.getAsJsonArray("user_coupons");
        JsonArray page = new JsonArray();
        int total = 0, expiring = 0, last = 1;
        for (int i = mine.size(); i >= 1; i--) {
            JsonObject c = mine.get(i - 1).getAsJsonObject();
            if (couponStatus(c) == 2) {
                total++;
                if (num(c, "end_at") - server.now() < 5 * DAY) {
                    expiring++;
                }
            }
            if ((from <= 0 || i < from) && page.size() < size) {
                page.add(couponInfoOut(c, i));
                last = i;
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", total);
        list.addProperty("expire", expiring);
        list.addProperty("size", page.size());
        list.addProperty("index", last);
        list.addProperty("systemTime", server.now());
        list.add("values", page);
        return list;
    }

    /** A held coupon's status: a valid one past its end counts as expired (5). */
    private long couponStatus(JsonObject c) {
        long status = num(c, "status");
        return status == 2 && num(c, "end_at") < server.now() ? 5 : status;
    }

    private JsonObject couponInfoOut(JsonObject c, int index) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"coupon_code", "coupon_id", "name", "title", "description",
                "coupon_fee_info", "limit_partner", "consume_partners", "client_redirect"}) {
            if (c.has(key)) {
                out.add(key, c.get(key));
            }
        }
        out.addProperty("begin_time", num(c, "begin_at"));
        out.addProperty("end_time", num(c, "end_at"));
        out.addProperty("status", couponStatus(c));
        out.addProperty("index", index);
        if (c.has("coupon_detail_info")) {
            JsonObject detail = c.getAsJsonObject("coupon_detail_info").deepCopy();
            detail.addProperty("logo", server.abs(str(detail, "logo")));
            out.add("coupon_detail_info", detail);
        }
        return out;
    }

    private JsonObject couponItemOut(JsonObject c) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "desc", "collect", "grantType", "status", "goodsType", "events"}) {
            if (c.has(key)) {
                out.add(key, c.get(key));
            }
        }
        out.addProperty("startTime", num(c, "start_at") / 1000);
        out.addProperty("endTime", num(c, "end_at") / 1000);
        out.addProperty("updateTime", num(c, "update_at"));
        JsonObject award = c.getAsJsonObject("award").deepCopy();
        award.remove("valid_days");
        award.addProperty("begin_time", num(c, "start_at"));
        award.addProperty("end_time", num(c, "end_at"));
        JsonObject detail = award.getAsJsonObject("coupon_detail_info");
        detail.addProperty("logo", server.abs(str(detail, "logo")));
        out.add("award", award);
        return out;
    }

    // ---- sign-in ----

    private JsonObject signIn() {
        return state.getAsJsonObject("sign_in");
    }

    private boolean signedToday() {
        long last = num(signIn(), "last_sign_at");
        ZoneId zone = ZoneId.systemDefault();
        return last > 0 && Instant.ofEpochMilli(last).atZone(zone).toLocalDate()
                .equals(Instant.ofEpochMilli(server.now()).atZone(zone).toLocalDate());
    }

    private Object signInList(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        JsonObject s = signIn();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "desc", "type", "url"}) {
            out.add(key, s.get(key));
        }
        out.addProperty("isSignToday", signedToday() ? 1 : 0);
        JsonArray awards = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("awards")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.remove("gift_id");
            a.remove("reduce_cost");
            awards.add(a);
        }
        out.add("awardList", awards);
        return out;
    }

    /** One award a day, in order: the task asked for must be the first one not yet received. */
    private Object signInReceive(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        String taskId = call.require("task_id");
        if (signedToday()) {
            throw new ApiError(198101, "今天已经签到过了，明天再来吧");
        }
        JsonObject current = null;
        for (JsonElement e : signIn().getAsJsonArray("awards")) {
            if (num(e, "receiveStatus") != 1) {
                current = e.getAsJsonObject();
                break;
            }
        }
        if (current == null) {
            throw new ApiError(198102, "签到奖励已全部领取");
        }
        if (!taskId.equals(str(current, "taskId"))) {
            throw new ApiError(198103, "请按顺序签到");
        }
        current.addProperty("receiveStatus", 1);
        signIn().addProperty("last_sign_at", server.now());
        JsonObject received = new JsonObject();
        received.addProperty("receiveStatus", 1);
        if (num(current, "awardType") == 2) {
            JsonObject g = gift(str(current, "gift_id"));
            if (str(g, "code").isEmpty()) {
                giveCode(g);
            }
            received.addProperty("giftId", num(g, "id"));
            received.addProperty("code", str(g, "code"));
        } else {
            JsonObject fee = new JsonObject();
            fee.addProperty("coupon_fee_type", 1);
            fee.addProperty("reduce_cost", num(current, "reduce_cost"));
            fee.addProperty("max_reduce_cost", num(current, "reduce_cost"));
            fee.addProperty("discount", 0);
            String name = "签到" + str(current, "awardName") + "券";
            JsonObject coupon = addUserCoupon("sign-" + str(current, "taskId"), name, name,
                    str(signIn(), "name") + str(current, "taskName") + "奖励", fee, 7);
            received.addProperty("giftId", 0);
            received.addProperty("code", str(coupon, "coupon_code"));
        }
        return received;
    }

    // ---- news ----

    /** start is the page number (0, 1, …) and max the page size, as the news list sends them. */
    private Object articles(Call call) throws ApiError {
        int page = Math.max(0, call.intParam("start", 0));
        int max = call.intParam("max", 10);
        JsonObject game = state.getAsJsonObject("game");
        JsonArray out = new JsonArray();
        String appId = call.param("appId");
        if (appId != null && !appId.equals(str(game, "app_id"))) {
            return out;
        }
        JsonArray all = state.getAsJsonArray("articles");
        for (int i = page * max; i < all.size() && i < (page + 1) * max; i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "source_name", "label", "read_count",
                    "like_count", "comment_count"}) {
                o.add(key, a.get(key));
            }
            JsonArray images = new JsonArray();
            for (int k = 1; k <= num(a, "images"); k++) {
                images.add(server.abs("/img/article-" + str(a, "id") + "-" + k + ".png"));
            }
            o.addProperty("app_id", str(game, "app_id"));
            o.addProperty("app_name", str(game, "app_name"));
            o.addProperty("head_image", images.toString());
            o.addProperty("image_num", images.size());
            o.addProperty("content_link", server.abs("/news/article?id=" + str(a, "id")));
            o.addProperty("show_type", String.valueOf(images.size()));
            o.addProperty("source_type", "1");
            o.addProperty("stick_status", "0");
            o.addProperty("type", 0);
            o.addProperty("update_time", num(a, "update_at"));
            out.add(o);
        }
        return out;
    }

    private Object articlePage(Call call) throws ApiError {
        for (JsonElement e : state.getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "id").equals(call.param("id"))) {
                return html(str(e.getAsJsonObject(), "title"), "<p>" + esc(str(e.getAsJsonObject(), "content")) + "</p>"
                        + "<p>来源：" + esc(str(e.getAsJsonObject(), "source_name")) + "</p>");
            }
        }
        return new Raw(404, "text/plain;charset=UTF-8", "no such article".getBytes(StandardCharsets.UTF_8));
    }

    // ---- activities and notices ----

    private boolean unread(JsonObject n) {
        return num(n, "messageType") == 0 && num(n, "subType") == 0
                ? num(n, "receiveStatus") == 0 : num(n, "readStatus") == 0;
    }

    private JsonObject noticeOut(JsonObject n) {
        JsonObject out = n.deepCopy();
        out.remove("created_in");
        out.remove("created_at");
        long seconds = num(n, "created_at") / 1000;
        switch ((int) num(n, "messageType")) {
            case 0:
                out.addProperty("startTime", seconds);
                out.addProperty("createTime", seconds);
                break;
            case 1:
                JsonObject game = state.getAsJsonObject("game");
                out.addProperty("app_id", num(game, "app_id"));
                out.addProperty("app_name", str(game, "app_name"));
                out.addProperty("start_time", seconds);
                out.addProperty("update_time", seconds);
                out.addProperty("end_time", seconds + 30 * 24 * 3600);
                for (String key : new String[]{"url_five", "land_scape_img", "vertical_img", "go_img", "sure_img"}) {
                    if (out.has(key)) {
                        out.addProperty(key, server.abs(str(out, key)));
                    }
                }
                break;
            default:
                out.addProperty("createTime", seconds);
                out.addProperty("url", server.abs(str(out, "url")));
                if ("message".equals(str(out, "type"))) {
                    // a "message" mail carries its body as Base64 of <p> paragraphs
                    out.addProperty("contentDetail", java.util.Base64.getEncoder().encodeToString(
                            ("<p>" + str(out, "contentDetail") + "</p>").getBytes(StandardCharsets.UTF_8)));
                }
        }
        return out;
    }

    private Object notices(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        JsonArray data = new JsonArray();
        for (JsonElement n : state.getAsJsonArray("notices")) {
            data.add(noticeOut(n.getAsJsonObject()));
        }
        JsonObject value = new JsonObject();
        value.add("data", data);
        return value;
    }

    private Object readNotices(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        String type = call.require("message_type");
        int marked = 0;
        for (String id : call.require("notice_ids").split(",")) {
            for (JsonElement n : state.getAsJsonArray("notices")) {
                JsonObject o = n.getAsJsonObject();
                if (str(o, "messageType").equals(type) && str(o, "id").equals(id.trim())) {
                    o.addProperty("readStatus", 1);
                    o.addProperty("status", 1);
                    if (num(o, "messageType") == 0) {
                        // a welfare announcement's unread dot is its receiveStatus
                        o.addProperty("receiveStatus", 1);
                    }
                    marked++;
                }
            }
        }
        if (marked == 0) {
            throw new ApiError(120101, "消息不存在");
        }
        return true;
    }

    private Object receiveWelfare(Call call) throws ApiError {
        call.userAt("uid");
        checkApp(call.require("app_id"));
        List<JsonObject> found = new ArrayList<>();
        for (String id : call.require("welfare_ids").split(",")) {
            JsonObject w = null;
            for (JsonElement n : state.getAsJsonArray("notices")) {
                if (num(n, "messageType") == 0 && str(n.getAsJsonObject(), "id").equals(id.trim())) {
                    w = n.getAsJsonObject();
                }
            }
            if (w == null) {
                throw new ApiError(120201, "福利不存在");
            }
            if (num(w, "receiveStatus") == 1) {
                throw new ApiError(120202, "您已领取过该福利");
            }
            found.add(w);
        }
        for (JsonObject w : found) {
            w.addProperty("receiveStatus", 1);
            w.addProperty("readStatus", 1);
            w.addProperty("status", 1);
        }
        JsonObject status = new JsonObject();
        status.addProperty("receiveStatus", 1);
        return status;
    }

    private Object activityPage(Call call) {
        for (JsonElement n : state.getAsJsonArray("notices")) {
            JsonObject o = n.getAsJsonObject();
            if (str(o, "id").equals(call.param("id"))) {
                String detail = o.has("contentDetail") ? str(o, "contentDetail") : str(o, "content");
                return html(o.has("title") ? str(o, "title") : str(o, "name"), "<p>" + esc(detail) + "</p>");
            }
        }
        return new Raw(404, "text/plain;charset=UTF-8", "no such activity".getBytes(StandardCharsets.UTF_8));
    }

    // ---- welfare page, download ----

    private Object welfarePage(Call call) throws ApiError {
        JsonObject game = state.getAsJsonObject("game");
        if (!str(game, "package_name").equals(call.require("package_name"))) {
            throw new ApiError(110001, "游戏不存在");
        }
        JsonObject page = state.getAsJsonObject("welfare_page");
        JsonObject out = new JsonObject();
        out.addProperty("id", num(page, "id"));
        out.addProperty("title", str(page, "title"));
        out.addProperty("app_name", str(game, "app_name"));
        out.addProperty("url", server.abs(str(page, "path")) + "?package_name=" + str(game, "package_name"));
        out.addProperty("url_type", num(page, "url_type"));
        return out;
    }

    private JsonArray welfares() {
        JsonArray out = new JsonArray();
        for (JsonElement n : state.getAsJsonArray("notices")) {
            if (num(n, "messageType") == 0 && num(n, "subType") == 0) {
                out.add(noticeOut(n.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The welfare page: the game's welfares, and its install button through the page's JS bridge. */
    private Object welfareHtml(Call call) {
        JsonObject game = state.getAsJsonObject("game");
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonElement w : welfares()) {
            JsonObject o = w.getAsJsonObject();
            body.append("<li>").append(esc(str(o, "name"))).append("：").append(esc(str(o, "receiveTips")))
                    .append(num(o, "receiveStatus") == 1 ? "（已领取）" : "").append("</li>");
        }
        body.append("</ul>");
        for (JsonElement d : state.getAsJsonArray("downloads")) {
            body.append("<button onclick=\"window.EventJavascriptInterface&&EventJavascriptInterface.onInstallButtonClick(")
                    .append(num(d, "game_id")).append(",'").append(esc(str(d.getAsJsonObject(), "package_name")))
                    .append("')\">安装").append(esc(str(d.getAsJsonObject(), "name")))
                    .append("</button>");
        }
        return html(str(game, "app_name") + " 福利", body.toString());
    }

    private JsonObject downloadEntry(String key, String value) throws ApiError {
        for (JsonElement d : state.getAsJsonArray("downloads")) {
            if (str(d.getAsJsonObject(), key).equals(value)) {
                return d.getAsJsonObject();
            }
        }
        throw new ApiError(110001, "游戏不存在");
    }

    /** The file of a download: size_kb of bytes fixed by the game id (not a real package). */
    private static byte[] fileBytes(JsonObject d) {
        byte[] bytes = new byte[(int) num(d, "size_kb") * 1024];
        new Random(num(d, "game_id")).nextBytes(bytes);
        return bytes;
    }

    private Object download(Call call) throws ApiError {
        JsonObject d = downloadEntry("game_id", call.require("game_id"));
        byte[] bytes = fileBytes(d);
        JsonObject out = new JsonObject();
        out.addProperty("name", str(d, "name"));
        out.addProperty("package_name", str(d, "package_name"));
        out.addProperty("version_code", num(d, "version_code"));
        out.addProperty("size", bytes.length);
        out.addProperty("verify_mode", num(d, "verify_mode"));
        out.addProperty("digest", md5(bytes));
        out.addProperty("download_url", server.abs("/files/" + str(d, "package_name") + ".apk"));
        return out;
    }

    private Object file(Call call) throws ApiError {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1).replaceFirst("\\.apk$", "");
        return new Raw(200, "application/vnd.android.package-archive", fileBytes(downloadEntry("package_name", name)));
    }

    // ---- helpers ----

    private void checkApp(String appId) throws ApiError {
        if (!str(state.getAsJsonObject("game"), "app_id").equals(appId)) {
            throw new ApiError(110001, "游戏不存在");
        }
    }

    private static long longParam(Call call, String name) {
        try {
            return Long.parseLong(call.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
