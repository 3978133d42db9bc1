/*
 * Maps the resource id of a bound layout to the binding class that wraps its views, and builds a
 * new binding object on every call from the given component and root view. Binding class names do
 * not follow layout names (base_web_view gets ExceptionPanelBinding, for example), so look a
 * layout up here rather than derive its class from the name. Layouts absent from the switch get
 * null.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;

/**
 * The layout → binding class table that a data binding compiler generates from the layouts: one class
 * per layout. DataBindingUtil.inflate and the binding of included layouts look the class up here.
 * Where two classes bind one layout, the one the pages use is listed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * layoutId is the layout the view was inflated from. The component and view go unchanged into
     * the chosen binding's constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are final, as in an application module. Each id can appear only once,
        // which is why one layout maps to a single class.
        switch (layoutId) {
            case R.layout.account_detail_empty_view:
                return new EmptyViewBinding(component, view);
            // This is the home list's menu row. GameAssistantViewTest reads row 1 as
            // CustomerServiceBinding, so changing this class breaks that cast.
            case R.layout.account_detail_menu_icons:
                return new CustomerServiceBinding(component, view);
            case R.layout.account_detail_sign_in:
                return new SignInBinding(component, view);
            case R.layout.alert_msg_view:
                return new AlertDialogBinding(component, view);
            case R.layout.anns_view_img:
                return new AnnouncementDialogBinding(component, view);
            case R.layout.anns_view_text_new_default:
                return new ParagraphDialogBinding(component, view);
            case R.layout.article_list_item:
                return new ArticleNewsBinding(component, view);
            case R.layout.article_list_item0:
                return new ArticleItemBinding(component, view);
            case R.layout.article_list_item3:
                return new ArticleImagesItemBinding(component, view);
            case R.layout.auth_id_view:
                return new RealNameBinding(component, view);
            case R.layout.auth_info_view:
                return new RealNameInfoBinding(component, view);
            case R.layout.base_list_view:
                return new RecyclerListBinding(component, view);
            case R.layout.base_web_view:
                return new ExceptionPanelBinding(component, view);
            case R.layout.bind_phone_view:
                return new PhoneLoginBinding(component, view);
            case R.layout.check_email_view:
                return new EmailLoginBinding(component, view);
            case R.layout.check_phone_view:
                return new EmailVerifyBinding(component, view);
            case R.layout.check_pwd_view:
                return new PasswordDialogBinding(component, view);
            case R.layout.coupon_detail_dialog:
                return new CouponDetailDialogBinding(component, view);
            // The home list shows its coupon rows with this layout (four in the seeded test), and
            // each row gets its own BenefitItemBinding.
            case R.layout.coupon_item_view:
                return new BenefitItemBinding(component, view);
            case R.layout.coupon_tab_item:
                return new TitleTextBinding(component, view);
            case R.layout.dialog_active_wel:
                return new BannerDialogBinding(component, view);
            case R.layout.dialog_clock_in:
                return new ClockInCouponBinding(component, view);
            case R.layout.dialog_coupon_detail:
                return new CouponCardBinding(component, view);
            // The suffixed AccountDetailBinding2 goes with this layout, while the plain
            // AccountDetailBinding goes with widget_info_header; the two are easy to confuse.
            case R.layout.game_assistant_view:
                return new AccountDetailBinding2(component, view);
            case R.layout.gift_detail_view:
                return new GiftDetailBinding(component, view);
            case R.layout.gift_item_view:
                return new GiftItemBinding(component, view);
            case R.layout.gift_tab_item:
                return new HintTextBinding(component, view);
            case R.layout.item_active_list:
                return new ActiveItemBinding(component, view);
            case R.layout.item_coin_record:
                return new AccountRecordBinding(component, view);
            case R.layout.item_coupon:
                return new ItemCouponBinding(component, view);
            case R.layout.item_settings:
                return new SwitchItemBinding(component, view);
            case R.layout.list_footer:
                return new LoadingTextBinding(component, view);
            case R.layout.loading_progress_container:
                return new LoadingViewBinding(component, view);
            case R.layout.no_vcode_received_view:
                return new TitleImageBinding(component, view);
            case R.layout.notice_error_layout:
                return new TextBinding(component, view);
            case R.layout.parental_custody_header:
                return new ThreeTextBinding(component, view);
            case R.layout.title_bar:
                return new BackTextBinding(component, view);
            case R.layout.view_account_setting:
                return new SettingsBinding(component, view);
            case R.layout.view_article:
                return new ArticleBinding(component, view);
            case R.layout.view_change_password:
                return new ChangePasswordBinding(component, view);
            case R.layout.view_clock_in:
                return new ClockInBinding(component, view);
            case R.layout.view_coupon_footer:
                return new HelpTextBinding(component, view);
            case R.layout.view_flyme_coin:
                return new FlymeCoinBinding(component, view);
            case R.layout.view_flyme_coin_head:
                return new ChargeBinding(component, view);
            case R.layout.view_set_question:
                return new QuestionnaireBinding(component, view);
            case R.layout.view_validate_question:
                return new QuestionnaireTextBinding(component, view);
            // This is the home list's first row. GameAssistantViewTest reads row 0 as
            // AccountDetailBinding for its name, balance and coupon fields.
            case R.layout.widget_info_header:
                return new AccountDetailBinding(component, view);
            // An unlisted id, including that of a layout without data binding, gets no binding
            // from this table.
            default:
                return null;
        }
    }
}
