/*
 * Binds the account settings screen: a title bar, ten SettingItem rows, a header and a notice text
 * are taken from the inflated layout once, then filled from two observable beans and one shared
 * click listener. Setters and bean property notices only OR bits into dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, and refreshes
 * just the views whose masks match. Bit 1 and bit 2 stand for the bind-state and account beans as
 * a whole, 4 for the listener, 8 to 256 and 512 to 2048 for single bean properties, and 4096 for a
 * full invalidate.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.BindStateBean;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.SettingItem;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class AccountSettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the title bar and version text their slots 13 and 14 in the bindings array, so
     * mapBindings finds them by id even though no expression binds them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final SettingItem accountItem;

    public final SettingItem authTipItem;

    public final SettingItem balanceItem;

    public final SettingItem bindPhoneItem;
    private final LinearLayout container;
    public final SettingItem couponItem;
    public final SettingItem feedbackItem;
    private final RelativeLayout headerLayout;
    public final SettingItem helpItem;
    public final SettingItem logoutItem;
    public final SettingItem noticeItem;
    public final TextView noticeText;
    public final SettingItem securityItem;
    public final TitleBar titleBar;
    public final TextView versionText;
    /**
     * Starts as -1 (every bit set), but the constructor's invalidateAll narrows it to 4096 at
     * once; zero means no pending work.
     */
    private long dirtyFlags = -1;
    private OnClickListener clickListener;
    private BindStateBean bindState;
    private AccountBean account;
    public final View rootView;

    static {
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.tv_version, 14);
    }

    public AccountSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields: id 0 for the bind-state bean
        // and id 1 for the account bean, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 15-slot array: slots 0 to 12 are views found through their binding tags, and 13
        // and 14 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot 2 is also read as headerLayout below, so both fields refer to the same view.
        this.rootView = (View) bindings[2];
        this.rootView.setTag(null);
        this.authTipItem = (SettingItem) bindings[11];
        this.authTipItem.setTag(null);
        this.accountItem = (SettingItem) bindings[12];
        this.accountItem.setTag(null);
        this.balanceItem = (SettingItem) bindings[3];
        this.balanceItem.setTag(null);
        this.bindPhoneItem = (SettingItem) bindings[8];
        this.bindPhoneItem.setTag(null);
        this.noticeItem = (SettingItem) bindings[10];
        this.noticeItem.setTag(null);
        this.couponItem = (SettingItem) bindings[4];
        this.couponItem.setTag(null);
        this.securityItem = (SettingItem) bindings[9];
        this.securityItem.setTag(null);
        this.helpItem = (SettingItem) bindings[6];
        this.helpItem.setTag(null);
        this.feedbackItem = (SettingItem) bindings[5];
        this.feedbackItem.setTag(null);
        this.logoutItem = (SettingItem) bindings[7];
        this.logoutItem.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.noticeText = (TextView) bindings[1];
        this.noticeText.setTag(null);
        // The title bar and version text keep their tags; they are only exposed, never bound.
        this.titleBar = (TitleBar) bindings[13];
        this.versionText = (TextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll();
    }

    public static AccountSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout tag is accepted; any other tag, null included,
        // makes equals false and the method throws.
        if ("layout/view_account_setting_0".equals(view.getTag())) {
            return new AccountSettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4096 is part of every mask in executeBindings, so all views are rebound
            this.dirtyFlags = 4096;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1, 7 and 8 select account, bind state and click listener. A value of the wrong type
        // throws ClassCastException at the cast, and any other id returns false so the caller can
        // tell this layout doesn't declare it.
        switch (variableId) {
            case 1:
                setAccount((AccountBean) variable);
                break;
            case 7:
                setBindState((BindStateBean) variable);
                break;
            case 8:
                setClickListener((OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The listener isn't observable, so nothing is registered; bit 4 alone makes the next pass
     * reattach it to all ten rows.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setBindState(BindStateBean bindState) {
        // Moves the change listener from the previous bean to this one under local id 0, before
        // storing it, so later property changes of the new bean arrive through onFieldChange.
        updateRegistration(0, bindState);
        this.bindState = bindState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAccount(AccountBean account) {
        // Same steps as setBindState but with local id 1 and bit 2, which every account mask
        // tests.
        updateRegistration(1, account);
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBindState((BindStateBean) object, fieldId);
            case 1:
                return onChangeAccount((AccountBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBindState(BindStateBean bindState, int fieldId) {
        // Each known property id sets the one bit whose masks gate the matching getter. For
        // example, id 3 sets 256, which only the 4353 masks test, so only the auth tip colour is
        // reread. Id 0 marks the whole bean changed; unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 2:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 5:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 6:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 15:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 18:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeAccount(AccountBean account, int fieldId) {
        // Id 4 drives the balance (512), id 10 the coupon text (1024) and id 19 the coupon tip
        // colour (2048); id 0 sets bit 2, which every account mask includes.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 4:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 19:
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String securityQuestionContent;
        String coupon;
        long dirtyFlags;
        String balance;
        String bindPhoneSummary;
        int couponTipColor;
        String bindPhoneContent;
        String authTip;
        int authTipColor;
        int noticeVisibility;
        // Flags are copied and cleared under the lock before any view is touched, so a change
        // arriving during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at null or 0, so a null bean leaves these defaults; each default is only
        // written to a view when its mask fires.
        balance = null;
        bindPhoneSummary = null;
        securityQuestionContent = null;
        coupon = null;
        OnClickListener clickListener = this.clickListener;
        couponTipColor = 0;
        bindPhoneContent = null;
        authTip = null;
        authTipColor = 0;
        BindStateBean bindState = this.bindState;
        AccountBean account = this.account;
        // 4601 is 4096 plus every bind-state bit (1, 8, 16, 32, 64, 128, 256), so this block is
        // skipped when only account or listener bits are set.
        if ((dirtyFlags & 4601) != 0) {
            if ((dirtyFlags & 4129) != 0) {
                if (bindState != null) {
                    bindPhoneSummary = bindState.getBindPhoneSummary();
                }
            }
            if ((dirtyFlags & 4161) != 0) {
                if (bindState != null) {
                    securityQuestionContent = bindState.getSecurityQuestionContent();
                }
            }
            if ((dirtyFlags & 4113) != 0) {
                if (bindState != null) {
                    bindPhoneContent = bindState.getBindPhoneContent();
                }
            }
            if ((dirtyFlags & 4225) != 0) {
                if (bindState != null) {
                    authTip = bindState.getAuthTip();
                }
            }
            if ((dirtyFlags & 4353) != 0) {
                if (bindState != null) {
                    authTipColor = bindState.getAuthTipColor();
                }
            }
            if ((dirtyFlags & 4105) != 0) {
                // A null bind state counts as not visible.
                boolean isNoticeVisible = bindState != null ? bindState.isNoticeVisible() : false;
                if ((dirtyFlags & 4105) != 0) {
                    if (isNoticeVisible) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE; with a null bean and bit 1 set, the
                // notice text is hidden.
                noticeVisibility = isNoticeVisible ? 0 : 8;
            } else {
                noticeVisibility = 0;
            }
        } else {
            noticeVisibility = 0;
        }
        // 7682 is 4096 plus the account bits 2, 512, 1024 and 2048. For example, a coupon change
        // sets 1024, which passes 7682 and 5122 but not 6146 or 4610, so only the coupon text is
        // reread and rebound.
        if ((dirtyFlags & 7682) != 0) {
            if ((dirtyFlags & 6146) != 0) {
                if (account != null) {
                    couponTipColor = account.getTipColor();
                }
            }
            if ((dirtyFlags & 5122) != 0) {
                if (account != null) {
                    coupon = account.getCoupon();
                }
            }
            if ((dirtyFlags & 4610) != 0) {
                if (account != null) {
                    balance = account.getBalance();
                }
            }
        }
        // One listener serves all ten rows, so it has to tell them apart by the clicked view; 4100
        // is 4096 plus the listener bit 4.
        if ((dirtyFlags & 4100) != 0) {
            this.authTipItem.setOnClickListener(clickListener);
            this.accountItem.setOnClickListener(clickListener);
            this.balanceItem.setOnClickListener(clickListener);
            this.bindPhoneItem.setOnClickListener(clickListener);
            this.noticeItem.setOnClickListener(clickListener);
            this.couponItem.setOnClickListener(clickListener);
            this.securityItem.setOnClickListener(clickListener);
            this.helpItem.setOnClickListener(clickListener);
            this.feedbackItem.setOnClickListener(clickListener);
            this.logoutItem.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 4225) != 0) {
            SettingItem.bindTip(this.authTipItem, authTip);
        }
        if ((dirtyFlags & 4353) != 0) {
            SettingItem.bindTipColor(this.authTipItem, authTipColor);
        }
        if ((dirtyFlags & 4610) != 0) {
            SettingItem.bindTip(this.balanceItem, balance);
        }
        if ((dirtyFlags & 4113) != 0) {
            SettingItem.bindContent(this.bindPhoneItem, bindPhoneContent);
        }
        if ((dirtyFlags & 4129) != 0) {
            SettingItem.bindSummary(this.bindPhoneItem, bindPhoneSummary);
        }
        if ((dirtyFlags & 5122) != 0) {
            SettingItem.bindTip(this.couponItem, coupon);
        }
        if ((dirtyFlags & 6146) != 0) {
            SettingItem.bindTipColor(this.couponItem, couponTipColor);
        }
        if ((dirtyFlags & 4161) != 0) {
            SettingItem.bindContent(this.securityItem, securityQuestionContent);
        }
        // 4105 (4096, 8 and 1) is the same mask used when noticeVisibility was computed, so the
        // fallback 0 is never applied here.
        if ((dirtyFlags & 4105) != 0) {
            this.noticeText.setVisibility(noticeVisibility);
        }
    }
}
