/*
 * Backs a grid of installed apps, where items holds PackageInfo objects and each cell shows the
 * app's icon loaded through the service's PackageManager. Cells are recycled through a ViewHolder
 * kept in the view tag. Every bound cell gets an AppClickListener that dismisses the service
 * popup.
 */
package com.torvalio.service;

import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravidor.core.proto.Logger;
import com.torvalio.R;

import java.util.List;

class AppListAdapter extends BaseAdapter
{
    final TaskLauncherService service;
    private List items;

    public AppListAdapter(final TaskLauncherService taskLauncherService, final List items) {
        this.service = taskLauncherService;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return this.items.get(position);
    }

    public long getItemId(final int position) {
        // Positions double as ids, so an id stops matching its item if the list changes.
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        bind: {
            final PackageInfo packageInfo;
            ViewHolder holder;
            try {
                packageInfo = (PackageInfo)this.items.get(position);
                // A null convertView means there is no recycled cell, so one is inflated and its
                // icon view is cached once; otherwise the cached holder is reused.
                if (convertView == null) {
                    convertView = LayoutInflater.from(service.context).inflate(R.layout.gridview_item, null);
                    holder = new ViewHolder(this);
                    holder.icon = (ImageView)convertView.findViewById(R.id.icon);
                    convertView.setTag(holder);
                }
                else {
                    holder = (ViewHolder)convertView.getTag();
                }
            }
            catch (Exception ex) {
                // A failure here leaves the holder unset, so the labelled break skips icon loading
                // but the listener is still attached below.
                Logger.error("NameNotFoundException" + ex.getMessage());
                break bind;
            }
            try {
                holder.icon.setImageDrawable(packageInfo.applicationInfo.loadIcon(service.context.getPackageManager()));
            }
            catch (Exception ex2) {
                Logger.error("NameNotFoundException" + ex2.getMessage());
            }
        }
        convertView.setOnClickListener(new AppClickListener(this));
        return convertView;
    }
}
