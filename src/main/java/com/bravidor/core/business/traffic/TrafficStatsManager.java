/*
 * Keeps per-day mobile and Wi-Fi byte counts in a store and turns them into monthly figures and a
 * usage level. saveOrUpdateTraffic reads the system counters and subtracts the baseline kept in
 * preferences. It then saves the new baseline and adds the difference to today's record, or
 * creates that record. getMonthDetails and getMonthUsed sum only the mobile sent and received
 * bytes of stored records and add a separately stored difference value; calcLevel compares use
 * against a quota and the days passed. Every four-counter array uses the order mobile sent, mobile
 * received, Wi-Fi sent, Wi-Fi received.
 */
package com.bravidor.core.business.traffic;

import android.content.Context;
import android.net.TrafficStats;

import com.bravidor.core.model.Traffic;
import com.bravidor.core.database.TrafficDao;
import com.bravidor.core.prefs.TrafficPrefs;
import com.bravidor.core.prefs.TrafficSettings;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Records traffic counters and computes traffic statistics.
 *
 */
public class TrafficStatsManager {
    private Context context;
    private TrafficDao store;

    public TrafficStatsManager(Context context){
        this.context = context;
        // The store comes from a shared instance, so all managers built on the same context read
        // and write the same records.
        store = TrafficDao.getInstance(context);
    }

    /**
     * 记录流量信息到数据库
     */
    private synchronized void insertTraffic(long gprsUpTraffic, long gprsDownTraffic,
            long wifiUpTraffic, long wifiDownTraffic) {
        // The record is dated today as a yyyyMMdd number, the same key queryDayTraffic later uses
        // to find it for updates.
        Traffic traffic = new Traffic(gprsUpTraffic, gprsDownTraffic, wifiUpTraffic,
                wifiDownTraffic, Integer.parseInt(DateUtils.getToday()), 0);
        store.insertTraffic(traffic);
    }

    /**
     * Adds the four deltas to the record's running totals in place and writes the record back;
     * diffs must follow the mobile sent, mobile received, Wi-Fi sent, Wi-Fi received order.
     */
    private void updateTraffic(Traffic trf, long[] diffs) {
        trf.setUsedGprsUpTraffic(diffs[0] + trf.getUsedGprsUpTraffic());
        trf.setUsedGprsDownTraffic(diffs[1] + trf.getUsedGprsDownTraffic());
        trf.setUsedWifiUpTraffic(diffs[2] + trf.getUsedWifiUpTraffic());
        trf.setUsedWifiDownTraffic(diffs[3] + trf.getUsedWifiDownTraffic());
        store.updateTraffic(trf);
    }

    /**
     * Returns a speed level from the ratio of used to quota and the days passed;
     * 7 if no monthly traffic is stored.
     */
    public int calcLevel(long quota, long used, int passedDays){
        boolean isAvaliable = hasMonthTraffic();
        // Level 6 is the default, kept whenever a branch below sets nothing.
        int level = 6;
        if(!isAvaliable){
            level = 7;
        }else{
            // quota of 0 gives Infinity or NaN in float arithmetic rather than an
            // exception; Infinity lands in level 1, NaN fails every test and falls into the last
            // branch.
            float ratio = used * 100.0F / quota;
            // Example: used 960 of 1000 gives ratio 96, level 2 regardless of the days passed.
            if(ratio > 100){
                 level = 1;
            }
            else if(ratio > 95){
                level = 2;
            }
            else if(ratio > 80){
                 level = passedDays <= 20? 3 : 4;
            }
            else if(ratio > 66){
                 level = passedDays > 20 ? 5 : 4;
            }
            else if(ratio > 50){
                 // Example: ratio 60 after 18 days is neither above 20 nor at most 15, so the
                 // level is 5.
                 if(passedDays > 20) level = 6;
                 else if(passedDays <= 15) level = 4;
                 else level = 5;
            }
            else if(ratio > 30){
                // Between 30 and 50 percent the level stays 6 when more than 15 days have passed.
                if(passedDays <= 15) level = passedDays > 10 ? 5 : 4;
            }
            else if(ratio > 13){
                 if(passedDays <= 10) level = 5;
            }
            else{
                 // Below 13 percent only the first five days lower the level to 5; otherwise it
                 // stays 6.
                 if(passedDays <= 5) level = 5;
            }
        }

        return level;
    }

