/*
 * Turns a room audience member's permission and state bit flags into yes/no checks, and shortens
 * nicknames and coin counts for display. The role and guard checks test bits of the model's access
 * field. The gag check combines the isBanned flags with the gag expiry time. isDaemon instead
 * reads the separate isguard field.
 */
package com.syvitia.livecore.util;

import android.text.TextUtils;

import com.syvitia.livecore.model.RoomAudienceModel;

import java.util.Locale;

/**
 * 房间相关权限判定工具
 */
public class LiveAccessUtil {
    /**
     * A name longer than 14 characters is cut to 12 plus "..", so shortened names are also 14
     * characters long.
     */
    public static final int MAX_NICK_NAME_COUNT = 14;
    public static final int MAX_NICK_NAME_ELLIPSE = 12;

    public static final int OPCODE_REMOVE = 1;
    public static final int OPCODE_MODIFY = 1 << 1;

    //成员状态标志
    public static final int IGG_STUDIO_MEMBER_SHILED = 1 << 0;  //屏蔽
    /**
     * Bits 0–1 are state flags read from getIsBanned(), not from access.
     */
    public static final int IGG_STUDIO_MEMBER_GAG = 1 << 1;     //禁言
    //踢人相关权限
    public static final int IGG_BAN_SUPER_ADMIN = 1 << 2;   //超管踢人
    public static final int IGG_BAN_AGENT = 1 << 3;         //二传踢人
    public static final int IGG_BAN_NORMAL_ADMIN = 1 << 4;  //普管踢人
    public static final int IGG_BAN_NORMAL_AUDIENCE = 1 << 5; //观众踢人

    public static final int IGG_GUARD_BAN = 1 << 6;

    //角色
    public static final int IGG_AGENT = 1 << 8;             //二传角色
    /**
     * Role bits start at bit 8, leaving bit 7 unused by any constant here.
     */
    public static final int IGG_NORMAL_ADMIN = 1 << 9;      //普管角色
    public static final int IGG_SUPER_ADMIN = 1 << 10;      //超管角色
    /**
     * Because this mask combines both admin bits, isAdmin is true when either bit is set.
     */
    public static final int IGG_ADMIN = IGG_NORMAL_ADMIN | IGG_SUPER_ADMIN; //集合

    public static final int IGG_GUARD_KICK = 1 << 11;       //kick观众

    public static boolean isAdmin(RoomAudienceModel audience) {
        // Delegates to the int overload, so both overloads share the IGG_ADMIN mask.
        return isAdmin(audience.access);
    }

    public static boolean isAdmin(int access) {
        return (access & IGG_ADMIN) != 0;
    }

    public static boolean isSuperAdmin(RoomAudienceModel audience) {
        return (audience.access & IGG_SUPER_ADMIN) != 0;
    }

    public static boolean isNormalAdmin(RoomAudienceModel audience) {
        return (audience.access & IGG_NORMAL_ADMIN) != 0;
    }

    public static boolean isBanned(RoomAudienceModel audience, long currentTime) {
        // The expiry comparison is inclusive, so a member whose gagExpire equals currentTime still
        // counts as gagged; both values must use the same time unit.
        return (audience.getIsBanned() & IGG_STUDIO_MEMBER_GAG) != 0  && (currentTime <= audience.getGagExpire());
    }

    public static boolean isAgent(RoomAudienceModel audience) {
        return (audience.access & IGG_AGENT) != 0;
    }

    public static boolean isGuardKick(RoomAudienceModel audience) {
        return (audience.access & IGG_GUARD_KICK) != 0;
    }

    public static boolean isGuardBan(RoomAudienceModel audience) {
        return (audience.access & IGG_GUARD_BAN) != 0;
    }

    public static boolean isDaemon(RoomAudienceModel audience) {
        // Any nonzero isguard value counts, independent of the access bitmask.
        return audience.isguard != 0;
    }

    //昵称过长时剪短
    public static String getEclipseNickName(String nickName) {
        String result = nickName;
        if (!TextUtils.isEmpty(nickName) && nickName.length() > MAX_NICK_NAME_COUNT) {
            // A 15-character name becomes its first 12 characters plus "..".
            result = nickName.substring(0, MAX_NICK_NAME_ELLIPSE) + "..";
        }
        return result;
    }

    //满K后简写
    public static String getFormattedCoin(int coin) {
        // The k branch covers everything from 1,000 up to 9,999,999, so 2,500,000 gives "2500.0k"
        // and only 10,000,000 and above switch to "m" (for example "10.0m").
        if (coin >= 10000000) {
            return String.format(Locale.ENGLISH, "%.1fm", (float) coin / 1000000);
        } else if (coin >= 1000) {
            return String.format(Locale.ENGLISH, "%.1fk", (float) coin / 1000);
        } else {
            return String.valueOf(coin);
        }
    }
}
