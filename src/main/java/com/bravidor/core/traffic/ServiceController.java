package com.bravidor.core.traffic;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 加速服务（本地VPN代理服务）的运行状态与重载
 */
public class ServiceController {

    /**
     * Must match the class of the LocalVpnService that ProxyModeController starts.
     */
    private static final String SERVICE_CLASS = "com.bravidor.core.business.vpn.vpn.LocalVpnService";
    private static ServiceController instance;
    private Context context;

    private ServiceController(Context context) {
        this.context = context;
    }

    public static synchronized ServiceController getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceController(context);
        }
        return instance;
    }

    /**
     * 加速服务是否在运行（root 模式下为其本地代理）
     */
    public boolean isRunning() {
        // Root mode runs no VPN service, so its state comes from ProxyModeController.
        if (ProxyModeController.getInstance(context).getMode() == ProxyModeController.MODE_ROOT) {
            return ProxyModeController.getInstance(context).isModeActive();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MAX_VALUE lists every running service. The package check skips a class with the same
        // name in another app.
        for (RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(SERVICE_CLASS)
                    && info.service.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 再次启动正在运行的服务，使其重新读取配置
     */
    public void reload() {
        if (ProxyModeController.getInstance(context).getMode() == ProxyModeController.MODE_ROOT) {
            return; // root 模式的代理由设置变更广播重新读取配置
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), SERVICE_CLASS));
        // Calling startService on a running service delivers another onStartCommand rather than a
        // second instance. If the service is not running, this starts it.
        context.startService(intent);
    }
}
