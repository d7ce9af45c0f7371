package com.torvalio.activity;

import com.torvalio.scan.CarrierInfoFetcher;
import com.bravidor.core.database.TrafficSmsDao;
import com.bravidor.core.model.TrafficSms;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;

/**
 * Finds the query SMS number and code for the selected region, operator and brand.
 */
class PackageInfoLoader extends Thread {
	
	final PackageTrafficActivity activity;
	
	PackageInfoLoader(PackageTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TrafficSmsDao dao = new TrafficSmsDao(activity.context);
			// Seeds the database from assets when it has no records.
			if (!dao.hasRecords()) {
				activity.copyDatabaseFromAssets();
			}
			TrafficSms sms = null;
			final String net = NetworkUtils.getNetworkType(activity.context);
			// The carrier is asked only when there is a network; otherwise, or when it returns no
			// number, the local database is used.
			if (!FormatUtils.isBlank(net)) {
				final CarrierInfoFetcher fetcher = new CarrierInfoFetcher(activity.context);
				sms = fetcher.queryCarrierInfo(activity.cityList.get(activity.provinceIndex), 
						activity.cityMap.get(activity.cityList.get(activity.provinceIndex))[activity.cityIndex], 
						activity.operators[activity.operatorIndex], 
						activity.brands[activity.operatorIndex][activity.brandIndex]);
			}
			if (sms != null && !FormatUtils.isBlank(sms.getTelnum())) {
				dao.updateSms(sms);
			} else {
				sms = dao.querySms(activity.cityList.get(activity.provinceIndex), 
						activity.cityMap.get(activity.cityList.get(activity.provinceIndex))[activity.cityIndex], 
						activity.operators[activity.operatorIndex], 
						activity.brands[activity.operatorIndex][activity.brandIndex]);
			}
			if (sms != null) {
				activity.trafficTextB = sms.getSmsCode();
				activity.trafficTextA = sms.getTelnum();
			}
			// Message 1 hides the progress dialog before message 0 sends the SMS; a failure before
			// this sends only message 1, so the dialog still closes and no SMS is sent.
			activity.handler.sendEmptyMessage(1);
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
