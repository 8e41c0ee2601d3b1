package com.selridex.designcomponents.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A small list row: an icon, a label over one or two lines, an action label and an end mark. */
public class ListItemSmallView extends LinearLayout {

    /** The mark at the row's end. */
    public enum ActionEnd { CHEVRON, EXTERNAL_LINK, NONE }

    private final ImageView icon;
    private final TextView label;
    private final TextView line1;
    private final TextView line2;
    private final TextView actionLabel;
    private final TextView end;

    public ListItemSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp in pixels: at density 2.0 the icon is 48 by 48.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        addView(icon, new LayoutParams(size, size));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the column all the spare width, so the action label and
        // end mark sit at the row's end.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        label = text(column);
        line1 = text(column);
        line2 = text(column);
        // These two are added to the row, not the column, so they follow the column in order.
        actionLabel = text(this);
        end = text(this);
        android.content.res.TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        setLine1Text(styledAttributes.getText(0));
        styledAttributes.recycle();
    }

    private static TextView text(LinearLayout parent) {
        TextView view = new TextView(parent.getContext());
        view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    /**
     * Null or empty text hides the view, so clearing text also removes its space.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getLabelText() {
        return label.getText();
    }

    public void setLabelText(CharSequence text) {
        show(label, text);
    }

    public void setLine1Text(CharSequence text) {
        show(line1, text);
    }

    public void setLine2Text(CharSequence text) {
        show(line2, text);
    }

    /**
     * colorRes must be a color resource id, not a color value; getColor throws for an unknown id.
     */
    public void setLine2Color(int colorRes) {
        line2.setTextColor(getContext().getColor(colorRes));
    }

    public void setActionLabel(String text) {
        show(actionLabel, text);
    }

    public void setActionLabelColor(int colorRes) {
        actionLabel.setTextColor(getContext().getColor(colorRes));
    }

    public void setActionEnd(ActionEnd actionEnd) {
        // NONE or null gives no text, which hides the end mark.
        show(end, actionEnd == ActionEnd.CHEVRON ? "›" : actionEnd == ActionEnd.EXTERNAL_LINK ? "↗" : null);
    }

    public void setIcon(Drawable drawable, boolean visible) {
        icon.setImageDrawable(drawable);
        // The icon shows only when asked to and a drawable is given.
        icon.setVisibility(visible && drawable != null ? VISIBLE : GONE);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
