/*
 * Runs on a Timer to watch the foreground app for the service. Each tick may first upload the
 * installed app list. It then compares the top task's package with the one last seen. Only on a
 * change does it store the new task and call onAppForeground, and that same change can send
 * message 2 to the service's UI handler.
 */
package com.torvalio.service;

import android.app.ActivityManager;

import com.torvalio.settings.TrafficFileStore;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.UserConfigLoader;

import java.util.TimerTask;

class TaskMonitorTask extends TimerTask {
    final TaskLauncherService service;
    
    TaskMonitorTask(final TaskLauncherService taskLauncherService) {
        service = taskLauncherService;
    }
    
    public void run() {
        try {
            // Installed apps are uploaded only while the stored catch-pest time is below 1, a
            // network type is reported and a user id is set.
            if (TrafficFileStore.getCatchPestTime(service.getApplicationContext()) < 1L && !FormatUtils.isBlank(NetworkUtils.getNetworkType(service.getApplicationContext())) && !FormatUtils.isBlank(UserConfigLoader.loadUserConfig(service.context).getUserId())) {
                service.uploadInstalledApps(service.context);
            }
            final ActivityManager.RunningTaskInfo topTask = service.getTopTask(service.context);
            // Package names compare case-insensitively, so the same app reaching the foreground
            // again does nothing.
            if (topTask == null || (service.topTask != null && service.topTask.topActivity.getPackageName().equalsIgnoreCase(topTask.topActivity.getPackageName()))) {
                return;
            }
            service.topTask = topTask;
            service.onAppForeground(service.topTask.topActivity.getPackageName());
            // Message 2 requires more than 60000 ms since lastCheckTime and a true isNearMidnight.
            if (System.currentTimeMillis() - TaskLauncherService.lastCheckTime <= 60000L || !service.isNearMidnight()) {
                return;
            }
            service.uiHandler.sendEmptyMessage(2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