    /**
     * Sums mobile traffic per day starting at the given date (yyyyMMdd),
     * plus today's traffic and the month total including the stored difference.
     *
     * @param month start date as yyyyMMdd
     * @return map with "MonthTraffic", "TodayTraffic" and "daysTraffic"
     */
    public synchronized HashMap getMonthDetails(String month){

        long monthTraffic = 0;
        long todayTraffic = 0;
        HashMap result = new HashMap();

        try{
            int days = DateUtils.daysSince(month);
            List<Traffic> trafic = store.queryMonthTraffic(month);
            double[] daysTraffic = new double[days];
            long tmp = 0;
            // The last two digits of the start date give the day of the month the period starts
            // on.
            int firstDay = Integer.parseInt(month) % 100;
            int daysInMonth = DateUtils.getDaysInMonth(month.substring(0, 4), month.substring(4, 6));
            Traffic traffic;
            for (int i = 0, l = trafic.size(); i < l; i++) {
                traffic = trafic.get(i);
                tmp = 0;
                int j = 0;

                // 前daysInMonth-fday
                if((traffic.getDate() + "").contains(month.substring(0, 6))){
                    // A record in the start month is indexed by its distance from the start day;
                    // one from the next month adds the start month's length. Example: start day 25
                    // in a 31-day month, a record on day 3 of the next month gets index 3 + 31 -
                    // 25 = 9.
                    j = (traffic.getDate() % 100) - firstDay;
                }
                else{
                    j = (traffic.getDate() % 100) + daysInMonth - firstDay;
                }

                // Keeps the index inside daysTraffic, which has one slot per day counted by
                // daysSince.
                if (j < days) {
                    tmp = traffic.getUsedGprsUpTraffic() + traffic.getUsedGprsDownTraffic();
                    // Negative sums are counted as zero, so one bad record cannot lower the
                    // totals.
                    tmp = ((tmp - 0) < 0) ? 0 : tmp;
                    monthTraffic += tmp;

                    // Only a record dated today adds to todayTraffic; every counted record still
                    // adds to the month and its day slot.
                    todayTraffic = traffic.getDate() == Integer.parseInt(DateUtils.getToday()) ? todayTraffic + tmp : todayTraffic;
                    daysTraffic[j] += tmp;
                }
            }

            Long different = 0l;
            // The stored difference is added only when its id, compared as a yyyyMMdd number, is
            // not earlier than the start date.
            if (TrafficSettings.getDifferentTrafficId(context) >= Integer.parseInt(month)) {
                different = TrafficSettings.getDifferentTraffic(context);
            }
            monthTraffic += different;

            // The puts come last, so an exception anywhere above returns an empty map instead of
            // partial figures.
            result.put("MonthTraffic", monthTraffic);
            result.put("TodayTraffic", todayTraffic);
            result.put("daysTraffic", daysTraffic);
        }
        catch(Exception e){
            Logger.error("getTrafficDetailsByMonth Exception: " + e.getMessage());
        }

        return result;

    }

    /**
     * 删除oldnessDays天之前的记录
     */
    public synchronized void deleteOldData(int oldnessDays){
        try {
            Date curTime = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Goes back oldnessDays - 1 whole days from now; the multiplication is done in long
            // because the 1000L operand widens it. Example: 3 gives a date two days before today.
            Date dateBegin = new Date(curTime.getTime() - ((oldnessDays - 1) * 24 * 60 * 60 * 1000L));
            String firstDate = df.format(dateBegin);
            store.deleteByDate(firstDate);
        } catch (Exception e) {
            Logger.error("deleteOldData Exception: " + e.getMessage());
        }
    }

    /**
     * Stores the given counters as the baseline for the next delta.
     */
    public void saveBaseline(long[] stats) {
        // Later calls to saveOrUpdateTraffic subtract these values, so they must be written in the
        // same counter order readRawCounters returns.
        TrafficPrefs.setInitialGprsTx(context, stats[0]);
        TrafficPrefs.setInitialGprsRx(context, stats[1]);
        TrafficPrefs.setInitialWifiTx(context, stats[2]);
        TrafficPrefs.setInitialWifiRx(context, stats[3]);
    }
    /**
     *
     * @return True if a monthly traffic total is stored.
     */
    public boolean hasMonthTraffic() {
        // A stored monthly total of zero or less counts as no quota, which makes calcLevel return
        // 7.
        return TrafficSettings.getMonthTraffic(context) > 0;
    }

    /**
     * Sums the month's mobile traffic and adds the stored difference.
     *
     * @return total traffic, 0 on error
     */
    public synchronized long getMonthUsed(String month) {
        long monthTraffic = 0;
        try {
            // Unlike getMonthDetails, every returned record is counted with no per-day index
            // check, and null entries are skipped.
            List<Traffic> trafic = store.queryMonthTraffic(month);

            for (int i = 0, l = trafic.size(); i < l; i++) {
                Traffic traffic = trafic.get(i);
                if (traffic != null) {
                    monthTraffic += traffic.getUsedGprsUpTraffic() + traffic.getUsedGprsDownTraffic();
                }
            }
            if (TrafficSettings.getDifferentTrafficId(context) >= Integer.parseInt(month)) {
                monthTraffic += TrafficSettings.getDifferentTraffic(context);
            }
        } catch (Exception e) {
            Logger.error("getUsedTrafficByMonth Exception: " + e.getMessage());
            // Any failure reports 0 rather than a partial sum.
            monthTraffic = 0;
        }

        return monthTraffic;
    }

