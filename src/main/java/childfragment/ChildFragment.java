/*
 * A child fragment that inflates its layout through view binding, injects a ChildPresenter, and
 * hands view setup, hidden state, refresh and loading queries to that presenter. Actions reported
 * through onChildAction go up to the enclosing ContainerFragment. The binding exists only between
 * onCreateView and onDestroyView, and the presenter is initialised with the binding's root in
 * onViewCreated.
 */
package childfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import databinding.ChildFragmentBinding;

import com.selridex.app.App;

import base.BaseChildFragment;
import base.ContainerFragment;
import base.Loadable;

import childfragmentdi.ChildFragmentModule;

import javax.inject.Inject;

import shared.ChildPresenter;

public class ChildFragment extends BaseChildFragment implements ChildFragmentListener, Loadable {

    @Inject ChildPresenter presenter;

    private ChildFragmentBinding binding;

    public static ChildFragment newInstance() {
        return new ChildFragment();
    }

    @Override
    protected void injectDependencies() {
        // Builds a component around a module holding this fragment and fills the injected fields;
        // presenter stays null until this has run.
        App.getInstance().getComponent().childFragmentComponent(new ChildFragmentModule(this)).inject(this);
    }

    @Override
    public boolean isLoading() {
        return presenter.isLoading();
    }

    public void refresh() {
        presenter.refresh();
    }

    /**
     * Requires the parent fragment to be a ContainerFragment, since the action id is passed to it
     * through a cast.
     */
    @Override
    public void onChildAction(String actionId) {
        ((ContainerFragment) getParentFragment()).handleAction(actionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChildFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null from here until the next onCreateView, so nothing may use it between
        // those two calls.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is set when the presenter receives its root.
        presenter.init(binding.getRoot(), savedInstanceState);
    }

}
