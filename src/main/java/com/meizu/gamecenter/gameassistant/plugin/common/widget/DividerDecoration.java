/*
 * Paints a drawable after each visible child of a RecyclerView that uses a LinearLayoutManager:
 * below each item in a vertical list, to the right of it in a horizontal one. setDivider stores
 * the drawable and caches its intrinsic size. onDraw uses that size, plus an optional offset
 * provider that shortens each divider's ends for a given adapter position. getItemOffsets is not
 * overridden, so the divider claims no space of its own and is drawn just past each item's margin.
 * The RecyclerView last drawn into is kept so that a later setDivider call can request a redraw.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Cached from the drawable's intrinsic width and height. Only the dimension matching the
     * list's orientation is used.
     */
    private int dividerWidth;
    private int dividerHeight;

    /**
     * When set, the last attached child gets no divider. That child is the last visible view, not
     * necessarily the last adapter item.
     */
    public boolean skipLastItem;

    /**
     * Stays null until the first onDraw with a non-null divider, so setDivider called earlier
     * triggers no invalidate.
     */
    private RecyclerView recyclerView;

    /**
     * Returns a {start, end} pair of insets per adapter position; null means full-width dividers.
     */
    public ItemOffsetProvider offsetProvider;

    /**
     * Fails fast with IllegalStateException for any other layout manager, because the orientation
     * is read from LinearLayoutManager.
     */
    private int getOrientation(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.getOrientation();
    }

    /**
     * Sets the drawable drawn after each child. Its intrinsic size gives the divider's thickness,
     * and null turns drawing off.
     */
    public void setDivider(Drawable drawable) {
        divider = drawable;
        dividerHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
        dividerWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        // Redraws the list so the new drawable appears without waiting for a scroll or layout
        // pass.
        if (recyclerView != null) recyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        // Records the parent so setDivider can later invalidate it.
        recyclerView = parent;
        int left, right, top, bottom, size, paddingValue1, paddingValue2;
        View child;

        // 1: vertical orientation, dividers below each item
        if (getOrientation(parent) == 1) {
            // Dividers span the parent's content width. For width 1080 with padding 0 and offsets
            // {48,48}, each divider runs from x=48 to x=1032.
            paddingValue1 = parent.getPaddingLeft();
            paddingValue2 = parent.getWidth() - parent.getPaddingRight();

            // For example, 5 attached children with skipLastItem set give 4 dividers.
            size = parent.getChildCount() - (skipLastItem ? 1 : 0);
            for (int i = 0; i < size; i++) {
                child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin and is dividerHeight tall.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerHeight;
                left = paddingValue1;
                right = paddingValue2;

                if (offsetProvider != null) {
                    // getChildAdapterPosition can return NO_POSITION for a child being removed,
                    // and that value reaches the provider unchanged.
                    int[] offsets = offsetProvider.getOffsets(parent.getChildAdapterPosition(child));
                    // Arrays of any other length are ignored, leaving the full span.
                    if (offsets.length == 2) {
                        left += offsets[0];
                        right -= offsets[1];
                    }
                }

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // Horizontal case: the same steps with axes swapped, so the divider is a vertical
            // strip bounded by the top and bottom padding.
            paddingValue1 = parent.getPaddingTop();
            paddingValue2 = parent.getHeight() - parent.getPaddingBottom();

            size = parent.getChildCount() - (skipLastItem ? 1 : 0);
            for (int i = 0; i < size; i++) {
                child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts after the child's right margin and is dividerWidth wide.
                left = child.getRight() + params.rightMargin;
                right = left + dividerWidth;
                top = paddingValue1;
                bottom = paddingValue2;

                if (offsetProvider != null) {
                    int[] offsets = offsetProvider.getOffsets(parent.getChildAdapterPosition(child));
                    if (offsets.length == 2) {
                        // Here the offsets trim the top and bottom of the strip instead of its
                        // left and right.
                        top += offsets[0];
                        bottom -= offsets[1];
                    }
                }

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Supplies per-position insets as an int array; only arrays of length 2 have any effect.
     */
    public interface ItemOffsetProvider {
        public int[] getOffsets(int position);
    }
}
