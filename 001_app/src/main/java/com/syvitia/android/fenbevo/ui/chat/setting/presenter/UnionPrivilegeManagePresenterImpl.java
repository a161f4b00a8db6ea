/*
 * Presenter for a chat's privilege screen. It reads and flips the union's verification switch and
 * a function flag, and reports admin rights and a mute flag. Reads branch through ChatIdUtil
 * between the union module and the game room module, but every write goes to the union module.
 * Writes take no callback; their outcome reaches the view only through the union adapter
 * registered in onActivityReady, which forwards every result code to callback.onResult.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.presenter;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.chat.setting.view.FunctionSettingView;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;

public final class UnionPrivilegeManagePresenterImpl extends PresenterDelegate implements FunctionSettingView {

    FunctionSettingView.FunctionSettingCallback callback;

    public UnionPrivilegeManagePresenterImpl(FunctionSettingView.FunctionSettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public void onUnionUpdated(int result, long unionId, long serverGroupId) {
                // A nonzero result also shows the mapped error text as a toast before the code is
                // forwarded.
                if (result != 0) {
                    ToastUtil.show(ErrorMessages.getErrorMessage(result));
                }
                callback.onResult(result);
            }
        }, 0);
    }


    @Override
    public boolean isVerifyEnabled(String chatName) {
        long unionId = ChatIdUtil.parseRoomId(chatName);
        // Names that are not chat room ids, and unions not found locally, both count as
        // verification enabled; otherwise the union's verify flag must equal 1.
        if (ChatIdUtil.isChatRoomId(chatName)) {
            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionById(unionId);

            return unionInfo == null || unionInfo.getIVerifyFlag() == 1;

        }
        return true;
    }

    @Override
    public boolean isFunctionEnabled(String chatName) {
        long groupId = ChatIdUtil.parseRoomId(chatName);
        // Chat rooms report the union's hidden state; any other name is looked up as a game room.
        if (ChatIdUtil.isChatRoomId(chatName)) {
            return CoreModuleHolder.getInstance().getUnionModule().isUnionHidden(groupId);
        } else {
            return CoreModuleHolder.getInstance().getGameRoomModule().hasStatus20(groupId);
        }

    }

    @Override
    public void toggleFunction(String chatName) {
        long groupId = ChatIdUtil.parseRoomId(chatName);
        // The current state decides the direction, so each call flips it.
        boolean isJoin = isFunctionEnabled(chatName);
        if (isJoin) {
            // 关闭时统计一次
            IGGAgent.getInstance().onEvent("01020108");
        }
        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        // Only the seventh argument differs between the two calls: 0 when isFunctionEnabled reads
        // true and 32 when it reads false.
        if (isJoin) {
            unionModule.modifyUnionInfo(groupId, 8L, null,null,null,32, 0, null, null, null,1);
        } else {
            unionModule.modifyUnionInfo(groupId, 8L, null,null,null,32, 32, null, null, null,1);
        }

    }

    @Override
    public void toggleVerify(String chatName) {
        long groupId = ChatIdUtil.parseRoomId(chatName);
        boolean isVerify = isVerifyEnabled(chatName);
        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        // Only the last argument differs: 0 when verification currently reads as enabled and 1
        // otherwise; for a name that is not a chat room id this always sends 0, since
        // isVerifyEnabled returns true for such names.
        if (isVerify) {
            unionModule.modifyUnionInfo(groupId, 64L, null,null,null,0, 0, null, null, null,0);
        } else {
            unionModule.modifyUnionInfo(groupId, 64L, null,null,null,0, 0, null, null, null,1);
        }
    }

    @Override
    public boolean canManage(String chatName) {
        long unionId = ChatIdUtil.parseRoomId(chatName);
        String peerId = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        // Only chat room names can be managed; any other name returns false here.
        if (ChatIdUtil.isChatRoomId(chatName)) {
            return CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(unionId, peerId);
        }

        return false;
    }

    @Override
    public boolean isFlagSet(String chatId) {
        long groupId = ChatIdUtil.parseRoomId(chatId);
        // Chat rooms read the union's mute state; any other name is looked up as a game room.
        if (ChatIdUtil.isChatRoomId(chatId)) {
            return CoreModuleHolder.getInstance().getUnionModule().isUnionMuted(groupId);
        } else {
            return CoreModuleHolder.getInstance().getGameRoomModule().hasStatus10(groupId);
        }

    }

    @Override
    public void syncFlag(String chatName) {
        long unionId = ChatIdUtil.parseRoomId(chatName);
        // Writes back the value isFlagSet reads now instead of flipping it; for a game room name
        // the parsed id still goes to the union module.
        CoreModuleHolder.getInstance().getUnionModule().setUnionMuteFlag(unionId, isFlagSet(chatName));
    }
}
