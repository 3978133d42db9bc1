/*
 * Drives the game assistant panel for one game package. Each load method builds an ObjectRequest
 * for a server endpoint, adds the user's access token and other params, and sends it at once.
 * Results come back through ResultCallback. Some results go straight to the caller; others are
 * handled here by writing into the account bean cached in UserInfoCache, or by changing views in
 * the binding and the assistant view. Almost every method looks up the UserBean and GameConfig by
 * package name, so those caches must be filled for the package before a load runs. A 401 answer
 * makes notifyLoginRequired ask the host to log in again.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.GameAssistantView;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailBinding2;
import com.meizu.gamecenter.gameassistant.plugin.bean.BalanceBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponList;
import com.meizu.gamecenter.gameassistant.plugin.bean.DataItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.MgcBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.bean.StateFromServer;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WalfarePage;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ServerUrls;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ActionTimeRecorder;
import com.meizu.gamecenter.gameassistant.plugin.util.AppPackageUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftRecord;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.ui.WelfareWebView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GameAssistantLogic extends BaseBindingHolder<AccountDetailBinding2> {

    /**
     * The same object as the holder passed to the super constructor, kept with its own type so
     * mController and the header views can be reached.
     */
    private GameAssistantView assistantView;
    /**
     * Sent as query_type by loadCoupons.
     */
    private final String queryType = "1";
    /**
     * Sent as game_type by loadDataCount and loadDataList.
     */
    private final String gameType = "1";
    private final String urlTypes = "1";
    /**
     * Key for the UserInfoCache and GameConfigCache lookups, and the package reported to the host.
     * loadDataCount, loadGiftDetail and loadWelfare take their own packageName parameter that
     * hides this field. The coupon, balance and MGC callbacks still write under this one.
     */
    private String packageName;

    public GameAssistantLogic(GameAssistantView holderView, AccountDetailBinding2 mBinding, String packagName) {
        super(holderView, mBinding);
        assistantView = holderView;
        this.packageName = packagName;
    }

    /**
     * Shows the VIP level icon to the right of the name in the info header. Levels -1 and 0 leave
     * the name without an icon. Higher levels are capped at 6 and picked at index lv - 1, so lv 3
     * gives icon_vip3 and lv 9 gives icon_vip6.
     */
    private void applyVipBadge(MgcBean mgcBean) {
        int lv = mgcBean.lv;
        int[] resArray = new int[]{R.drawable.icon_vip1, R.drawable.icon_vip2, R.drawable.icon_vip3, R.drawable.icon_vip4
                , R.drawable.icon_vip5, R.drawable.icon_vip6};

        if (lv != -1) {
            if (lv != 0) {
                lv = (lv >= 6 ? 6 : lv);
                Drawable drawable = context.getResources().getDrawable(resArray[lv - 1]);

                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; otherwise the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //显示一个图标
                ((TextView)(assistantView.findViewById(R.id.info_header).findViewById(R.id.tv_name))).setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Sends a bundle of type 11 carrying this package to the host through the controller. The
     * coupon and balance error paths call it.
     */
    private void notifyLoginRequired() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 11);
        //通知主程序未登录或过期需要重新登录
        bundle.putString("packageName", packageName);
        assistantView.mController.invokeService(bundle);
    }

    /**
     * Requests the user's coupon summary and writes a display string and a coupon type into the
     * cached account bean, instead of returning anything to a caller.
     */
    public void loadCoupons() {

        ObjectRequest<CouponList> objectRequest;
        objectRequest = new ObjectRequest<CouponList>("https://store.example/game/coupon/user_list", CouponList.class, new ResultCallback<CouponList>() {
            @Override
            public void onSuccess(CouponList data) {
                String couponsString;
                // When expire is above zero, e.g. 3, the text is the expiry prompt filled with "3"
                // and the type is 2. Otherwise the text shows the total coupon count and the type
                // is 1.
                if (data.expire > 0) {
                    couponsString = String.format(context.getResources().getString(R.string.coupon_expire_prompt), data.expire + "");
                    UserInfoCache.getInstance().getUserBean(packageName).accountBean.setCouponType(2, context);
                    UserInfoCache.getInstance().getUserBean(packageName).accountBean.setCoupon(couponsString);
                } else {
                    UserInfoCache.getInstance().getUserBean(packageName).accountBean.setCouponType(1, context);
                    UserInfoCache.getInstance().getUserBean(packageName).accountBean.setCoupon(String.format(context.getResources().getString(R.string.account_detail_coupon_unit), data.total + ""));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("GameAssitantLogic", errorMsg);
                // Both codes count as an expired login; any other error is only logged.
                if (errorCode == 401 || errorCode == 198004) {
                    notifyLoginRequired();
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
        // Needs both a GameConfig and a UserBean cached for packageName.
        params.put("app_id", GameConfigCache.getInstance().getGameConfig(packageName).app_id);
        params.put("uid", userBean.user_id);
        params.put("query_type", queryType);
        params.put("index", String.valueOf(-1));
        params.put("size", "1");
        params.put("access_token", userBean.access_token);
        objectRequest.putParams(params);
        objectRequest.execute();
    }

    /**
     * Asks the server for new-item counts for this game and passes the DatanewCount straight to
     * the caller's callback; nothing is stored here. The three last-request times come from
     * GiftRecord: the gift and welfare times are keyed by the client package, and the notice time
     * by the user id.
     */
    public void loadDataCount(Context context, String packageName, String packageNameClient, ResultCallback<DatanewCount> callback) {

        // Stays empty when no GameConfig is cached. The URL then ends right after the trailing
        // slash, and the request is still sent.
        String app_id = "";
        if (GameConfigCache.getInstance().getGameConfig(packageName) != null) {
            app_id = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
        }
        String apiUrl = String.format("https://store.example/game/data/count/%1$s", app_id);
        ObjectRequest<DatanewCount> objectRequest = new ObjectRequest<DatanewCount>(apiUrl, DatanewCount.class, callback);
        Map<String, String> params = new HashMap<>();
        UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
        params.put("app_id", app_id);
        params.put("access_token", userBean.access_token);
        params.put("game_type", gameType);
        params.put("url_types", "1,2");
        params.put("gift_last_request_time", String.valueOf(GiftRecord.getGiftRequestTime(context, packageName, packageNameClient)));
        params.put("notice_last_request_time", String.valueOf(GiftRecord.getNoticeRequestTime(context, packageName, UserInfoCache.getInstance().getUserBean(packageName).user_id)));
        params.put("welfare_last_request_time", String.valueOf(GiftRecord.getWelfareRequestTime(context, packageName, packageNameClient)));
        // The signature covers every param put above it. version is added after signing, so it is
        // sent but not signed.
        params.put("sign", SignUtil.signMap(params, GameConfigCache.getInstance().getGameConfig(packageName) != null ?
                GameConfigCache.getInstance().getGameConfig(packageName).app_key : ""));
        params.put("version", "25");
        objectRequest.putParams(params);
        objectRequest.execute();
    }

    /**
     * Passes the host's new plugin APK path to a_2.a, at most once per 24 hours. This happens only
     * when the host's version is higher than the current one and both APKs have the same package
     * name and signatures. Any exception inside is caught and only printed.
     */
    public void checkPluginUpdate(Bundle extras) {
        try {
            int newVersion = -1;
            if (extras != null) {
                newVersion = extras.getInt("assistant_plugin_version", -1);
                Log.i("GameAssitantLogic", "checkAndUpdate new version:" + newVersion);
            } else {
                return;
            }

            // The result of b() supplies the package manager and code path used below, so a null
            // result ends the check.
            if (com.qihoo360.replugin.a_2.b() == null){
                return;
            }
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            long lastCheckTime = sharedPreferences.getLong("last_check_time", 0);
            //24h rule.
            if (System.currentTimeMillis() - lastCheckTime > 24 * 3600 * 1000) {
                PackageManager pm = com.qihoo360.replugin.a_2.b().getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(com.qihoo360.replugin.a_2.b().getPackageCodePath(), PackageManager.GET_SIGNATURES);
                // The time is saved before the versions are compared. A check that finds nothing,
                // or whose candidate is refused, still waits a full day before the next one.
                sharedPreferences.edit().    putLong("last_check_time", System.currentTimeMillis()).commit();
                // info is read from the APK at b()'s code path. newVersion must be strictly
                // greater, so an equal version leads to no update.
                if (info != null && newVersion > info.versionCode) {
                    String newPlguinPath = extras.getString("assistant_plugin_path", "");
                    Log.i("GameAssitantLogic", "new version:" + newVersion + "   plugin version" + info.versionCode + "  update path" + newPlguinPath);
                    if (!TextUtils.isEmpty(newPlguinPath)) {
                        PackageInfo newInfo = pm.getPackageArchiveInfo(newPlguinPath, PackageManager.GET_SIGNATURES);
                        // a_2.a receives the path only on a signer match; a mismatch is only
                        // logged.
                        if (isSameSigner(info, newInfo)) {
                            com.qihoo360.replugin.a_2.a(newPlguinPath);
                        } else {
                            Log.w("GameAssitantLogic", "plugin signature mismatch, update path" + newPlguinPath);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false when either info or its signatures are missing, when the current one has no
     * signatures, or when the package names differ. Arrays.equals then compares the two Signature
     * arrays element by element, so they must hold the same certificates in the same order and the
     * same count.
     */
    private static boolean isSameSigner(PackageInfo current, PackageInfo candidate) {
        if (current == null || candidate == null || current.signatures == null || candidate.signatures == null
                || current.signatures.length == 0) {
            return false;
        }
        if (!TextUtils.equals(current.packageName, candidate.packageName)) {
            return false;
        }
        return Arrays.equals(current.signatures, candidate.signatures);
    }

    /**
     * A null or empty url leaves the view as it is. Otherwise xUtils loads the image cropped to a
     * circle, showing the default account icon while loading and on failure.
     */
    public void loadAvatar(ImageView ivAvatar, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.ic_account_default)
                .setFailureDrawableId(R.drawable.ic_account_default)
                .setUseMemCache(true)
                .setCircular(true)
                .setIgnoreGif(false)
                .build();
        x.image().bind(ivAvatar, url, imageOptions);
    }

    /**
     * Fetches the full detail of one gift by its id for the given package's user, and passes it to
     * the caller's callback unchanged.
     */
    public void loadGiftDetail(GiftItem giftItem, String packageName, ResultCallback<GiftItem> resultCallback) {
        String url = "https://store.example/game/gift/detail";
        ObjectRequest<GiftItem> request = new ObjectRequest<GiftItem>(url, GiftItem.class, resultCallback);
        Map<String, String> map = new HashMap<>();
        map.put("gift_id", String.valueOf(giftItem.id));
        map.put("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
        request.putParams(map);
        request.execute();
    }

    /**
     * Requests the account balance with the given user's token, but writes the result into the
     * UserBean cached for this object's packageName.
     */
    public void loadBalance(final UserBean userBean) {
        ObjectRequest<BalanceBean> objectRequest;
        objectRequest = new ObjectRequest<BalanceBean>(ServerUrls.accountUrl, BalanceBean.class, new ResultCallback<BalanceBean>() {
            @Override
            public void onSuccess(BalanceBean data) {
                // The total is the handsel deposit plus the plain deposit. BigDecimal.valueOf
                // keeps each value's decimal form for the sum.
                BigDecimal balanceNew = BigDecimal.valueOf(data.getAccountHandselDeposit()).add(BigDecimal.valueOf(data.getAccountDeposit()));
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                /**避免进位**/
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                // With pattern 0.00 and FLOOR, 12.349 shows as 12.34 and 5 shows as 5.00.
                String balance = String.valueOf(decimalFormat.format(balanceNew));
                UserInfoCache.getInstance().getUserBean(packageName).accountBean.setBalance(balance);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                //如果登录过期，提醒用户重新登录
                if (errorCode == 401) {
                    // Only 401 triggers the login prompt here, whereas loadCoupons also treats
                    // 198004 this way; other errors are ignored.
                    notifyLoginRequired();
                }
            }
        });
        objectRequest.putParam("access_token", userBean.access_token);
        objectRequest.execute();
    }


    /**
     * Loads the data list for a game and hands it to the caller. A null user or config fails at
     * once through onError(-1, "") without sending any request.
     */
    public void loadDataList(UserBean userBean, GameConfig gameConfig, ResultCallback<DataItem> callback) {
        if (userBean == null || gameConfig == null) {
            callback.onError(-1, "");
            return;
        }
        String api = String.format("https://store.example/game/data/list/%1$s", gameConfig.app_id);
        ObjectRequest<DataItem> request = new ObjectRequest<>(api, DataItem.class, callback);
        request.putParam("game_type", gameType);
        request.putParam("url_types", "1,2");
        request.putParam("access_token", userBean.access_token);
        execute(request);
    }

    /**
     * Shows a loading view in contentPanel, then asks for the welfare page URL of the given
     * package. On a non-empty URL it hides rootLayout and replaces everything in contentPanel, the
     * loading view included, with a full-size WelfareWebView. An empty answer or an error removes
     * the loading view and shows emptyView instead.
     */
    public void loadWelfare(String packageName) {
        String url = "http://store.example/game/welfare";
        View progressView = LayoutInflater.from(context).inflate(R.layout.loading_progress_container, null);
        binding.contentPanel.setVisibility(View.VISIBLE);
        binding.contentPanel.addView(progressView);

        ObjectRequest<WalfarePage> request = new ObjectRequest(url, WalfarePage.class,
                new ResultCallback<WalfarePage>() {
                    @Override
                    public void onSuccess(WalfarePage walfarePage) {
                        if (walfarePage != null && !TextUtils.isEmpty(walfarePage.url)) {
                            WelfareWebView mWelfareWebView = new WelfareWebView("", walfarePage.url, packageName, context);
                            binding.rootLayout.setVisibility(View.GONE);
                            binding.contentPanel.setVisibility(View.VISIBLE);
                            binding.contentPanel.removeAllViews();
                            binding.contentPanel.addView(mWelfareWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        } else {
                            binding.contentPanel.removeView(progressView);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        binding.contentPanel.removeView(progressView);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                });
        Map<String, String> map = new HashMap<>();
        map.put("package_name", packageName);
        // ts, the game center package's version code and url_version all go into the map that gets
        // signed.
        long currentTime = System.currentTimeMillis();
        map.put("ts", String.valueOf(currentTime));
        int versionCode = AppPackageUtils.getVersionCode("com.meizu.flyme.gamecenter", context);
        map.put("version", String.valueOf(versionCode));
        map.put("url_version", "25");
        request.putParams(map);
        // The signature is taken over map once all its entries are in. sign itself is added only
        // to the request, so it is not part of what it signs.
        request.putParam("sign", SignUtil.signMap(map, "YOUR_SIGN_SECRET"));
        request.execute();
    }

    /**
     * Asks the server for the security settings only when ActionTimeRecorder reports the account
     * bind check as expired for this user. On success the header red dot is shown unless both
     * phone and security answers are set. This method never hides the dot, and errors only show a
     * toast.
     */
    public void loadSecuritySettings() {
        UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
        if (ActionTimeRecorder.isAccountBindExpired(context, userBean.user_id)) {

            ObjectRequest<SecuritySettingData> request = new ObjectRequest<SecuritySettingData>
                    ("https://accounts.example/uc/oauth/member/getUserSecuritySetting", SecuritySettingData.class, new ResultCallback<SecuritySettingData>() {
                        @Override
                        public void onSuccess(SecuritySettingData data) {
                            StateFromServer phone, answer;
                            // Each boolean maps to ENABLE or DISABLE. For example, phone true with
                            // answer false gives ENABLE and DISABLE, which shows the dot.
                            phone = data.phone ? StateFromServer.ENABLE : StateFromServer.DISABLE;
                            answer = data.answer ? StateFromServer.ENABLE : StateFromServer.DISABLE;

                            if (!(phone == StateFromServer.ENABLE && answer == StateFromServer.ENABLE)) {
                                ((ImageView)(assistantView.findViewById(R.id.info_header).findViewById(R.id.redot))).setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                        }
                    });

            request.putParam("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
            request.execute();
        }
    }

    /**
     * Fetches the user's MGC base info with the token carried in the query string. On success it
     * shows the VIP badge for the returned level; errors are ignored.
     */
    public void loadMgcInfo() {
        ObjectRequest<MgcBean> objectRequest;
        String mgcInfoUrl = "https://rewards.example/oauth/memeber/baseinfo?from=client&access_token="
                + UserInfoCache.getInstance().getUserBean(packageName).access_token;
        objectRequest = new ObjectRequest<MgcBean>(mgcInfoUrl, MgcBean.class, new ResultCallback<MgcBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(MgcBean data) {
                applyVipBadge(data);
            }
        });
        objectRequest.execute();
    }
}
