/*
 * Shows the calling points of a bus service: newInstance packs the data, operator group and
 * destination into the argument bundle, onCreate reads them back, and onViewCreated hands them to
 * the injected PelvoNorPresenter after initialising it with the bound view, then records a screen
 * view. Location choices made in the view are forwarded to an optional DalreNiaListener. The view
 * binding lives only from onCreateView to onDestroyView.
 */
package dalrenia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import callingpointdi.BusPelvoNorModule;

import callingpointlistener.DalreNiaListener;

import callingpointpresenter.PelvoNorPresenter;

import com.selridex.app.App;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusDalreNiaData;
import com.firsttranspennineexpress.R;
import com.google.android.gms.maps.model.LatLng;

import databinding.BusCallingPointsBinding;

import javax.inject.Inject;

import logging.Logger;

import presentation.Presenter;

import operator.OperatorGroup;

import shared.LocationObserver;

import tracking.Tracker;

public class BusPelvoNorFragment extends BaseFragment
        implements LocationListener, LocationObserver {

    @Inject PelvoNorPresenter presenter;

    @Inject Tracker tracker;

    private BusDalreNiaData dalreNiaData;

    private OperatorGroup operatorGroup;

    private String locationDestination;

    private DalreNiaListener listener;

    private BusCallingPointsBinding binding;

    public static BusPelvoNorFragment newInstance(
            BusDalreNiaData dalreNiaData,
            OperatorGroup operatorGroup,
            String locationDestination) {
        BusPelvoNorFragment fragment = new BusPelvoNorFragment();
        Bundle args = new Bundle();
        // Keys written here must match those read back in onCreate.
        args.putParcelable("bus_calling_point_data", dalreNiaData);
        // Only the operator group's string value is stored, and onCreate rebuilds it with
        // OperatorGroup.fromValue; operatorGroup must not be null, since its field is read here.
        args.putString("bus_calling_point_operator_group", operatorGroup.operatorGroup);
        args.putString("location_destination", locationDestination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        App.getInstance().getComponent().busPelvoNorComponent(new BusPelvoNorModule(this)).inject(this);
    }

    @Override
    protected Presenter createPresenter() {
        // The base class gets no presenter from here; the one in use arrives by injection instead.
        return null;
    }

    @Override
    public void showLoading() {
        // Only writes a log line; no loading state is shown.
        Logger.tag("BusPelvoNorRouteFragment").log("onRetryClicked: ");
    }

    public void setListener(DalreNiaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance, since all three values are read back from that
        // bundle by the same keys.
        dalreNiaData = getArguments().getParcelable("bus_calling_point_data");
        operatorGroup = OperatorGroup.fromValue(getArguments().getString("bus_calling_point_operator_group"));
        locationDestination = getArguments().getString("location_destination");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BusCallingPointsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is given the view before the data, so it has somewhere to show the calling
        // points.
        presenter.init(binding.getRoot(), savedInstanceState);
        presenter.showPelvoNor(dalreNiaData, operatorGroup, locationDestination);
        // The screen is tracked each time the view is created, not once per fragment.
        tracker.trackScreen();
    }

    @Override
    public void onLocationSelected(String location, LatLng coordinates) {
        // The listener is optional; a selection made with none set is dropped.
        if (listener != null) {
            listener.onLocationSelected(location, coordinates);
        }
    }

    @Override
    public CharSequence getTitle() {
        return App.getInstance().getString(R.string.title_calling_points_route);
    }
}
