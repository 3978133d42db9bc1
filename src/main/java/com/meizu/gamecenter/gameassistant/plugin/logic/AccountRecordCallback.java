/*
 * Handles each page of account records for AccountRecordPresenter by setting its pageIndex and
 * hasMorePages and appending the items. It always ends the list's loading state, on success and on
 * failure.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordResult;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class AccountRecordCallback implements ResultCallback<AccountRecordResult> {
	final AccountRecordPresenter presenter;

	AccountRecordCallback(AccountRecordPresenter presenter) {
		this.presenter = presenter;
	}


	@Override
	public void onSuccess(AccountRecordResult result) {
		if (result != null) {
			this.presenter.pageIndex = result.currentPage;
			// Example: totalPages 3 and currentPage 2 leave more to load, and currentPage 3 stops
			// loadMore.
			this.presenter.hasMorePages = result.totalPages > result.currentPage;
			this.presenter.adapter.addItems(result.values);
		}
		this.presenter.listView.onDataLoaded();

	}

	@Override
	public void onFailure(int error_code, String error_msg) {
		// A failed next page goes back to the last loaded page so it is requested again.
		if (this.presenter.pageIndex > 1) {
			this.presenter.pageIndex--;
		}
		this.presenter.listView.onDataLoaded();
	}

}
