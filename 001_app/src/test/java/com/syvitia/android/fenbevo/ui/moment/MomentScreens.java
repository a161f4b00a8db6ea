package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import java.io.File;
import java.time.Duration;

import app.resources.strings.CoreProvider;

/** Test helper: starts the core as the app does and registers (so logs in) one account. */
public final class MomentScreens {

    private MomentScreens() {
    }

    public static void login(Application application, String account) {
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        CoreModuleHolder.getInstance().init(application);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(application);
        com.syvitia.d.skin.resource.SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        // a test before may have left another account logged in
        JavaCallC.logout(true);
        // and is no longer the last login, as the sign-out leaves it
        CoreModuleHolder.getInstance().getAccountModule().logout();
        CoreModuleHolder.getInstance().getLoginManager().resetLoginState();
        int[] registered = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount(account, "Tester",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        long end = System.currentTimeMillis() + 30000;
        while (registered[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(0, registered[0]);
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
