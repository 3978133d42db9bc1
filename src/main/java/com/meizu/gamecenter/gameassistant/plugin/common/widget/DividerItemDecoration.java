/*
 * Paints a divider drawable over a RecyclerView after each attached child, spanning the width for
 * a vertical LinearLayoutManager or the height for a horizontal one. The constructor loads the
 * default divider and a FixedInsetProvider with the same margin on both ends. setDivider caches
 * the drawable's intrinsic size as the divider's thickness. onDrawOver recomputes every divider's
 * bounds on each draw and remembers the RecyclerView, so a later setDivider can trigger a redraw.
 * Any other layout manager makes drawing throw.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;

/**
 * A {@link android.support.v7.widget.RecyclerView.ItemDecoration} that draws the same divider
 * after each child of a {@link android.support.v7.widget.RecyclerView} laid out by a
 * {@link android.support.v7.widget.LinearLayoutManager}.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Public and replaceable; null makes every divider span the full padded extent of the parent.
     */
    public SpacedDividerDecoration.InsetProvider insetProvider;
    /**
     * When true, the last attached child gets no divider, which is the last visible view rather
     * than necessarily the last adapter item.
     */
    public boolean skipLastDivider = false;
    private int dividerHeight;
    private int dividerWidth;
    /**
     * Stays null until the first draw, so a setDivider call made earlier does not invalidate
     * anything.
     */
    private RecyclerView recyclerView;

    public DividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.mz_recyclerview_item_divider);
        // Routed through setDivider so the thickness fields are filled; recyclerView is still null
        // here, so no invalidate happens.
        setDivider(divider);
        // Both ends read the same dimension, so the inset is symmetric.
        int left = context.getResources().getDimensionPixelSize(R.dimen.item_divider_margin);
        int right = context.getResources().getDimensionPixelSize(R.dimen.item_divider_margin);
        insetProvider = new FixedInsetProvider(left, right);
    }

    /**
     * Sets the {@link android.graphics.drawable.Drawable} for this divider.
     *
     * @param drawable of the divider
     */
    public void setDivider(Drawable drawable) {
        if (drawable != null) {
            dividerHeight = drawable.getIntrinsicHeight();
            dividerWidth = drawable.getIntrinsicWidth();
        } else {
            dividerHeight = 0;
            dividerWidth = 0;
        }
        divider = drawable;

        // Redraws so the new drawable appears; this works only after onDrawOver has recorded the
        // parent.
        if (recyclerView != null) recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, defer to the base implementation and draw nothing.
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        this.recyclerView = parent;

        int left;
        int right;
        int top;
        int bottom;
        // Orientation is read on every draw, so a layout manager swapped later is picked up; a
        // non-linear one throws here.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            final int paddingLeft = parent.getPaddingLeft();
            final int contentRight = parent.getWidth() - parent.getPaddingRight();

            // For example, 5 attached children with skipLastDivider set give 4 dividers; with no
            // children the count is -1 and the loop does not run.
            final int childCount = parent.getChildCount() - (skipLastDivider ? 1 : 0);

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Position the top of the divider.
                top = child.getBottom() + params.bottomMargin;
                // Determine height of divider here.
                bottom = top + dividerHeight;

                left = paddingLeft;
                right = contentRight;
                if (insetProvider != null) {
                    // Insets are looked up by adapter position, which may be
                    // RecyclerView.NO_POSITION for a child being removed, so providers must accept
                    // it.
                    int[] insets = insetProvider.getInsets(parent.getChildAdapterPosition(child));
                    // Arrays of any other length are ignored and the divider keeps the full padded
                    // extent.
                    if (insets.length == 2) {
                        // Example: padding 0, width 1080 and insets {48, 48} give a divider from
                        // 48 to 1032.
                        left = paddingLeft + insets[0];
                        right = contentRight - insets[1];
                    }
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // Horizontal divider.
            final int paddingTop = parent.getPaddingTop();
            // Mirrors the vertical case: the divider is a vertical strip to the right of each
            // child, and the insets trim its top and bottom.
            final int contentBottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount() - (skipLastDivider ? 1 : 0);
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Position the left of this divider.
                left = child.getRight() + params.rightMargin;
                // Determine the right of the divider by using the width of it's intrinsic.
                right = left + dividerWidth;
                top = paddingTop;
                bottom = contentBottom;
                if (insetProvider != null) {
                    int[] insets = insetProvider.getInsets(parent.getChildAdapterPosition(child));
                    if (insets.length == 2) {
                        top = paddingTop + insets[0];
                        bottom = contentBottom - insets[1];
                    }
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Lookup the properties of our parent {@link android.support.v7.widget.LinearLayoutManager}.
     *
     * @param parent the current {@link android.support.v7.widget.RecyclerView} that is requesting this information
     * @return {@link android.support.v7.widget.LinearLayoutManager}'s orientation.
     */
    private int getOrientation(RecyclerView parent) {
        // Only LinearLayoutManager (or a subclass) exposes the orientation this decoration needs.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
