/*
 * Declares the contact home screen's operations, which the presenter in this document implements:
 * rebuilding the full list, loading a single category, entering a room, applying to join a room
 * and reading the black-list flag. Results come back asynchronously through the nested
 * ContactMainCallback.
 */
package com.syvitia.android.fenbevo.ui.contacts.list;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * 功能描述: 联系人主界面
 */
public interface ContactMainView extends ActivityPresenter {

    /**
     * 加载需要显示的联系人
     */
    void reloadContacts(boolean clear);

    /**
     * 加载需要显示的联系人类型列表
     */
    void loadContactsByType(ContactCountType contactCount);

    /**
     * 加载需要显示的联系人列表
     * @param userName 用户名
     */
    void loadContactList(String userName);

    /**
     * 进入群组
     */
    void enterFenneVan(String iUnionId);

    /**
     * 对群主发起验证
     */
    boolean applyToRoom(long iUnionId, String reason);

    // 判断是否开启黑名单
    boolean isBlackListed2();

    //=========================回调=============================
    interface ContactMainCallback{
        /**
         * loadContactList passes friend, union and game-room totals, and in itemCount the number
         * of count-header rows it added; loadContactsByType passes zero for all four.
         */
        void onContactsLoaded(List<SearchBean> contactList, int friendCount, int unionCount, int gameRoomCount, int itemCount);
        void onDataChanged();
        /** 发送加群申请后回调 **/
        void onApplyResult(int errorCode, VerifyChatRoomMemberResponse resp);
        /** 进入群组列表成功 **/
        void onEnterFenneVan(long cookie);
        /** 进入群组列表失败 **/
        void onEnterFenneVanError(int sendRet);
    }
}
