/*
 * Lists traffic saved per app. Each SavedTraffic gives a title and before and after byte counts,
 * and the row shows the reduction both as a file size and as a scaled megabyte figure. A title
 * equal to "other" in any letter case gets a generic row; any other title is looked up as a
 * package name.
 */
package com.torvalio.appmanage;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalio.R;
import com.bravidor.core.model.SavedTraffic;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

import java.text.DecimalFormat;
import java.util.List;

public class TrafficListAdapter extends BaseAdapter {
	private Activity activity;
	private List items;
	private PackageManager packageManager;

	public TrafficListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
		packageManager = activity.getPackageManager();
	}
	
	/**
	 * Scales the bytes by 0.3 and converts to megabytes with two decimals, never below 0.10. For
	 * example, 10485760 bytes gives 3.00, and 1024 bytes gives 0.0003, which is raised to 0.10.
	 * Zero or negative input is replaced by "0" before the unit.
	 */
	private String formatSize(long savedSize) {
		String text = null;
		float saved = (float)savedSize;

		float savedMb = saved * 0.3f / 1024 / 1024;
		savedMb = Math.max(savedMb, 0.1f);
		DecimalFormat df = new DecimalFormat("#0.00");
		text = df.format(savedMb) + activity.getString(R.string.size_mb);
		
		if(savedSize <= 0) {
			text = "0" +activity.getString(R.string.size_mb);
		}

		return text;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SavedTraffic app = (SavedTraffic) items.get(position);
		TrafficViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.traffic_list_item, null);
			
			holder = new TrafficViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.app_title);
			holder.sizeView = (TextView) convertView.findViewById(R.id.traffic_size);
		 holder.savedView = (TextView) convertView.findViewById(R.id.saved_size);
			convertView.setTag(holder);
		} else {
			holder = (TrafficViewHolder) convertView.getTag();
		}
		// Clamped at zero, so traffic that grew shows 0 rather than a negative size; for example,
		// before 5000 and after 8000 gives 0.
		long delta = app.getBefore() > app.getAfter() ? app.getBefore() -  app.getAfter() : 0;
		try {
			if(app.getTitle().toLowerCase().equals("other")){
				holder.iconView.setImageResource(R.drawable.app_default_icon);
				holder.nameView.setText(activity.getString(R.string.text_other));
			}else{
				PackageInfo packageInfo = packageManager.getPackageInfo(app.getTitle(), PackageManager.GET_ACTIVITIES);
				holder.iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
				holder.nameView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
			}
		} catch (Exception exception) {
			// Any failure, including a missing package, falls back to the default icon and the raw
			// title.
			Logger.error("Exception" + exception.getMessage());
			holder.iconView.setImageResource(R.drawable.app_default_icon);
			holder.nameView.setText(app.getTitle());
		}
		String saved = formatSize(delta);
		holder.sizeView.setText(FormatUtils.formatFileSize(delta));
		holder.savedView.setText(saved);
		return convertView;
	}
}
