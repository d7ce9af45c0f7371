/*
 * Lists flagged apps (PestApp) with icon, name, a category line taken from the app's type, and an
 * action button chosen by its suggestion: uninstall, replace or intercept. The adapter itself is
 * the click listener for every button. onClick reads the app from the button's tag and either
 * opens the system uninstall screen or hands off to the ScanListener.
 */
package com.torvalio.appmanage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.activity.ScanListener;
import com.torvalio.model.PestApp;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;

import java.util.List;

public class BlockListAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity activity;

	private List items;
	private PackageManager packageManager;
	private ScanListener actionHandler;
    /**
     * When true, INTERCEPT rows show the intercepted layout instead of the button. Changes made
     * through setShowIntercepted reach only rows bound afterwards.
     */
    private boolean showIntercepted;

    public BlockListAdapter(Activity activity, List items, boolean showIntercepted, ScanListener actionHandler) {
        this.activity = activity;
        this.items = items;
        this.showIntercepted = showIntercepted;
        packageManager = activity.getPackageManager();
        this.actionHandler = actionHandler;
    }

    public void setShowIntercepted(boolean showIntercepted) {
        this.showIntercepted = showIntercepted;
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
		PestApp app = (PestApp) items.get(position);
        BlockViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.app_list_item, null);
			
			holder = new BlockViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
			holder.descView = (TextView) convertView.findViewById(R.id.desc_label);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
			holder.categoryIcon = (ImageView) convertView.findViewById(R.id.type_icon);
			holder.interceptLayout = (LinearLayout)convertView.findViewById(R.id.intercepted_layout);
			convertView.setTag(holder);
		} else {
			holder = (BlockViewHolder) convertView.getTag();
		}
		// If the package is missing, the row shows the default icon and the app's name, and its
		// button is tagged with this app; the rest keeps what a recycled view last showed.
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
			holder.iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
			holder.nameView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
			
            // Both are reset so that a recycled row which showed the intercepted layout comes back
            // with its button.
            holder.interceptLayout.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
			switch (app.getSuggestion()) {
			case UNINSTALL:
				holder.actionButton.setText(R.string.label_uninstall);
				break;
			case REPLACE:
				holder.actionButton.setText(R.string.label_replace);
				break;
			case INTERCEPT:
                if (showIntercepted) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.interceptLayout.setVisibility(View.VISIBLE);
                    // Writes false to isShowIntercepted in the adblock preferences each time such
                    // a row is bound. The showIntercepted field is not changed here, so later
                    // binds still show the layout.
                    PrefsStore.putBoolean(activity, "adblock", "isShowIntercepted", false);
                } else {
                    holder.actionButton.setText(R.string.label_intercept);
                }
				break;
			}
			
			// A type with no case below keeps the description and icon the recycled row last
			// showed.
			switch (app.getType()) {
			case AD:
				holder.descView.setText(R.string.pestapp_type_ad);
				holder.categoryIcon.setImageResource(R.drawable.app_type_ad);
				break;
			case PIRATE:
				holder.descView.setText(R.string.pestapp_type_software);
				holder.categoryIcon.setImageResource(R.drawable.app_type_software);
				break;
			case NOTIFICATIONAD:
				holder.descView.setText(R.string.pestapp_type_notification_ad);
				holder.categoryIcon.setImageResource(R.drawable.app_type_notification);
				break;
			case SECURITY:
				holder.descView.setText(R.string.pestapp_type_security);
				holder.categoryIcon.setImageResource(R.drawable.app_type_security);
				break;
			case PERMISSION:
				holder.descView.setText(R.string.pestapp_type_permission);
				holder.categoryIcon.setImageResource(R.drawable.app_type_permission);
				break;
			case PAID:
				holder.descView.setText(R.string.pestapp_type_paid);
				holder.categoryIcon.setImageResource(R.drawable.app_type_pay);
				break;
			case OTHER:
				holder.descView.setText(R.string.pestapp_type_other);
				holder.categoryIcon.setImageResource(R.drawable.app_type_other);
				break;

			}

			holder.actionButton.setTag(app);
			holder.actionButton.setOnClickListener(this);
		} catch (PackageManager.NameNotFoundException exception) {
			Logger.error("NameNotFoundException" + exception.getMessage());
			holder.iconView.setImageResource(R.drawable.app_default_icon);
			holder.nameView.setText(app.getName());
			holder.actionButton.setTag(app);
		}
		return convertView;
	}

	/**
	 * Shared by every row's button. The tag set in getView names the PestApp, and its suggestion
	 * picks the action.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.action_button) {
			PestApp pestApp = (PestApp) v.getTag();
			switch (pestApp.getSuggestion()) {
			case UNINSTALL:
				try {
					// The package is looked up again, so one removed since binding only logs an
					// exception and opens no uninstall screen.
					PackageInfo info = packageManager.getPackageInfo(pestApp.getPackageName(), PackageManager.GET_ACTIVITIES);
					Uri packageUri = Uri.parse("package:" + info.packageName);
					Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case REPLACE:
				actionHandler.onAppSelected(pestApp);
				break;
			case INTERCEPT:
				actionHandler.open();
				// Written after the handler's open returns, under the Proxy preferences.
				PrefsStore.putBoolean(activity, "Proxy", "first_adblock", true);
				break;
			}
		}
	}
}
