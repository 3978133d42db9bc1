// Stand-in for the account, pay and game servers' account routes (the plug-in's
// password check and change, phone and e-mail verification codes, binding a phone, security
// questions, real-name certification, coin records). Codes "sent" by SMS or e-mail are printed to
// the server's log; every change is kept in the seeded state.
package standin;

import static standin.GameRoutes.num;
import static standin.GameRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;
import standin.StandInServer.Raw;

public class AccountRoutes implements RouteTable {

    private static final String WRONG_CODE = "验证码错误或已失效";
    private StandInServer server;
    private JsonObject state;

    @Override
    public void register(StandInServer s) {
        this.server = s;
        this.state = s.state();
        // real name
        s.route("/game/flyme/certification/{uid}", this::certification);
        s.route("/game/flyme/certification/submit/{uid}", this::certify);
        // password
        s.route("/uc/oauth/member/isValidPasswordByAction", this::checkPassword);
        s.route("/uc/oauth/member/changePassword", this::changePassword);
        // verify phone: settings path and gift path
        s.route("/uc/oauth/vcode/sendSmsVCodeForCheckPhone", call -> sendSms(boundPhone(call)));
        s.route("/uc/oauth/vcode/checkBindPhoneValid", call -> checkPhone(call, "vcode"));
        s.route("/game/account/retrieve_verify_code", this::sendGiftSms);
        s.route("/game/account/check_verify_code", call -> checkPhone(call, "verify_code"));
        // verify e-mail
        s.route("/uc/oauth/vcode/checkMailAndSendEmailVCode", this::sendEmail);
        s.route("/uc/oauth/vcode/checkBindEmailValid", this::checkEmail);
        // bind or change the phone
        s.route("/uc/oauth/vcode/sendSmsVCodeAndGetPhoneAndmatchRex", this::sendBindSms);
        s.route("/uc/oauth/vcode/bindPhoneBySmsGrowth", call -> bindPhone(call, false));
        s.route("/uc/oauth/vcode/modifyBindPhoneBySmsGrowth", call -> bindPhone(call, true));
        s.route("/game/event/request", this::event);
        // security questions
        s.route("/uc/system/question/list", call -> questions());
        s.route("/uc/system/question/listByAccount", call -> userQuestions(byAccount(call)));
        s.route("/uc/system/question/matchesByAccount", call -> matches(call, byAccount(call)));
        s.route("/uc/oauth/userAnswer/list", call -> userQuestions(call.user()));
        s.route("/uc/oauth/userAnswer/matches", call -> matches(call, call.user()));
        s.route("/uc/oauth/userAnswer/add", this::addAnswers);
        // coin records
        s.route("/pay/oauth/accountlocus/list", this::coinRecords);
    }

    private static JsonObject result(boolean value) {
        JsonObject r = new JsonObject();
        r.addProperty("result", value);
        return r;
    }

    // ---- real name ----

    private Object certification(Call call) throws ApiError {
        JsonObject user = call.userAt("uid");
        if (!user.has("real_name") || user.get("real_name").isJsonNull()) {
            throw new ApiError(110018, "未实名认证");
        }
        return authInfo(user.getAsJsonObject("real_name"));
    }

    private static JsonObject authInfo(JsonObject realName) {
        String id = str(realName, "identity_card_number");
        JsonObject info = new JsonObject();
        info.addProperty("name", str(realName, "name"));
        info.addProperty("identity_card_number", id.substring(0, 3) + "***********" + id.substring(14));
        info.addProperty("nonage", Period.between(birthday(id), LocalDate.now()).getYears() < 18);
        return info;
    }

