package common;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Opens a search screen for a result: the screen answers under the extra key it was given. */
public final class SearchLauncher {

    private SearchLauncher() {
    }

    @SuppressWarnings("deprecation")
    public static void startForResult(Class<? extends Activity> screen, Fragment fragment, int requestCode,
            String extraKey, String text) {
        Intent intent = new Intent(fragment.requireContext(), screen)
                .putExtra("extra_key", extraKey)
                .putExtra("search_text", text);
        fragment.startActivityForResult(intent, requestCode);
    }
}
