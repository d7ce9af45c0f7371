/*
 * Fills one pager page from the saved-traffic query result it receives. The JSON is stored in the
 * activity's monthData slot for this position. Each item is then sorted into per-category saved
 * bytes, a list of installed apps, or one combined "other" row, and the page view is bound. A
 * filled slot makes later calls for this page do nothing. A null result leaves the slot null, so
 * the retry listener can query again through this same loader and have its answer processed.
 * Results are written into shared SavedTrafficActivity fields such as trafficBytes, hasAppRows and
 * listView, which every page's loader uses.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torvalio.appmanage.TrafficListAdapter;
import com.bravidor.api.JsonCallback;
import com.bravidor.core.model.SavedTraffic;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class AppTrafficPageLoader implements JsonCallback {
	
	final SavedTrafficActivity activity;
	private TrafficListAdapter adapter;
	/**
	 * Backing list of the adapter. It is cleared and refilled for each result, and
	 * notifyDataSetChanged makes the list view show the new rows.
	 */
	private List items;
	int position;
	
	public AppTrafficPageLoader(SavedTrafficActivity activity, int position) {
		this.activity = activity;
		this.position = position;
		this.items = new ArrayList();
		this.adapter = new TrafficListAdapter(activity, items);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(JSONObject result) {
		try {
			// Only the first non-null result for a page is applied; later calls for a filled slot
			// are ignored.
			if (activity.monthData[position] == null) {
				View view = (View) activity.pageViews.get(position);
				activity.monthData[position] = result;
				TextView errorInfo = (TextView) view.findViewById(R.id.traffic_error);
				Button errorButton = (Button) view.findViewById(R.id.traffic_error_button);
				if (result != null) {
					activity.hasAppRows = false;
					items.clear();
					// optLong gives 0 when "total" is missing, so a result without it takes the
					// empty-tips branch.
					if (result.optLong("total") > 0) {
						view.findViewById(R.id.frist_tips).setVisibility(View.GONE);
						// Collects the before and after bytes of every row that is not listed on
						// its own. It is shown only if it saved something.
						SavedTraffic other = new SavedTraffic();
						other.setTitle("other");
						Logger.debug(result.toString());
						activity.trafficBytes = new long[3]; //初始化,每次都计算新的流量
						// The "items" value must be an ArrayList of SavedTraffic put into the
						// JSONObject as an object. Any other value throws, and the outer catch
						// prints the error.
						for (SavedTraffic info : (ArrayList<SavedTraffic>) result.opt("items")) {
							if ("image".equals(info.getTitle())) {
								// Saved bytes are before minus after, clamped at 0: before 500 and
								// after 200 give 300, while before 100 and after 150 give 0.
								activity.trafficBytes[0] = info.getBefore() > info.getAfter() ? (info.getBefore() - info.getAfter()) : 0;
								other.setAfter(other.getAfter() + info.getAfter());
								other.setBefore(other.getBefore() + info.getBefore());
							} else if ("text".equals(info.getTitle())) {
								activity.trafficBytes[1] = info.getBefore() > info.getAfter() ? (info.getBefore() - info.getAfter()) : 0;
								other.setAfter(other.getAfter() + info.getAfter());
								other.setBefore(other.getBefore() + info.getBefore());
							} else if ("adblock".equals(info.getTitle())) {
								// Adblock and "other" both add into slot 2. Adblock bytes are not
								// folded into the combined row.
								activity.trafficBytes[2] += info.getBefore() > info.getAfter() ? (info.getBefore() - info.getAfter()) : 0;
							} else if ("other".equals(info.getTitle())) {
								activity.trafficBytes[2] += info.getBefore() > info.getAfter() ? (info.getBefore() - info.getAfter()) : 0;
								other.setAfter(other.getAfter() + info.getAfter());
								other.setBefore(other.getBefore() + info.getBefore());
							} else if (activity.getPackageName().equals(info.getTitle())) {
								other.setAfter(other.getAfter() + info.getAfter());
								other.setBefore(other.getBefore() + info.getBefore());
							} else {
								try {
									// getPackageInfo throws when the title is not an installed
									// package. The catch then folds that row into the combined row
									// instead of listing it.
									activity.getPackageManager().getPackageInfo(info.getTitle(), PackageManager.GET_ACTIVITIES);
									items.add(info);
									// hasAppRows is true once at least one app row exists.
									activity.hasAppRows = true;
								} catch (Exception e) {
									other.setAfter(other.getAfter() + info.getAfter());
									other.setBefore(other.getBefore() + info.getBefore());
								}
							}
						}
						if (activity.hasAppRows) {
							activity.listView = (ListView) view.findViewById(R.id.traffic_list);
							activity.listView.setAdapter(adapter);
							// The combined row is appended last, and only when its after is below
							// its before.
							if (other.getAfter() < other.getBefore())
								items.add(other);
							adapter.notifyDataSetChanged();
						}
						activity.bindTrafficView(view);
						PrefsStore.putBoolean(activity.appContext, "appconfig", "hasSavedTraffic", true);
					} else {
						if (position == 0 || position == 3)
							errorInfo.setText(R.string.year_traffic_empty_tips);
						else errorInfo.setText(R.string.empty_traffic_tips);
						// The share bar is hidden when the page has no traffic.
						activity.shareLayout.setVisibility(View.GONE);
					}
				} else {
					errorButton.setVisibility(View.VISIBLE);
					errorInfo.setText(R.string.load_traffic_error);
					errorButton.setOnClickListener(new TrafficRetryClickListener(this, errorInfo, errorButton));
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
}
