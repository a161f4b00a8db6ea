package com.syvitia.android.fenbevo.utils;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.Md5Util;

import java.util.Random;

public final class UnionUrlHelper {

    // 公会小头像
    public static String getUnionSmallHeadUrl(UnionInfo unionInfo){
        String headUrl = "";
        if(unionInfo == null){
            return headUrl;
        }
        // A local path wins. Without one, the result is the model's URL exactly as returned, which
        // may itself be empty.
        String headStr = UnionPhotoAccessor.getPhotoPath(unionInfo.getUnionId());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionInfo.getPcSmallHeadImgUrl();
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }

    // 公会公会大头像
    public static String getUnionBigHeadUrl(UnionInfo unionInfo){
        String headUrl = "";
        if(unionInfo == null){
            return headUrl;
        }
        String headStr = UnionPhotoAccessor.getPhotoFilePath(unionInfo.getUnionId());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionInfo.getPcBigHeadImgUrl();
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }
    // 公会小背景图
    public static String getUnionSmallBgUrl(UnionInfo unionInfo){
        String headUrl = "";
        if(unionInfo == null){
            return headUrl;
        }
        String headStr = UnionPhotoAccessor.getThumbPath(unionInfo.getUnionId());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionInfo.getPcSmallBgImgUrl();
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }

    // 公会大背景图
    public static String getUnionBigBgUrl(UnionInfo unionInfo){
        String headUrl = "";
        if(unionInfo == null){
            return headUrl;
        }
        String headStr = UnionPhotoAccessor.getThumbFilePath(unionInfo.getUnionId());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionInfo.getPcBigBgImgUrl();
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }

    // 公会成员小头像
    public static String getMemberSmallHeadUrl(UnionMemberInfo unionMember){
        String headUrl = "";
        if(unionMember == null){
            return headUrl;
        }
        // The lookup is keyed by union id and user name. The fallbacks are the member's group head
        // URL, then the user's own small head URL, the latter used only when non-empty.
        String headStr = UnionPhotoAccessor.getPhotoByKey(unionMember.getUnionId(),unionMember.getUserName());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionMember.getPcGroupSmallHeadImgUrl();
            if(TextUtils.isEmpty(headStr)){
                UserInfo userInfo = unionMember.getUserInfo();
                if(userInfo !=null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())){
                    headStr = userInfo.getPcSmallHeadImgUrl();
                }
            }
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }

    // 公会成员大头像
    public static String getMemberBigHeadUrl(UnionMemberInfo unionMember){
        String headUrl = "";
        if(unionMember == null){
            return headUrl;
        }
        String headStr = UnionPhotoAccessor.getThumbByKey(unionMember.getUnionId(),unionMember.getUserName());
        if(TextUtils.isEmpty(headStr)){
            // Falls back to the user's big head, then to the user's small head even if that is
            // empty; with no user info, the empty group value is returned.
            headStr = unionMember.getPcGroupBigHeadImgUrl();
            if(TextUtils.isEmpty(headStr)){
                UserInfo userInfo = unionMember.getUserInfo();
                if(userInfo !=null){
                    if(!TextUtils.isEmpty(userInfo.getPcBigHeadImgUrl())){
                        headStr = userInfo.getPcBigHeadImgUrl();
                    }else {
                        headStr = userInfo.getPcSmallHeadImgUrl();
                    }
                }
            }
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }

    public static String buildInviteUrl(long unionID) {
        String gidStr = String.valueOf(unionID);

        // token 为 Md5(gidStr + key + 6位随机数)
        int random = new Random().nextInt(899999) + 100000;
        // nextInt(899999) yields 0 to 899998, so random runs from 100000 to 999998 and always has
        // six digits.
        String token = Md5Util.md5Hex(gidStr + "YOUR_UNION_TOKEN_KEY" + random);

        String lang = MingleConfig.getLanguageCode();
        StringBuilder builder = new StringBuilder();
        builder.append(AppConfig.gameGroupInfoUrl);
        builder.append("?");
        // The r parameter carries the same number that went into the token, for example
        // gid=42&token=<md5>&r=123456&lang=<code>.
        builder.append("gid=" + gidStr + "&");
        builder.append("token=" + token + "&");
        builder.append("r=" + random + "&");
        builder.append("lang=" + lang );

        return  builder.toString();
    }

    public static String buildUnionUrl(long unionID, boolean isUnion) {
        StringBuilder builder = new StringBuilder();

        builder.append(AppConfig.gameGroupInfoUrl);

        String gidStr = String.valueOf(unionID);

        // Unlike buildInviteUrl, this number ranges from 0 to 999999 with no zero padding, so it
        // can have fewer than six digits, such as 4821.
        String random_str = String.valueOf((int) (Math.random() * 1000000));

        String token = Md5Util.md5Hex(gidStr + "YOUR_UNION_TOKEN_KEY" + random_str);

        builder.append("?");
        builder.append("gid=" + gidStr + "&");
        // Parameters come in the order gid, r, token, lang, isunion, with r placed before token
        // here.
        builder.append("r=" + random_str + "&");
        builder.append("token=" + token + "&");
        builder.append("lang=" + MingleConfig.getLanguageCode() + "&");
        // isunion is 1 for a union and 2 otherwise.
        if (isUnion) {
            builder.append("isunion=1");
        } else {
            builder.append("isunion=2");
        }
        return builder.toString();
    }

    // 公会游戏图片
    public static String getTGameSmallHeadUrl(UnionInfo unionInfo){
        String headUrl = "";
        if(unionInfo == null){
            return headUrl;
        }
        // Uses the game icon from local storage first, otherwise the model's small game head URL.
        String headStr = UnionPhotoAccessor.getGameIcon(unionInfo.getUnionId());
        if(TextUtils.isEmpty(headStr)){
            headStr = unionInfo.getTGameSamllHeadImgUrl();
        } else {
            headStr = "file://" + headStr;
        }
        return headStr;
    }
}
