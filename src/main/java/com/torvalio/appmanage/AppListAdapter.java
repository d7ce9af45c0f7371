/*
 * Backs a list of per-app traffic rows. Each row shows the app's icon, label and upload, download
 * and total traffic, plus a limit toggle and a hidden section with an uninstall action. The toggle
 * and uninstall listeners are shared by all rows and read the row's AppTraffic from the clicked
 * view's tag. Uninstall runs as a chain: detail dialog, then ConfirmClickListener, then
 * UninstallThread, then UninstallHandler on this adapter's handler. The expanded array, sized by
 * DataChangeObserver, keeps which rows are open even when views are recycled.
 */
package com.torvalio.appmanage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.scan.OperationSyncer;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RootShell;
import com.bravidor.api.VpnController;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements are cast to AppTraffic in getView and in the listeners; its size
	 * drives getCount and the length of expanded.
	 */
	List apps;
	Activity activity;
	private PackageManager packageManager;
	/**
	 * One open/closed flag per position. It stays null until the observer's first onChanged, so
	 * getView treats null as all rows closed.
	 */
	boolean[] expanded;
    /**
     * Static, so every instance shares it. Any adapter's constructor clears it, and
     * LimitToggleClickListener sets it true on each toggle.
     */
    public static boolean changed;
	RootShell rootShell;
	/**
	 * Registered in the constructor so that every notifyDataSetChanged resizes expanded.
	 */
	private DataSetObserver dataObserver = new DataChangeObserver(this);
	/**
	 * Created lazily by showProgress and then reused; UninstallHandler dismisses it when message 1
	 * arrives.
	 */
	ProgressDialog progressDialog;

	/**
	 * Created with the adapter, so it binds to the looper of the thread that built the adapter.
	 * UninstallThread posts here so that dialog and activity work runs on that thread.
	 */
	Handler handler = new UninstallHandler(this);

	/**
	 * Both listeners serve every row and find their AppTraffic through the clicked view's tag,
	 * which getView sets again on each bind.
	 */
	private View.OnClickListener toggleListener = new LimitToggleClickListener(this);
	private View.OnClickListener uninstallListener = new UninstallClickListener(this);

	public AppListAdapter(Activity activity, List apps) {
		this.activity = activity;
		this.apps = apps;

		registerDataSetObserver(dataObserver);

		packageManager = activity.getPackageManager();
		rootShell = RootShell.getInstance(activity);
        changed = false;
	}

	/**
	 * Reuses one dialog, so a second call just replaces the message and cancelability and shows it
	 * again.
	 */
	final void showProgress(String msg, boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	/**
	 * Fills the detail dialog from the installed package and copies the label and versions into
	 * app. If the lookup or label loading throws, it prints the error and returns without showing
	 * anything. On success the confirm and cancel buttons are wired after the dialog is shown.
	 */
	final void showUninstallDialog(AppTraffic app) {
		AppDetailDialog dialog = new AppDetailDialog(activity, R.style.Dialog_App_Detail);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.app_detail, null);
		
		ImageView appIcon = (ImageView) view.findViewById(R.id.app_icon);
		TextView appName = (TextView) view.findViewById(R.id.app_name);
		TextView appSize = (TextView) view.findViewById(R.id.traffic_size_total);
		
		Button confirmButton = (Button) view.findViewById(R.id.confirm_button);
		Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
		
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
			
			appIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
			appName.setText(packageInfo.applicationInfo.loadLabel(packageManager).toString());
			// The total is download plus upload; for example, 3 MB down and 1 MB up shows 4 MB in
			// FormatUtils' format.
			appSize.setText(FormatUtils.formatFileSize(app.getUsedDownTraffic() + app.getUsedUpTraffic()));
			
			app.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
			// Appending "" turns the int version code into a string; a null versionName becomes
			// "null".
			app.setVersionCode(packageInfo.versionCode + "");
			app.setVersionName(packageInfo.versionName + "");
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		
		dialog.setContentView(view);
		dialog.show();
		
		confirmButton.setOnClickListener(new ConfirmClickListener(this, dialog, app));
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
	}

	/**
	 * Turns the limit on for one app: it refreshes the label and versions, sets the VPN limit for
	 * the package to 1 and queues a sync operation of kind 2. If the package is not found, the
	 * exception is printed and no limit or operation is applied. LimitToggleClickListener marks
	 * the app limited either way.
	 */
	final void addToList(AppTraffic app) {
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            app.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
			app.setVersionCode(packageInfo.versionCode + "");
			app.setVersionName(packageInfo.versionName + "");
            VpnController.getInstance(activity).setAppLimit(packageInfo.packageName, 1);
			OperationSyncer.enqueueOperation(activity, app, 2);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Called from UninstallHandler when the root uninstall did not report success, to open the
     * system uninstall screen. The lookup first checks that the package is still installed; if it
     * is not, the exception skips the intent. startActivity returns at once, so the label and
     * versions are written before the user answers.
     */
    protected void launchUninstall(AppTraffic app) {
	    try{
	        PackageInfo info = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
	        Uri packageUri = Uri.parse("package:" + info.packageName);
	        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
	        activity.startActivity(intent);
	        
            app.setAppName(info.applicationInfo.loadLabel(packageManager).toString());
            app.setVersionCode(info.versionCode + "");
            app.setVersionName(info.versionName + "");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
    }

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A holder is inflated and cached only for a new row; recycled rows reuse theirs. That is why
	 * every field below is rebound on each call, so no row keeps another app's data.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		AppTraffic app = (AppTraffic) apps.get(position);
		AppViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.app_traffic_list_item, null);
			
			holder = new AppViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
			holder.expandView = (RelativeLayout)convertView.findViewById(R.id.app_expand);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.uninstall_layout);
			
			holder.totalSizeView = (TextView) convertView.findViewById(R.id.traffic_size_total);
			holder.uploadedView = (TextView) convertView.findViewById(R.id.traffic_size_uploaded);
			holder.downloadedView = (TextView) convertView.findViewById(R.id.traffic_size_downloaded);

			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();

		}

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
			
			holder.iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
			holder.nameView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
		} catch (PackageManager.NameNotFoundException exception) {
			// An unknown or removed package falls back to the default icon and the raw package
			// name.
			Logger.error("NameNotFoundException" + exception.getMessage());
			holder.iconView.setImageResource(R.drawable.app_default_icon);
			holder.nameView.setText(app.getPackageName());
		}
		holder.checkBox.setImageResource(app.isHaslimited() ? R.drawable.app_traffic_enabled : R.drawable.app_traffic_disabled);
		holder.totalSizeView.setText(FormatUtils.formatFileSize(app.getUsedDownTraffic() + app.getUsedUpTraffic()));
		holder.downloadedView.setText(activity.getString(R.string.text_down_label) + FormatUtils.formatFileSize(app.getUsedDownTraffic()));
		holder.uploadedView.setText(activity.getString(R.string.text_up_label) + FormatUtils.formatFileSize(app.getUsedUpTraffic()));

		// Open state is kept per position, not per view, because a recycled view may have been
		// open for another row.
		holder.expandView.setVisibility(expanded != null && expanded[position] ? View.VISIBLE :  View.GONE);
		holder.expandView.setOnClickListener(null);

		// Each bind creates a new listener that captures this position. The row's tag is the
		// holder, which ExpandClickListener reads in order to toggle.
		convertView.setOnClickListener(new ExpandClickListener(this, position));

		// The tags carry the current app to the shared listeners.
		holder.checkBox.setTag(app);
		holder.checkBox.setOnClickListener(toggleListener);
		holder.detailLayout.setTag(app);
		holder.detailLayout.setOnClickListener(uninstallListener);
		return convertView;
	}
}
