/*
 * Builds image URLs for unions and their members, and signed group share links. Each image getter
 * first asks UnionPhotoApi for a local file path. When that path is empty, it falls back to a
 * remote URL stored on the model, so a cached file takes precedence. Both link builders put a
 * token in the link: the MD5 hex of the group id, a fixed secret and a random seed. They also add
 * the seed as r and share one SecureRandom.
 */
package album.media;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.game.storage.MingleConfig;
import app.resources.AppConfig;
import app.util.Md5Utils;
import photo.union.upload.UnionPhotoApi;

import java.security.SecureRandom;

public class AvatarUrls {

    private static final SecureRandom RANDOM = new SecureRandom();

    // ─── 邀请链接 ─────────────────────────────────────────────────────────────

    /**
     * 构建分享链接（附带 token 与随机数）。
     */
    public static String buildInviteUrl(long groupId) {
        String secret = "YOUR_TOKEN_SECRET";
        String id     = String.valueOf(groupId);
        // nextInt(899999) yields 0 to 899998, so the seed is always six digits, from 100000 to
        // 999998; for example, a draw of 42 gives seed 100042.
        String seed   = String.valueOf(100000 + RANDOM.nextInt(899999));
        // The token hashes id, secret and seed joined in that order with no separator, so checking
        // it needs the same concatenation.
        String token  = Md5Utils.md5HexOfString(id + secret + seed);
        return AppConfig.shareGroupUrl
                + "?gid=" + id
                + "&token=" + token
                + "&r=" + seed
                + "&lang=" + MingleConfig.getLocalizedLanguage();
    }

    // ─── 公会（UnionInfo）头像/背景 URL ──────────────────────────────────────

    /**
     * 获取大背景图 URL，优先返回本地缓存文件路径。
     */
    public static String unionBigBgUrl(UnionInfo info) {
        // A null union gives an empty string rather than null. The same steps repeat in the
        // getters below: null check, local path lookup, then remote fallback. Only the path lookup
        // and the model field differ.
        if (info == null) return "";
        String path = UnionPhotoApi.getPhotoPathType2(info.getUnionId());
        return TextUtils.isEmpty(path) ? info.getPcBigBgImgUrl() : "file://" + path;
    }

    /**
     * 获取大头像 URL，优先返回本地缓存文件路径。
     */
    public static String unionBigHeadUrl(UnionInfo info) {
        if (info == null) return "";
        String path = UnionPhotoApi.getPhotoPathType1(info.getUnionId());
        return TextUtils.isEmpty(path) ? info.getPcBigHeadImgUrl() : "file://" + path;
    }

    /**
     * 获取游戏小头像 URL，优先返回本地缓存文件路径。
     */
    public static String unionTGameSmallHeadUrl(UnionInfo info) {
        if (info == null) return "";
        String path = UnionPhotoApi.getPhotoPathType4(info.getUnionId());
        return TextUtils.isEmpty(path) ? info.getTGameSamllHeadImgUrl() : "file://" + path;
    }

    /**
     * 获取小背景图 URL，优先返回本地缩略图文件路径。
     */
    public static String unionSmallBgUrl(UnionInfo info) {
        if (info == null) return "";
        // Small images use the thumbnail lookup, while the big ones above use the photo lookup
        // with the same type number.
        String path = UnionPhotoApi.getThumbPathType2(info.getUnionId());
        return TextUtils.isEmpty(path) ? info.getPcSmallBgImgUrl() : "file://" + path;
    }

    /**
     * 获取小头像 URL，优先返回本地缩略图文件路径。
     */
    public static String unionSmallHeadUrl(UnionInfo info) {
        if (info == null) return "";
        String path = UnionPhotoApi.getThumbPathType1(info.getUnionId());
        return TextUtils.isEmpty(path) ? info.getPcSmallHeadImgUrl() : "file://" + path;
    }

