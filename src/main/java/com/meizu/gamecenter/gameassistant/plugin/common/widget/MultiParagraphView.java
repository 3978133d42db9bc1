/*
 * Renders a block of text as a vertical stack of TextViews, one per paragraph, each parsed as
 * HTML. Callers set spacing, medium weight and text color through the setters, then call
 * addParagraphs, which splits the text by a regular expression and appends the views. The settings
 * are read at that moment, so later setter calls only affect views added afterwards.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.util.DisplayUtil;

public class MultiParagraphView extends LinearLayout {

    private Context context;
    /**
     * Both spacings are in dp; 0 means unset and makes addParagraphs use its defaults.
     */
    private int lineSpacing;
    private int paragraphSpacing;
    private boolean medium;
    /**
     * Starts at 0, which is a fully transparent color, so text stays invisible unless setTextColor
     * runs before addParagraphs.
     */
    private int textColor;

    public MultiParagraphView(Context context) {
        this(context, null);
    }

    public MultiParagraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiParagraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        setOrientation(VERTICAL);
    }

    private void setTextMedium(TextView textView) {
        Typeface tf = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        textView.setTypeface(tf);
    }

    public void setSpacing(int lineSpacing, int paragraphSpacing) {
        this.lineSpacing = lineSpacing;
        this.paragraphSpacing = paragraphSpacing;
    }

    /**
     * Appends rather than replaces, so earlier paragraphs stay. String.split drops trailing empty
     * pieces, but an empty piece in the middle, as from "a||b" split on "\\|", still yields an
     * empty TextView.
     */
    public void addParagraphs(String paragraphsText, String regex) {
        String[] paragraphs = paragraphsText.split(regex);
        int paragraphsSpace = DisplayUtil.dip2px(context, paragraphSpacing == 0 ? 10f : paragraphSpacing);
        int lineSpace = DisplayUtil.dip2px(context, lineSpacing == 0 ? 5f : lineSpacing);

        if (null == paragraphs || paragraphs.length == 0) {
            return;
        }
        for (int i = 0; i < paragraphs.length; i++) {
            TextView textView = new TextView(context);
            if (medium) {
                setTextMedium(textView);
            }

            textView.setTextSize(12f);
            textView.setTextColor(textColor);

            // The first paragraph keeps the default LinearLayout params, so only the gaps between
            // paragraphs get the top margin.
            if (i != 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, paragraphsSpace, 0, 0);
                textView.setLayoutParams(lp);
            }

            // Adds lineSpace pixels between lines, with a multiplier of 1.
            textView.setLineSpacing(lineSpace, 1);
            textView.setText(Html.fromHtml(paragraphs[i]));

            addView(textView);
        }
    }

    public void setMedium(boolean medium) {
        this.medium = medium;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
