/*
 * Shows a paged list of account records below a header bound to the cached accountBean. The
 * constructor inflates the header and requests the first page at once. loadMore advances pageIndex
 * and requests again. AccountRecordCallback reads the same package-private fields to append items,
 * store the server's page number and decide whether more pages remain.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordResult;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseListViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.FlymeCoinHeadBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BaseBindingAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

public class AccountRecordPresenter extends BasePresenter<BaseListViewBinding> implements View.OnClickListener {

	BaseListView listView;
	BaseBindingAdapter adapter;
	private String packageName;
	int pageIndex = 1;
	boolean hasMorePages = false;


	/**
	 * The recharge button logs a stats event, then sends a type-8 bundle with this package through
	 * a new ServiceController.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_charge_title:
				StatsManager.newEvent().startPage("click_recharge").send();
				Bundle bundle = new Bundle();
				bundle.putString("packageName", packageName);
				bundle.putInt("type", 8);
				new ServiceController(context).sendBundle(bundle);
				break;
		}
	}


	private FlymeCoinHeadBinding headerBinding;

	public AccountRecordPresenter(BaseListView view, String packageName, BaseListViewBinding binding, BaseBindingAdapter adapter) {
		super(view, binding);
		this.adapter = adapter;
		this.packageName = packageName;
		this.listView = view;
		addHeader();
		loadRecords();
	}

	/**
	 * Clears topPanel first so repeated calls do not stack headers. Needs a cached UserBean for
	 * the package.
	 */
	private void addHeader() {
		((BaseListViewBinding) this.binding).topPanel.removeAllViews();
		this.headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_flyme_coin_head, ((BaseListViewBinding) this.binding).topPanel, true);
		this.headerBinding.setAccount(UserBeanCache.getInstance().getUserBean(packageName).accountBean);
		this.headerBinding.chargeTitleButton.setOnClickListener(this);
		((BaseListViewBinding) this.binding).topPanel.setVisibility(View.VISIBLE);
	}

	private void loadRecords() {
		JsonRequest<AccountRecordResult> request = new JsonRequest<>("https://pay.games.example/pay/oauth/accountlocus/list", AccountRecordResult.class,
				new AccountRecordCallback(this));
		request.addParam("pageId", this.pageIndex);
		request.addParam("accountLocusType", "");
		request.addParam("access_token", UserBeanCache.getInstance().getUserBean(packageName).access_token);
		request.execute();
	}

	/**
	 * pageIndex is raised before the request, and the callback lowers it again on failure. With no
	 * more pages, the loading indicator is hidden and the footer disabled.
	 */
	public void loadMore() {
		if (this.hasMorePages) {
			++this.pageIndex;
			this.loadRecords();
		} else {
			listView.hideLoading();
			adapter.disableFooter();
		}

	}
}
