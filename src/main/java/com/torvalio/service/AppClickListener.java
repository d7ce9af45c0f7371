/*
 * Closes the service's popup when an app icon is clicked, then opens a traffic screen:
 * AppTrafficManagerActivity on a rooted device and TrafficManagerUnrootActivity otherwise.
 */
package com.torvalio.service;

import android.content.Intent;
import android.view.View;

import com.torvalio.activity.AppTrafficManagerActivity;
import com.torvalio.activity.TrafficManagerUnrootActivity;
import com.bravidor.core.proto.RootShell;

class AppClickListener implements View.OnClickListener
{
    final AppListAdapter adapter;

    AppClickListener(final AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View view) {
        try {
            // Removal comes first and shares the try block, so if it throws, no activity is
            // started.
            adapter.service.windowManager.removeView(adapter.service.popupView);
            if (RootShell.getInstance(adapter.service.context).isRoot()) {
                adapter.service.startActivity(new Intent(adapter.service.context, AppTrafficManagerActivity.class));
                return;
            }
            adapter.service.startActivity(new Intent(adapter.service.context, TrafficManagerUnrootActivity.class));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
