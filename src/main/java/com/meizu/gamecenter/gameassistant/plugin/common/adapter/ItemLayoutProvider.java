package com.meizu.gamecenter.gameassistant.plugin.common.adapter;

import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutItem;

/**
 * An item of ItemLayoutAdapter: its layout id is also its view type (the older copy's
 * MultiLayoutItem).
 */
public interface ItemLayoutProvider extends MultiLayoutItem {
}
