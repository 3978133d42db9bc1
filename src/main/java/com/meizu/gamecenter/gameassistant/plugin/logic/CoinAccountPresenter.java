/*
 * Shows the user's coin account header, with a recharge button, above a paged list of account
 * records, and loads the first page as soon as it is built. currentPage and hasMore are shared
 * between the request callbacks and loadMore. Each successful response sets both from the server.
 * loadMore then either asks for the next page or, when no more pages were reported, hides the
 * loading footer. Both callbacks end by telling the host list view that loading is complete, so
 * its spinner stops on success and on failure.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.BaseRecyclerAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.binding.ChargeBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordResult;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;

public class CoinAccountPresenter extends BaseBindingHolder<RecyclerListBinding> implements View.OnClickListener {
	/**
	 * Page number of the request in flight or last loaded, starting at 1; it is sent as pageId.
	 */
	private int currentPage;
	/**
	 * True only after a successful response reported more pages than the current one, so loadMore
	 * does nothing until the first page arrives.
	 */
	private boolean hasMore;
	private ChargeBinding headBinding;
	private BaseRecyclerAdapter adapter;
	private String packageName;
	private BaseListView pageHost;

	public CoinAccountPresenter(BaseListView host, String packageName, RecyclerListBinding binding, BaseRecyclerAdapter adapter) {
		super(host, binding);
		this.currentPage = 1;
		this.hasMore = false;
		this.adapter = adapter;
		this.packageName = packageName;
		this.pageHost = host;
		// The header is built before the first request so it is present while records load.
		setupHead();
		loadRecords();
	}

	private void setupHead() {
		// Clears the panel first so building the header again does not stack a second copy on top
		// of the first.
		binding.topPanel.removeAllViews();
		// Inflates straight into topPanel (attachToRoot true), so the returned binding's root is
		// already in the view tree.
		headBinding = (ChargeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_flyme_coin_head, binding.topPanel, true);
		UserInfoCache instance = UserInfoCache.getInstance();
		UserBean userBean = instance.getUserBean(packageName);
		headBinding.setAccount(userBean.accountBean);
		headBinding.btnChargeTitle.setOnClickListener(this);
		binding.topPanel.setVisibility(View.VISIBLE);
	}

	private void loadRecords() {
		ObjectRequest objectRequest = new ObjectRequest<>("https://pay.gamecenter.example/pay/oauth/accountlocus/list",
				AccountRecordResult.class, new ResultCallback<AccountRecordResult>() {
			@Override
			public void onError(int status, String result) {
				// A failed load-more goes back to the last loaded page so it is requested again.
				if (currentPage > 1) {
					// Example: asking for page 3 fails, so currentPage drops back to 2 and the
					// next loadMore requests 3 again. A failed first page stays at 1.
					currentPage--;
				}
				pageHost.onLoadComplete();
			}

			@Override
			public void onSuccess(AccountRecordResult s) {
				if (s != null) {
					// The page number comes from the server, not from the local counter.
					currentPage = s.currentPage;
					// Example: totalPages 3 with currentPage 2 gives true; 3 of 3 gives false. A
					// null result leaves both fields and the adapter unchanged.
					hasMore = s.totalPages > s.currentPage;
					adapter.addItems(s.values);
				}
				pageHost.onLoadComplete();
			}
		});
		objectRequest.putParam("pageId", currentPage);
		objectRequest.putParam("accountLocusType", "");
		objectRequest.putParam("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
		objectRequest.execute();
	}


	public void loadMore() {
		if (hasMore) {
			// The page is advanced before the request is built, since loadRecords reads
			// currentPage for pageId.
			currentPage++;
			loadRecords();
		} else {
			pageHost.hideLoading();
			adapter.hideFooter();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_charge_title:
			// The stats event is sent before the service is invoked, so it is logged even if the
			// service call fails.
			StatsDispatcher.newEventBuilder().setEventId("click_recharge").send();
			Bundle bundle = new Bundle();
			// The service receives the game's package name and a type value through this bundle.
			bundle.putString("packageName", packageName);
			bundle.putInt("type", 8);
			new ServiceController(context).invokeService(bundle);
			break;
		default:
		}
	}
}
