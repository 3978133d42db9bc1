/*
 * Implements a clickable row that shows the selected item's text and an arrow, and opens a modal
 * ListPopupWindow anchored to this view that lists the adapter's items. A click goes through
 * toggle(), which flips the arrow and calls showDropDown() or hideDropDown(). dropDownShowing
 * tracks whether the popup is open, and the popup's dismiss listener also resets it. Picking a row
 * closes the popup, records the position with selectPosition(), and notifies
 * OnSpinnerSelectedListener only when the position changed. Width, gravity and text size come from
 * MSpinner attributes read once in the constructor, and offsets given to the setters take effect
 * at the next show.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.ReflectionUtil;

/**
 * A view that displays one child at a time and lets the user pick among them.The
 * items in the Spinner come from the Adapter associated with this view.
 * <p /> By default, the Spinner shows the currently selected item. It also
 * shows a downarrow.When the Spinner is clicked, a popup window appears which
 * displays all the items in a list, together with a checkmark next to the
 * currently selected item.
 * 
 */
public class BaseSpinner<T> extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "b";
    private ImageView arrowView;
    /**
     * Extra pixel shift added to the popup's horizontal offset at each showDropDown(); set through
     * setHorizontalOffset and 0 by default.
     */
    private int horizontalOffset;
    protected ArrayAdapter<T> adapter;
    /**
     * True while the popup is open; toggle() reads it to choose between opening and closing, and
     * both hideDropDown() and the dismiss listener reset it.
     */
    protected boolean dropDownShowing;
    /**
     * Alignment mode from attribute index 0, default 1; mode 2 also changes the horizontal offset
     * computed in showDropDown().
     */
    protected int gravityMode;
    protected OnDropDownListener dropDownListener;
    protected ListPopupWindow popupWindow;
    /**
     * Popup content width in pixels; 0 means unset, so the first showDropDown() fills it with the
     * view's inner width and it keeps that value for later shows.
     */
    protected int popupWidth;
    /**
     * Index of the chosen item, or -1 when nothing has been chosen; -1 also skips marking a
     * checked row when the popup opens.
     */
    protected int selectedPosition = -1;
    protected OnSpinnerSelectedListener spinnerListener;
    protected TextView textView;
    private int verticalOffset;
    
    
    
    public BaseSpinner(Context context) {
        this(context, null);
    }
    
    public BaseSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public BaseSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOnClickListener(this);
        // Inflates the layout into this view, so the text and arrow views can only be looked up
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.mspinner, this, true);
        
        
        
        setGravity(Gravity.CENTER_VERTICAL);
        textView = (TextView) findViewById(R.id.message);
        arrowView = (ImageView) findViewById(R.id.arrow_iv);
        dropDownShowing = false;
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        // A modal popup takes focus while open; however it closes, the dismiss listener below
        // brings the arrow and dropDownShowing back in step.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(this);

        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            public void onDismiss(){
                dropDownShowing = false;
                arrowView.setImageResource(R.drawable.arrow_down);
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.styleable.MSpinner);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // 3: 弹出框宽度
        if (a.hasValue(3)){
            popupWidth = (int)a.getDimension(3, 0);
            popupWindow.setContentWidth(popupWidth);
        }
        // 4: 文字大小，0: 对齐方式
        float textSize = a.getDimension(4, 18);
        // The size is given in pixels because getDimension already converted the attribute, so the
        // fallback 18 is 18 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        gravityMode = a.getInteger(0, 1);
        a.recycle();
        // setDropDownGravity is reached by reflection and only from KitKat on; if the call fails
        // the warning is logged and the popup keeps its default gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                // 1: 靠左，2: 靠右，其他: 居中
                if (gravityMode == 1){
                    ReflectionUtil.invokeMethod(popupWindow, "setDropDownGravity", new Class[]{int.class}, new Object[]{Gravity.LEFT});
                }else if (gravityMode == 2){
                    ReflectionUtil.invokeMethod(popupWindow, "setDropDownGravity", new Class[]{int.class}, new Object[]{Gravity.RIGHT});
                }else {
                    ReflectionUtil.invokeMethod(popupWindow, "setDropDownGravity", new Class[]{int.class}, new Object[]{Gravity.CENTER});
                }
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }
    
    protected void showDropDown() {
        if (popupWindow != null) {
            // Inner width of this view, which depends on a completed measure pass; for example,
            // measured 300 with padding 10 and 10 gives 280.
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (popupWidth == 0){
                popupWidth = width;
                popupWindow.setContentWidth(popupWidth);
            }else{
                // A set width wider than the view is clamped, so a 320 attribute on a 280 inner
                // width opens at 280 and stays 280 afterwards.
                if (popupWidth > width){
                    popupWidth = width;
                    popupWindow.setContentWidth(popupWidth);
                }
            }
            if (gravityMode == 2){
                // Right alignment shifts the popup by the unused width so its right edge meets the
                // content's; with width 280, popupWidth 200 and horizontalOffset 5 the offset is
                // 85.
                int offset = width - popupWidth;
                this.popupWindow.setHorizontalOffset(offset + horizontalOffset);
            }else{
                this.popupWindow.setHorizontalOffset(horizontalOffset);
            }
            this.popupWindow.setVerticalOffset(verticalOffset);
            popupWindow.show();
            dropDownShowing = true;
            // The list view exists only after show(), so the checked row is set once the popup is
            // open.
            if (selectedPosition != -1) {
                final ListView listView = popupWindow.getListView();
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(selectedPosition, true);

            }
            if (dropDownListener != null){
                dropDownListener.onDropDown();
            }
        }
    }
    /**
     * Records position and returns whether it differed from the previous selection; the text
     * changes only when the item is a String. The adapter must be set before any call, and
     * needNotify calls the listener whether or not anything changed, so a listener must be set
     * first.
     */
    public boolean selectPosition(int position,boolean needNotify) {
        boolean result = false;
        if (position != selectedPosition) {
            result = true;

        }
        if (result) {
            selectedPosition = position;
            if (adapter.getItem(position) instanceof String) {
                textView.setText((String) adapter.getItem(position));
            }
        }

        if (needNotify == true){
            spinnerListener.onSpinnerSelected(getId(), selectedPosition);
        }

        return result;
    }
    
    protected void toggle() {
        if (dropDownShowing) {
            hideDropDown();
        } else {
            // The arrow points up before the popup opens; hideDropDown() points it down again.
            arrowView.setImageResource(R.drawable.arrow_up);
            showDropDown();
        }
    }
    
    protected void hideDropDown() {
        arrowView.setImageResource(R.drawable.arrow_down);
        if (popupWindow != null) {
            popupWindow.dismiss();
            dropDownShowing = false;
        }
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    @Override
    public void onClick(View v) {
        toggle();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the popup before recording the choice; the listener hears only about a changed
        // position, so picking the selected row again is silent.
        hideDropDown();
        boolean selectChanged = selectPosition(position, false);
        if (selectChanged && spinnerListener != null) {
            spinnerListener.onSpinnerSelected(getId(), getSelectedPosition());
        }
    }
    public void setAdapter(ArrayAdapter<T> adapter) {
        this.adapter = adapter;
        // The same adapter feeds the popup rows and the text lookup in selectPosition().
        popupWindow.setAdapter(adapter);
    }
    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }
    public void setOnDropDownListener(OnDropDownListener dropDownListener){
        this.dropDownListener = dropDownListener;
    }
    public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener spinnerListener) {
        this.spinnerListener = spinnerListener;
    }
    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /**
     * Called after showDropDown() has shown the popup.
     */
    public interface OnDropDownListener{
        public void onDropDown();
    }

    public interface OnSpinnerSelectedListener {
        /**
         * Receives this view's id together with the position, so one listener can serve several
         * spinners.
         */
        public void onSpinnerSelected(int id, int selectedPosition);
    }
}
