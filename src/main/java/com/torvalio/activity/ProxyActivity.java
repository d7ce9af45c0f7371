/*
 * Base class for screens that switch the proxy (VPN) on and off. checkAndStart reads appManager's
 * state and then opens the proxy, asks for confirmation in WapConfirmActivity under request 20000,
 * reports a failure or shows a message. onActivityResult continues from that confirmation. A
 * VpnStatusReceiver registered in onCreate and unregistered in onDestroy updates vpnRunning and
 * calls the abstract hooks. In proxy mode 2, onResume starts a ProxyStatusPoller thread and onStop
 * interrupts it.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.view.AlertDialogBuilder;
import com.bravidor.api.IntCallback;
import com.bravidor.api.StatusCallback;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.UserConfigLoader;
import com.bravidor.core.traffic.ProxyModeController;

/**
 * 代表了使用VPN的Activity
 */
public abstract class ProxyActivity extends BaseActivity {

    /**
     * Set from appManager.getState() in checkAndStart and after confirmation. handleVpnFailure
     * reports only states 3 and 4.
     */
    protected int vpnStatus;// 当前vpn的状态
    /**
     * A Thread can be started only once, so onResume starts a new poller once the last one ended.
     */
    private Thread pollThread = new ProxyStatusPoller(this);

    /**
     * Passed to appManager on both open and close.
     */
    protected StatusCallback vpnCallback = new ProxyStateListener(this);
    IntCallback statusCallback = new ProxyStatusCallback(this);

    private VpnStatusReceiver vpnStatusReceiver;

    /**
     * Refreshed from appManager in onResume and overwritten by VpnStatusReceiver whenever a status
     * broadcast arrives.
     */
    protected boolean vpnRunning; // 当前vpn是否打开 在onReceive中会处理
    private int proxyMode;

    Handler handler = new ProxyMessageHandler(this);

    /**
     * 用于更新vpn状态
     */
    protected abstract void onVpnStatusChanged(boolean vpnRunning);

    /**
     * needLogin shows a dialog instead. States 1, 9 and 2 ask for confirmation when
     * "wapApnNotification" is true (its default) and open directly otherwise. State 3 asks for
     * confirmation or reports a failure. State 4 reports a failure, state 7 shows a message, and
     * states 0 and 8 open. Any other state does nothing.
     */
    protected void checkAndStart() {
        if (AppConfig.needLogin) {
            showNoSimDialog();
        } else {
            vpnStatus = appManager.getState();
            switch (vpnStatus) {
                case 0:
                    open();
                    break;
                case 1:
                case 9:
                    if (PrefsStore.getBoolean(context, "qb_status",
                            "wapApnNotification", true)) {
                        Intent conIntent = new Intent(this,
                                WapConfirmActivity.class);
                        startActivityForResult(conIntent, 20000);
                    } else {
                        open();
                    }
                    break;
                case 3:
                    if (PrefsStore.getBoolean(context, "qb_status",
                            "wapApnNotification", true)) {
                        Intent conIntent = new Intent(this,
                                WapConfirmActivity.class);
                        startActivityForResult(conIntent, 20000);
                    } else {
                        handleVpnFailure();
                    }
                    break;
                case 4:
                    handleVpnFailure();
                    break;
                case 2:
                    if (PrefsStore.getBoolean(context, "qb_status",
                            "wapApnNotification", true)) {
                        Intent conIntent = new Intent(this,
                                WapConfirmActivity.class);
                        startActivityForResult(conIntent, 20000);
                    } else {
                        open();
                    }
                    break;
                case 7:
                    Toast.makeText(context, R.string.no_sim_open_proxy,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    open();
                    break;
            }
        }
    }

    /**
     * 检测到vpn连接失败或失效时提示用户
     */
    void handleVpnFailure() {
        // Shows a message and records an analytics event with user info only when the state is 3
        // or 4 and appManager says the VPN is not available. In every other case it stays silent.
        if ((vpnStatus == 4 || vpnStatus == 3) && !appManager.isVpnAvailable(this)) {
            Toast.makeText(this, R.string.ineffective_network,
                    Toast.LENGTH_SHORT).show();
            com.umeng.analytics.MobclickAgent.a(context, "264_openproxy_fail_vpn", UserConfigLoader.getInstance(context).getInfo());
        }
    }

    protected void close() {
        // The progress dialog stays up until VpnStatusReceiver dismisses it when a status
        // broadcast arrives.
        showProgressDialog(this, getString(R.string.going_to_close), true);
        appManager.close(vpnCallback);
    }

    protected void open() {
        showProgressDialog(this, getString(R.string.going_to_open), true);
        appManager.open(vpnCallback);
    }

    private void showNoSimDialog() {
        new AlertDialogBuilder(this).setTitleRes(R.string.index_note_no_simcard1)
                .setMessage(getResources().getString(R.string.index_note_no_simcard2)).setPositiveButtonRes(
                R.string.yes, new NoSimDismissListener(this))
                .create().show();
    }

    /**
     * 用户在wap界面取消后触发
     */
    protected abstract void onUserCancelled();

    /**
     * 处理wap确认等界面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 10000, only an OK result opens. For request 20000, OK reads the state again:
        // 3 or 4 goes to failure handling, and anything else opens. A cancel calls
        // onUserCancelled. Other request codes and results only reach super.
        if (10000 == requestCode
                && resultCode == Activity.RESULT_OK) {
            open();
        }
        if (20000 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                vpnStatus = appManager.getState();
                if (vpnStatus == 4 || vpnStatus == 3) {
                    handleVpnFailure();
                } else {
                    open();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onUserCancelled();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onNetworkChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        vpnStatusReceiver = new VpnStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bravidor.vpn_statu_change");
        filter.addAction("com.torvalio.activity.network_changed");//监听qb应用内部的网络变化
        registerReceiver(vpnStatusReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering can throw, for example when the receiver is not registered; the exception
        // is printed so super.onDestroy still runs.
        try {
            if (vpnStatusReceiver != null) {
                unregisterReceiver(vpnStatusReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("onResume");
        // The field thread is never started before this point, so on the first resume in mode 2 it
        // is not alive and gets replaced by a new poller. A poller is started only when the
        // previous one is not alive, so two never run from here at once.
        vpnRunning = appManager.isConnected();
        try {
            proxyMode = ProxyModeController.getInstance(context).getMode();
            if (proxyMode == 2) {
                if (pollThread != null && !pollThread.isAlive()) {
                    pollThread = new ProxyStatusPoller(this);
                    pollThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Interrupts only a running poller. onResume creates a new one once isAlive returns
            // false.
            if (pollThread != null && pollThread.isAlive()) {
                pollThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
