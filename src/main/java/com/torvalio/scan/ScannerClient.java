package com.torvalio.scan;

import android.content.Context;

import com.bravidor.api.ProtectionManager;
import com.bravidor.core.business.quality.AppUploadBusiness;
import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.Ad;
import com.bravidor.core.model.AppInfo;
import com.bravidor.core.proto.PestItem;
import com.bravidor.core.proto.RequestBuilder;
import com.bravidor.core.proto.ResponseParser;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.XorCodec;
import com.torvalio.model.PestApp;
import com.torvalio.model.PestSuggestion;
import com.torvalio.model.PestType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cloud pest scan: asks the server for all its ad rules with the catch-pest command and returns
 * the given apps with a component in a rule's package, each suggested for uninstall; apps that the
 * rules stored on the device already match are left to the on-device pass, which lists them.
 */
public class ScannerClient {
	private Context context;

	public ScannerClient(Context context) {
		this.context = context;
	}

	public List<PestApp> scan(List appInfos) throws IOException {
		// The body is fully built before the connection is opened.
		byte[] body = RequestBuilder.newBuilder().setClientInfo(RpcTransport.buildDeviceInfo(context))
				.setCredentials(RpcTransport.buildRequestBody(context)).setAdPlugVersion(0)
				.setExplorerVersion(0).build().toByteArray();
		HttpURLConnection http = RpcTransport.openConnection(context);
		// Returned empty, never null, when no app matches.
		List<PestApp> result = new ArrayList<PestApp>();
		try {
			// The request is written before getResponseCode, which waits for the reply.
			RpcTransport.writeRequestBody(RpcTransport.buildHeader(ConfigConstants.CMD_CATCH_PEST), body, http);
			// On a non-200 reply the IOException still passes through finally, so the connection
			// is always dropped.
			if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("catch pest: HTTP " + http.getResponseCode());
			}
			List rules = new ArrayList();
			for (Iterator p = ResponseParser.parse(XorCodec.wrap(http.getInputStream())).getPests().iterator(); p.hasNext();) {
				PestItem pest = (PestItem) p.next();
				// Only each pest's name and package carry over into the rule.
				rules.add(new Ad(0, pest.getName(), pest.getPackageName(), 1));
			}
			// One AppUploadBusiness is built once and reused for every app.
			AppUploadBusiness apps = new AppUploadBusiness(context);
			for (Iterator it = appInfos.iterator(); it.hasNext();) {
				AppInfo info = (AppInfo) it.next();
				// An app is listed only when a rule matches and ProtectionManager reports no ad
				// plugin for that package.
				if (apps.hasMatchingComponent(info.getPkgName(), rules)
						&& !ProtectionManager.getInstance(context).hasAdPlugin(info.getPkgName())) {
					PestApp app = new PestApp();
					app.setName(info.getAppName());
					app.setPackageName(info.getPkgName());
					app.setType(PestType.AD);
					app.setSuggestion(PestSuggestion.UNINSTALL);
					result.add(app);
				}
			}
		} finally {
			http.disconnect();
		}
		return result;
	}
}
