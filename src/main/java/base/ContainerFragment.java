package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.firsttranspennineexpress.R;

import common.BackPressHandler;

/**
 * A tab that swaps its child screens: the root first, each next screen over the one shown (hidden,
 * kept on the back stack), each tagged with its class name.
 */
public abstract class ContainerFragment extends Fragment implements BackPressHandler {

    protected abstract void injectDependencies();

    protected abstract void showRootFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.container_content);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showRootFragment();
        }
    }

    public boolean hasFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag) != null;
    }

    public void showFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.container_content);
        String tag = fragment.getClass().getName();
        if (shown == null) {
            manager.beginTransaction().add(R.id.container_content, fragment, tag).commit();
        } else {
            manager.beginTransaction().hide(shown).add(R.id.container_content, fragment, tag)
                    .addToBackStack(tag).commit();
        }
    }

    /** An action a child screen raises: "back" steps back as the back key does. */
    public void handleAction(String actionId) {
        if ("back".equals(actionId)) {
            handleBackPressed();
        }
    }

    /** The shown child takes back first, then the container steps back to the screen before it. */
    @Override
    public boolean handleBackPressed() {
        FragmentManager manager = getChildFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.container_content);
        if (shown instanceof BackPressHandler && ((BackPressHandler) shown).handleBackPressed()) {
            return true;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
