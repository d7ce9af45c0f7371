package com.bravidor.core.traffic;

import android.content.Context;
import android.content.Intent;

import com.bravidor.core.business.ZipSettings;
import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.proto.PrefsStore;

public class TrafficSettings {

    private static TrafficSettings instance;
    private ZipSettings store;
    private Context context;

    // 私有构造方法（单例模式）
    private TrafficSettings(Context context) {
        this.context = context;
        this.store = new ZipSettings(context);

        // Runs once per process, when the singleton is first created.
        this.initDefaults();
    }

    public static TrafficSettings getInstance(final Context context) {

        // Lazy creation with no locking; only the context from the first call is kept, and later
        // contexts are ignored.
        if (instance == null) {
            instance = new TrafficSettings(context);
        }

        return instance;
    }

    /**
     * 广播用户配置已变更。
     */
    private void notifyChange() {
        Intent intent = new Intent(ConfigConstants.ACTION_USER_CONFIG_CHANGE);
        context.sendBroadcast(intent);
    }

    /**
     * 设置压缩模式（低、中、高）- 保存到 ZipSettings
     */
    public int setZipLevel(int level) {
        // Writes and notifies only when the value actually changes; reload and the config-change
        // broadcast happen only while the service is running.
        if (getZipLevel() != level) {
            store.setZipLevel(level); // 保存新模式到 ZipSettings

            if (ServiceController.getInstance(context).isRunning()) {
                ServiceController.getInstance(context).reload();
                notifyChange();
            }
        }

        return level;
    }

    /**
     * 对尚未设置的项写入缺省值
     */
    public void initDefaults() {
        if (!store.isAdblockUploaded()) {
            store.uploadAdblockAsync();
        }

        if (!store.isCompressionUploaded()) {
            store.uploadCompressionAsync();
        }

        if (!store.isZipLevelUploaded()) {
            store.uploadZipLevelAsync();
        }
    }

    /**
     * 启用广告屏蔽 - 保存到 ZipSettings
     */
    public void setAdblockEnabled(final boolean enabled) {
        if (isAdblockEnabled() != enabled) {
            store.setAdblockEnabled(enabled); // 保存广告屏蔽状态到 ZipSettings

            if (ServiceController.getInstance(context).isRunning()) {
                ServiceController.getInstance(context).reload();
                notifyChange();
            }
        }
    }

    /**
     * 广告屏蔽是否启用 - 从 ZipSettings 获取
     */
    public boolean isAdblockEnabled() {
        return store.isAdblockEnabled();
    }

    /**
     * 设置 Root 压缩状态 - 保存到 ZipSettings
     * 状态未变时返回 true，否则返回传入值
     */
    public boolean setCompressionEnabled(final boolean enabled) {
        boolean result;

        // An unchanged state returns true whatever enabled was, so callers passing false cannot
        // tell "no change" from "set to true".
        if (isCompressionEnabled() == enabled) {
            result = true;
        }
        else {
            // 保存压缩状态到 ZipSettings
            store.setCompressionEnabled(enabled);
            result = enabled;

            if (ServiceController.getInstance(context).isRunning()) {
                ServiceController.getInstance(context).reload();
                notifyChange();
            }
        }

        return result;
    }

    /**
     * 保存设备 Root 状态 - 保存到 PrefsStore
     */
    public void saveRootFlag(final boolean flag) {
        // Stored in PrefsStore, apart from the compression flag that isCompressionEnabled reads
        // from ZipSettings.
        PrefsStore.putBoolean(context, "qb_user", "isRoot", flag);
    }

    /**
     * 是否启用压缩（Root 模式） - 从 ZipSettings 获取
     */
    public boolean isCompressionEnabled() {
        return store.isCompressionEnabled();
    }

    /**
     * 压缩模式 - 从 ZipSettings 获取
     */
    public int getZipLevel() {
        return store.getZipLevel();
    }

    /**
     * 获取状态码（Root 设置 / 压缩模式 + 广告屏蔽状态）
     * <p>
     * 状态码组成:
     * <ul>
     * <li>第一位：未启用 Root 压缩为 N；否则按压缩模式 1 = L、2 = M、3 = H，其他为 M
     * <li>第二位：广告屏蔽打开为 Y，关闭为 N
     * </ul>
     */
    public String getStatusCode() {
        String statusCode;
        String adblock = store.isAdblockEnabled() ? "Y" : "N";

        if (!isCompressionEnabled()) {
            statusCode = "N" + adblock;
        }
        else {
            String mode;
            // Example: root compression on, mode 3, adblock off gives "HN"; an unknown mode such
            // as 0 gives "M" plus the adblock letter.
            switch (getZipLevel()) {
                case 1:
                    mode = "L";
                    break;
                case 2:
                    mode = "M";
                    break;

                case 3:
                    mode = "H";
                    break;

                default:
                    mode = "M";
            }

            statusCode = mode + adblock;
        }

        return statusCode;
    }

}
