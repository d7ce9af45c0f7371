/*
 * Fetches the promotion app list on a worker thread. It POSTs a JSON request to the
 * "promotion_list_url" config parameter, or to a fixed fallback URL when that is blank. On HTTP
 * 200 it keeps up to three entries in the activity's promotionList. Failures are only logged, and
 * the finally block always sets isDownloading, which ends LoadingAnimationThread's wait.
 */
package com.torvalio.activity;

import android.content.pm.PackageManager;

import com.torvalio.model.PestAppDetail;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PromotionListLoader extends Thread {

	final TestSpeedHandler handler;

	PromotionListLoader(TestSpeedHandler handler) {
		this.handler = handler;
	}

	public void run() {
		try {
			String urlString = null;
			urlString = MobclickAgent.getConfigParams(this.handler.activity, "promotion_list_url");
			if (FormatUtils.isBlank(urlString)) {
				urlString = "https://api.promo-service.example/promotion/list/";
			}
			HttpURLConnection connection = TestSpeedActivity
					.openConnection(urlString);
			// 提交数据
			OutputStream outputStream = connection.getOutputStream();
			JSONObject params = new JSONObject();
			// The request body is {"poskey":4,"offset":0,"length":5}; it is written and the stream
			// closed before the reply is read.
			params.put("poskey", 4);
			params.put("offset", 0);
			params.put("length", 5);
			outputStream.write(params.toString().getBytes());
			outputStream.flush();
			outputStream.close();
			InputStream inputStream = connection.getInputStream();
			StringBuffer response = new StringBuffer();
			BufferedReader bufReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String inputLine = "";
			// Lines are appended without separators, so the whole reply becomes one string before
			// parsing.
			while ((inputLine = bufReader.readLine()) != null) {
				response.append(inputLine);
			}
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				JSONArray array = new JSONArray(
						TestSpeedActivity.unescapeUnicode(response.toString()));
				System.out.println(array.toString());
				if (array == null)
					return;
				this.handler.activity.promotionList = new ArrayList<PestAppDetail>();
				for (int i = 0; i < array.length()
						&& this.handler.activity.promotionList.size() < 3; i++) {
					// A non-object entry leaves app null; the resulting exception ends the whole
					// load but keeps the entries already added.
					JSONObject app = array.optJSONObject(i);
					String packageName = app.optString("pkg_name");
					try {
						// A successful lookup means the package is installed, so the entry is
						// skipped; the add below runs only when this lookup throws.
						this.handler.activity.getPackageManager()
								.getApplicationInfo(packageName,
										PackageManager.GET_UNINSTALLED_PACKAGES);
					} catch (Exception e) {
						// 仅推荐未安装且不是本应用的包
						if (FormatUtils.isBlank(packageName)
								|| this.handler.activity.getPackageName()
										.equals(packageName))
							continue;
						PestAppDetail promotion = new PestAppDetail();
						// JSON fields map to setters as follows: id to rank, name to detail,
						// pkg_name to label, file_size to level, download_times to hits, rating to
						// size and category to tip.
						promotion.setRank(app.optInt("id"));
						promotion.setDetail(app.optString("name"));
						promotion.setLabel(packageName);
						promotion.setLevel(app.optInt("file_size"));
						promotion.setHits(app.optInt("download_times"));
						promotion.setSize(app.optInt("rating"));
						promotion.setTip(app.optString("category"));
						this.handler.activity.promotionList.add(promotion);
					}
				}
			}
		} catch (Exception exception) {
			Logger.error(exception.toString());
		} finally {
			this.handler.activity.isDownloading = true;
		}
	}
}
