/*
 * Builds its children in code and stacks them vertically in a fixed order: top title, image,
 * bottom title, subtitle, three extra lines and the button text, which is a plain TextView. Each
 * text setter stores the text and collapses its line with GONE when the text is null or empty, so
 * the remaining lines close up. setImage does the same for a null drawable. Until a setter runs,
 * every child is visible but empty.
 */
package selvodor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The fare list's empty or error view: titles, a description, extra lines and a button text; a line without text is hidden. */
public class EmptyView extends LinearLayout {

    private final TextView titleTop;
    private final ImageView image;
    private final TextView titleBottom;
    private final TextView subtitleBottom;
    private final TextView extra1;
    private final TextView extra2;
    private final TextView extra3;
    private final TextView button;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of these calls is the top-to-bottom order on screen.
        titleTop = line();
        image = new ImageView(context);
        addView(image);
        titleBottom = line();
        subtitleBottom = line();
        extra1 = line();
        extra2 = line();
        extra3 = line();
        button = line();
    }

    private TextView line() {
        TextView line = new TextView(getContext());
        line.setPadding(0, 8, 0, 8);
        addView(line);
        return line;
    }

    private static void set(TextView view, CharSequence text) {
        view.setText(text);
        // Only null or zero length hides the line: a single space has length 1 and stays visible.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitleTopText(CharSequence text) { set(titleTop, text); }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setTitleBottomText(CharSequence text) { set(titleBottom, text); }

    public void setSubtitleBottomText(CharSequence text) { set(subtitleBottom, text); }

    public void setExtraInfo1Text(CharSequence text) { set(extra1, text); }

    public void setExtraInfo2Text(CharSequence text) { set(extra2, text); }

    public void setExtraInfo3Text(CharSequence text) { set(extra3, text); }

    public void setButtonText(CharSequence text) { set(button, text); }
}
