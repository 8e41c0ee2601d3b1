/*
 * Shows a bus ticket's title in a card. The injector fills repository, navigator and view; the
 * repository's callback then either closes the screen through the navigator when no ticket is
 * found or passes the title to the view.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.ItemCardBinding;
import busticketnavigation.GalreVanNavigator;
import busticketrepository.GalreVanRepository;
import busticketview.GalreVanView;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import app.galrevan.di.GalreVanModule;

/** The bus ticket screen: shows the ticket the extra ticket_id names; closes when there is none. */
public class GalreVanActivity extends AppCompatActivity implements GalreVanView {

    public GalreVanRepository repository;
    public GalreVanNavigator navigator;
    public GalreVanView view;
    private ItemCardBinding card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three public fields stay null until this runs, so it must come before the lookup
        // below.
        App.getInstance().getAppComponent().galreVanInjector(new GalreVanModule(this)).inject(this);
        card = ItemCardBinding.inflate(getLayoutInflater(), null, false);
        setContentView(card.getRoot());
        // Without a ticket_id extra the repository is asked with null.
        repository.getTicketTitle(getIntent().getStringExtra("ticket_id"), ticket -> {
            if (ticket == null) {
                navigator.close();
            } else {
                view.showTicket(ticket);
            }
        });
    }

    @Override
    public void showTicket(String ticketTitle) {
        // The title is set only once a ticket arrives, so a closing screen never shows it.
        setTitle(R.string.bus_ticket_title);
        card.titleText.setText(ticketTitle);
    }
}
