/*
 * Produces monthly traffic-saving summaries as JSON. getLocalSummary totals the stored
 * SavedTraffic rows for a month. getRemoteSummary fetches the month's records from the server,
 * replaces the stored rows for that month and returns totals along with the refreshed rows. Both
 * methods synchronize on the instance.
 */
package com.bravidor.core.business;

import android.content.Context;

import com.bravidor.core.model.SavedTraffic;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.ResourceIndex;
import com.bravidor.core.proto.ResourceItem;
import com.bravidor.core.database.SaveTrafficDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据
 * 
 */
public class TrafficSummary {
	private Context context;

	public TrafficSummary(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取已节约总流量的数据
	 * @param month
	 * @return
	 */
	public synchronized JSONObject getLocalSummary(String month) {
		// Returns null when the month has no local rows or on a JSONException. total sums before
		// minus after over rows with a non-blank title, counting 0 when after is larger; items
		// holds the row list itself.
		JSONObject jsonObj = new JSONObject();
		try {
			SaveTrafficDao dao = new SaveTrafficDao(this.context);
			//本地有记录吗？
			if (dao.hasMonth(month)) {
				long accelerated = 0;
				long saved = 0;

				List<SavedTraffic> items = dao.queryByMonth(month);
				for (SavedTraffic item : items) {
					if (!FormatUtils.isBlank(item.getTitle())) {
						saved = (item.getBefore() > item.getAfter()) ? item.getBefore()
								- item.getAfter() : 0;
						accelerated += saved;
					}
				}
				jsonObj.put("total", accelerated);
				jsonObj.put("items", items);
				return jsonObj;
			}
			jsonObj = null;
		} catch (JSONException ex) {
			Logger.error("JSONException:" + ex.getMessage());
		}
		return jsonObj;
	}

	/**
	 * 获取远程总流量的数据
	 * @param month
	 * @return
	 */
	public synchronized JSONObject getRemoteSummary(String month) {
		// Returns null if the fetch fails, the item list is null or any exception occurs. The
		// stored rows for the month are replaced with every fetched item before the result is
		// built.
		try {
			AcceleratingRecordFetcher fetcher = new AcceleratingRecordFetcher(
					this.context);
			ResourceIndex records = fetcher.fetchRecord(month, true);

			if (records != null) {
				long accelerated = 0;
				List<ResourceItem> items = records.getItemsList();
				if (items != null) {
					SaveTrafficDao dao = new SaveTrafficDao(this.context);
					for (ResourceItem resource : items) {
						if (!FormatUtils.isBlank(resource.getTitle())) {
							// Saved bytes are never negative; for example, before 100 and after
							// 40 gives 60, while after 120 gives 0.
							int saved = (resource.getBefore() > resource.getAfter()) ? resource.getBefore()
									- resource.getAfter() : 0;
							SavedTraffic item = new SavedTraffic();
							item.setTitle(resource.getTitle());
							item.setBefore(resource.getBefore());
							item.setAfter(resource.getAfter());
							item.setMonth(month);
							accelerated += saved;
						}
					}
					dao.replaceMonth(items, month);
					
					JSONObject jsonObj = new JSONObject();
					// all is the server's overall before minus after. Unlike total, it is not
					// clamped at zero and it includes untitled items.
					jsonObj.put("all", records.getTotalBefore()-records.getTotalAfter());
					// 各条目节约的流量之和
					jsonObj.put("total",accelerated);
					jsonObj.put("items",dao.queryByMonth(month));
					return jsonObj;

				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception ex) {
			Logger.error("Exception:" + ex.getMessage());
			return null;
		}
	}

}
