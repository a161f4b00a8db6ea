/*
 * Runs one pass over all unions and then all game rooms. It asks each module to add member-status
 * flag 64 for any entry whose contact type is missing or already has bit 64 set. When a request
 * reports result 0, the notify setting for that entry's user name is turned off. After both loops
 * it records check_old_ver_ plus the version as true in the config and commits it.
 */
package com.syvitia.im.core.task;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

/**
 * 检查旧版本数据，为多人会话及游戏房间设置新的设置位
 */
public final class UnionNoticeCheckTask implements Callable {

    /**
     * Passed with every flag request and appended to the config key written at the end.
     */
    final String version;
    final MingleConfig config;

    public UnionNoticeCheckTask(String version, MingleConfig config) {
        this.version = version;
        this.config = config;
    }

    @Override
    public final Object call() throws Exception {
        LogUtils.debug("PatchUnionNotice", "checkOldDataMoveNewSet start");
        for (final UnionInfo info : CoreModuleHolder.getInstance().getUnionModule().getAllUnions()) {
            CoreModuleHolder.getInstance().getContactModule();
            ContactType contact = ContactModule.loadContactType(info.getUserName());
            boolean needPatch = false;
            // no contact type, or bit 0x40 set
            if (contact == null || (contact.getBitVal() & 64L) != 0) {
                // For example, a bitVal of 0x41 masked with 64 gives 64, so the entry is patched;
                // 0x01 gives 0, so it is skipped.
                needPatch = true;
            }
            if (needPatch) {
                CoreModuleHolder.getInstance().getUnionModule().addMemberStatusFlag(info.getUnionId(), version,
                        64L, true, new ResultCallback(null) {
                    // Only result 0 clears the notify flag; any other code leaves the setting as
                    // it was.
                    @Override
                    public void onResult(int nResult, Object data) {
                        if (nResult == 0) {
                            ChatSettings.setNotifyFlag(info.getUserName(), false);
                        }
                    }
                });
            }
        }
        // Same rule as for unions, but the flag request is keyed by room id.
        for (final GameRoomInfo info : CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms()) {
            CoreModuleHolder.getInstance().getContactModule();
            ContactType contact = ContactModule.loadContactType(info.getUserName());
            boolean needPatch = false;
            // no contact type, or bit 0x40 set
            if (contact == null || (contact.getBitVal() & 64L) != 0) {
                needPatch = true;
            }
            if (needPatch) {
                CoreModuleHolder.getInstance().getGameRoomModule().addMemberStatusFlag(info.getRoomId(), version,
                        64L, true, new ResultCallback(null) {
                    @Override
                    public void onResult(int nResult, Object data) {
                        if (nResult == 0) {
                            ChatSettings.setNotifyFlag(info.getUserName(), false);
                        }
                    }
                });
            }
        }

        LogUtils.debug("PatchUnionNotice", "checkOldDataMoveNewSet stop");
        // For a version of 5.2 the key is check_old_ver_5.2. It is written only when both loops
        // finish without throwing, and commit persists it.
        config.putBoolean2("check_old_ver_" + version, true);
        config.commit();
        return null;
    }
}
