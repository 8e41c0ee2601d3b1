/*
 * Shows a message over a caption in a vertical layout, inset or full width. Choosing the
 * positioning only changes the left and right padding.
 */
package com.selridex.designcomponents.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner with a message and a caption, inset or full width. */
public class MessagingBanner extends LinearLayout {

    /** How the banner sits in its parent. */
    public enum LayoutPositioning { INSET_WIDTH, FULL_WIDTH }

    private final TextView message;
    private final TextView caption;
    /**
     * Starting as FULL_WIDTH does not touch padding, so side padding from XML stays until
     * setLayoutPositioning is called.
     */
    private LayoutPositioning layoutPositioning = LayoutPositioning.FULL_WIDTH;

    public MessagingBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        message = new TextView(context);
        caption = new TextView(context);
        addView(message);
        addView(caption);
    }

    public LayoutPositioning getLayoutPositioning() {
        return layoutPositioning;
    }

    public void setLayoutPositioning(LayoutPositioning positioning) {
        layoutPositioning = positioning;
        // INSET_WIDTH gives 16dp a side, 48px at density 3.0. FULL_WIDTH sets both sides to 0,
        // replacing any side padding; top and bottom padding are kept.
        int inset = positioning == LayoutPositioning.INSET_WIDTH ? (int) (16 * getResources().getDisplayMetrics().density) : 0;
        setPadding(inset, getPaddingTop(), inset, getPaddingBottom());
    }

    public CharSequence getMessageText() {
        return message.getText();
    }

    public void setMessageText(CharSequence text) {
        message.setText(text);
    }

    public CharSequence getCaptionText() {
        return caption.getText();
    }

    public void setCaptionText(CharSequence text) {
        caption.setText(text);
    }
}
