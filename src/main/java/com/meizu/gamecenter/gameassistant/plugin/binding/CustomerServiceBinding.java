/*
 * Drives the panel behind activeLayout, serviceLayout and badgeLayout from a DatanewCount, a
 * GameConfig and one shared click listener. Each setter stores its value, sets its own dirty bit
 * (1 listener, 2 count data, 4 config) and schedules a pass; setVariable maps ids 8, 12 and 13 to
 * these setters. executeBindings derives values only for the groups whose bit, or the
 * full-invalidate bit 8, is set. It then updates the enabled state, the notice icon, the active
 * label and the listeners group by group. A null DatanewCount or GameConfig leaves its views
 * disabled.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.GifView;

public class CustomerServiceBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final GifView loadingGif;
    public final ImageView noticeIcon;
    public final TextView activeText;
    public final RelativeLayout activeLayout;
    public final ImageView serviceIcon;
    public final TextView serviceText;
    public final RelativeLayout serviceLayout;
    private final LinearLayout rootLayout;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final RelativeLayout badgeLayout;
    private View.OnClickListener clickListener;
    private DatanewCount datanewCount;
    private GameConfig gameConfig;
    // Dirty bits: 1 = clickListener, 2 = datanewCount, 4 = gameConfig, 8 = all
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_service_iv, 9);
        sViewsWithIds.put(R.id.customer_service_tx, 10);
    }

    public CustomerServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: serviceIcon and serviceText are found by their resource ids and keep their
        // tags. The other views are found by layout tags, which are cleared as each view is
        // assigned.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.loadingGif = (GifView) bindings[5];
        this.loadingGif.setTag(null);
        this.noticeIcon = (ImageView) bindings[7];
        this.noticeIcon.setTag(null);
        this.activeText = (TextView) bindings[6];
        this.activeText.setTag(null);
        this.activeLayout = (RelativeLayout) bindings[4];
        this.activeLayout.setTag(null);
        this.serviceIcon = (ImageView) bindings[9];
        this.serviceText = (TextView) bindings[10];
        this.serviceLayout = (RelativeLayout) bindings[8];
        this.serviceLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeIcon = (ImageView) bindings[2];
        this.badgeIcon.setTag(null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag(null);
        this.badgeLayout = (RelativeLayout) bindings[1];
        this.badgeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener object) {
        this.clickListener = object;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setDatanewCount(DatanewCount object) {
        this.datanewCount = object;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setGameConfig(GameConfig object) {
        this.gameConfig = object;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 12:
                setDatanewCount((DatanewCount) variable);
                return true;
            case 13:
                setGameConfig((GameConfig) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        DatanewCount datanewCount = this.datanewCount;
        GameConfig gameConfig = this.gameConfig;
        int datanewCountNotice2RedDatanewCount = 0;
        String datanewCountNotice2DecDatanewCount = null;
        int noticeIconDatanewCountNotice2RedViewVISIBLEViewINVISIBLE = 0;
        String activeTextDatanewCountNotice2DecAndroidStringAccountMainActive = null;
        boolean datanewCountActiveEnableDatanewCount = false;
        boolean gameConfigNewsEnableGameConfig = false;
        boolean datanewCountNotice2DecDatanewCountNotice2DecNull = false;
        // 0xa is bit 2 (count data) or bit 8 (all). With a null datanewCount the red count stays
        // 0, the description stays null and the enable flag stays false.
        if ((dirtyFlags & 0xaL) != 0) {
            if (datanewCount != null) {
                datanewCountNotice2RedDatanewCount = datanewCount.notice2_red;
                datanewCountNotice2DecDatanewCount = datanewCount.notice2_dec;
                datanewCountActiveEnableDatanewCount = datanewCount.isActiveEnable();
            }
            // For example, notice2_red 3 shows noticeIcon, while 0 makes it INVISIBLE, which keeps
            // its space in the layout, unlike GONE.
            boolean noticeIconDatanewCountNotice2RedInt0 = (datanewCountNotice2RedDatanewCount) > (0);
            datanewCountNotice2DecDatanewCountNotice2DecNull = (datanewCountNotice2DecDatanewCount) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (noticeIconDatanewCountNotice2RedInt0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (datanewCountNotice2DecDatanewCountNotice2DecNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            noticeIconDatanewCountNotice2RedViewVISIBLEViewINVISIBLE = noticeIconDatanewCountNotice2RedInt0 ? View.VISIBLE : View.INVISIBLE;
            // A null notice2_dec falls back to the account_main_active string from activeText's
            // resources. A non-null value is shown as it is.
            activeTextDatanewCountNotice2DecAndroidStringAccountMainActive = datanewCountNotice2DecDatanewCountNotice2DecNull ? this.activeText.getResources().getString(R.string.account_main_active) : datanewCountNotice2DecDatanewCount;
        }
        // 0xc is bit 4 (config) or bit 8 (all). A null gameConfig leaves the badge views disabled.
        if ((dirtyFlags & 0xcL) != 0) {
            if (gameConfig != null) {
                gameConfigNewsEnableGameConfig = gameConfig.isNewsEnable();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // One flag enables or disables loadingGif, activeText and activeLayout together.
            this.loadingGif.setEnabled(datanewCountActiveEnableDatanewCount);
            this.noticeIcon.setVisibility(noticeIconDatanewCountNotice2RedViewVISIBLEViewINVISIBLE);
            this.activeText.setEnabled(datanewCountActiveEnableDatanewCount);
            TextViewBindingAdapter.setText(this.activeText, activeTextDatanewCountNotice2DecAndroidStringAccountMainActive);
            this.activeLayout.setEnabled(datanewCountActiveEnableDatanewCount);
        }
        // 0x9 is bit 1 (listener) or bit 8, so setClickListener reaches the three layouts without
        // recomputing count or config values. The listener is shared, so it must tell the layouts
        // apart by the clicked view.
        if ((dirtyFlags & 0x9L) != 0) {
            this.activeLayout.setOnClickListener(clickListener);
            this.serviceLayout.setOnClickListener(clickListener);
            this.badgeLayout.setOnClickListener(clickListener);
        }
        // Setting only gameConfig (flags 4) reaches this step but skips the count and listener
        // steps.
        if ((dirtyFlags & 0xcL) != 0) {
            this.badgeIcon.setEnabled(gameConfigNewsEnableGameConfig);
            this.badgeText.setEnabled(gameConfigNewsEnableGameConfig);
            this.badgeLayout.setEnabled(gameConfigNewsEnableGameConfig);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches the 0xa, 0xc and 0x9 masks, so every group is refreshed on the
            // next pass.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }
}
