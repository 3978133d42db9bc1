/*
 * Spinner variant whose HintAdapter can hide one hint row, so each position has two forms: the
 * visible index shown in the popup and kept in selectedPosition, and the stored index kept by the
 * adapter. selectPosition() hands the visible index to the adapter, which converts and stores the
 * stored one, then shows that item's text. The placeholder text comes from the HintSpinner
 * attribute and shows while the text is empty. showDropDown() restyles the popup list after each
 * show and, when ViewsManager reports mode 2, applies a hidden View method by reflection.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HintSpinner extends BaseSpinner implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    private Context context;
    /**
     * Set through setAdapter(HintAdapter); selectPosition and the position getters go through it,
     * so it must be set before they are called.
     */
    private HintAdapter adapter2;
    
    public HintSpinner(Context context) {
        this(context, null);
    }
    public HintSpinner(Context context, AttributeSet attrs) {
        // The one- and two-argument forms wrap the context in the platform spinner-item text style
        // before building the view.
        this(new ContextThemeWrapper(context, android.R.style.Widget_DeviceDefault_Light_TextView_SpinnerItem), attrs, 0);
    }
    public HintSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.styleable.HintSpinner);
        textView.setTextColor(getResources().getColor(R.color.main_text_color));
        textView.setHintTextColor(getResources().getColor(R.color.hint_color));
        textView.setPadding(0, 0, 0, 0);
        // 0: 提示文本
        if (a.hasValue(0)){
            String hintStr = a.getString(0);
            if (!TextUtils.isEmpty(hintStr)){
                textView.setHint(hintStr);
            }
        }
        a.recycle();
    }
    @Override
    protected void showDropDown() {
        // Unlike the base version this applies neither the offsets from the setters nor the
        // drop-down listener; a right-aligned popup is shifted by the item_margin_left dimension
        // instead.
        if (popupWindow != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (popupWidth == 0){
                popupWidth = width;
                popupWindow.setContentWidth(popupWidth);
            }else{
                if (popupWidth > width){
                    popupWidth = width;
                }
            }
            // 2: 靠右
            if (gravityMode == 2){
                int offset = context.getResources().getDimensionPixelOffset(R.dimen.item_margin_left);
                this.popupWindow.setHorizontalOffset(offset);
            }
            popupWindow.show();
            dropDownShowing = true;
            // Styling runs after each show() because the list view exists only once the popup is
            // showing.
            final ListView listView = popupWindow.getListView();
            listView.setDivider(getResources().getDrawable(R.drawable.item_divider));
            listView.setDividerHeight((int) getResources().getDimension(R.dimen.item_divider_height));
            listView.setFooterDividersEnabled(false);
            listView.setFadingEdgeLength(0);
            listView.setBackgroundResource(R.drawable.spinner_bg);
            listView.setSelector(R.drawable.mz_list_selector_background);
            try {
                // Sets the vertical scrollbar thumb through the list's hidden scroll cache fields;
                // if they are absent or the call fails, a warning is logged and the default thumb
                // stays.
                Object ob = ReflectionUtil.getField(listView, "mScrollCache");
                if (ob != null) {
                    Object sc = ReflectionUtil.getField(ob, "scrollBar");
                    if (sc != null) {
                        ReflectionUtil.invokeMethod(sc, "setVerticalThumbDrawable", new Class[] { Drawable.class }, new Object[] { getResources().getDrawable(R.drawable.mz_scrollbar_handle_vertical) });
                    }
                }
            } catch (Exception e) {
                Log.w("setScrollBar", "Exception:" + e.toString());
            }
            // selectedPosition holds the visible index, which lines up with the popup's rows.
            if (selectedPosition != -1) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(selectedPosition, true);
            }
            applyNightMode();
        }
    }
    @Override
    public boolean selectPosition(int position, boolean needNotify) {
        // The adapter turns the visible index into a stored one and reports whether it changed;
        // the text comes from the visible index. For example, with the hint at 2, visible 3 is
        // stored as 4.
        boolean result = adapter2.setSelectedPosition(position);
        if (result){
            selectedPosition = position;
            textView.setText(adapter2.getItemText(position));
        }
        // Sends the visible index whether or not it changed, and requires a listener.
        if (needNotify == true){
            spinnerListener.onSpinnerSelected(getId(), selectedPosition);
        }
        return  result;
    }
    /**
     * 获取提示项在Adapter中的位置
     */
    public int getFilteredPosition(){
        return adapter2.getHintPosition();
    }
    /**
     * 获取选择项在Adapter中的位置（含提示项）
     * @return
     */
    public int getSelectedPosition(){
        // Overrides the base getter, so the inherited onItemClick reports this stored index, which
        // counts the hint row.
        return adapter2.getSelectedPosition();
    }
    public void setAdapter(HintAdapter adapter2) {
        this.adapter2 = adapter2;
        // The base class's adapter field is left unset; the popup and this class read adapter2.
        popupWindow.setAdapter(adapter2);
    }
    public void setFilteredPosition(int position){
        adapter2.setHintPosition(position);
        if (adapter2.getSelectedPosition() != -1){
            // Recomputes the visible index when a hint is placed under an existing selection:
            // stored 4 with the hint at 2 gives 3.
            selectedPosition = adapter2.getAdapterPosition();
        }
    }


    private void applyNightMode(){
        Method method;
        try {
            if (popupWindow != null && popupWindow.getListView() != null) {
                // Only mode 2 is handled; other modes leave the list as styled. Any reflection
                // failure is printed and ignored.
                int nightmode = ViewsManager.getNightMode();
                if (nightmode == 2) {
                    // 暗色模式
                    method = View.class.getDeclaredMethod("actInMzNightMode", Integer.TYPE);
                    method.invoke(popupWindow.getListView(), nightmode);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
