/*
 * Binds a list of AppTraffic records to app_item rows, showing each installed package's icon,
 * label and combined traffic. Rows are recycled through an AppViewHolder kept in the row tag. Each
 * row's delete icon carries its AppTraffic, so the one shared DeleteClickListener knows which
 * package to uninstall.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

import java.util.List;

/**
 * APK package list adapter in the unroot state
 * 
 */
class AppListAdapter extends BaseAdapter {
	
	final TrafficManagerUnrootActivity activity;

	/**
	 * Raw list of AppTraffic items; getView casts each entry.
	 */
	private List apps;
	Activity context;
	/**
	 * Taken from the context once in the constructor and reused by getView and by
	 * DeleteClickListener.
	 */
	PackageManager packageManager;
	
	private View.OnClickListener deleteListener = new DeleteClickListener(this);
	
	public AppListAdapter(TrafficManagerUnrootActivity activity, Activity context, List apps) {
		this.activity = activity;
		this.context = context;
		this.apps = apps;
		packageManager = context.getPackageManager();
	}
	
	@Override
	public int getCount() {
		return apps.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return apps.get(pos);
	}
	
	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}
	
	@Override
	public View getView(final int pos, View convert, ViewGroup parent) {
		AppViewHolder viewHolder;
		
		AppTraffic item = (AppTraffic) apps.get(pos);
		// A null convert view means there is no row to recycle, so one is inflated and its child
		// views are looked up once; otherwise the holder in the tag is reused.
		if (convert == null) {
			convert = LayoutInflater.from(context).inflate(R.layout.app_item, null);
			viewHolder = new AppViewHolder(this);
			viewHolder.iconView = (ImageView)convert.findViewById(R.id.iconView);
			viewHolder.labelView = (TextView)convert.findViewById(R.id.labelView);
			viewHolder.deleteView = (ImageView)convert.findViewById(R.id.deleteView);
			viewHolder.sizeView = (TextView)convert.findViewById(R.id.sizeView);
			convert.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) convert.getTag();
		}
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					item.getPackageName(), PackageManager.GET_ACTIVITIES);
			viewHolder.iconView
					.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
			viewHolder.labelView
					.setText(packageInfo.applicationInfo.loadLabel(packageManager));
			// Down and up traffic are summed before formatting, e.g. 3000 down plus 1000 up passes
			// 4000 to formatFileSize.
			String text = FormatUtils.formatFileSize(item.getUsedDownTraffic() + item.getUsedUpTraffic());
			viewHolder.sizeView.setText(text);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("NameNotFoundException" + e.getMessage());
		}
		
		convert.setOnClickListener(new ItemClickListener(this));
		
		viewHolder.deleteView.setTag(item);
		viewHolder.deleteView.setOnClickListener(deleteListener);

		return convert;
	}
}
