/*
 * Turns the notice-list response into ActiveListBean items for ActiveListPresenter. onSuccess
 * parses the raw string with Gson into a wrapper whose data array holds loose JSON objects. It
 * converts each object into one typed bean chosen by its messageType field, swaps the result into
 * the presenter's activeList, then ends the view's loading state and tells the adapter to redraw.
 * Empty or failed responses only end the loading state and leave the current list as it was.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.LoginAnnsListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class ActiveListCallback implements ResultCallback<String> {

    final ActiveListPresenter presenter;

    ActiveListCallback(ActiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The TypeToken subclass keeps the full generic type, which Gson needs in order to fill
        // the nested JsonObject array.
        Type type = new ActiveListTypeToken(this).getType();
        ReturnData<LoginAnnsListBean<com.google.gson.JsonObject>> boxedValue = gson.fromJson(result, type);
        List<ActiveListBean> dataList = new ArrayList<>();
        if (boxedValue != null && boxedValue.value != null && boxedValue.value.data != null
                && boxedValue.value.data.length != 0) {
            for (com.google.gson.JsonObject element: boxedValue.value.data) {
                ActiveListBean abean = new ActiveListBean();
                // the item type decides which bean the element is parsed into
                int type2 = element.get("messageType").getAsInt();
                // Type 0 fills welBean, 1 fills annsBean and 2 fills annsMailBean; any other value
                // still adds a bean with none of the three set.
                if (type2 == 0) {
                    abean.welBean =
                            new com.google.gson.Gson().fromJson(element.toString(), WelfareBean.class);
                } else if (type2 == 1) {
                    abean.annsBean = 
                            new com.google.gson.Gson().fromJson(element.toString(), AnnouncementItem.class);
                } else if (type2 == 2) {
                    abean.annsMailBean = 
                            new com.google.gson.Gson().fromJson(element.toString(), AnnsMailBean.class);
                }
                dataList.add(abean);
            }
            
            // The list is refilled in place rather than reassigned, so every holder of this same
            // list object sees the new items.
            presenter.activeList.clear();
            presenter.activeList.addAll(dataList);
            presenter.listView.onDataLoaded();
            presenter.adapter.refreshData();
        } else {
            presenter.listView.onDataLoaded();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        presenter.listView.onDataLoaded();
    }
}
