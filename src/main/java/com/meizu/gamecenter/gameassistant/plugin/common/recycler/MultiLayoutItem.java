/*
 * Lets each list item name the layout resource it is drawn with.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.recycler;

public interface MultiLayoutItem {
    int getItemLayoutId();
}
