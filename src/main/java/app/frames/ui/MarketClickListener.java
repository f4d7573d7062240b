/*
 * Opens the store page for the app in the clicked AllAppsAdapter row, using a market details link
 * built from links[position].
 */
package app.frames.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketClickListener implements View.OnClickListener {
    public final AllAppsAdapter adapter;
    /**
     * Captured at bind time. The adapter replaces this listener each time the row is rebound.
     */
    public final int position;

    public MarketClickListener(AllAppsAdapter allAppsAdapter, int position) {
        this.adapter = allAppsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // links[position] is appended as a store package id. If nothing handles market links,
        // nothing opens.
        try {
            this.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.adapter.links[this.position])));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
