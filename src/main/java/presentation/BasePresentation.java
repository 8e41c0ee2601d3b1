package presentation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/** A presenter that takes over a screen's views once they are created. */
public interface BasePresentation {
    void onViewCreated(View v, @Nullable Bundle savedInstance);
}
