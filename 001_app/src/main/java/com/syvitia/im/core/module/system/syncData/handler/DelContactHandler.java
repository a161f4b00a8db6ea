/*
 * Collects the user name of every deletion command. When a command's status passes hasFlag with 2,
 * it also copies that status onto the matching union or game-room record. All collected names are
 * then passed to ContactGroupModule.updateContactTypes in one call.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.DelContact;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 删除联系人列表 */
public class DelContactHandler extends CmdSyncTask {

    /**
     * Starts empty for each batch, because the dispatcher creates a new handler instance per
     * dispatch.
     */
    public List<String> userNames = new ArrayList<String>();

    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
        	StringBuilder sb = new StringBuilder();
            for (CmdItem item : cmdItems) {
                DelContact delContact = (DelContact) JavaCallC.BufferToObject("DelContact", item.tCmdBuf.pcBuff);
                String userName = delContact.tUserName.pcBuff;
                // Builds the log line only, for example "a,b," with a trailing comma.
                sb.append(userName + ",");
                userNames.add(userName);
                if (ValueUtils.hasFlag(delContact.iStatus, 2L)) {
                	// Chat-room ids are tested before game-room ids; a name that is neither is
                	// only collected.
                	if (ChatIdUtil.isChatRoomId(userName)) {
                		UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(userName);
                		// A missing union record is skipped without error.
                		if (unionInfo != null) {
                			unionInfo.setIStatus((long) delContact.iStatus);
                			unionInfo.update();
						}
                    } else if (ChatIdUtil.isGameRoomId(userName)) {
                        GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule()
                                .getGameRoomById(ChatIdUtil.parseRoomId(userName));
                        if (gameRoomInfo != null) {
                            gameRoomInfo.setIStatus((long) delContact.iStatus);
                            gameRoomInfo.update();
                        }
                    }
				}
			}
            
            LogUtils.errorLink("DataDelContact handleData userNames: " + sb);
            CoreModuleHolder.getInstance().getContactGroupModule().updateContactTypes(userNames);
        }
        return true;
    }
}
