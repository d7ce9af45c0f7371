/*
 * Holds a grid cell's icon view, stored in the cell's tag.
 */
package com.torvalio.service;

import android.widget.ImageView;

class ViewHolder
{
    ImageView icon;
    final AppListAdapter adapter;

    ViewHolder(final AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
