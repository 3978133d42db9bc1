/*
 * Plain record for one coin-account entry shown in a list: it names item_coin_record as its row
 * layout through ItemLayoutProvider, and its getters expose the public fields that the row reads.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutProvider;

public class AccountRecordItem implements ItemLayoutProvider {
    public double money;
    public String desc;
    public long createTime;
    public OrderDetail detail;
    public String orderId;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coin_record;
    }

    public String getTitle() {
        return desc;
    }

    public double getAmount() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Nested detail holder carrying a single numeric offset value.
     */
    public static class OrderDetail {
        public double v_offset;
    }
}
