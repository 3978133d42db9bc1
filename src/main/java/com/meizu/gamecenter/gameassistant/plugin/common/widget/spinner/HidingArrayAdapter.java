/*
 * Presents a list with one entry optionally skipped: callers use visible positions, and each
 * accessor shifts any visible position at or past the hidden index up by one to reach the backing
 * list. The selection is stored as a backing-list index, so it can be read raw or converted back
 * to a visible one.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ArrayAdapter that can hide one item; positions passed in and out are the visible ones.
 */
public class HidingArrayAdapter extends ArrayAdapter {
    protected static final int INVALID_POSITION = -1;
    private int hiddenPosition = INVALID_POSITION;
    private int selectedPosition = INVALID_POSITION;

    public HidingArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    /**
     * Clears the hidden item and the selection, and puts the given items in place of those the
     * adapter held.
     */
    public void replaceItems(List<String> items) {
        hiddenPosition = INVALID_POSITION;
        selectedPosition = INVALID_POSITION;
        clear();
        addAll(items);
    }

    /**
     * Maps the visible position to a backing index (with hidden 2, visible 2 becomes 3) and
     * returns true only when that differs from the stored selection.
     */
    protected boolean updateSelection(int position) {
        if (hiddenPosition != INVALID_POSITION && position >= hiddenPosition) {
            position++;
        }
        if (position != selectedPosition) {
            selectedPosition = position;
            return true;
        }
        return false;
    }

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    protected int getVisibleSelection() {
        // Reverses the shift in updateSelection: a stored selection at or past the hidden index
        // moves down by one.
        if (hiddenPosition != INVALID_POSITION && selectedPosition >= hiddenPosition) {
            return selectedPosition - 1;
        }
        return selectedPosition;
    }

    protected void setHiddenPosition(int filteredIndex) {
        hiddenPosition = filteredIndex;
    }

    protected int getHiddenPosition() {
        return hiddenPosition;
    }

    @Override
    public int getCount() {
        boolean hiddenItem = hiddenPosition != INVALID_POSITION;
        return hiddenItem ? super.getCount() - 1 : super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public String getItemText(int position) {
        // Same shift as updateSelection, so with hidden 0 position 0 reads the backing item at 1.
        if (hiddenPosition != INVALID_POSITION && position >= hiddenPosition) {
            position++;
        }
        return (String) super.getItem(position);
    }
}
