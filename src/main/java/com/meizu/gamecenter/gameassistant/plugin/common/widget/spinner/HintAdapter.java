/*
 * Keeps a hint item in its list but hides it from view: when hintPosition is set, getCount() is
 * one less and each visible index at or past the hint maps to the next stored item. For example,
 * stored [A, Hint, B, C] with hint 1 shows three rows, and visible 1 returns B. The selection is
 * kept as a stored index.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class HintAdapter extends ArrayAdapter{
    private int hintPosition = -1;
    private int selectedPosition = -1;
    public HintAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }
    protected int getSelectedPosition() {
        return selectedPosition;
    }
    /**
     * Resets the hint and the selection, and puts the given items in place of those the adapter
     * held.
     */
    public void setItems(List<String> items){
        hintPosition = -1;
        selectedPosition = -1;
        this.clear();
        this.addAll(items);
    }
    /**
     * Takes a visible index, converts it to a stored one and returns true if that changed the
     * selection; with hint 1, visible 2 becomes 3.
     */
    protected boolean setSelectedPosition(int position) {
        if (hintPosition != -1 && position >= hintPosition){
            position += 1;
        }
        if (position != selectedPosition){
            selectedPosition = position;
            return true;
        }
        return  false;
    }
    /**
     * 获取选择项的Adapter的位置，过滤提示文本
     * @return
     */
    protected int getAdapterPosition(){
        // Converts the stored selection back to its visible index, the reverse of
        // setSelectedPosition(); -1 stays -1.
        if (hintPosition != -1 && selectedPosition >= hintPosition){
            return selectedPosition -1;
        }
        return selectedPosition;
    }
    protected void setHintPosition(int hintPosition) {
        this.hintPosition = hintPosition;
    }
    protected int getHintPosition(){
        return hintPosition;
    }
    public String getItemText(int filteredPosition){
        final int max = hintPosition != -1 && filteredPosition >= hintPosition ?
                filteredPosition + 1 : filteredPosition;
        return (String) super.getItem(max);
    }
    @Override
    public int getCount() {
        final int max = hintPosition != -1 ? 1 : 0;
        return  super.getCount() - max;
    }
    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }
}
