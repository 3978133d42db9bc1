/*
 * Builds the account settings page: the constructor fills the binding from the cached user record
 * for name, and it starts a stats page session that dismiss ends. Item taps reach onClick. It
 * sends stats events, then does one of three things: queues a follow-up page for ViewsManager,
 * starts an external activity, or hands off to the AccountSecurityPresenter made in initView. The
 * password-change and phone-binding flows first pass through a CheckPwdView. Its verify callback
 * reads the bind states again from UserInfoCache, so that cache must hold a user record for name
 * at every step.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.SettingsBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;
import com.meizu.gamecenter.gameassistant.plugin.logic.AccountSecurityPresenter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.util.ActionTimeRecorder;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.WindowModeStarter;

public class AccountSettingPage extends BaseView<SettingsBinding> {
    /**
     * Created at the end of initView. The sub-account switch item calls into it, so it has to
     * exist before any click arrives.
     */
    private AccountSecurityPresenter presenter;

    public AccountSettingPage(Context context, String gameId) {
        super(context, gameId);
        // initView reads binding, so it has to run after the base constructor.
        initView(context);
        // Opens the stats session for this page; dismiss sends the matching end event.
        StatsDispatcher.newEventBuilder().page("page_account_settings").start();
    }

    // verifies the password first, then opens the phone or email check page depending on the bind state
    private void showVerifyDialog(final int type){
        ViewsManager.showView(new CheckPwdView(getContext(), name, new CheckPwdView.VerifyListener() {
            @Override
            public void onVerified(int fromSource) {
                // Bind states are read when verification succeeds, not when the dialog opens, so
                // they reflect the cache at that moment.
                int bindPhoneState = UserInfoCache.getInstance().getUserBean(name).bindStateBean.getBindPhoneState();
                int bindEmailState = UserInfoCache.getInstance().getUserBean(name).bindStateBean.getBindEmailState();
                Bundle bundle = new Bundle();
                bundle.putInt("request_check_type", type);
                // Phone 1 with email 2 opens the phone page with request_bind_type false. Phone 2
                // with email 1 opens the email page with no request_bind_type. Both 1 opens the
                // phone page with true. Any other pair, such as both 2, opens nothing.
                if (bindPhoneState == 1 && bindEmailState == 2) {
                    bundle.putBoolean("request_bind_type", false);
                    ViewsManager.showView(new CheckPhonePage(context, name, bundle));
                } else if (bindPhoneState == 2 && bindEmailState == 1) {
                    ViewsManager.showView(new CheckEmailPage(context, name, bundle));
                } else if (bindPhoneState == 1 && bindEmailState == 1) {
                    bundle.putBoolean("request_bind_type", true);
                    ViewsManager.showView(new CheckPhonePage(context, name, bundle));
                }
            }

            @Override
            public void onCancel(int fromSource) {

            }
        }, 1000, null));
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(getResources().getString(R.string.user_setting));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Logout is shown only when the context holds FORCE_STOP_PACKAGES. Otherwise GONE removes
        // the button from the layout.
        if(android.support.v4.app.ActivityCompat.checkSelfPermission(this.context,
                "android.permission.FORCE_STOP_PACKAGES") == PackageManager.PERMISSION_GRANTED){
            binding.logoutButton.setVisibility(VISIBLE);
        }else{
            binding.logoutButton.setVisibility(GONE);
        }

        // The version shown belongs to the game-center service package, not this plugin; a version
        // name of 5.2.0 displays as "V 5.2.0".
        String versionName = DeviceInfo.getVersionName("com.meizu.gamecenter.service",this.context);
        String position = "V " + versionName;
        binding.versionText.setText(position);


        // Both beans come from the same cached user record, so UserInfoCache must have an entry
        // for name before construction.
        binding.setAccount(UserInfoCache.getInstance().getUserBean(name).accountBean);
        binding.setBindState(
                UserInfoCache.getInstance().getUserBean(name).bindStateBean);
        // Clears the notice flag on the same bind-state object that was just handed to the
        // binding.
        UserInfoCache.getInstance().getUserBean(name).bindStateBean.setNoticeVisible(false);
        presenter = new AccountSecurityPresenter(this,name,binding);
        // The page is the click listener for the layout's items, so every tap lands in onClick.
        binding.setClickListener(this);
    }

    @Override
    public void dismiss() {
        // Base dismissal runs first, then the stats session opened in the constructor is closed.
        super.dismiss();
        StatsDispatcher.newEventBuilder().page("page_account_settings").end();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_setting;
    }

    @Override
    public boolean onBackPressed() {
        // While the alert overlay is visible, back closes it through its cancel path (type 2) and
        // the page stays. Otherwise the base class handles back.
        if(binding.alertMsgView.getVisibility()==VISIBLE){
            binding.alertMsgView.dismiss(2);
            return true;
        }else{
            return super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Holds a page to show after the switch. Cases that show something themselves or start an
        // activity leave it null.
        BaseView view = null;
        UserBean userBean;
        int validState;
        switch (v.getId()) {
            case R.id.item_change_pwd:
                StatsDispatcher.newEventBuilder().event("click_change_password").send();
                // 1000 here and 1001 for phone binding become request_check_type for the check
                // page chosen in showVerifyDialog.
                showVerifyDialog(1000);
                break;
            case R.id.item_bind_phone:
                StatsDispatcher.newEventBuilder().event("click_bind_phone").send();
                // Records the click time for this user, then hides the item's notice badge.
                ActionTimeRecorder.markBindPhoneClicked(context,UserInfoCache.getInstance()
                        .getUserBean(name).user_id);
                binding.bindPhoneItem.hideNotice();
                showVerifyDialog(1001);
                break;
            case R.id.item_guard:{
                StatsDispatcher.newEventBuilder().event("click_set_sq").send();
                userBean = UserInfoCache.getInstance().getUserBean(name);
                ActionTimeRecorder.markAnswerClicked(context,userBean.user_id);
                binding.securityItem.hideNotice();
                final int state =
                        UserInfoCache.getInstance().getUserBean(name).bindStateBean.getSecurityQuestionState();
                // State 1 goes straight to ValidateSecurityQuestionView. Any other value first
                // asks for the password, and only its verify callback opens
                // SetSecurityQuestionView.
                final boolean setFlag = state == 1;
                if (setFlag) {
                    view = new ValidateSecurityQuestionView(getContext(), name);
                } else {
                    view = new CheckPwdView(getContext(), name, new CheckPwdView.VerifyListener() {
                        @Override
                        public void onVerified(int fromSource) {
                            ViewsManager.showView(new SetSecurityQuestionView(getContext(), name));
                        }

                        @Override
                        public void onCancel(int fromSource) {

                        }
                    }, 1000, null);
                }

                break;
            }
            case R.id.item_auth_id:
                // State 1 opens AuthInfoPage and state 2 opens AuthIdPage. Any other value leaves
                // view null, so the tap opens nothing.
                validState = UserInfoCache.getInstance().getUserBean(name).bindStateBean.getAuthIdState();
                if(validState== 1){
                    view = new AuthInfoPage(getContext(),name);
                }else if(validState== 2){
                    view = new AuthIdPage(getContext(),name);

                }
                break;
            case R.id.item_coupon:
                view = new CouponListPage(context,name);
                break;
            case R.id.item_mgc:
                StatsDispatcher.newEventBuilder().event("click_mgc").send();
                // When the service app is reported missing, a stats event is sent and
                // launchGameCenter is tried. Any exception it throws is printed and swallowed.
                if(!GameCenterPageLauncher.isGameCenterInstalled(context)){
                    StatsDispatcher.newEventBuilder().event("action_gamecenter_not_install").send();
                    try {
                        GameCenterLauncher.launchGameCenter(context);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try{
                        // Otherwise an activity is started by custom action, with a page url and
                        // the caller package as extras. NEW_TASK lets the start work from a
                        // non-activity context. Any exception, including no matching activity,
                        // ends in a short toast.
                        Intent intent  = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://mgc.gamecenter.example/?from=client");
                        bundle.putString("from_app", "com.meizu.gamecenter.service");
                        intent.putExtras(bundle);
                        intent.setAction("com.meizu.flyme.gamecenter.mgc");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WindowModeStarter.startActivityInWindowMode(context,intent);

                    }catch (Exception e){
                        Toast.makeText(context, "打开游戏中心错误！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.item_balance:
                view = new AccountRecordListPage(getContext(),name);
                break;
            case R.id.item_parental_custody:
                // Shown right away and the method returns, so the shared showView at the bottom is
                // skipped for this item.
                view = new ParentalCustodyWebView(getContext(), "https://game-res.gamecenter.example/resources/guard/html/word-introduce.html",name,"家长监护");
                ViewsManager.showView(view);
                return;
            case R.id.item_auto_login:
                ((Switch)binding.itemSecond.findViewById(R.id.btn_switch)).toggle();
                break;
            case R.id.switch_sub_account:
                presenter.showSwitchAccountDialog();
                break;
            default:
                break;
        }
        // Single exit point for the cases that picked a page.
        if(view!=null){
            ViewsManager.showView(view);
        }
    }

}
