/*
 * Builds the account settings screen: it binds the cached user's account and bind-state beans into
 * the layout, then routes each item tap to a follow-up view opened through ViewsManager. The
 * identifier picks the user in UserBeanCache, and SecuritySettingsPresenter gets the same binding.
 * Password and phone changes first open a CheckPwdView whose BindCheckListener carries a type
 * code. Construction starts a stats page timer that close() stops, so the two calls must stay
 * paired.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountSettingBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;
import com.meizu.gamecenter.gameassistant.plugin.logic.SecuritySettingsPresenter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.ActivityLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.DailyPromptUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

/**
 * 用户设置
 */
public class AccountSettingView extends BaseView<AccountSettingBinding> {


    /**
     * Built in initView from this view, the identifier and the binding, and kept for the life of
     * the view.
     */
    private SecuritySettingsPresenter accountLogic;

    public AccountSettingView(Context context, String identifier) {
        super(context, identifier);
        // initView reads binding, so binding must already be set when the BaseView constructor
        // returns.
        initView(context);
        // close() stops the same page name, so the two strings must match or the timer never ends.
        StatsManager.getInstance().page("page_account_settings").start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_setting;
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(getResources().getString(R.string.user_setting));
        binding.titleBar.setBackClickListener(new DialogClickListener(this));
        // Label is "V " followed by the version name of the named service package.
        String version = "V " + DeviceInfo.getVersionName("com.meizu.gamecenter.service", this.context);
        binding.versionText.setText(version);
        binding.setAccount(UserBeanCache.getInstance().getUserBean(identifier).accountBean);
        binding.setBindState(UserBeanCache.getInstance().getUserBean(identifier).bindStateBean);
        //去除已经有新通知的显示
        UserBeanCache.getInstance().getUserBean(identifier).bindStateBean.setNoticeVisible(false);
        accountLogic = new SecuritySettingsPresenter(this, identifier, binding);
        // Layout items pass taps back here, and onClick tells them apart by view id.
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_change_pwd: // 修改密码
                StatsManager.getInstance().event("click_change_password").send();
                // Type 1000 tells BindCheckListener which flow follows the password check; phone
                // rebinding passes 1001.
                showVerifyDialog(1000);
                break;
            case R.id.item_bind_phone: // 更改绑定的手机号
                StatsManager.getInstance().event("click_bind_phone").send();
                // Records the tap per user id and hides the badge at once, without waiting for a
                // reload.
                DailyPromptUtil.markClickedBindPhone(context, UserBeanCache.getInstance().getUserBean(identifier).user_id);
                binding.bindPhoneItem.hideNotice();
                showVerifyDialog(1001);
                break;
            case R.id.item_guard:
                StatsManager.getInstance().event("click_set_sq").send();
                UserBean user = UserBeanCache.getInstance().getUserBean(identifier);
                DailyPromptUtil.markClickedAnswer(context, user.user_id);
                binding.securityItem.hideNotice();
                // State 1 opens question validation; any other value sends the user through a
                // password check, after which SetQuestionOpener opens question setup.
                boolean createdSq = UserBeanCache.getInstance().getUserBean(identifier).bindStateBean.getSecurityQuestionState() == 1;
                if (createdSq) {
                    ViewsManager.showView(new ValidateSecurityQuestionView(getContext(), identifier));
                } else {
                    SetQuestionOpener callback = new SetQuestionOpener(this);
                    ViewsManager.showView(new CheckPwdView(getContext(), identifier, callback, 1000, null));
                }
                break;
            case R.id.item_auth_id:
                // State 1 shows AuthIdView and 2 shows AuthIdPage; any other value does nothing.
                int authIdState = UserBeanCache.getInstance().getUserBean(identifier).bindStateBean.getAuthIdState();
                if (authIdState == 1) {
                    ViewsManager.showView(new AuthIdView(getContext(), identifier));
                } else if (authIdState == 2) {
                    ViewsManager.showView(new AuthIdPage(getContext(), identifier));
                }
                break;
            case R.id.item_auto_login:
                // A tap on the row toggles the switch inside it.
                Switch btnSwitch = (Switch) binding.accountItem.findViewById(R.id.btn_switch);
                btnSwitch.toggle();
                break;
            case R.id.item_coupon:
                ViewsManager.showView(new CouponListView(context, identifier));
                break;
            case R.id.item_balance:
                ViewsManager.showView(new AccountRecordView(getContext(), identifier));
                break;
            case R.id.item_parental_custody:
                ViewsManager.showView(new ParentalCustodyGuideView(getContext(), "https://game-res.example/resources/guard/html/word-introduce.html", identifier, "家长监护"));
                break;
            case R.id.item_mgc:
                StatsManager.getInstance().event("click_mgc").send();
                // When the app is missing, launchGameCenter is tried instead, and its exceptions
                // are only printed.
                if (!GameCenterPageLauncher.isGameCenterInstalled(context)) {
                    StatsManager.getInstance().event("action_gamecenter_not_install").send();
                    //未安装游戏中心
                    try {
                        GameCenterLauncher.launchGameCenter(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Implicit intent with url and source extras; FLAG_ACTIVITY_NEW_TASK lets
                        // the start work from a context that is not an Activity.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://mgc.example/?from=client");
                        bundle.putString("from_app", "com.meizu.gamecenter.service");
                        intent.putExtras(bundle);
                        intent.setAction("com.meizu.flyme.gamecenter.mgc");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityLauncher.startActivityInWindowMode(context, intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "打开游戏中心错误！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void close() {
        // Parent teardown runs first, then the page timer started in the constructor is stopped.
        super.close();
        StatsManager.getInstance().page("page_account_settings").stop();
    }

    /**
     * Every guarded action shows the password check first, and the listener carries on by type
     * once it passes.
     */
    private void showVerifyDialog(int type) {
        BindCheckListener callback = new BindCheckListener(this, type);
        ViewsManager.showView(new CheckPwdView(getContext(), identifier, callback, 1000, null));
    }
}
