/*
 * Builds javascript: URL strings that pass native results (download button state, login, lottery,
 * payment, OAuth, image upload, date pick, token) to page functions, and holds the OnJSCallback
 * object that page script calls into. Each builder fills a fixed template with String.format.
 * Every string argument first goes through escapeJs so it stays inside its single-quoted JS
 * literal, and colors go through getHTMLColor. Through JavascriptBridge it supplies its class
 * simple name and the callback as the exposed object. The builders only return strings, and the
 * caller must run them.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.c.DownloadHelper;
import com.meizu.gamecenter.gameassistant.plugin.common.c.DownloadInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil;

public class EventJavascriptInterface extends JavascriptBridge {

    // js方法
    // 设置按钮状态
    private final String JS_SET_BUTTON = "javascript:notifyDownProgress('%s','%s','%s','%s',%b,%b)";
    // 登录回调
    private final String JS_LOGIN_STATUS = "javascript:hasLogin(%b)";
    // 开始抽奖
    private final String JS_START_LOTTERY = "javascript:onLotteryStart()";
    // 抽奖结束
    private final String JS_AFTER_LOTTERY = "javascript:onLotteryStop('%s')";
    // 刷新抽奖次数
    private final String JS_REFRESH_CHANCE = "javascript:Activity.notifyLotteryTimes()";
    // 窗口隐藏
    private final String JS_WINDOW_HIDE = "javascript:onWindowHide()";
    // 支付成功回调
    private final String JS_PAY_SUCESS = "javascript:onPaySucess(%d,'%s')";
    // 支付失败回调
    private final String JS_PAY_ERROR = "javascript:onPayError(%d,'%s',%d,'%s')";
    // 获取token成功回调
    private final String JS_OAUTH_TOKEN_SUCCESS = "javascript:onTokenSuccess('%s',%b)";
    // 获取token失败回调
    private final String JS_OAUTH_TOKEN_ERROR = "javascript:onTokenError('%s','%s')";
    // oauth请求成功回调
    private final String JS_OAUTH_RESPONSE = "javascript:onOauthResponse('%s','%s')";
    // oauth请求失败回调
    private final String JS_OAUTH_ERROR = "javascript:onOauthError('%s','%s')";
    // 图片上传成功回调
    private final String JS_IMAGEUPLUAD_SUCCESS = "javascript:onUploadImageSuccess('%s','%s')";
    //图片上传失败回调
    private final String JS_IMAGEUPLUAD_ERROR = "javascript:onUploadImageError('%s','%s')";
    // 日期选择回调
    private final String JS_PICKDATE_SUCCESS = "javascript:onPickDateFinish('%s','%s')";
    // 获取token成功回调
    private final String JS_GETTOKEN_SUCCESS = "javascript:onGetTokenSuccess('%s')";
    // 获取token失败回调
    private final String JS_GETTOKEN_ERROR = "javascript:onGetTokenError('%s')";

    /**
     * Object handed to page script; set once in the constructor and returned by
     * getJavascriptInterface.
     */
    private OnJSCallback mJSCallback;

    public EventJavascriptInterface(OnJSCallback jsCallback) {
        mJSCallback = jsCallback;
    }

    /**
     * The exposed name is the runtime simple class name, so renaming the class or calling this on
     * a subclass changes the name page script must use.
     */
    @Override
    public String getJavaScriptInterfaceName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns the callback rather than this object, so none of the string builders here are
     * reachable from page script through it.
     */
    @Override
    public Object getJavascriptInterface() {
        return mJSCallback;
    }

    /**
     * Fills the six-slot notifyDownProgress template in order: two escaped texts in single quotes,
     * two colors as quoted rgba() strings, then enable and autoDownload written bare as true or
     * false.
     */
    public String getButtonJS(String pagename, String str, int color, int bgColor,
                              boolean enable, boolean autoDownload) {
        return String.format(JS_SET_BUTTON, escapeJs(pagename), escapeJs(str),
                getHTMLColor(color), getHTMLColor(bgColor),
                enable, autoDownload);
    }

    //转义为js单引号字符串内容
    private static String escapeJs(String value) {
        // Null passes through unchanged, and String.format then writes the word null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // The extra 16 chars of capacity absorb a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslash and both quote kinds get a leading backslash so the value cannot close the
            // literal it sits in; for example, it's becomes it\'s.
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>' || c == '%') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    //转换颜色
    private String getHTMLColor(int color) {
        // The packed ARGB int is split into channels, and alpha is scaled from 0-255 to 0-1 with
        // one decimal. For example, 0x80FF0000 gives 255, 0, 0 and 128/255 ≈ 0.502, so
        // rgba(255,0,0,0.5). Color.TRANSPARENT gives rgba(0,0,0,0.0).
        String result = String.format("rgba(%d,%d,%d,%.1f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
        return result;
    }

    public String getJavascriptLoginStatus(boolean status) {
        // %b writes the flag as a bare true or false.
        return String.format(JS_LOGIN_STATUS, status);
    }

    /**
     * Scripts without arguments are returned as the constant itself.
     */
    public String getJavascriptOnLotteryStart() {
        return JS_START_LOTTERY;
    }

    public String getJavascriptOnLotteryStop(String result) {
        return String.format(JS_AFTER_LOTTERY, escapeJs(result));
    }

    public String getJavascriptRefreshChance() {
        return JS_REFRESH_CHANCE;
    }

    public String getJavascriptWindowHide() {
        return JS_WINDOW_HIDE;
    }

    /**
     * 支付成功
     */
    public String getJavascriptOnPaySuccess(int price, String orderId) {
        // price is written as a bare integer and orderId as an escaped quoted string; for example,
        // 600 and a1 give javascript:onPaySucess(600,'a1').
        return String.format(JS_PAY_SUCESS, price, escapeJs(orderId));
    }

    /**
     * 支付失败
     */
    public String getJavascriptOnPayError(int price, String orderId, int statusCode, String message) {
        // Argument order is price, orderId, statusCode, message: two bare integers interleaved
        // with two escaped quoted strings.
        return String.format(JS_PAY_ERROR, price, escapeJs(orderId), statusCode, escapeJs(message));
    }

    /**
     * 获取token成功
     */
    public String getJavascriptOnTokenSuccess(String token, boolean shouldRefreshCookie) {
        // token is escaped and quoted, and shouldRefreshCookie is written bare as true or false.
        return String.format(JS_OAUTH_TOKEN_SUCCESS, escapeJs(token), shouldRefreshCookie);
    }

    /**
     * 获取token失败
     */
    public String getJavascriptOnTokenError(String reason, int statuscode) {
        // statuscode fills the second quoted %s slot, so page script receives it as a string such
        // as '401', not as a number.
        return String.format(JS_OAUTH_TOKEN_ERROR, escapeJs(reason), statuscode);
    }

    /**
     * oauth 请求成功
     */
    public String getJavascriptOnOauthResponse(String uri, String response) {
        // Both the uri and the response body are escaped, so quotes or newlines in a response
        // cannot break the generated call.
        return String.format(JS_OAUTH_RESPONSE, escapeJs(uri), escapeJs(response));
    }

    /**
     * oauth 请求失败
     */
    public String getJavascriptOnOauthError(String uri, String reason) {
        return String.format(JS_OAUTH_ERROR, escapeJs(uri), escapeJs(reason));
    }

    /**
     * 图片上传成功
     */
    public String getJavascriptOnImageUploadResponse(String url, String response) {
        return String.format(JS_IMAGEUPLUAD_SUCCESS, escapeJs(url), escapeJs(response));
    }

    /**
     * 图片上传失败
     */
    public String getJavascriptOnImageUploadError(String url, String reason) {
        // Same two-string shape as the upload success call, but targeting onUploadImageError.
        return String.format(JS_IMAGEUPLUAD_ERROR, escapeJs(url), escapeJs(reason));
    }

    /**
     * 时间选择回调
     */
    public String getJavascriptOnPickDateFinish(String function, String date) {
        // Both the callback name and the date reach onPickDateFinish as escaped strings; neither
        // is interpreted here.
        return String.format(JS_PICKDATE_SUCCESS, escapeJs(function), escapeJs(date));
    }

    /**
     * 获取token成功
     */
    public String getJavascriptOnGetTokenSuccess(String token) {
        // Only the token is passed, as a single escaped quoted string.
        return String.format(JS_GETTOKEN_SUCCESS, escapeJs(token));
    }

    public String getJavascriptOnGetTokenError(String message) {
        return String.format(JS_GETTOKEN_ERROR, escapeJs(message));
    }

    //动态下载按钮的显示,此状态下状态已经确定
    public String getDynamicButtonJS(Context context, DownloadInfo downloadInfo,
                                     DownloadHelper helper) {
        // The helper supplies the first slot (its local path), the status text and the enable flag
        // (whether the download is active). Both colors are transparent and autoDownload is always
        // false.
        return getButtonJS(helper.getLocalPath(downloadInfo),
                helper.getStatusText(downloadInfo), Color.TRANSPARENT, Color.TRANSPARENT,
                helper.isActive(downloadInfo), false);
    }

    //静态下载按钮显示
    public String getStaticButtonJS(Context context, String packagenName) {
        //安装状态
        boolean isInstalled = PackageUtil.isPackageInstalled(context, packagenName);
        // An installed package shows the open text with autoDownload true; otherwise it shows the
        // install text with autoDownload false. The button is always enabled, and the package name
        // fills the first slot.
        return getButtonJS(packagenName,
                isInstalled?context.getString(R.string.download_open):context.getString(
                        R.string.download_install),
                Color.TRANSPARENT,
                Color.TRANSPARENT, true, isInstalled);
    }

    public interface OnJSCallback {
        @JavascriptInterface
        void share(String title, String content, String[] imagePaths, long activityId,
                   String callback, String type);

        @JavascriptInterface
        boolean launchApp(String packagenName);

        @JavascriptInterface
        void payApp(boolean toOrder, int productId, double price, String callback,
                    int mashUp);

        @JavascriptInterface
        void pay(String orderId, String callback);

        @JavascriptInterface
        boolean uninstallApp(String packagenName);

        @JavascriptInterface
        boolean updateApp(int appid, String packagenName);

        @JavascriptInterface
        void installAppById(int appid);

        @JavascriptInterface
        String getIMEI();

        /**
         * 返回服务号码 -1 为免费
         */
        @JavascriptInterface
        String getPhoneNumber();

        @JavascriptInterface
        int getVersionCode(int appid, String pagename);

        @JavascriptInterface
        void setTitleName(String name);

        /**
         * 格式 #ffffff #fff
         *
         * @param color
         */
        @JavascriptInterface
        void setTitleNameColor(String color);

        @JavascriptInterface
        void setTitleBarColor(String color);

        /**
         * 显示进度条
         */
        @JavascriptInterface
        void showNativeProgress();

        /**
         * 隐藏进度条
         */
        @JavascriptInterface
        void hideNativeProgress();

        void showToast(String str);

        /**
         * callback接口
         * 参数依次为四个字符串和一个整数
         * 参数1: 中奖信息
         * 参数2: 抽奖类型
         * 参数3: 奖品图标
         * 参数4: 当前登录用户摇奖后的总积分
         * 参数5: icon 1为大图标  4为小图标
         */
        @JavascriptInterface
        void lottery(String[] params);

        @JavascriptInterface
        boolean setClipContent(String content);

        @JavascriptInterface
        void login();

        /**
         * 打开某个APP的详细信息页面,如果没有安装，则直接跳转到单机平台
         */
        @JavascriptInterface
        void gotoAppInfoPage(String packageName);

        @JavascriptInterface
        void goBackDirectly();

        //切换客户端主题
        @JavascriptInterface
        void setTheme(String type,String color);



        /**
         * 获取Token
         *
         * @param first
         */
        @JavascriptInterface
        void getToken(boolean first);

        @JavascriptInterface
        void pickDate(String callback, long min, long max, long selected);

        @JavascriptInterface
        boolean oauthRequest(String token, String callback, String url);

        @JavascriptInterface
        void setActivityTasks(String dataType);

        @JavascriptInterface
        String getClipContent();

        /**
         * 设置上传回调名字，上传完成调用
         * @param uploadUrl         上传地址
         * @param selectedFiles     已选图片
         * @param callback          回调方法
         */
        @JavascriptInterface
        void imageUpload(String uploadUrl, String[] selectedFiles,
                         String[] ids, String callback);

        @JavascriptInterface
        String getAccountName();

        @JavascriptInterface
        String getAccountPhoneNumber();

        @JavascriptInterface
        String getUserId();

        // 参数：游戏id，游戏包名，0：未登录，1：登录但未实名，2：实名
        @JavascriptInterface
        void subscribeSuccess(int gameId, String packagenName, int loginTip);

        // 参数：游戏包名  返回值：是否已安装
        @JavascriptInterface
        boolean isAppInstalled(String packagName);

        @JavascriptInterface
        void onAppShowInPage(String[] packagNames);

        @JavascriptInterface
        void onInstallButtonClick(int appId, String packageName);

        // 用于请求是否登录,若当前用户已经登陆,则不在调用前端login接口
        @JavascriptInterface
        void requestLoginStatus();

        /**
         * activityId  :键值对,每一对表示一个活动
         *
         * @param activityId 传参格式例如:activityId1,true,activityId2,false
         */
        @JavascriptInterface
        void requestChance(String activityId);
    }

}
