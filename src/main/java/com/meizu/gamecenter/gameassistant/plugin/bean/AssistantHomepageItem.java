/*
 * One row of the assistant homepage list: a fixed header section chosen by headerType, a coupon or
 * gift entry, or an empty placeholder.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutProvider;

public class AssistantHomepageItem extends BaseBean implements ItemLayoutProvider {
    /**
     * The header codes are mutable statics that getItemLayoutId compares with ==.
     */
    public static int HEADER_INFO = 0;
    public static int HEADER_MENU = 1;
    public static int HEADER_SIGN = 2;
    public static int HEADER_COUPON = 3;
    public static int HEADER_GIFT = 4;

    public GiftItem giftItem;
    public CouponItem couponItem;
    /**
     * -1 matches no header code, so the layout then follows couponItem and giftItem.
     */
    public int headerType = -1;


    /**
     * The header type is checked first. After that couponItem wins over giftItem, so a row holding
     * both shows the coupon layout.
     */
    @Override
    public int getItemLayoutId() {
        if (headerType == HEADER_INFO)
            return R.layout.widget_info_header;
        if (headerType == HEADER_MENU)
            return R.layout.account_detail_menu_icons;
        if (headerType == HEADER_SIGN)
            return R.layout.account_detail_sign_in;
        if (headerType == HEADER_COUPON)
            return R.layout.coupon_tab_item;
        if (headerType == HEADER_GIFT)
            return R.layout.gift_tab_item;
        if (couponItem != null)
            return R.layout.coupon_item_view;
        if (giftItem != null)
            return R.layout.gift_item_view;
        else
            return R.layout.account_detail_empty_view;
    }
}
