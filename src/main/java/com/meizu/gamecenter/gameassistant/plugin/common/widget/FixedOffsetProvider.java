/*
 * Gives every adapter position the same start and end divider insets.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

public class FixedOffsetProvider implements DividerDecoration.ItemOffsetProvider {

    private final int startOffset;
    private final int endOffset;

    public FixedOffsetProvider(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public int[] getOffsets(int position) {
        // Returns a fresh two-element array on each call, whatever the position.
        return new int[]{startOffset, endOffset};
    }
}
