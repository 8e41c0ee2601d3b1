package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** A screen inside a ContainerFragment: injects its dependencies before it is created. */
public abstract class BaseChildFragment extends Fragment {

    protected abstract void injectDependencies();

    @Override
    public void onAttach(Context context) {
        injectDependencies();
        super.onAttach(context);
    }
}
