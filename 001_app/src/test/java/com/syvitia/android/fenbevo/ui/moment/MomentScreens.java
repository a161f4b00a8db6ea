package com.syvitia.android.fenbevo.ui.moment;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;

/** Test helper: starts the core as the app does and registers (so logs in) one account. */
public final class MomentScreens {

    private MomentScreens() {
    }

    /** The account a test before may have left logged in is signed out first. */
    public static void login(Application application, String account) {
        AccountScreens.startWithNewAccount(application, account);
    }

    /** A text moment as the sns sync stores it (MomentDataManager.buildMoment's values), kept in the account's moment table. */
    public static Moment storeMoment(String momentId, String unionId, String userName, String nickName, String content) {
        Moment moment = new Moment(momentId);
        moment.setClientId(momentId);
        moment.setUnionId(unionId);
        moment.setUserName(userName);
        moment.setNickName(nickName);
        moment.setContent(content);
        moment.setType(1);
        moment.setStatus(5);
        moment.setTimestamp(System.currentTimeMillis() / 1000);
        moment.setMediaCount(0);
        moment.setCommentCount(0);
        moment.setLikeCount(0);
        moment.setLikeFlag(0);
        moment.setPrivacy(0);
        moment.setReadCount(0);
        moment.setSex(0);
        moment.setAge(0);
        moment.setLastCommentTime(0L);
        moment.setIAwardFlag(0);
        moment.setIAwardCount(0);
        moment.setIIdentityFlag(0L);
        moment.setIViewPrice(0);
        moment.setICanViewFlag(0);
        moment.setIReferId("0");
        moment.setITagCount(0);
        moment.setIExtFlag(0L);
        moment.setIMomentType(0);
        CoreModuleHolder.getInstance().getSnsModule().momentDb.saveMoment(moment);
        return moment;
    }
}
