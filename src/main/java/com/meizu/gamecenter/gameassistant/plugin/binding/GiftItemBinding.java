/*
 * Data-binding class for a gift list row: it shows the gift's name, content and tags, either a
 * give-out progress bar or a wash-count line, and an action button styled from the gift and a
 * Context. Four variables set dirty bits (0x1 listener, 0x2 gift, 0x4 position, 0x8 context), and
 * markDirty sets 0x10 for a full rebind. executeBindings derives every displayed value from one
 * snapshot of these bits. Clicks on the root go through one callback that forwards the current
 * gift and position to the listener.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

public class GiftItemBinding extends ViewDataBinding implements OnClickListener.Listener  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no id map, each of the ten views is located through its binding tag, which the
    // constructor clears afterwards with setTag(null).
    sViewsWithIds = null;
  }
  public final TextView btnAction;
  public final TextView tvActivityTag;
  public final TextView tvAmount;
  public final TextView tvGiveOut;
  public final TextView tvGiftName;
  public final TextView tvMgcTag;
  public final TextView tvWashDesc;
  public final ProgressBar progressBar;
  private final LinearLayout layoutProgress;
  private final RelativeLayout rootLayout;
  // variables
  private ArticleActionHandler mClickListener;
  private GiftItem mGift;
  private Context mContext;
  private Integer mPosition;

  // listeners
  private final View.OnClickListener mCallback2;

  public GiftItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.btnAction = (TextView) bindings[1];
    this.btnAction.setTag(null);
    this.tvActivityTag = (TextView) bindings[4];
    this.tvAmount = (TextView) bindings[9];
    this.tvGiveOut = (TextView) bindings[8];
    this.tvAmount.setTag(null);
    this.tvActivityTag.setTag(null);
    this.tvGiveOut.setTag(null);
    this.tvGiftName = (TextView) bindings[2];
    this.tvGiftName.setTag(null);
    this.tvMgcTag = (TextView) bindings[3];
    this.tvMgcTag.setTag(null);
    this.tvWashDesc = (TextView) bindings[5];
    this.tvWashDesc.setTag(null);
    this.progressBar = (ProgressBar) bindings[7];
    this.progressBar.setTag(null);
    this.layoutProgress = (LinearLayout) bindings[6];
    this.layoutProgress.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    markDirty();
  }
  private long dirtyFlags = -1;

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
    ArticleActionHandler clickListener = mClickListener;
    Integer position = mPosition;
    GiftItem gift = mGift;
    if (clickListener != null) {
      clickListener.onItemClick(gift, position);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (15 == variableId) {
      setClickListener((ArticleActionHandler) variable);
    }
    else if (11 == variableId) {
      setGift((GiftItem) variable);
    }
    else if (17 == variableId) {
      setPosition((Integer) variable);
    }
    else if (9 == variableId) {
      // The context only feeds the button color, text and background, so its bit 0x8 belongs to
      // the 0x1a mask but not to 0x12.
      setContext((Context) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ArticleActionHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  public void setGift(GiftItem Gift) {
    this.mGift = Gift;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setContext(Context Context) {
    this.mContext = Context;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setPosition(Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void markDirty() {
    synchronized(this) {
        // 0x10 is the full-rebind bit: it is part of both the 0x12 and 0x1a masks and is the only
        // bit that attaches the click callback.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArticleActionHandler clickListener = mClickListener;
    GiftItem gift = mGift;
    Integer position = mPosition;
    Context context = mContext;
    boolean itemEnable;
    int totalCode;
    int givenCount;
    int mgcTagVisibility;
    int activityTagVisibility;
    int washDescVisibility;
    int progressVisibility;
    int btnColor;
    String content;
    String name;
    String giveOutText;
    String giftActivityTag;
    String btnText;
    int btnVisibility;
    String washDescText;
    Drawable btnBackground;
    // Mask 0x1a = gift (0x2) | context (0x8) | full (0x10), because the button's look depends on
    // both gift and context. Example: setContext alone gives 0x8, which enters here but skips the
    // gift block below.
    if ((dirtyFlags & 0x1aL) != 0) {
        // Mask 0x12 = gift or full rebind; only then are the texts, tags and progress values
        // recomputed and later applied.
        long giftDirty = dirtyFlags & 0x12L;
        if (giftDirty != 0) {
            int progress;
            GiftStatus status;
            int remnantCode;
            boolean mgcGift;
            long washTimes;
            boolean showActivityTag;
            boolean showBtn;
            if (gift != null) {
                content = gift.content;
                progress = gift.getProgress();
                totalCode = gift.total_code;
                remnantCode = gift.remnant_code;
                mgcGift = gift.isMgcGift();
                name = gift.name;
                showActivityTag = gift.showActivityTag();
                washTimes = gift.wash_times;
                status = gift.getStatus();
                itemEnable = gift.getItemEnable();
                showBtn = gift.showBtn();
                giftActivityTag = gift.gift_activity_tag;
            }
            else {
                progress = 0;
                status = null;
                remnantCode = 0;
                mgcGift = false;
                washTimes = 0L;
                giftActivityTag = null;
                totalCode = 0;
                content = null;
                name = null;
                showActivityTag = false;
                itemEnable = false;
                showBtn = false;
            }
            if (giftDirty != 0) {
                dirtyFlags |= mgcGift ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= showActivityTag ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= showBtn ? 64L : 32L;
            }
            String progressText = String.valueOf(progress);
            // Example: total_code 100 and remnant_code 30 give 70 handed out, shown as progress 70
            // on a bar whose max is 100.
            givenCount = totalCode - remnantCode;
            mgcTagVisibility = mgcGift ? View.VISIBLE : View.GONE;
            activityTagVisibility = showActivityTag ? View.VISIBLE : View.GONE;
            // Formats the wash count into the gift_wash_time_desc resource string, using the wash
            // text view's own resources.
            washDescText = String.format(tvWashDesc.getResources().getString(R.string.gift_wash_time_desc), Long.valueOf(washTimes));
            boolean isWash = status == GiftStatus.WASH;
            boolean notWash = status != GiftStatus.WASH;
            // INVISIBLE rather than GONE keeps the button's space in the row when it is hidden.
            btnVisibility = showBtn ? View.VISIBLE : View.INVISIBLE;
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= isWash ? 256L : 128L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= notWash ? 16384L : 8192L;
            }
            // The percent sign is passed as an argument, so the resource string needs no escaped
            // percent; the number shown comes from getProgress, not from givenCount.
            giveOutText = String.format(tvGiveOut.getResources().getString(R.string.gift_give_out), progressText, String.valueOf('%'));
            // Exactly one of the wash line and the progress layout is visible: WASH shows the wash
            // count, and any other status, null included, shows the progress.
            washDescVisibility = isWash ? View.VISIBLE : View.GONE;
            progressVisibility = notWash ? View.VISIBLE : View.GONE;
        }
        else {
            // Reached only on a context-only change; these defaults are never applied, because the
            // 0x12 block below is skipped.
            totalCode = 0;
            washDescVisibility = 0;
            activityTagVisibility = 0;
            btnVisibility = 0;
            progressVisibility = 0;
            itemEnable = false;
            givenCount = 0;
            mgcTagVisibility = 0;
            content = null;
            washDescText = null;
            giveOutText = null;
            giftActivityTag = null;
            name = null;
        }
        // Button values are recomputed on gift, context or full changes, since each getter takes
        // the context.
        if (gift != null) {
            btnColor = gift.getBtnColor(context);
            btnText = gift.getBtnText(context);
            btnBackground = gift.getBtnBackgroundResource(context);
        }
        else {
            btnColor = 0;
            btnBackground = null;
            btnText = null;
        }
    }
    else {
        itemEnable = false;
        totalCode = 0;
        givenCount = 0;
        mgcTagVisibility = 0;
        activityTagVisibility = 0;
        washDescVisibility = 0;
        progressVisibility = 0;
        btnColor = 0;
        content = null;
        name = null;
        giveOutText = null;
        giftActivityTag = null;
        btnBackground = null;
        btnText = null;
        btnVisibility = 0;
        washDescText = null;
    }
    if ((dirtyFlags & 0x12L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, content);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivityTag, giftActivityTag);
        this.tvActivityTag.setVisibility(activityTagVisibility);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiveOut, giveOutText);
        // The row's enabled state follows getItemEnable and is false when the gift is null.
        this.rootLayout.setEnabled(itemEnable);
        this.layoutProgress.setVisibility(progressVisibility);
        // Max is set before progress, so the new progress value is clamped against the new max
        // rather than the old one.
        this.progressBar.setMax(totalCode);
        this.progressBar.setProgress(givenCount);
        this.btnAction.setVisibility(btnVisibility);
        this.tvMgcTag.setVisibility(mgcTagVisibility);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftName, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWashDesc, washDescText);
        this.tvWashDesc.setVisibility(washDescVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.rootLayout.setOnClickListener(mCallback2);
    }
    // Applied on gift, context or full changes; with a null gift the button gets no background, no
    // text and color 0.
    if ((dirtyFlags & 0x1aL) != 0) {
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, btnBackground);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, btnText);
        this.btnAction.setTextColor(btnColor);
    }
  }
}
