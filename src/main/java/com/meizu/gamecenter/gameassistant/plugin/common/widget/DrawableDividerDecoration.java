/*
 * Draws the same dividers as DividerDecoration, with identical orientation handling and inset
 * rules, but the constructor loads the divider drawable and a symmetric inset from app resources.
 * The inset is applied through a FixedOffsetProvider, so every row is shortened by the same amount
 * at both ends. After construction, the public fields and setDivider can still replace either
 * piece.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reassigned only through setDivider. A null value turns drawing off.
     */
    private Drawable divider;
    private int dividerWidth;
    private int dividerHeight;

    /**
     * Leaving this false gives every visible child a divider, the last one included.
     */
    public boolean skipLastItem = false;
    /**
     * Captured in onDraw, so it is null until the list first draws with this decoration.
     */
    private RecyclerView recyclerView;

    /**
     * Public so callers can replace or clear the fixed insets the constructor installs.
     */
    public DividerDecoration.ItemOffsetProvider offsetProvider;

    private int getOrientation(RecyclerView recyclerView) {
        // Any other layout manager has no orientation to read, so drawing stops with an exception.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.getOrientation();
    }

    /**
     * Routes the loaded drawable through setDivider so the cached sizes are filled in. No
     * invalidate happens here, because no RecyclerView has been captured yet.
     */
    public DrawableDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.mz_recyclerview_item_divider);
        setDivider(divider);
        // Both ends read the same dimension, so dividers are inset equally from the left and
        // right, or from the top and bottom.
        int itemFromStart = context.getResources().getDimensionPixelSize(R.dimen.item_divider_margin);
        int itemFromEnd = context.getResources().getDimensionPixelSize(R.dimen.item_divider_margin);
        offsetProvider = new FixedOffsetProvider(itemFromStart, itemFromEnd);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        // Remembered for the invalidate in setDivider.
        recyclerView = parent;
        int left, right, top, bottom, size, paddingValue1, paddingValue2;
        View child;

        // 1: vertical orientation, dividers below each item
        if (getOrientation(parent) == 1) {
            // The vertical branch bounds each divider by the parent's horizontal padding, before
            // any insets.
            paddingValue1 = parent.getPaddingLeft();
            paddingValue2 = parent.getWidth() - parent.getPaddingRight();

            // One fewer divider is drawn when skipLastItem is true; with no children the loop does
            // not run.
            size = parent.getChildCount() - (skipLastItem ? 1 : 0);
            for (int i = 0; i < size; i++) {
                child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding bottomMargin places the divider after the item's margin rather than on
                // top of it.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerHeight;
                left = paddingValue1;
                right = paddingValue2;

                if (offsetProvider != null) {
                    // With the default FixedOffsetProvider the position is ignored and the same
                    // two insets are returned for every row.
                    int[] offsets = offsetProvider.getOffsets(parent.getChildAdapterPosition(child));
                    if (offsets.length == 2) {
                        left += offsets[0];
                        right -= offsets[1];
                    }
                }

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            paddingValue1 = parent.getPaddingTop();
            // Horizontal lists are bounded by the parent's vertical padding instead.
            paddingValue2 = parent.getHeight() - parent.getPaddingBottom();

            size = parent.getChildCount() - (skipLastItem ? 1 : 0);
            for (int i = 0; i < size; i++) {
                child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider is a dividerWidth-wide column just right of the child's right
                // margin.
                left = child.getRight() + params.rightMargin;
                right = left + dividerWidth;
                top = paddingValue1;
                bottom = paddingValue2;

                if (offsetProvider != null) {
                    int[] offsets = offsetProvider.getOffsets(parent.getChildAdapterPosition(child));
                    if (offsets.length == 2) {
                        // Insets here narrow the column from its top and bottom ends.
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
     * Sizes fall back to 0 for null, and onDraw then skips drawing entirely.
     */
    public void setDivider(Drawable divider) {
        dividerHeight = divider != null ? divider.getIntrinsicHeight() : 0;
        dividerWidth = divider != null ? divider.getIntrinsicWidth() : 0;
        this.divider = divider;

        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }

}