    private Object certify(Call call) throws ApiError {
        JsonObject user = call.userAt("uid");
        if (user.has("real_name") && !user.get("real_name").isJsonNull()) {
            throw new ApiError(110022, "您已完成实名认证");
        }
        String name = call.require("name").trim();
        String id = call.require("identity_card_number").trim().toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            throw new ApiError(110021, "请输入正确的中文姓名");
        }
        if (!validId(id)) {
            throw new ApiError(110020, "身份证号码不正确");
        }
        JsonObject realName = new JsonObject();
        realName.addProperty("name", name);
        realName.addProperty("identity_card_number", id);
        user.add("real_name", realName);
        return authInfo(realName);
    }

    private static LocalDate birthday(String id) {
        return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** 18 characters, a real birth date, and the check character of GB 11643. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            if (birthday(id).isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- password ----

    private Object checkPassword(Call call) throws ApiError {
        JsonObject user = call.user();
        if (!str(user, "password").equals(call.require("pwd"))) {
            // a rejection is no error: the verdict is in value.result, its text in message
            JsonObject env = new JsonObject();
            env.addProperty("code", 200);
            env.addProperty("message", "密码错误，请重新输入");
            env.add("value", result(false));
            return new Raw(200, "application/json;charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8));
        }
        return result(true);
    }

    private Object changePassword(Call call) throws ApiError {
        JsonObject user = call.user();
        String password = call.require("newPassword");
        if (!password.equals(call.param("newPasswordConfirm"))) {
            throw new ApiError(198018, "两次输入的密码不一致");
        }
        int kinds = 0;
        for (String kind : new String[]{".*[a-z].*", ".*[A-Z].*", ".*[0-9].*", ".*[^a-zA-Z0-9].*"}) {
            kinds += password.matches(kind) ? 1 : 0;
        }
        if (password.length() < 8 || password.length() > 16 || kinds < 2) {
            throw new ApiError(198019, "密码需为8-16位，且至少包含两种字符");
        }
        if (password.equals(str(user, "password"))) {
            throw new ApiError(198020, "新密码不能与原密码相同");
        }
        user.addProperty("password", password);
        server.log("password of " + str(user, "flyme") + " changed");
        return true;
    }

    // ---- phone and e-mail codes ----

    /** The user's full number when the request's phone (with or without "0086:") is hers. */
    private String boundPhone(Call call) throws ApiError {
        JsonObject user = call.user();
        String phone = call.require("phone").replaceFirst("^0086:", "");
        if (str(user, "phone_number").isEmpty()
                || !(phone.equals(str(user, "phone")) || phone.equals(str(user, "phone_number")))) {
            throw new ApiError(198021, "手机号与账号绑定的不一致");
        }
        return str(user, "phone_number");
    }

    private JsonObject sendSms(String number) {
        server.sendCode("sms", number);
        JsonObject data = result(true);
        data.addProperty("vCodeRex", "\\d{6}");
        data.addProperty("downServiceNumber", "10690000");
        return data;
    }

    private Object sendGiftSms(Call call) throws ApiError {
        server.sendCode("sms", boundPhone(call));
        JsonObject bean = result(true);
        bean.addProperty("phone", str(state.getAsJsonObject("user"), "phone"));
        return bean;
    }

    /** A right code marks the phone as verified (gift claims that asked for it go through). */
    private Object checkPhone(Call call, String codeParam) throws ApiError {
        String number = boundPhone(call);
        if (!server.checkCode("sms", number, call.require(codeParam))) {
            throw new ApiError(198012, WRONG_CODE);
        }
        JsonObject user = state.getAsJsonObject("user");
        user.getAsJsonObject("verified").addProperty("phone", true);
        JsonObject bean = result(true);
        bean.addProperty("phone", str(user, "phone"));
        return bean;
    }

    private Object sendEmail(Call call) throws ApiError {
        JsonObject user = call.user();
        if (str(user, "email_address").isEmpty()) {
            throw new ApiError(198013, "账号未绑定邮箱");
        }
        server.sendCode("email", str(user, "email_address"));
        JsonObject bean = result(true);
        bean.addProperty("email", str(user, "email"));
        return bean;
    }

    private Object checkEmail(Call call) throws ApiError {
        JsonObject user = call.user();
        if (!server.checkCode("email", str(user, "email_address"), call.require("vcode"))) {
            throw new ApiError(198012, WRONG_CODE);
        }
        user.getAsJsonObject("verified").addProperty("email", true);
        return result(true);
    }

    // ---- bind phone ----

    private static String newPhone(Call call) throws ApiError {
        String phone = call.require("phone").replaceFirst("^0086:", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(198014, "手机号码格式不正确");
        }
        return phone;
    }

    private Object sendBindSms(Call call) throws ApiError {
        JsonObject user = call.user();
        String phone = newPhone(call);
        if (phone.equals(str(user, "phone_number"))) {
            throw new ApiError(198015, "该手机号已绑定当前账号");
        }
        return sendSms(phone);
    }

    private Object bindPhone(Call call, boolean modify) throws ApiError {
        JsonObject user = call.user();
        String phone = newPhone(call);
        boolean bound = !str(user, "phone_number").isEmpty();
        if (modify != bound) {
            throw new ApiError(198016, bound ? "账号已绑定手机，请更换手机号" : "账号未绑定手机");
        }
        if (!server.checkCode("sms", phone, call.require("vcode"))) {
            throw new ApiError(198012, WRONG_CODE);
        }
        user.addProperty("phone_number", phone);
        user.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        user.getAsJsonObject("verified").addProperty("phone", true);
        JsonObject growth = new JsonObject();
        growth.addProperty("success", true);
        JsonArray rewards = new JsonArray();
        if (!modify) {
            JsonObject reward = new JsonObject();
            reward.addProperty("serviceId", 1);
            reward.addProperty("resourceId", 101);
            reward.addProperty("remark", "绑定手机奖励成长值");
            reward.addProperty("timestamp", server.now());
            reward.addProperty("sign", "");
            rewards.add(reward);
        }
        growth.add("growthInfoVO", rewards);
        return growth;
    }

    private Object event(Call call) throws ApiError {
        call.user();
        if (!state.has("events")) {
            state.add("events", new JsonArray());
        }
        JsonObject event = new JsonObject();
        for (String key : new String[]{"event_type", "event_time", "status", "first"}) {
            event.addProperty(key, call.param(key, ""));
        }
        state.getAsJsonArray("events").add(event);
        server.log("event " + event);
        return "ok";
    }

    // ---- security questions ----

    private JsonArray questions() {
        return state.getAsJsonArray("questions");
    }

    private JsonObject byAccount(Call call) throws ApiError {
        JsonObject user = state.getAsJsonObject("user");
        String account = call.require("account");
        for (String key : new String[]{"flyme", "user_id", "phone_number", "email_address"}) {
            if (account.equals(str(user, key))) {
                return user;
            }
        }
        throw new ApiError(198022, "账号不存在");
    }

    private static JsonArray userQuestions(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement a : user.getAsJsonArray("answers")) {
            JsonObject q = new JsonObject();
            q.addProperty("value", str(a.getAsJsonObject(), "value"));
            q.addProperty("desc", str(a.getAsJsonObject(), "desc"));
            out.add(q);
        }
        return out;
    }

    private static Object matches(Call call, JsonObject user) throws ApiError {
        JsonArray answers = user.getAsJsonArray("answers");
        if (answers.size() < 2) {
            throw new ApiError(198023, "未设置密保问题");
        }
        for (int i = 0; i < 2; i++) {
            JsonObject a = answers.get(i).getAsJsonObject();
            if (!str(a, "value").equals(call.require("question" + (i + 1)))
                    || !str(a, "answer").equals(call.param("answer" + (i + 1), "").trim())) {
                return false;
            }
        }
        return true;
    }

    private Object addAnswers(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonArray answers = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            String value = call.require("question" + i);
            String answer = call.require("answer" + i).trim();
            JsonObject question = null;
            for (JsonElement q : questions()) {
                if (str(q.getAsJsonObject(), "value").equals(value)) {
                    question = q.getAsJsonObject().deepCopy();
                }
            }
            if (question == null) {
                throw new ApiError(198024, "密保问题不存在");
            }
            if (answer.isEmpty()) {
                throw new ApiError(198025, "请填写答案");
            }
            question.addProperty("answer", answer);
            answers.add(question);
        }
        if (call.param("question1").equals(call.param("question2"))) {
            throw new ApiError(198026, "两个密保问题不能相同");
        }
        user.add("answers", answers);
        return true;
    }

    // ---- coin records ----

    /** Newest first, pageSize (default 10) a page, pageId counting from 1. */
    private Object coinRecords(Call call) throws ApiError {
        JsonObject user = call.user();
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int page = Math.max(1, call.intParam("pageId", 1));
        JsonArray all = user.getAsJsonArray("coin_records");
        JsonArray values = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * pageSize; i >= 0 && values.size() < pageSize; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("orderId", r.get("orderId"));
            item.add("desc", r.get("desc"));
            item.add("money", r.get("money"));
            item.add("detail", r.get("detail"));
            item.addProperty("createTime", num(r, "created_at"));
            values.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("startResult", (page - 1) * pageSize);
        result.addProperty("currentPage", page);
        result.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        result.addProperty("totalResults", all.size());
        result.addProperty("pageSize", pageSize);
        result.add("values", values);
        return result;
    }
}
