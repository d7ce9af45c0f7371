/*
 * Binds the APK items found by the package scan to download_item rows. Each row shows a read-only
 * rating, the app label, and an icon and title loaded by the activity, plus an install button
 * tagged with its item. Rows are recycled through a DownloadViewHolder kept in the row tag.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvalio.model.PestAppDetail;
import com.bravidor.core.proto.FormatUtils;

import java.util.ArrayList;

/**
 * APK package file list adapter
 * 
 */
class DownloadListAdapter extends BaseAdapter {
	
	final DownloadListActivity activity;

	public DownloadListAdapter(DownloadListActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	/**
	 * The list is shared with the activity; DownloadHandler refills it on the scan's message 0.
	 */
	private ArrayList items;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View convert, ViewGroup parent) {
		PestAppDetail item = (PestAppDetail) items.get(pos);
		DownloadViewHolder viewHolder;
		if (convert == null) {
			viewHolder = new DownloadViewHolder(this);
			convert = LayoutInflater.from(activity.context).inflate(R.layout.download_item, null);
			viewHolder.ratingBar = (RatingBar) convert.findViewById(R.id.ratingBar);
			viewHolder.iconView = (ImageView)convert.findViewById(R.id.iconView);
			viewHolder.titleView = (TextView) convert.findViewById(R.id.titleView);
			viewHolder.installButton = (Button) convert.findViewById(R.id.addButton);
			convert.setTag(viewHolder);
		} else {
			viewHolder = (DownloadViewHolder) convert.getTag();
		}
		// The size field carries the rating that PackageScanThread read from IntSettings.
		viewHolder.ratingBar.setRating(item.getSize());
		// This listener consumes every touch, so the stars only display the rating.
		viewHolder.ratingBar.setOnTouchListener(new RatingTouchListener(this));
		viewHolder.titleView.setSingleLine(true);
		// A blank label leaves the title as it was; loadAppInfo then gets the APK path together
		// with the title and icon views.
		if (!FormatUtils.isBlank(item.getDetail())) {
			viewHolder.titleView.setText(item.getDetail());
		}
		activity.loadAppInfo(item.getDigest(), viewHolder.titleView, viewHolder.iconView);
		// The install listener reads the item back from this tag.
		viewHolder.installButton.setTag(item);
		viewHolder.installButton.setOnClickListener(new ApkInstallClickListener(this));
		return convert;
	}

}
