/*
 * Reports installed apps to the server and keeps the local per-app records that go with them. For
 * upload, each PackageInfo is turned into an AppInfo holding its label, version, system flag and
 * the issuer and subject of its first signing certificate. That AppInfo is packed with credentials
 * and device info into a SyncResponse message sent under CMD_UPLOAD_APPS. uploadApp and uploadApps
 * only write the request and then disconnect; no reply is read. The rule checks look for each Ad's
 * package name as a substring of a package name or of its activity and service class names.
 */
package com.bravidor.core.business.quality;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.Ad;
import com.bravidor.core.model.App;
import com.bravidor.core.model.AppQuality;
import com.bravidor.core.proto.AppInfo;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.SyncResponse;
import com.bravidor.core.database.AppQualityDBManager;
import com.bravidor.core.database.ExplorerDbManager;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class AppUploadBusiness {
    /**
     * Per-app quality rows holding last launch time and an ad flag.
     */
    private AppQualityDBManager qualityStore;
    /**
     * Package store touched only by removeApp.
     */
    private ExplorerDbManager packageStore;
    private Context context;

    public AppUploadBusiness(Context context) {
        this.context = context;
        qualityStore = new AppQualityDBManager(context);
        packageStore = new ExplorerDbManager(context);
    }

    private byte[] buildAppRequestBody(PackageInfo pi) {
        byte[] body = null;

        try {
            Credentials rq = RpcTransport.buildRequestBody(context);
            ClientInfo device = RpcTransport.buildDeviceInfo(context);
            AppInfo si = buildAppInfo(pi);
            body = SyncResponse.newBuilder().setClientInfo(device).setCredentials(rq)
                    .setAppInfo(si).build().toByteArray();
        } catch (Exception ex) {
            Logger.error("AppQualityBusiness prepareRequestBody() Exception: " + ex.getMessage());
        }
        return body;
    }

    /**
     * A missing versionName becomes an empty string and versionCode is sent as text; any exception
     * returns null, which buildAppsRequestBody skips.
     */
    private AppInfo buildAppInfo(PackageInfo pi) {
        try {
            PackageManager pm = context.getPackageManager();

            String vn = pi.versionName != null ? pi.versionName : "";
            String vcode = pi.versionCode + "";
            // A nonzero AND with FLAG_SYSTEM marks the app as a system app.
            boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            String appName = pi.applicationInfo.loadLabel(pm).toString();
            String certSubject = null;
            String certIssuer = null;

            // Index 0 is the issuer and index 1 is the subject. Both stay empty when the
            // certificate could not be read.
            String[] certInfo = getSignatureNames(pi.packageName);
            certIssuer = certInfo[0];
            certSubject = certInfo[1];

            return AppInfo.newBuilder().setAppName(appName).setPackageName(pi.packageName)
                    .setVersionCode(vcode).setVersionName(vn).setSystemApp(isSystem)
                    .setCertIssuer(certIssuer).setCertSubject(certSubject).build();
        } catch (Exception ex) {
            Logger.error("ScanPestRequest.App getApp Exception: " + ex.getMessage());
        }
        return null;

    }

    /**
     * Returns true at the first service whose class name contains any rule's package name; for
     * example, rule "com.example.ads" matches service "com.example.ads.PushService". A package
     * that cannot be looked up is logged and counts as no match.
     */
    private boolean hasMatchingService(String pkgName, List rules) {
        boolean ret = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, PackageManager.GET_SERVICES);
            // services is null when the package declares none, so the loop is skipped and the
            // result is false.
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    for (Object object : rules) {
                        Ad rule = (Ad) object;
                        if (service.name.contains(rule.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("adInService Exception: " + e.getMessage());
        }
        return ret;
    }

    /**
     * Only the first signature is inspected, and it is parsed as an X.509 certificate. On any
     * failure, including a package with no signatures, the returned array keeps its empty entries
     * instead of the method throwing.
     */
    private String[] getSignatureNames(String pkgName) {
        // Both slots start empty, so a failure part way still returns a two-element array that
        // callers can index.
        String[] msgNames = new String[] { "", "" };

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Signature[] signs = pi.signatures;
            Signature sign = signs[0];
            ByteArrayInputStream bais = new ByteArrayInputStream(sign.toByteArray());
            X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);

            msgNames[0] = cert.getIssuerDN().toString();
            msgNames[1] = cert.getSubjectDN().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgNames;
    }

    /**
     * Same matching as hasMatchingService, but over activity class names fetched with
     * GET_ACTIVITIES; a lookup failure also yields false.
     */
    private boolean hasMatchingActivity(String pkgName, List rules) {
        boolean ret = false;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo act : info.activities) {
                    for (Object object : rules) {
                        Ad rule = (Ad) object;
                        if (act.name.contains(rule.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("adInActivity Exception: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Takes PackageInfo objects. Apps whose info cannot be built are left out rather than failing
     * the whole batch.
     */
    private byte[] buildAppsRequestBody(List packages) {
        byte[] body = null;

        try {
            Credentials rq = RpcTransport.buildRequestBody(context);
            ClientInfo device = RpcTransport.buildDeviceInfo(context);

            List appInfos = new ArrayList();
            for (Object object : packages) {
                PackageInfo info = (PackageInfo) object;
                AppInfo ai = buildAppInfo(info);
                if (ai != null) {
                    appInfos.add(ai);
                }
            }
            // If every app failed to build, the message still goes out with an empty list.
            body = SyncResponse.newBuilder().setClientInfo(device).setCredentials(rq)
                    .setAppInfos(appInfos).build().toByteArray();
        } catch (Exception ex) {
            Logger.error("AppQualityBusiness prepareRequestBody() Exception: " + ex.getMessage());
        }
        return body;
    }

    /**
     * Sends one app's details; a null body from buildAppRequestBody is passed on as is, and errors
     * are only logged.
     */
    public void uploadApp(PackageInfo pi) {
        HttpURLConnection http = null;

        try {
            byte[] header = RpcTransport.buildHeader(ConfigConstants.CMD_UPLOAD_APPS);
            byte[] body = buildAppRequestBody(pi);

            http = RpcTransport.openConnection(context);
            RpcTransport.writeRequestBody(header, body, http);
        } catch (Exception e) {
            Logger.error("uploadApp ocurr erros!" + e.getMessage());
        } finally {
            if (http != null)
                http.disconnect();
        }

    }

    public void saveQuality(AppQuality quality) {
        qualityStore.save(quality);
    }

    public void removeQualities(String packageName) {
        qualityStore.delete(packageName);
    }

    /**
     * Each App becomes a quality row stamped with the current time as its last launch and hasad 0.
     * The rows are inserted only after the loop, so one bad element, such as a non-App entry,
     * aborts the whole batch and nothing is written.
     */
    public void insertAppQualities(List apps) {
        try {
            List list = new ArrayList();
            for (Object object : apps) {
                App app = (App) object;
                AppQuality quality = new AppQuality();
                quality.setPackageName(app.getPackageName());
                quality.setLastlaunchtime(System.currentTimeMillis());
                quality.setHasad(0);
                list.add(quality);
            }
            qualityStore.batchInsert(list);
        } catch (Exception ex) {
            Logger.error("insertAppQualities: " + ex.getMessage());
        }
    }

    public boolean hasQualityData() {
        return qualityStore.hasTable();
    }

    /**
     * Activities are checked first and services only when none matched, so a package with a
     * matching activity needs one lookup instead of two.
     */
    public boolean hasMatchingComponent(String pkgName, List rules) {
        boolean has = hasMatchingActivity(pkgName, rules);
        if (has)
            return has;
        return hasMatchingService(pkgName, rules);
    }

    /**
     * Deletes from the package store, not from the quality rows that removeQualities clears.
     */
    public void removeApp(String packageName) {
        packageStore.deleteByPackageName(packageName);
    }

    public void updateQualities(List list) {
        qualityStore.batchUpdateLaunchTime(list);
    }

    /**
     * Matches on the package name alone: "com.example.browser" counts as a browser when a rule's
     * package name is "browser" or the full name. An element that is not an Ad, or a null name,
     * ends the check with false.
     */
    public boolean isBrowserApp(String pkgName, List rules) {
        try {
            for (Object object : rules) {
                Ad rule = (Ad) object;
                if (pkgName.contains(rule.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.error("isExplorer Exception: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Sends the whole list as a single request rather than one request per app; errors are only
     * logged and the connection is closed either way.
     */
    public void uploadApps(List packages) {
        HttpURLConnection http = null;

        try {
            byte[] header = RpcTransport.buildHeader(ConfigConstants.CMD_UPLOAD_APPS);
            byte[] body = buildAppsRequestBody(packages);

            http = RpcTransport.openConnection(context);
            RpcTransport.writeRequestBody(header, body, http);
        } catch (Exception e) {
            Logger.error("uploadApps ocurr erros!" + e.getMessage());
        } finally {
            if (http != null)
                http.disconnect();
        }
    }
}
