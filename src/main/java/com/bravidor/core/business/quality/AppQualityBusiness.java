/*
 * Downloads the blocking rule lists from the server, caches them locally and serves them back by
 * type. fetchAndSavePests reads the last known rule versions from AdBlockPrefs and sends them,
 * with credentials and device info, under CMD_CATCH_PEST. On HTTP 200 it parses the
 * XorCodec-wrapped reply. Ad rules become Ad rows of type 1 and package rules become rows of type
 * 2, the same codes getQualitiesByType uses to read them back. Any other status saves nothing and
 * leaves the stored versions as they were.
 */
package com.bravidor.core.business.quality;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.Ad;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PestItem;
import com.bravidor.core.proto.RequestBuilder;
import com.bravidor.core.proto.ResponseParser;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.XorCodec;
import com.bravidor.core.database.AdDBManager;
import com.bravidor.core.prefs.AdBlockPrefs;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppQualityBusiness {
    private AdDBManager qualityStore;
    private Context context;

    public AppQualityBusiness(Context context) {
        qualityStore = new AdDBManager(context);
        this.context = context;
    }

    /**
     * Returns null, after logging, when building the credentials, the device info or the message
     * throws; fetchAndSavePests passes on whatever it gets.
     */
    private byte[] buildRequestBody(int adPlugVersion, int explorerVersion) {
        byte[] body = null;

        try {
            Credentials rq = RpcTransport.buildRequestBody(context);
            ClientInfo device = RpcTransport.buildDeviceInfo(context);

            body = RequestBuilder.newBuilder().setClientInfo(device).setCredentials(rq)
                    .setAdPlugVersion(adPlugVersion).setExplorerVersion(explorerVersion).build().toByteArray();
        } catch (Exception ex) {
            Logger.error("AppQualityBusiness prepareRequestBody(int libVersion) Exception: "
                    + ex.getMessage());
        }
        return body;
    }

    /**
     * Type 1 reads the ad rules and type 2 the browser rules, matching the codes written by
     * fetchAndSavePests; any other type gets a new empty list.
     */
    public List getQualitiesByType(int type) {
        List qlist;
        switch (type) {
            case 1:
                qlist = qualityStore.getPestAds();
                break;
            case 2:
                qlist = qualityStore.getExplorerAds();
                break;
            default:
                qlist = new ArrayList();
                break;
        }
        return qlist;
    }

    public void fetchAndSavePests() {
        HttpURLConnection http = null;
        int adPlugVersion = AdBlockPrefs.getAdPlugVersion(context);
        int explorerVersion = AdBlockPrefs.getExplorerVersion(context);

        try {
            byte[] header = RpcTransport.buildHeader(ConfigConstants.CMD_CATCH_PEST);
            byte[] body = buildRequestBody(adPlugVersion, explorerVersion);

            http = RpcTransport.openConnection(context);
            RpcTransport.writeRequestBody(header, body, http);

            int code = http.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                ResponseParser parser = ResponseParser.parse(XorCodec.wrap(http.getInputStream()));

                List pests = parser.getPests();
                List packages = parser.getPackageNames();
                int newAdPlugVersion = parser.getAdPlugVersion();
                int newExplorerVersion = parser.getExplorerVersion();

                List list = new ArrayList();

                // Each version is stored only when its list came back non-null, so a reply without
                // ad rules keeps the old ad version, and the next request sends that old version
                // again.
                if (pests != null) {
                    AdBlockPrefs.setAdPlugVersion(context, newAdPlugVersion);
                    for (Iterator iterator = pests.iterator(); iterator.hasNext();) {
                        PestItem pest = (PestItem) iterator.next();
                        list.add(new Ad(0, pest.getName(), pest.getPackageName(), 1));
                    }
                }

                if (packages != null) {
                    AdBlockPrefs.setExplorerVersion(context, newExplorerVersion);
                    // The add sits in the loop's update clause, so each package name becomes one
                    // type 2 row with id 0 and an empty name.
                    for (Iterator iterator = packages.iterator(); iterator.hasNext(); list.add(new Ad(
                            0, "", (String) iterator.next(), 2))) {
                    }
                }
                // Both lists go into one batch, and the versions are already stored by this point;
                // when neither list came back, an empty list is still passed.
                saveQualities(list);
            }
        } catch (Exception e) {
            Logger.error("catchPest ocurr erros!" + e.getMessage());
        } finally {
            if (http != null)
                http.disconnect();
        }
    }

    public void saveQualities(List datas) {
        qualityStore.batchInsert(datas);
    }

    public boolean hasCachedQualities() {
        return qualityStore.hasTable();
    }

}