    // ─── 成员（UnionMemberInfo）头像 URL ────────────────────────────────────

    /**
     * 获取成员小头像 URL（优先本地文件，其次群小头像，再次用户小头像）。
     */
    public static String memberAvatarSmallUrl(UnionMemberInfo member) {
        if (member == null) return "";
        // Member images are keyed by union id together with user name, so the same user has
        // separate cached images in different unions.
        String path = UnionPhotoApi.getThumbPathType3(member.getUnionId(), member.getUserName());
        String url;
        if (TextUtils.isEmpty(path)) {
            url = member.getPcGroupSmallHeadImgUrl();
            // If the group URL is empty and no user small head URL exists, url keeps the empty or
            // null group value. Unlike the null-member case, this method can therefore return
            // null.
            if (TextUtils.isEmpty(url)) {
                UserInfo userInfo = member.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                    url = userInfo.getPcSmallHeadImgUrl();
                }
            }
        } else {
            url = "file://" + path;
        }
        return url;
    }

    /**
     * 获取成员群大头像 URL（优先本地文件）。
     */
    public static String memberGroupBigUrl(UnionMemberInfo member) {
        if (member == null) return "";
        String path = UnionPhotoApi.getPhotoPathType3(member.getUnionId(), member.getUserName());
        return TextUtils.isEmpty(path) ? member.getPcGroupBigHeadImgUrl() : "file://" + path;
    }

    /**
     * 获取成员群小头像 URL（优先本地文件）。
     */
    public static String memberGroupSmallUrl(UnionMemberInfo member) {
        if (member == null) return "";
        String path = UnionPhotoApi.getThumbPathType3(member.getUnionId(), member.getUserName());
        return TextUtils.isEmpty(path) ? member.getPcGroupSmallHeadImgUrl() : "file://" + path;
    }

    /**
     * 获取成员大头像 URL，优先本地文件，其次群头像，再次用户头像。
     */
    public static String memberAvatarBigUrl(UnionMemberInfo member) {
        if (member == null) return "";
        String path = UnionPhotoApi.getPhotoPathType3(member.getUnionId(), member.getUserName());
        String url;
        if (TextUtils.isEmpty(path)) {
            url = member.getPcGroupBigHeadImgUrl();
            if (TextUtils.isEmpty(url)) {
                UserInfo userInfo = member.getUserInfo();
                if (userInfo != null) {
                    // The user's small head is used whenever the big one is empty, without
                    // checking it in turn, so an empty value can still be returned.
                    url = !TextUtils.isEmpty(userInfo.getPcBigHeadImgUrl())
                            ? userInfo.getPcBigHeadImgUrl()
                            : userInfo.getPcSmallHeadImgUrl();
                }
            }
        } else {
            url = "file://" + path;
        }
        return url;
    }

    // ─── 带类型参数的邀请链接 ────────────────────────────────────────────────

    /** 构建带 isunion 参数的分享链接。 */
    public static String buildRequestUrl(long groupId, boolean isGroup) {
        String secret = "YOUR_TOKEN_SECRET";
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.shareGroupUrl);
        String id    = String.valueOf(groupId);
        // Unlike buildInviteUrl, this seed ranges from 0 to 999999 and is not padded, so a draw of
        // 42 sends r=42. The token hashes that same unpadded string.
        String seed  = String.valueOf(RANDOM.nextInt(1000000));
        String token = Md5Utils.md5HexOfString(id + secret + seed);
        sb.append("?");
        sb.append("gid=" + id + "&");
        sb.append("r=" + seed + "&");
        sb.append("token=" + token + "&");
        // Every parameter, lang included, ends with &, so the isunion value appended next
        // completes the query without a trailing separator.
        sb.append("lang=" + MingleConfig.getLocalizedLanguage() + "&");
        if (isGroup) {
            sb.append("isunion=1");
        } else {
            sb.append("isunion=2");
        }
        return sb.toString();
    }
}
