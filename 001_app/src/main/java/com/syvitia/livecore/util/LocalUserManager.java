/*
 * Keeps the signed-in user's profile in SharedPreferences, one key per field, through
 * SharedPreferencesUtils and the injected Context. login copies a UserModel into a
 * LocalUserAccount with createLocalAccount, which sets logged to true, and writes each field under
 * its key. getLoggedUserAccount rebuilds an account from those keys only while KEY_LOGGED reads
 * true, and logoutUser removes the profile keys and writes KEY_LOGGED as false. Between those
 * calls, saveLocalAccount and the single-value setters overwrite individual keys, so every reader
 * sees the latest write rather than a cached object. Apart from the public isModified flag, the
 * preferences are the only state callers share.
 */
package com.syvitia.livecore.util;

import android.content.Context;

import com.syvitia.livecore.model.LocalUserAccount;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.util2.LogUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalUserManager {

    /**
     * Log tag for the login and logout messages.
     */
    private static final String LOGIN_PROCESS = "Login process";

    /**
     * Preference key names. A value is found again only when the reading call uses the same
     * constant as the writing call, so changing a string here loses access to any value already
     * stored under the old name.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_NICKNAME = "KEY_NICKNAME";
    private static final String KEY_AVTAR = "KEY_AVTAR";
    private static final String KEY_APPBG = "KEY_APPBG";
    private static final String KEY_ROLE = "KEY_ROLE";
    private static final String KEY_FOLLOWING = "KEY_FOLLOWING";
    private static final String KEY_BALANCE = "KEY_BALANCE";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    private static final String KEY_EMAIL_VER = "KEY_EMAIL_VER";
    private static final String KEY_SIGN = "KEY_SIGN";
    private static final String KEY_GENDER = "KEY_GENDER";
    private static final String KEY_LOCATION = "KEY_LOCATION";
    private static final String KEY_BIRTH = "KEY_BIRTH";
    private static final String KEY_AEXP = "KEY_AEXP";
    private static final String KEY_REXP = "KEY_REXP";
    private static final String KEY_XFANS = "KEY_XFANS";
    private static final String KEY_RLVICON = "KEY_RLVICON";
    private static final String KEY_LOGGED = "KEY_LOGGED";
    private static final String KEY_ISBIRTH = "KEY ISBIRTH";
    private static final String KEY_ISNICK = "KEY_ISNICK";
    private static final String KEY_RSEXP = "KEY_RSEXP";
    private static final String KEY_REEXP = "KEY_REEXP";
    private static final String KEY_ASEXP = "KEY_ASEXP";
    private static final String KEY_AEEXP = "KEY_AEEXP";
    private static final String KEY_RLV = "KEY_RLV";
    private static final String KEY_ALV = "KEY_ALV";
    private static final String STUDIO_ID = "STUDIO_ID";
    private static final String KEY_ISBANNED = "KEY_ISBANNED";
    private static final String KEY_CHARMS = "KEY_CHARMS";
    private static final String KEY_ACCESS = "KEY_ACCESS";

    /**
     * Set to true by saveLocalAccount. Nothing in this class sets it back to false, so it stays
     * true until a caller resets it.
     */
    public boolean isModified = false;

    /**
     * Context passed to every SharedPreferencesUtils call; it is supplied once, by injection.
     */
    private Context mContext;

    @Inject
    public LocalUserManager(Context context) {
        mContext = context;
    }


    /**
     * Persists every profile field of the given user under its own key. The user must be non-null,
     * because createLocalAccount reads its fields directly. KEY_ACCESS is not written here, so the
     * access value comes only from setAccess.
     */
    public void login(UserModel user) {
        LocalUserAccount localAccount = createLocalAccount(user);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_USER_ID, localAccount.userid);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_NICKNAME, localAccount.nickname);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_AVTAR, localAccount.avtar);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_APPBG, localAccount.appbg);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ROLE, localAccount.roler);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_FOLLOWING, localAccount.following);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_BALANCE, localAccount.balance);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_EMAIL, localAccount.email);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_EMAIL_VER, localAccount.emailverify);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_SIGN, localAccount.sign);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_GENDER, localAccount.gender);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LOCATION, localAccount.location);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_BIRTH, localAccount.birthday);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_AEXP, localAccount.aexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_REXP, localAccount.rexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_XFANS, localAccount.xfans);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_RLVICON, localAccount.rlvicon);
        // logged is always true after createLocalAccount, so this write is what makes
        // isTheUserExist and getLoggedUserAccount treat the user as present.
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LOGGED, localAccount.logged);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISBIRTH, localAccount.isbirth);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISNICK, localAccount.isnick);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_RSEXP, localAccount.rsexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_REEXP, localAccount.reexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ASEXP, localAccount.asexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_AEEXP, localAccount.aeexp);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_RLV, localAccount.rlv);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ALV, localAccount.alv);
        SharedPreferencesUtils.setEntryPreference(mContext, STUDIO_ID, localAccount.getStudioId());
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISBANNED, localAccount.getIsbanned());
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_CHARMS, localAccount.charms);

        LogUtils.debug(LOGIN_PROCESS, " this user is logged in");
    }

    /**
     * Stores the access value that getLoggedUserAccount reads into account.access; that read
     * yields 0 when this has never been called.
     */
    public void setAccess(int access){
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ACCESS, access);
    }

    /**
     * Copies the model field by field into a new LocalUserAccount and marks it logged. A field
     * added to UserModel reaches storage only if it is copied here and also written in login.
     */
    private LocalUserAccount createLocalAccount(UserModel user) {
        LocalUserAccount localAccount = new LocalUserAccount();
        localAccount.userid = user.userid;
        localAccount.avtar = user.avtar;
        localAccount.email = user.email;
        localAccount.emailverify = user.emailverify;
        localAccount.roler = user.roler;
        localAccount.following = user.following;
        localAccount.balance = user.balance;
        localAccount.appbg = user.appbg;
        localAccount.gender = user.gender;
        localAccount.nickname = user.nickname;
        localAccount.sign = user.sign;
        localAccount.location = user.location;
        localAccount.birthday = user.birthday;
        localAccount.aexp = user.aexp;
        localAccount.rexp = user.rexp;
        localAccount.xfans = user.xfans;
        localAccount.rlvicon = user.rlvicon;
        localAccount.isbirth = user.isbirth;
        localAccount.isnick = user.isnick;
        localAccount.rsexp = user.rsexp;
        localAccount.reexp = user.reexp;
        localAccount.asexp = user.asexp;
        localAccount.aeexp = user.aeexp;
        localAccount.rlv = user.rlv;
        localAccount.alv = user.alv;
        localAccount.incomemoney = user.incomemoney;
        localAccount.setStudioId(user.studioid);
        localAccount.setIsbanned(user.getIsbanned());
        localAccount.charms = user.charms;
        localAccount.logged = true;

        return localAccount;
    }

    /**
     * True only between a login and the next logoutUser. Before any login the key is missing, and
     * the false default applies.
     */
    public boolean isTheUserExist() {
        return SharedPreferencesUtils.getBooleanPreference(mContext, KEY_LOGGED, false);
    }

    /**
     * Returns 0 when no user id has been stored, for example before the first login or after
     * logout.
     */
    public int getUserId() {
        return SharedPreferencesUtils.getIntPreference(mContext, KEY_USER_ID, 0);
    }

    /**
     * Removes the profile keys that login wrote, clears the login signature, and then writes
     * KEY_LOGGED as false rather than removing it. After this, isTheUserExist returns false and
     * getLoggedUserAccount returns an account holding only its defaults.
     */
    public void logoutUser() {
        SharedPreferencesUtils.remove(mContext, KEY_USER_ID);
        SharedPreferencesUtils.remove(mContext, KEY_LOCATION);
        SharedPreferencesUtils.remove(mContext, KEY_GENDER);
        SharedPreferencesUtils.remove(mContext, KEY_SIGN);
        SharedPreferencesUtils.remove(mContext, KEY_EMAIL);
        SharedPreferencesUtils.remove(mContext, KEY_EMAIL_VER);
        SharedPreferencesUtils.remove(mContext, KEY_APPBG);
        SharedPreferencesUtils.remove(mContext, KEY_NICKNAME);
        SharedPreferencesUtils.remove(mContext, KEY_ROLE);
        SharedPreferencesUtils.remove(mContext, KEY_FOLLOWING);
        SharedPreferencesUtils.remove(mContext, KEY_BALANCE);
        SharedPreferencesUtils.remove(mContext, KEY_AVTAR);
        SharedPreferencesUtils.remove(mContext, KEY_BIRTH);
        SharedPreferencesUtils.remove(mContext, KEY_AEXP);
        SharedPreferencesUtils.remove(mContext, KEY_REXP);
        SharedPreferencesUtils.remove(mContext, KEY_XFANS);
        SharedPreferencesUtils.remove(mContext, KEY_RLVICON);
        SharedPreferencesUtils.remove(mContext, KEY_ISBIRTH);
        SharedPreferencesUtils.remove(mContext, KEY_ISNICK);
        SharedPreferencesUtils.remove(mContext, KEY_RSEXP);
        SharedPreferencesUtils.remove(mContext, KEY_REEXP);
        SharedPreferencesUtils.remove(mContext, KEY_ASEXP);
        SharedPreferencesUtils.remove(mContext, KEY_AEEXP);
        SharedPreferencesUtils.remove(mContext, KEY_RLV);
        SharedPreferencesUtils.remove(mContext, KEY_ALV);
        SharedPreferencesUtils.remove(mContext, KEY_ISBANNED);
        // Clears the stored login signature, which is kept outside these profile keys; unlike the
        // other calls, it takes no Context.
        SharedPreferencesUtils.removeLoginSignature();
        //setting the logged to false
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LOGGED, false);


        LogUtils.debug(LOGIN_PROCESS, " this user is logged off");
    }

    /**
     * get the logged in users account data
     *
     * @return LocalUserAccount
     * @see LocalUserAccount
     */
    public LocalUserAccount getLoggedUserAccount() {
        // Created up front so the method never returns null. When no user is logged in, the caller
        // gets an account holding only LocalUserAccount's own field defaults.
        LocalUserAccount localUserAccount = new LocalUserAccount();
        if (isTheUserExist()) {
            int userId = SharedPreferencesUtils.getIntPreference(mContext, KEY_USER_ID, 0);
            String location = SharedPreferencesUtils.getStringPreference(mContext, KEY_LOCATION, "");
            int gender = SharedPreferencesUtils.getIntPreference(mContext, KEY_GENDER, 0);
            String sign = SharedPreferencesUtils.getStringPreference(mContext, KEY_SIGN, "");
            String email = SharedPreferencesUtils.getStringPreference(mContext, KEY_EMAIL, "");
            int emailver = SharedPreferencesUtils.getIntPreference(mContext, KEY_EMAIL_VER, 0);
            String appbg = SharedPreferencesUtils.getStringPreference(mContext, KEY_APPBG, "");
            String nickname = SharedPreferencesUtils.getStringPreference(mContext, KEY_NICKNAME, "");
            int role = SharedPreferencesUtils.getIntPreference(mContext, KEY_ROLE, 0);
            int following = SharedPreferencesUtils.getIntPreference(mContext, KEY_FOLLOWING, 0);
            int balance = SharedPreferencesUtils.getIntPreference(mContext, KEY_BALANCE, 0);
            String avtar = SharedPreferencesUtils.getStringPreference(mContext, KEY_AVTAR, "");
            String birthday = SharedPreferencesUtils.getStringPreference(mContext, KEY_BIRTH, "");
            float aexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_AEXP, 0.0f);
            float rexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_REXP, 0.0f);
            int xfans = SharedPreferencesUtils.getIntPreference(mContext, KEY_XFANS, 0);
            String rlvcion = SharedPreferencesUtils.getStringPreference(mContext, KEY_RLVICON, "");
            int isbirth = SharedPreferencesUtils.getIntPreference(mContext, KEY_ISBIRTH, 0);
            int isnick = SharedPreferencesUtils.getIntPreference(mContext, KEY_ISNICK, 0);
            float rsexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_RSEXP, 0.0f);
            float reexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_REEXP, 0.0f);
            float asexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_ASEXP, 0.0f);
            float aeexp = SharedPreferencesUtils.getFloatPreference(mContext, KEY_AEEXP, 0.0f);
            int rlv = SharedPreferencesUtils.getIntPreference(mContext, KEY_RLV, 0);
            int alv = SharedPreferencesUtils.getIntPreference(mContext, KEY_ALV, 0);
            int access = SharedPreferencesUtils.getIntPreference(mContext, KEY_ACCESS, 0);
            // The true default is never reached in practice, because this branch runs only after
            // isTheUserExist has found KEY_LOGGED true.
            boolean logged = SharedPreferencesUtils.getBooleanPreference(mContext, KEY_LOGGED, true);
            int charms = SharedPreferencesUtils.getIntPreference(mContext, KEY_CHARMS, 0);

            localUserAccount.userid = userId;
            localUserAccount.sign = sign;
            localUserAccount.location = location;
            localUserAccount.gender = gender;
            localUserAccount.appbg = appbg;
            localUserAccount.email = email;
            localUserAccount.emailverify = emailver;
            localUserAccount.roler = role;
            localUserAccount.following = following;
            localUserAccount.balance = balance;
            localUserAccount.avtar = avtar;
            localUserAccount.nickname = nickname;
            localUserAccount.birthday = birthday;
            localUserAccount.aexp = aexp;
            localUserAccount.rexp = rexp;
            localUserAccount.xfans = xfans;
            localUserAccount.rlvicon = rlvcion;
            localUserAccount.isbirth = isbirth;
            localUserAccount.isnick = isnick;
            localUserAccount.rsexp = rsexp;
            localUserAccount.reexp = reexp;
            localUserAccount.asexp = asexp;
            localUserAccount.aeexp = aeexp;
            localUserAccount.rlv = rlv;
            localUserAccount.alv = alv;
            localUserAccount.logged = logged;
            localUserAccount.access = access;
            localUserAccount.charms = charms;
            localUserAccount.setStudioId(SharedPreferencesUtils.getIntPreference(mContext, STUDIO_ID, 0));
            // A missing ban flag reads as 1, unlike the other integer fields, which default to 0.
            localUserAccount.setIsbanned(SharedPreferencesUtils.getIntPreference(mContext, KEY_ISBANNED, 1));

            // Only the first thirteen fields are logged, userid through birthday; the level,
            // experience, access and charm values are not.
            LogUtils.debug("LocalUserManager", "userid: " + localUserAccount.userid);
            LogUtils.debug("LocalUserManager", "sign: " + localUserAccount.sign);
            LogUtils.debug("LocalUserManager", "location: " + localUserAccount.location);
            LogUtils.debug("LocalUserManager", "gender: " + localUserAccount.gender);
            LogUtils.debug("LocalUserManager", "appbg: " + localUserAccount.appbg);
            LogUtils.debug("LocalUserManager", "email: " + localUserAccount.email);
            LogUtils.debug("LocalUserManager", "emailverify: " + localUserAccount.emailverify);
            LogUtils.debug("LocalUserManager", "roler: " + localUserAccount.roler);
            LogUtils.debug("LocalUserManager", "following: " + localUserAccount.following);
            LogUtils.debug("LocalUserManager", "balance: " + localUserAccount.balance);
            LogUtils.debug("LocalUserManager", "avtar: " + localUserAccount.avtar);
            LogUtils.debug("LocalUserManager", "nickname: " + localUserAccount.nickname);
            LogUtils.debug("LocalUserManager", "birthday: " + localUserAccount.birthday);
        }

        return localUserAccount;
    }


    /**
     * Writes eleven of the profile keys: nickname, avtar, appbg, sign, gender, location, birthday,
     * isbirth, isnick, balance and the ban flag. User id, role, email, levels, experience and
     * KEY_LOGGED keep their stored values, so calling this without a login stores data that
     * getLoggedUserAccount still ignores.
     */
    public void saveLocalAccount(LocalUserAccount userAccount) {
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_NICKNAME, userAccount.nickname);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_AVTAR, userAccount.avtar);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_APPBG, userAccount.appbg);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_SIGN, userAccount.sign);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_GENDER, userAccount.gender);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_LOCATION, userAccount.location);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_BIRTH, userAccount.birthday);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISBIRTH, userAccount.isbirth);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISNICK, userAccount.isnick);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_BALANCE, userAccount.balance);
        SharedPreferencesUtils.setEntryPreference(mContext, KEY_ISBANNED, userAccount.getIsbanned());
        // Marks that profile data has been written since a caller last cleared the flag.
        isModified = true;

        LogUtils.debug("NEWNAME-3", userAccount.nickname);
    }

    /**
     * 返回 当前直播等级
     */
    public int getUserLevel() {
        // Reads KEY_RLV, the level both level setters store when isarena is 0. The KEY_ALV level
        // is never returned here.
        return SharedPreferencesUtils.getIntPreference(mContext, KEY_RLV, 0);
    }

    /**
     * Overwrites the studio id that login wrote. getStudioId returns 0 until one has been stored.
     */
    public void setStudioId(int studioId) {
        SharedPreferencesUtils.setEntryPreference(mContext, STUDIO_ID, studioId);
    }

    public int getStudioId() {
        return SharedPreferencesUtils.getIntPreference(mContext, STUDIO_ID, 0);
    }

    /**
     * Returns the stored following count, or 0 when no login has written one.
     */
    public int getFollowNum() {
        return SharedPreferencesUtils.getIntPreference(mContext, KEY_FOLLOWING, 0);
    }

    /**
     * 设置 直播等级(live会话信息)
     */
    public void setUserUpdateInfo(int isarena, int level, long exp)
    {
        // isarena 0 updates KEY_RLV and KEY_REXP, 1 updates KEY_ALV and KEY_AEXP, and any other
        // value writes nothing. Example: (0, 12, 0) stores level 12 and keeps the old experience,
        // while (3, 12, 500) changes nothing.
        if (isarena == 0)
        {
            // A level or experience of zero or below is treated as not supplied, so a partial
            // update never overwrites a stored value with zero.
            if (level > 0)
            {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_RLV, level);
            }

            if (exp > 0)
            {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_REXP, exp);
            }
        } else if (isarena == 1)
        {
            if (level > 0)
            {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_ALV, level);
            }

            if (exp > 0)
            {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_AEXP, exp);
            }
        }
    }

    /**
     * return the user current gold
     */
    public int getUserBalance() {
        // Returns the balance written by login or saveLocalAccount, or 0 if neither has run.
        return SharedPreferencesUtils.getIntPreference( mContext,  KEY_BALANCE, 0);
    }

    public void setUserCharm(int charm){
    	// Charm values of zero or below are ignored, so the last positive value stays stored.
    	if(charm > 0){
    		SharedPreferencesUtils.setEntryPreference(mContext, KEY_CHARMS, charm);
    	}
    }

    /**
     * 设置 直播等级(个人页面)
     */
    public void setUserLevAndExp(int isarena, int level, long exp) {
        // Unlike setUserUpdateInfo, any non-zero isarena takes the second branch. Example: (2, 7,
        // 0) stores 7 under KEY_ALV, where setUserUpdateInfo would store nothing.
        if (isarena == 0) {
            if (level > 0) {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_RLV, level);
            }

            // Only a positive exp is written, so passing 0 leaves the stored experience unchanged.
            if (exp > 0) {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_REXP, exp);
            }
        } else {
            if (level > 0) {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_ALV, level);
            }

            if (exp > 0) {
                SharedPreferencesUtils.setEntryPreference(mContext, KEY_AEXP, exp);
            }
        }
    }


}
