/*
 * Fetches a month's traffic summary through TrafficSummary, either local-first or remote-first.
 * When a summary is found and the month key equals the first six characters of today's date, the
 * summary's "total" is broadcast as savedTraffic. queryCached reads the local data only and never
 * broadcasts.
 */
package com.bravidor.core.traffic;

import android.content.Context;
import android.content.Intent;

import com.bravidor.core.business.TrafficSummary;
import com.bravidor.core.proto.DateUtils;

import org.json.JSONObject;

/**
 * 流量摘要查询器
 * 查询到当月摘要时广播已节省流量
 */
public class TrafficQuery {

    private TrafficSummary manager; // 摘要管理器
    private Context context;        // Android上下文

    public TrafficQuery(Context context) {
        this.manager = new TrafficSummary(context);
        this.context = context;
    }

    /**
     * 本地优先查询流量摘要
     * 
     * @param month 月份key（与当天日期的前6位比较）
     * @return JSONObject 其中 "total" 为总流量
     */
    public JSONObject queryTraffic(String month) {
        JSONObject result = null;

        try {
            // 先查本地数据
            result = manager.getLocalSummary(month);

            // 本地无数据时查询远程摘要
            if (result == null) {
                // The remote summary is fetched only when no local one exists.
                result = manager.getRemoteSummary(month);
            }

        } finally {
            // This runs even if a lookup throws. In that case result is still null, so nothing is
            // broadcast and the exception propagates.
            if (result != null) {
                String todayMonth = DateUtils.getToday().substring(0, 6);

                // 仅当查询的是当前月份时才广播通知
                if (todayMonth.equals(month)) {
                    Intent intent = new Intent();
                    intent.setAction("com.bravidor.sdk.traffic_change_action");
                    // optLong gives 0 when the summary has no "total".
                    intent.putExtra("savedTraffic", result.optLong("total"));

                    context.sendBroadcast(intent);
                }
            }
        }

        return result;
    }

    /**
     * 仅查询本地数据
     * 
     * @param month 月份key
     * @return JSONObject 本地数据，无数据返回null
     */
    public JSONObject queryCached(String month) {
        return this.manager.getLocalSummary(month);
    }

    /**
     * 远程优先查询（与本地优先相反）
     * 远程无数据时返回本地数据，此时不广播
     * 
     * @param month 月份key
     * @return JSONObject
     */
    public JSONObject queryTrafficReversed(String month) {
        JSONObject result = null;

        try {
            // 先查远程摘要
            result = manager.getRemoteSummary(month);

            if (result != null) {
                return result;
            }

            // 远程无数据时查询本地
            return manager.getLocalSummary(month);

        } finally {
            // result only ever holds the remote summary, so a local fallback returned above never
            // triggers the broadcast.
            if (result != null) {
                String todayMonth = DateUtils.getToday().substring(0, 6);

                // 仅当查询的是当前月份时才广播通知
                if (todayMonth.equals(month)) {
                    Intent intent = new Intent();
                    intent.setAction("com.bravidor.sdk.traffic_change_action");
                    intent.putExtra("savedTraffic", result.optLong("total"));

                    context.sendBroadcast(intent);
                }
            }
        }
    }
}
