package com.syvitia.im.core.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.dao.SettingDao;
import com.syvitia.im.core.dao.model.Setting;

import app.resources.strings.CoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Switching accounts in one process: register A, sign out as the settings screen does, register
 * B. Both module sets hand out B, and the per-account database each opens is B's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @Test
    public void signOutThenRegisterAnotherMovesBothModuleSetsToTheNewAccount() {
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        String nameA = AccountScreens.register(core, "switchA" + System.nanoTime() + "@mail.example", "Switch");
        int uinA = core.getAccountModule().getCurrentUserId();
        // a row kept in A's own database, through the app's module set
        settings().insertOrReplace(new Setting(null, nameA, "switch_mark", "A", System.currentTimeMillis()));

        // the settings' sign-out (AccountSettingActivity): onLogout comes once the core has reset
        final boolean[] out = new boolean[1];
        NotifyCallbackAdapter logoutListener = new NotifyCallbackAdapter() {
            @Override
            public void onLogout() {
                out[0] = true;
            }
        };
        core.getLoginManager().addListener(logoutListener);
        core.getLoginManager().callLogout();
        for (long end = System.currentTimeMillis() + 10000; !out[0] && System.currentTimeMillis() < end; ) {
            idle();
        }
        core.getLoginManager().removeListener(logoutListener);
        assertTrue("signed out", out[0]);
        // the app's module set is torn down with the core's: it hands out no account either
        assertNull(CoreProvider.getInstance().getAccountInfo());

        String nameB = AccountScreens.register(core, "switchB" + System.nanoTime() + "@mail.example", "Switch");
        assertNotEquals(nameA, nameB);
        assertEquals(nameB, core.getAccountInfo().getUserName());
        assertEquals(nameB, CoreProvider.getInstance().getAccountInfo().getUserName());
        assertNotEquals(uinA, CoreProvider.getInstance().getAccountModule().getCurrentUserId());

        settings().insertOrReplace(new Setting(null, nameB, "switch_mark", "B", System.currentTimeMillis()));
        // the core's session of the account's database reads B's row only
        List<Setting> rows = core.getSystemModule().sysModule.getDaoSet().getSettingDao().queryBuilder()
                .where(SettingDao.Properties.Key.eq("switch_mark")).list();
        assertEquals(1, rows.size());
        assertEquals("B", rows.get(0).getValue());
    }

    @Test
    public void coverChangeKeepsTheCoverUrl() {
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        AccountScreens.register(core, "cover" + System.nanoTime() + "@mail.example", "Cover");
        // the profile screen's cover change (ProfileMePresenter), which the server takes without
        // sending the full user info back
        ModUserInfoBuilder builder = new ModUserInfoBuilder();
        builder.userInfo.iBitFlag |= 4L;
        builder.userInfo.pcCoverImgMD5 = "c0ffee";
        builder.userInfo.pcOrgCoverImgUrl = "https://img.example/cover.jpg";
        builder.userInfo.pcBigCoverImgUrl = "https://img.example/cover.jpg";
        core.getAccountModule().updateUserInfo(builder);
        for (long end = System.currentTimeMillis() + 10000; !"c0ffee".equals(
                core.getAccountModule().getCurrentAccount().getPcCoverImgMD5()) && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("c0ffee", core.getAccountModule().getCurrentAccount().getPcCoverImgMD5());
        assertEquals("https://img.example/cover.jpg", core.getAccountModule().getCurrentAccount().getPcOrgCoverImgUrl());
    }

    private static SettingDao settings() {
        return CoreProvider.getInstance().getAccountManager().getSysSession().getSettingDao();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
