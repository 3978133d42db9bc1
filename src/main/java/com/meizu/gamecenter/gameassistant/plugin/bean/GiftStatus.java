/*
 * Lists the button states GiftItem.getStatus resolves to; UNKNOW means not yet computed.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public enum GiftStatus {
    UNKNOW, COLLECT, WASH, VIEW, SOLD_OUT, EXPIRED, PRICE_COLLECT
}
