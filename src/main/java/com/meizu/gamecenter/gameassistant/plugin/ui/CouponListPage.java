/*
 * Shows a paged coupon list with a bottom panel that opens a help page in a web view. The
 * constructor runs initRecycler after the base constructor. initRecycler creates a
 * CouponListPresenter from the binding and adapter, sets the title bar, list padding and
 * background, and then builds the bottom panel. Rows are bound by one CouponItemBinder that is
 * created on first use. A long description gets a "more" indicator whose tap shows the full text
 * in alertMsgView, and a back press dismisses that view before it closes the page. Load-more
 * requests and empty-view taps are forwarded to the presenter.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.binding.BenefitItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasicWebView;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponItemBinder;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponListPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;

public class CouponListPage extends BaseListView<CouponInfo> {
    private CouponListPresenter presenter;
    /**
     * Created lazily on the first row bind, with null as its third argument, and then shared by
     * every row.
     */
    private CouponItemBinder itemPresenter;

    public CouponListPage(Context context, String name) {
        super(context, name);
        initRecycler();
    }

    private void bindViews() {
        // Each tap builds a new BasicWebView with focus disabled and shows it through
        // ViewsManager.
        View.OnClickListener footerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasicWebView basicWebView = new BasicWebView(CouponListPage.this.getResources().getString(R.string.common_problem), "http://help.example/resources/cs/html/coupon.html", CouponListPage.this.name, CouponListPage.this.context);
                basicWebView.setWebViewFocusable(false);
                ViewsManager.showView((View) basicWebView);
            }
        };
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_coupon_footer, null);
        inflate.setOnClickListener(footerClickListener);
        // The panel is cleared before adding, so a second call to bindViews replaces the footer
        // instead of stacking another one.
        this.binding.bottomPanel.removeAllViews();
        // With -1 for both width and height, which is MATCH_PARENT, the footer fills the panel.
        this.binding.bottomPanel.addView(inflate, new LinearLayout.LayoutParams(-1, -1));
        this.binding.bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onEmptyViewClick(View view) {
        // After the base handling, the presenter reloads the list from the start.
        super.onEmptyViewClick(view);
        this.presenter.reload();
    }

    @Override
    public void bindInfo(CouponInfo couponInfo, int i) {
    }

    @Override
    protected void createAdapter() {
        this.adapter = new ItemLayoutAdapter<CouponInfo>(this.context, this.items) {
            @Override
            public void bindItem(DataBindingViewHolder dataBindingViewHolder, int i) {
                super.bindItem(dataBindingViewHolder, i);
                if (getItemViewType(i) == R.layout.list_footer) {
                    return;
                }
                // Declared final so that the row's click listener captures this row's text.
                final String description = ((CouponInfo) this.items.get(i)).description;
                BenefitItemBinding binding = (BenefitItemBinding) dataBindingViewHolder.getBinding();
                if (CouponListPage.this.itemPresenter == null) {
                    CouponListPage.this.itemPresenter = new CouponItemBinder(this.context, CouponListPage.this.name, null);
                }
                // The binder fills the common row views, with an empty string as the last
                // argument.
                CouponListPage.this.itemPresenter.bindItem(binding, (CouponInfo) this.items.get(i), i, "");
                // The pixel width measured with the row's own text paint is compared against this
                // limit. For a limit of 300 px, a description measuring 420 px gets the indicator
                // and one measuring 250 px does not.
                int dimension = (int) this.context.getResources().getDimension(R.dimen.popup_coupon_desc_max_width);
                // Only long descriptions get the "more" indicator that opens the full text.
                if (!TextUtils.isEmpty(description) && binding.descText.getPaint().measureText(description) > dimension) {
                    binding.moreImage.setVisibility(View.VISIBLE);
                    binding.rippleImage.setClickable(true);
                    binding.rippleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((RecyclerListBinding) CouponListPage.this.binding).alertMsgView.setVisibility(View.VISIBLE);
                            ((RecyclerListBinding) CouponListPage.this.binding).alertMsgView.show(description, null, null, null, new AlertMsgView.CancelListener() {
                                @Override
                                public void onCancel() {
                                    ((RecyclerListBinding) CouponListPage.this.binding).alertMsgView.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    // Rows are recycled, so a short description must undo the indicator and
                    // clickability left by an earlier long row.
                    binding.moreImage.setVisibility(View.GONE);
                    binding.rippleImage.setClickable(false);
                }
            }
        };
        // The adapter is wired to this page and installed, and load-more is enabled while the
        // footer starts hidden.
        this.adapter.setPresenter(this);
        setListAdapter(this.adapter);
        setLoadMoreEnable(true);
        this.adapter.hideFooter();
    }

    @Override
    protected String getEmptyTextString() {
        // The text and the icon each check the network on their own, and both follow the
        // connection state at call time.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            return this.context.getString(R.string.no_coupon_tip);
        }
        return this.context.getString(R.string.no_active_network_tip);
    }

    @Override
    protected Drawable getEmptyViewIcon() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            return getResources().getDrawable(R.drawable.ic_empty_coupon);
        }
        return getResources().getDrawable(R.drawable.ic_network_unavailable);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        this.presenter.loadMore();
    }

    @Override
    public boolean onBackPressed() {
        // An open description is closed first and the back press is consumed, so the page stays
        // open.
        if (this.binding.alertMsgView.getVisibility() == View.VISIBLE) {
            this.binding.alertMsgView.dismiss(2);
            return true;
        }
        return super.onBackPressed();
    }

    protected void initRecycler() {
        // Created before the adapter-dependent setup below, and both onLoadMore and
        // onEmptyViewClick depend on this field.
        this.presenter = new CouponListPresenter(this, this.name, this.binding, this.adapter);
        this.binding.titleBar.setBackText(this.context.getResources().getString(R.string.coupon));
        this.binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponListPage.this.close();
            }
        });
        // Bottom padding of coupon_item_margin gives the last row space above the bottom panel.
        this.binding.recyclerView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.coupon_item_margin));
        this.binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.coupon_list_bg_color));
        bindViews();
    }
}
