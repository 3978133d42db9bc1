/*
 * Callback receiving a clicked list item together with its adapter position.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.recycler;

public interface ItemClickListener<T> {
    public void onItemClick(T item, int position);
}
