/*
 * Connects the settings screen to two observable beans and a click listener. setBindState,
 * setAccount and setClickListener each store a value, set its dirty bit and request a rebind.
 * setBindState and setAccount also register this binding on the bean (local slots 0 and 1), so a
 * property change on the bean arrives in onFieldChange, which turns the bean's field id into a
 * narrower dirty bit. executeBindings takes and clears the bits under the lock, calls only the
 * getters whose mask bits are set, and pushes the values into the SettingItem rows, the notice
 * text and the click handlers.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.BindStateBean;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.SettingItem;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;
import com.meizu.gamecenter.gameassistant.plugin.ui.AlertMsgView;

public class SettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the id-only views slots 14 to 17. Slots 0 to 13 come from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AlertMsgView alertMsgView;
    public final View divider;
    public final SettingItem authItem;
    public final SettingItem itemSecond;
    public final SettingItem balanceItem;
    public final SettingItem bindPhoneItem;
    public final SettingItem itemThird;
    public final SettingItem couponItem;
    public final SettingItem securityItem;
    public final SettingItem itemFourth;
    public final SettingItem itemFifth;
    public final SettingItem itemSixth;
    public final TextView noticeText;
    public final Button logoutButton;
    public final TitleBar titleBar;
    public final TextView versionText;
    private final FrameLayout rootLayout;
    private final RelativeLayout noticeLayout;
    /**
     * Each bound variable is read once at the start of executeBindings, so one pass works from a
     * single consistent set of values.
     */
    private View.OnClickListener clickListener;
    private BindStateBean bindState;
    private AccountBean account;
    // Bits: 1 bindState, 2 account, 4 clickListener, 4096 full rebind; higher bits track single bean fields.
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.divider, 14);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.title_bar, 15);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.tv_version, 16);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.alert_msg_view, 17);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the number of observable slots this binding tracks: slot 0 for bindState and slot 1
        // for account. These match the calls to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, view, 2);
        // Asks for 18 slots: the tagged views 0 to 13 plus the id-only views 14 to 17.
        Object[] os = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        // The four id-only views (alertMsgView, divider, titleBar, versionText) get no
        // setTag(null) because they were found by id. Every other view's tag is cleared after
        // mapping.
        alertMsgView = (AlertMsgView) os[17];
        divider = (View) os[14];
        authItem = (SettingItem) os[11];
        authItem.setTag(null);
        itemSecond = (SettingItem) os[12];
        itemSecond.setTag(null);
        balanceItem = (SettingItem) os[3];
        balanceItem.setTag(null);
        bindPhoneItem = (SettingItem) os[8];
        bindPhoneItem.setTag(null);
        itemThird = (SettingItem) os[10];
        itemThird.setTag(null);
        couponItem = (SettingItem) os[4];
        couponItem.setTag(null);
        securityItem = (SettingItem) os[9];
        securityItem.setTag(null);
        itemFourth = (SettingItem) os[6];
        itemFourth.setTag(null);
        itemFifth = (SettingItem) os[5];
        itemFifth.setTag(null);
        itemSixth = (SettingItem) os[7];
        itemSixth.setTag(null);
        rootLayout = (FrameLayout) os[0];
        rootLayout.setTag(null);
        noticeLayout = (RelativeLayout) os[2];
        noticeLayout.setTag(null);
        noticeText = (TextView) os[1];
        noticeText.setTag(null);
        logoutButton = (Button) os[13];
        logoutButton.setTag(null);
        titleBar = (TitleBar) os[15];
        versionText = (TextView) os[16];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps an AccountBean field id to a dirty bit. Id 0 sets bit 2, the same bit setAccount uses,
     * so all three account values are re-read. Id 4 sets 512 (balance), 10 sets 1024 (coupon) and
     * 20 sets 2048 (tipColor). Any other id returns false and requests nothing.
     */
    private boolean onAccountChanged(AccountBean account, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a BindStateBean field id to a dirty bit. Id 0 sets bit 1, the same bit setBindState
     * uses. 16 sets 8 (notice visibility), 5 sets 16 (bindPhoneContent), 6 sets 32
     * (bindPhoneSummary), 19 sets 64 (securityQuestionContent), 2 sets 128 (authTip) and 3 sets
     * 256 (authTipColor). Unknown ids return false.
     */
    private boolean onBindStateChanged(BindStateBean bindState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, which only the 4100 mask contains, so a new listener re-wires the click handlers
     * without re-reading any bean values.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setAccount(AccountBean account) {
        // Replaces the observer in slot 1 with the new bean before storing it, so later property
        // changes on that bean reach onAccountChanged.
        updateRegistration(1, account);
        this.account = account;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setBindState(BindStateBean bindState) {
        // Does the same as setAccount for slot 0, so changes on this bean reach
        // onBindStateChanged.
        updateRegistration(0, bindState);
        this.bindState = bindState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Routes variable ids 8, 7 and 1 to their setters. A value of the wrong type throws
     * ClassCastException at the cast. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int i, Object o) {
        if (8 == i) {
            setClickListener((View.OnClickListener) o);
            return true;
        } else if (7 == i) {
            setBindState((BindStateBean) o);
            return true;
        } else if (1 == i) {
            setAccount((AccountBean) o);
            return true;
        } else {
            return false;
        }
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration, so 0 means bindState and 1
     * means account. A true result signals that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = onBindStateChanged((BindStateBean) object, fieldId);
                break;
            case 1:
                result = onAccountChanged((AccountBean) object, fieldId);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults apply when a bean is null: strings stay null, colors stay 0 and the
        // notice is hidden.
        int tipColor = 0;
        int noticeTextVisibleVal = 0;
        java.lang.String securityQuestionContent = null;
        int authTipColorVal = 0;
        java.lang.String balance = null;
        java.lang.String coupon = null;
        java.lang.String bindPhoneSummary = null;
        java.lang.String bindPhoneContent = null;
        java.lang.String authTip = null;
        View.OnClickListener cl = clickListener;
        BindStateBean bindStateFinal = bindState;
        boolean noticeTextVisible = false;
        AccountBean accountFinal = account;
        // 4601 is the union of bit 1, the six bindState field bits (8 to 256) and 4096, so this
        // block runs for any bindState change.
        if ((dirtyFlags & 4601L) != 0L) {
            // Example: a field-16 change sets only bit 8, so of the checks below only 4105 matches
            // and only isNoticeVisible is called. A setBindState call sets bit 1, which every mask
            // here contains, so all six getters run.
            if ((dirtyFlags & 4225L) != 0L) {
                if (bindStateFinal != null) {
                    authTip = bindStateFinal.getAuthTip();
                }
            }
            if ((dirtyFlags & 4113L) != 0L) {
                if (bindStateFinal != null) {
                    bindPhoneContent = bindStateFinal.getBindPhoneContent();
                }
            }
            if ((dirtyFlags & 4129L) != 0L) {
                if (bindStateFinal != null) {
                    bindPhoneSummary = bindStateFinal.getBindPhoneSummary();
                }
            }
            if ((dirtyFlags & 4161L) != 0L) {
                if (bindStateFinal != null) {
                    securityQuestionContent = bindStateFinal.getSecurityQuestionContent();
                }
            }
            if ((dirtyFlags & 4105L) != 0L) {
                if (bindStateFinal != null) {
                    noticeTextVisible = bindStateFinal.isNoticeVisible();
                }
                if ((dirtyFlags & 4105L) != 0L) {
                    if (noticeTextVisible) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                // A true value shows the notice. False, including the case of a null bean, gives
                // GONE, so the notice takes no layout space.
                noticeTextVisibleVal = noticeTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 4353L) != 0L) {
                if (bindStateFinal != null) {
                    authTipColorVal = bindStateFinal.getAuthTipColor();
                }
            }
        }
        // 7682 is bit 2, the three account field bits (512, 1024, 2048) and 4096.
        if ((dirtyFlags & 7682L) != 0L) {
            if ((dirtyFlags & 4610L) != 0L) {
                if (accountFinal != null) {
                    balance = accountFinal.getBalance();
                }
            }
            if ((dirtyFlags & 6146L) != 0L) {
                if (accountFinal != null) {
                    tipColor = accountFinal.getTipColor();
                }
            }
            if ((dirtyFlags & 5122L) != 0L) {
                if (accountFinal != null) {
                    coupon = accountFinal.getCoupon();
                }
            }
        }
        // 4100 is the listener bit plus the full-rebind bit. The same listener, null included,
        // goes to all eleven clickable views.
        if ((dirtyFlags & 4100L) != 0L) {
            bindPhoneItem.setOnClickListener(cl);
            authItem.setOnClickListener(cl);
            securityItem.setOnClickListener(cl);
            couponItem.setOnClickListener(cl);
            itemThird.setOnClickListener(cl);
            itemFifth.setOnClickListener(cl);
            itemFourth.setOnClickListener(cl);
            balanceItem.setOnClickListener(cl);
            itemSixth.setOnClickListener(cl);
            itemSecond.setOnClickListener(cl);
            logoutButton.setOnClickListener(cl);
        }
        // Each setter below runs under the same mask that guarded its getter, so a view is touched
        // only when the value it shows may have changed.
        if ((dirtyFlags & 4225L) != 0L) {
            SettingItem.bindTip(authItem, authTip);
        }
        if ((dirtyFlags & 4353L) != 0L) {
            SettingItem.bindTipColor(authItem, authTipColorVal);
        }
        if ((dirtyFlags & 4610L) != 0L) {
            SettingItem.bindTip(balanceItem, balance);
        }
        if ((dirtyFlags & 4113L) != 0L) {
            SettingItem.bindContent(bindPhoneItem, bindPhoneContent);
        }
        if ((dirtyFlags & 4129L) != 0L) {
            SettingItem.bindSummary(bindPhoneItem, bindPhoneSummary);
        }
        if ((dirtyFlags & 5122L) != 0L) {
            SettingItem.bindTip(couponItem, coupon);
        }
        if ((dirtyFlags & 6146L) != 0L) {
            SettingItem.bindTipColor(couponItem, tipColor);
        }
        if ((dirtyFlags & 4161L) != 0L) {
            SettingItem.bindContent(securityItem, securityQuestionContent);
        }
        if ((dirtyFlags & 4105L) != 0L) {
            noticeText.setVisibility(noticeTextVisibleVal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * 4096 alone is enough for a full refresh because every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }
}
