package shared;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.firsttranspennineexpress.R;

import childfragment.ChildFragmentListener;

/** Runs a child screen: its status line, refreshes, and its back action raised to the listener. */
public class ChildPresenter {

    private final ChildFragmentListener listener;
    private TextView status;
    private boolean loading = true;

    public ChildPresenter(ChildFragmentListener listener) {
        this.listener = listener;
    }

    public void init(View root, Bundle savedInstanceState) {
        status = root.findViewById(R.id.child_status);
        root.findViewById(R.id.child_back).setOnClickListener(v -> listener.onChildAction("back"));
        status.setText(R.string.child_ready);
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        status.setText(R.string.child_refreshed);
    }

    /** Shown again: its content is refreshed. */
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refresh();
        }
    }
}