    /**
     * Must run with a baseline from an earlier call; each run stores the current counters as the
     * next baseline, so one interval is counted once.
     */
    public synchronized void saveOrUpdateTraffic() {
        try {
            String today = DateUtils.getToday();
            Traffic trf = store.queryDayTraffic(today);
            if(trf != null) {
                long[] raws = readRawCounters();
                long baseGPRSTx = TrafficPrefs.getInitialGprsTx(context);
                long baseGPRSRx = TrafficPrefs.getInitialGprsRx(context);
                long baseWifiTx = TrafficPrefs.getInitialWifiTx(context);
                long baseWifitRx = TrafficPrefs.getInitialWifiRx(context);

                // When a counter is below its baseline it has started again from zero, so the raw
                // value is taken as the whole delta. Example: baseline 500 and raw 800 give 300;
                // raw 200 gives 200.
                long diffGPRSTx = raws[0] < baseGPRSTx ? raws[0] : raws[0] - baseGPRSTx;
                long diffGPRSRx = raws[1] < baseGPRSRx ? raws[1] : raws[1] - baseGPRSRx;
                long diffWifiTx = raws[2] < baseWifiTx ? raws[2] : raws[2] - baseWifiTx;
                long diffWifiRx = raws[3] < baseWifitRx ? raws[3] : raws[3] - baseWifitRx;

                // The baseline is saved before the record is written, so a failing write still
                // moves the baseline on and that interval is not counted again.
                saveBaseline(raws);
                long[] diffs = new long[4];
                diffs[0] = diffGPRSTx;
                diffs[1] = diffGPRSRx;
                diffs[2] = diffWifiTx;
                diffs[3] = diffWifiRx;
                updateTraffic(trf, diffs);
            } else {
                // No record exists for today yet, so the same deltas start a new record instead of
                // being added to one.
                long[] raws = readRawCounters();
                long baseGPRSTx = TrafficPrefs.getInitialGprsTx(context);
                long baseGPRSRx = TrafficPrefs.getInitialGprsRx(context);
                long baseWifiTx = TrafficPrefs.getInitialWifiTx(context);
                long baseWifitRx = TrafficPrefs.getInitialWifiRx(context);

                long diffGPRSTx = raws[0] < baseGPRSTx ? raws[0] : raws[0] - baseGPRSTx;
                long diffGPRSRx = raws[1] < baseGPRSRx ? raws[1] : raws[1] - baseGPRSRx;
                long diffWifiTx = raws[2] < baseWifiTx ? raws[2] : raws[2] - baseWifiTx;
                long diffWifiRx = raws[3] < baseWifitRx ? raws[3] : raws[3] - baseWifitRx;

                saveBaseline(raws);
                insertTraffic(diffGPRSTx, diffGPRSRx, diffWifiTx, diffWifiRx);
            }
        } catch (Exception e) {
            Logger.error("saveOrUpdateTraffic Exception: " + e.getMessage());
        }
    }

    public synchronized long getTrafficByDay(String day) {
        try {
            Traffic trf = store.queryDayTraffic(day);
            if (trf != null) {
                // Only mobile bytes are reported; 0 comes back when the day has no record or the
                // query fails.
                return trf.getUsedGprsUpTraffic() + trf.getUsedGprsDownTraffic();
            }
        } catch (Exception e) {
            Logger.error("getTrafficByDay Exception: " + e.getMessage());
        }

        return 0;
    }

    public long[] readRawCounters() {
        long RawGPRSup = 0, RawGPRSdown = 0, RawWIFIup = 0, RawWIFIdown = 0;
        // TrafficStats returns -1 when mobile counters are unsupported; the mobile value then
        // stays 0.
        if (TrafficStats.getMobileTxBytes() != -1) RawGPRSup = TrafficStats.getMobileTxBytes();
        if (TrafficStats.getMobileRxBytes() != -1) RawGPRSdown = TrafficStats.getMobileRxBytes();
        // Wi-Fi is derived as all traffic minus mobile traffic, so it takes in every non-mobile
        // interface.
        RawWIFIup = TrafficStats.getTotalTxBytes() - RawGPRSup;
        RawWIFIdown = TrafficStats.getTotalRxBytes() - RawGPRSdown;

        long res[] = new long[4];
        res[0] = RawGPRSup;
        res[1] = RawGPRSdown;
        res[2] = RawWIFIup;
        res[3] = RawWIFIdown;

        return res;
    }

    public long getMonthTraffic(){
        return TrafficSettings.getMonthTraffic(context);
    }
}
