package common;

import android.widget.TextView;

/** The start and end fields of a journey. */
public class LocationInput {

    final TextView start;
    final TextView end;

    LocationInput(TextView start, TextView end) {
        this.start = start;
        this.end = end;
    }

    public void setStartText(String text) {
        start.setText(text);
    }

    public void setEndText(String text) {
        end.setText(text);
    }
}
