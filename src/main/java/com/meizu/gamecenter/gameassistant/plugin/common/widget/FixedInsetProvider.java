/*
 * Inset provider that returns the same start and end insets for every position, as a new
 * two-element array on each call.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

public class FixedInsetProvider implements SpacedDividerDecoration.InsetProvider {
    private final int startInset;
    private final int endInset;
    public FixedInsetProvider(int startInset, int endInset){
        this.startInset = startInset;
        this.endInset = endInset;
    }
    @Override
    public int[] getInsets(int position) {
        return new int[]{startInset, endInset};
    }
}
