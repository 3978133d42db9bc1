package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A {@link android.support.v7.widget.RecyclerView.ItemDecoration} that draws the same divider
 * after each child of a {@link android.support.v7.widget.RecyclerView} laid out by a
 * {@link android.support.v7.widget.LinearLayoutManager}.
 */
public class SpacedDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Kept from the last draw so that setDivider can request a redraw.
     */
    private RecyclerView recyclerView;
    private int dividerHeight;
    private int dividerWidth;

    /**
     * Gives per-item start and end insets. When it is null, each divider spans the full padded
     * length.
     */
    public SpacedDividerDecoration.InsetProvider insetProvider;

    /**
     * When true, no divider is drawn after the last attached child.
     */
    public boolean skipLastDivider;

    /**
     * Insets provider for {@link SpacedDividerDecoration}.
     */
    public interface InsetProvider {
        /**
         * The decorations apply the result only when it has exactly two elements: the start inset,
         * then the end inset.
         */
        public int[] getInsets(int position);
    }

    /**
     * Sets the drawable drawn after each child. Its intrinsic size gives the divider's thickness,
     * and null turns drawing off.
     */
    public void setDivider(Drawable drawable) {
        divider = drawable;
        dividerHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
        dividerWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        if (recyclerView != null) recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, defer to the superclass and draw nothing here.
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        this.recyclerView = parent;

        int left;
        int right;
        int top;
        int bottom;
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            final int paddingLeft = parent.getPaddingLeft();
            final int contentRight = parent.getWidth() - parent.getPaddingRight();

            // Drops one child from the count when the last divider is skipped. With no children
            // the loop does not run.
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
                    int[] insets = insetProvider.getInsets(parent.getChildAdapterPosition(child));
                    if (insets.length == 2) {
                        // Padding and insets add up. For example, 12 px padding plus a 20 px start
                        // inset gives left = 32.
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
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        } else {
            // Any other layout manager throws on every draw.
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }


}
