/*
 * Gives both callbacks empty default bodies, so a presenter overrides only the click or only
 * bindInfo and can still be passed wherever an ItemClickListener is expected.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.adapter;

import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;

/**
 * The presenter a row binding calls: the clicked item and its position (the older copy's
 * ItemClickListener), and the binding of a row's extra info. A list takes the one it needs.
 */
public interface ArticleActionHandler<T> extends ItemClickListener<T> {

    @Override
    default void onItemClick(T item, int position) {
    }

    default void bindInfo(T item, int position) {
    }
}
