/*
 * Routes an incoming link by its host. Four hosts hand the link to another activity and close this
 * one; the others map to a parent fragment that fills the content view. Routing runs only on first
 * creation, because after a restore the fragment manager brings back the fragment already shown. A
 * link with no matching host, or no link at all, closes the activity without showing anything.
 */
package com.selridex.deeplink;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import zalsanex.ZalsaNexParent;

/**
 * Opens the app's links (selridex://host): shows the screen the link's host names through that
 * screen's parent, which handles back within it.
 */
public class DeepLinkHandlerActivity extends AppCompatActivity {

    /** The parent is added once the activity has set its own title, so the screen's toolbar title stays. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment manager restores the parent itself, and replacing it again would drop the
        // restored screen's state.
        if (savedInstanceState != null) return;
        // These hosts are checked before parentFor, and the whole link is passed on so the target
        // activity can read its path.
        if (getIntent().getData() != null && "buyrailcard".equals(getIntent().getData().getHost())) {
            startActivity(new android.content.Intent(this, com.selridex.myaccount.MyAccountContainerActivity.class).setData(getIntent().getData()));
            finish();
            return;
        }
        if (getIntent().getData() != null && "ticket".equals(getIntent().getData().getHost())) {
            startActivity(new android.content.Intent(this, com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity.class).setData(getIntent().getData()));
            finish();
            return;
        }
        if (getIntent().getData() != null && "busticket".equals(getIntent().getData().getHost())) {
            // Only the last path segment goes on, as ticket_id: a link ending in /42 passes "42".
            startActivity(new android.content.Intent(this, com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.GalreVanActivity.class)
                    .putExtra("ticket_id", getIntent().getData().getLastPathSegment()));
            finish();
            return;
        }
        if (getIntent().getData() != null && "services".equals(getIntent().getData().getHost())) {
            startActivity(new android.content.Intent(this, com.selridex.main.MainActivity.class).setData(getIntent().getData()));
            finish();
            return;
        }
        Fragment parent = parentFor(getIntent().getData());
        if (parent == null) {
            finish();
            return;
        }
        // Making the parent the primary navigation fragment is what sends back presses to it
        // first.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, parent)
                .setPrimaryNavigationFragment(parent)
                .commit();
    }

    private static Fragment parentFor(Uri link) {
        // A null link becomes "" and a null host becomes "null", so the switch never gets null,
        // which would throw; both fall to the default and return null.
        String host = link == null ? "" : String.valueOf(link.getHost());
        switch (host) {
            case "carparks":
                return new ZalsaNexParent();
            case "ticketdelivery":
                return elviria.ElviRiaParent.Companion.forLink(link);
            case "paymentcards":
                return ticketselectionparent.TicketSelectionParent.forPayment(link);
            case "ticketsearch":
                return new app.ticketsearch.TicketSearchFragment();
            case "wallet":
                return new app.braroza.cache.BrarozaFragment();
            case "fares":
                return ticketselectionparent.TicketSelectionParent.forLink(link);
            default:
                return null;
        }
    }
}
