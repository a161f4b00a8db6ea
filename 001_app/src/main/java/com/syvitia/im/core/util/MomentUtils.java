/*
 * Static helpers for moments. They stamp new moment, image and video records with local ids,
 * status 11 and second-based timestamps. They turn the carriage-return-separated @-mention string
 * into user and nickname arrays and back. They resolve names, icons and membership through the
 * union module first and the game-room module second. Another group builds the union picker by
 * putting game rooms in front of unions, nesting sub-groups under their parents and moving the
 * saved selection to the top. The rest deletes temp media, maps upload codes to statuses, checks
 * cache and upload state, and reports image upload and download failures as events.
 */
package com.syvitia.im.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;
import com.syvitia.im.core.event.PicErrorReport;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.upload.S3Uploader;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bolts.Task;

/**
 * 功能描述:
 * 动态服务帮助类
 *
 * @Package com.syvitia.im.core.util
 * @Class MomentUtils
 */
public class MomentUtils {

    /**
     * Used only by the debug log in createUserInfo.
     */
    private static final String TAG = MomentUtils.class.getSimpleName();

    /**
     * 日志
     *
     * @param tag
     * @param msg
     */
    public static void logDebug(String tag, String msg) {
        // Writes at error level through LogUtils, but only while AppConfig.debug is set, so
        // release builds drop these messages.
        if (AppConfig.debug) {
            LogUtils.error(tag, msg);
        }
    }

    /**
     * 生成客户端ID
     *
     * @return
     */
    public static String newClientId() {
        // Joins the current user id, the millisecond clock and six random digits with no
        // separator. For example, user 42 at millisecond 9876543210 with digits 038215 gives
        // "429876543210038215". Uniqueness rests on the clock plus the random tail, not on any
        // counter.
        StringBuilder result = new StringBuilder();
        result.append(CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId());
        result.append(System.currentTimeMillis());
        result.append(randomDigits());
        return result.toString();
    }

    /**
     * The millisecond clock is appended directly, with no separator, so any query key such as
     * "?t=" must already end baseUrl; "a.jpg?t=" at millisecond 123 becomes "a.jpg?t=123".
     */
    public static String appendTimestamp(String baseUrl) {
        StringBuilder result = new StringBuilder();
        result.append(baseUrl);
        result.append(System.currentTimeMillis());
        return result.toString();
    }

    /**
     * Places the file in the temp dir, so deleteMediaFiles and isOwnLocalFile, which only accept
     * paths under that dir, treat it as a local copy.
     */
    public static String getVideoFilePath(String fileName) {
        String dir = FileStorage.getTempDir();
        File file = new File(dir, fileName + ".video");
        return file.getAbsolutePath();
    }

    private static String randomDigits() {
        StringBuilder result = new StringBuilder();
        // A new Random is created per call; each pass adds one char from '0' to '9', so the result
        // is always exactly six digits and may start with zero.
        Random rand = new Random();
        for (int i = 0; i < 6; i++) {
            char c = (char) ('0' + rand.nextInt(10));
            result.append(c);
        }
        return result.toString();
    }

    /**
     * 本地信息
     */
    public static void fillMomentInfo(Moment moment) {
        // A null moment is ignored, but the current account is read without a check, so a
        // signed-in account must exist.
        if (moment != null) {
            AccountInfo account = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
            // Status 11 is also given to new media and videos, and isMomentRemovable accepts it.
            moment.setStatus(11);
            // Seconds, not milliseconds, like every other timestamp set here; isVideoUploading
            // relies on that for its 90-second window.
            moment.setTimestamp(System.currentTimeMillis() / 1000);
            moment.setUserName(account.getUserName());
            moment.setNickName(account.getNickName());
            // Rebuilt from the transient arrays; joinAtUserPairs yields null when there are no
            // users or the two arrays differ in length.
            moment.setAtUser(joinAtUserPairs(moment.atUserArr, moment.atNickNameArr));
            moment.setReadCount(0);
            moment.setNetwork(DeviceUtil.getNetworkType2(CoreModuleHolder.getInstance().getAppContext()));
            moment.setSex(account.getSex());
        }
    }

    /**
     * 创建动态图片
     *
     * @param momentId
     * @param index
     * @param filePath
     * @param type
     * @param width
     * @param height
     * @param qualityType
     * @return
     */
    public static MomentMedia createMomentMedia(String momentId, int index, String filePath, int type, int width, int height, int qualityType) {
        MomentMedia media = new MomentMedia();
        // The media id is the moment id followed by the index, e.g. "m77" with index 3 gives
        // "m773". The same value is used as the client id below.
        String mediaId = momentId + String.valueOf(index);
        media.setMomentId(momentId);
        media.setMediaId(mediaId);
        media.setStatus(11);
        media.setFilePath(filePath);
        // Starts empty; only the local file path is known before upload.
        media.setUrlBig("");
        media.setType(type);
        media.setClientId(mediaId);
        media.setWidth(width);
        media.setHeigth(height);
        media.setTimestamp(System.currentTimeMillis() / 1000);
        media.setQualityType(qualityType);
        return media;
    }

    /**
     * 创建动态视频
     *
     * @param momentId
     * @param filePath
     * @param playLength
     * @return
     */
    public static MomentVideo createMomentVideo(String momentId, String filePath, long playLength) {
        // Builds the local video record from the file on disk. Size and dimensions are read from
        // the file, and a JPEG thumbnail is written to the temp dir as momentId + "_small".
        final MomentVideo video = new MomentVideo();

        // The same size goes into both max and current length, so the record starts as a complete
        // file.
        long fileSize = FileUtils.getFileSizeByPath(filePath);
        int[] widthHeight = VideoUtils.getVideoWidthAndHeight(filePath);

        // The thumbnail path is stored even when no bitmap could be made, so the file it names may
        // not exist.
        final String thumbPath = new File(FileStorage.getTempDir(), momentId + "_small").getAbsolutePath();
        int defaultWidth = widthHeight[0];
        int defaultHight = widthHeight[1];
        // When either dimension is read as 0, the thumbnail is made at 160x120. The width and
        // height stored below still keep the raw values, which may be 0.
        if (defaultWidth == 0 || defaultHight == 0) {
            defaultWidth = 160;
            defaultHight = 120;
        }
        Bitmap bitmap = VideoUtils.createThumbnail(filePath, defaultWidth, defaultHight, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            // The JPEG is saved at the same size the thumbnail was requested at.
            ImgToolKit.saveJpegWithSize(bitmap, thumbPath, defaultWidth, defaultHight);
        }

        video.setMomentid(momentId);
        video.setFilepath(filePath);
        video.setThumbpath(thumbPath);
        video.setMaxlen(fileSize);
        video.setCurrentlen(fileSize);
        video.setWidth(widthHeight[0]);
        video.setHeight(widthHeight[1]);
        video.setTimestamp(System.currentTimeMillis() / 1000);
        video.setStatus(11);
        video.setPlaylength(playLength);
        return video;
    }

    /**
     * 删除动态相关图片/视频缓存文件
     *
     * @param fileCache
     * @param medias
     * @param video
     */
    public static void deleteMediaAsync(final FileCache fileCache, final List<MomentMedia> medias, final MomentVideo video) {
        // Work is only scheduled when there is a non-empty media list or a video. It runs on the
        // bolts background pool; the returned Task is not kept, so any exception stays inside it
        // and never reaches the caller.
        if ((medias != null && medias.size() != 0) || video != null) {
            Task.callInBackground(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    deleteMediaFiles(fileCache, medias, video);
                    return null;
                }

            });
        }
    }

    /**
     * 删除动态相关图片/视频缓存文件
     *
     * @param fileCache
     * @param medias
     * @param video
     */
    public static void deleteMediaFiles(FileCache fileCache, List<MomentMedia> medias, MomentVideo video) {
        // Local files are deleted only when their path contains the temp dir string. Files picked
        // from elsewhere, such as the gallery, are left on disk.
        final String tmp = FileStorage.getTempDir();
        if (null != medias && medias.size() > 0) {
            for (MomentMedia media : medias) {
                if (FileUtils.existsByPath(media.getFilePath()) && media.getFilePath().contains(tmp)) {
                    FileUtils.deleteFileOrDirByPath(media.getFilePath());
                }
                // Cache entries for all three URLs are dropped whether or not the local file was
                // deleted.
                if (fileCache != null) {
                    fileCache.remove(media.getUrlBig());
                    fileCache.remove(media.getUrlSmall());
                    fileCache.remove(media.getUrlOriginal());
                }
            }
        }
        if (video != null) {
            // The video file and its thumbnail are checked and deleted independently, so a missing
            // video does not stop the thumbnail from being removed.
            if (FileUtils.existsByPath(video.getFilepath()) && video.getFilepath().contains(tmp)) {
                FileUtils.deleteFileOrDirByPath(video.getFilepath());
            }
            if (FileUtils.existsByPath(video.getThumbpath()) && video.getThumbpath().contains(tmp)) {
                FileUtils.deleteFileOrDirByPath(video.getThumbpath());
            }
        }
    }

    /**
     * 拼接被@用户信息，\r分割符，字符串形式的键值对
     *
     * @param users         用户名
     * @param nickNameArray 可为空
     * @return 如果非法，返回null
     */
    public static String joinAtUserPairs(String[] users, String[] nickNameArray) {
        // Each pair becomes "user\rnick" and pairs are joined by "\r". Users ["a","b"] with
        // nicknames ["A","B"] give "a\rA\rb\rB"; with no nicknames they give "a\r\rb\r". Null or
        // empty entries become empty strings, so the part count stays even for the parsers below.
        String result = null;
        if (users != null && users.length != 0 && (nickNameArray == null || users.length == nickNameArray.length)) {
            if (nickNameArray == null) {
                // A null nickname array is replaced by an all-null array of the same length, so
                // every user gets an empty nickname slot.
                nickNameArray = new String[users.length];
            }
            result = TextUtils.isEmpty(users[0]) ? "" : users[0];
            result += "\r" + (TextUtils.isEmpty(nickNameArray[0]) ? "" : nickNameArray[0]);
            for (int i = 1; i < users.length; i++) {
                result += "\r" + (TextUtils.isEmpty(users[i]) ? "" : users[i]) + "\r" + (TextUtils.isEmpty(nickNameArray[i]) ? "" : nickNameArray[i]);
            }
        }
        return result;
    }

    /**
     * 从AtUser中解析被@用户名数组和昵称数组
     */
    public static void parseMomentAtUsers(final String atUser, Moment moment) {
        // Fills the moment's transient mention arrays from the stored string. Empty nicknames are
        // filled from the contact list, and union moments also get member records in the same
        // order.
        if (moment != null) {
            if (TextUtils.isEmpty(atUser)) {
                moment.atUserArr = null;
                moment.atNickNameArr = null;
            } else {
                // The -1 limit keeps trailing empty parts, so "a\r\rb\r" splits into four. Without
                // it the last empty nickname would be dropped and the odd count would fail the
                // check below.
                String strs[] = atUser.split("\r", -1);
                // An odd part count leaves the arrays as they were, not cleared.
                if (strs != null && strs.length != 0 && strs.length % 2 == 0) {
                    moment.atUserArr = new String[strs.length / 2];
                    moment.atNickNameArr = new String[strs.length / 2];
                    // Holds the name from the preceding even slot, so an odd slot with an empty
                    // nickname can look that user up.
                    String userName = "";
                    for (int i = 0; i < strs.length; i++) {
                        if (i % 2 == 0) {
                            moment.atUserArr[i / 2] = strs[i];
                            userName = strs[i];
                        } else if (!TextUtils.isEmpty(strs[i])) {
                            moment.atNickNameArr[i / 2] = strs[i];
                        } else {
                            //假如@的用户没有昵称
                            UserInfo userInfo = CoreModuleHolder.getInstance().getContactListModule().getUserInfo(userName);
                            if (userInfo != null) {
                                moment.atNickNameArr[i / 2] = userInfo.getNickName();
                            }
                        }
                    }

                    // The member list is index-aligned with atUserArr, with null for empty user
                    // names, so callers can read both arrays by the same index.
                    if (!TextUtils.isEmpty(moment.getUnionId())) {
                        //同时设置at用户的群名片信息
                        moment.atMemberList = new ArrayList<>();
                        for (int i = 0; i < moment.atUserArr.length; i++) {
                            String at = moment.atUserArr[i];
                            if (TextUtils.isEmpty(at)) {
                                moment.atMemberList.add(null);
                            } else {
                                UnionMemberInfo member = getUnionMember(moment.getUnionIdByLong(), at);
                                moment.atMemberList.add(member);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 从AtUser中解析被@用户名数组和昵称数组
     */
    public static void parseCommentAtUsers(final String atUser, MomentComment comment, String unionId) {
        // Same layout as parseMomentAtUsers, but empty nicknames are kept as they are, with no
        // contact lookup. The comment must be non-null. A non-empty unionId that is not a number
        // makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(atUser)) {
            comment.atUsers = null;
            comment.atNickNames = null;
        } else {
            String strs[] = atUser.split("\r", -1);
            if (strs != null && strs.length != 0 && strs.length % 2 == 0) {
                comment.atUsers = new String[strs.length / 2];
                comment.atNickNames = new String[strs.length / 2];
                for (int i = 0; i < strs.length; i++) {
                    if (i % 2 == 0) {
                        comment.atUsers[i / 2] = strs[i];
                    } else {
                        comment.atNickNames[i / 2] = strs[i];
                    }
                }

                // Unlike the moment version, empty user names are also looked up, so their entries
                // are whatever getUnionMember returns for them.
                if (!TextUtils.isEmpty(unionId)) {//同时设置at用户的群信息
                    comment.atMemberList = new ArrayList<>();
                    for (int i = 0; i < comment.atUsers.length; i++) {
                        UnionMemberInfo member = getUnionMember(Long.parseLong(unionId), comment.atUsers[i]);
                        comment.atMemberList.add(member);
                    }
                }
            }
        }
    }

    /**
     * 从mine的AtUser中解析被@用户名数组和昵称数组
     */
    public static void parseMineCommentAtUsers(final String atUser, MomentCommentMine mine) {
        // Fills the mine record's own comment mentions; the union id comes from the record itself,
        // and it must parse as a long when non-empty.
        if (TextUtils.isEmpty(atUser)) {
            mine.atUsers = null;
            mine.atNickNames = null;
        } else {
            String strs[] = atUser.split("\r", -1);
            if (strs != null && strs.length != 0 && strs.length % 2 == 0) {
                mine.atUsers = new String[strs.length / 2];
                mine.atNickNames = new String[strs.length / 2];
                for (int i = 0; i < strs.length; i++) {
                    if (i % 2 == 0) {
                        mine.atUsers[i / 2] = strs[i];
                    } else {
                        mine.atNickNames[i / 2] = strs[i];
                    }
                }

                if (!TextUtils.isEmpty(mine.getUnionId())) {//同时设置at用户的群信息
                    mine.atMemberList = new ArrayList<>();
                    for (int i = 0; i < mine.atUsers.length; i++) {
                        UnionMemberInfo member = getUnionMember(Long.parseLong(mine.getUnionId()), mine.atUsers[i]);
                        mine.atMemberList.add(member);
                    }
                }
            }
        }
    }

    /**
     * 从mine的AtUser中解析被@用户名数组和昵称数组
     */
    public static void parseMomentCommentAtUsers(final String atUser, MomentCommentMine mine) {
        // Fills the momentAt* fields, which hold the mentions of the moment the comment belongs
        // to, kept apart from the comment's own atUsers set by parseMineCommentAtUsers.
        if (TextUtils.isEmpty(atUser)) {
            mine.momentAtUsers = null;
            mine.momentAtNickNames = null;
        } else {
            String strs[] = atUser.split("\r", -1);
            if (strs != null && strs.length != 0 && strs.length % 2 == 0) {
                mine.momentAtUsers = new String[strs.length / 2];
                mine.momentAtNickNames = new String[strs.length / 2];
                for (int i = 0; i < strs.length; i++) {
                    if (i % 2 == 0) {
                        mine.momentAtUsers[i / 2] = strs[i];
                    } else {
                        mine.momentAtNickNames[i / 2] = strs[i];
                    }
                }

                if (!TextUtils.isEmpty(mine.getUnionId())) {//同时设置at用户的群信息
                    mine.momentAtMemberList = new ArrayList<>();
                    for (int i = 0; i < mine.momentAtUsers.length; i++) {
                        UnionMemberInfo member = getUnionMember(Long.parseLong(mine.getUnionId()), mine.momentAtUsers[i]);
                        mine.momentAtMemberList.add(member);
                    }
                }
            }
        }
    }

    /**
     * moment 是否可以删除
     *
     * @param moment
     * @return
     */
    public static boolean isMomentRemovable(Moment moment) {
        // A null moment counts as removable. Otherwise only status 11, 13 or 15 does; 12, which
        // mapUploadStatus returns for code 0, does not. The status is unboxed, so a null status
        // throws.
        return moment == null
                || moment.getStatus().intValue() == 11
                || moment.getStatus().intValue() == 13
                || moment.getStatus().intValue() == 15;
    }

    /**
     * comment 是否可以删除
     *
     * @param comment
     * @return
     */
    public static boolean isCommentRemovable(MomentComment comment) {
        // Same rule and values as isMomentRemovable, applied to a comment.
        return comment == null
                || comment.getStatus().intValue() == 11
                || comment.getStatus().intValue() == 13
                || comment.getStatus().intValue() == 15;
    }

    /**
     * 视频缓存文件是否属于自己
     *
     * @param userName
     * @param myUserName
     * @param localPath
     * @return
     */
    public static boolean isOwnLocalFile(String userName, String myUserName, String localPath) {
        // True only when the owner is the given user, the file exists and its path lies under the
        // temp dir. userName must be non-null because equals is called on it.
        if (userName.equals(myUserName)) {
            if (FileUtils.existsByPath(localPath)) {
                if (localPath.contains(FileStorage.getTempDir())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 上传错误码 映射到 发送项 状态值
     *
     * @param iRet
     * @return
     */
    public static int mapUploadStatus(int iRet) {
        // Four codes map to 15, success (0) maps to 12 and every other code to 13. For example -1
        // gives 15, 0 gives 12 and 500 gives 13.
        switch (iRet) {
            case -65535:
            case -65534:
            case -1:
            case 103:
                return 15;
            case 0:
                return 12;
            default:
                return 13;
        }
    }

    /**
     * 查找目标动态 在动态列表中是否存在
     * -1=没有找到，1=momentId相等，2=clientId相等
     *
     * @param momentId
     * @param clientId
     * @param moments
     * @return
     */
    public static int findMomentMatch(String momentId, String clientId, List<Moment> moments) {
        // Elements are checked in list order, momentId before clientId within each one, so the
        // first element matching either id decides the result. Every element must have a non-null
        // momentId.
        int count = moments.size();
        for (int i = 0; i < count; i++) {
            Moment temp = moments.get(i);
            if (temp.getMomentId().equals(momentId)) {
                return 1;
            }

            // Elements with an empty client id are skipped for the second test, so an empty
            // clientId argument cannot match them.
            if (!TextUtils.isEmpty(temp.getClientId())) {
                if (temp.getClientId().equals(clientId)) {
                    return 2;
                }
            }
        }
        return -1;
    }

    /**
     * 创建UserInfo对象
     *
     * @param IMyAccountInfo
     * @param unionId
     * @param userName
     * @return
     */
    public static UserInfo createUserInfo(AccountInfo IMyAccountInfo, String unionId, String userName, String errUserName) {
        // Returns null when userName is empty, the account is null, or another user is not in the
        // contact list. The own user's copy takes the union card name and icon when present.
        // Another user's nickname priority is remark, then union card name, then contact nickname.
        // For example, contact "Ann", card "Annie" and remark "A." give "A."; with no remark they
        // give "Annie".
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(userName) && IMyAccountInfo != null) {
            if (userName.equals(IMyAccountInfo.getUserName())) {
                userInfo = new UserInfo();
                userInfo.set_id(IMyAccountInfo.get_id());
                userInfo.setUserName(IMyAccountInfo.getUserName());
                userInfo.setNickName(IMyAccountInfo.getNickName());
                userInfo.setPcSmallHeadImgUrl(IMyAccountInfo.getPcSmallHeadImgUrl());
                userInfo.setSex(IMyAccountInfo.getSex());
                userInfo.setIIdentityFlag(IMyAccountInfo.getIIdentityFlag());

                // A non-empty unionId must be numeric; Long.parseLong throws otherwise.
                if (!TextUtils.isEmpty(unionId)) {
                    UnionMemberInfo member = getUnionMember(Long.parseLong(unionId), userInfo.getUserName());
                    if (member != null) {
                        if (!TextUtils.isEmpty(member.getTDisplayName())) {
                            userInfo.setNickName(member.getTDisplayName());
                        }
                        final String unionMemberIcon = member.getPcGroupSmallHeadImgUrl();
                        if (!TextUtils.isEmpty(unionMemberIcon)) {
                            userInfo.setPcSmallHeadImgUrl(unionMemberIcon);
                        }
                    }
                }
            } else {
                UserInfo tempInfo = CoreModuleHolder.getInstance().getContactListModule().getUserInfo(userName);
                if (tempInfo == null) {
                    LogUtils.debug(TAG, "createUserInfo_userInfo is null");
                    return null;
                }
                userInfo = new UserInfo();
                userInfo.set_id(tempInfo.get_id());
                userInfo.setSex(tempInfo.getSex());
                userInfo.setAge(tempInfo.getAge());
                userInfo.setUserName(tempInfo.getUserName());
                userInfo.setPcSmallHeadImgUrl(tempInfo.getPcSmallHeadImgUrl());
                userInfo.setNickName(tempInfo.getNickName());
                userInfo.setPcLinkId(tempInfo.getPcLinkId());
                userInfo.setIIdentityFlag(tempInfo.getIIdentityFlag());
                // Outside a union the contact display rules decide the name, and the method
                // returns here, so errUserName is not applied.
                if (TextUtils.isEmpty(unionId)) {
                    userInfo.setNickName(ContactLookup.getDisplayName(userInfo));
                    return userInfo;
                } else {
                    String remark = com.syvitia.im.core.module.contact.ContactModule.getRemark(userInfo.getUserName());
                    UnionMemberInfo member = getUnionMember(Long.parseLong(unionId), userName);
                    if (member != null) {
                        if (!TextUtils.isEmpty(member.getTDisplayName())) {
                            userInfo.setNickName(member.getTDisplayName());
                        }
                        final String unionMemberIcon = member.getPcGroupSmallHeadImgUrl();
                        if (!TextUtils.isEmpty(unionMemberIcon)) {
                            userInfo.setPcSmallHeadImgUrl(unionMemberIcon);
                        }
                        if (!TextUtils.isEmpty(remark)) {
                            userInfo.setNickName(remark);
                        }
                        // With a member found, it returns early, so the errUserName fallback below
                        // is skipped for this path.
                        return userInfo;
                    } else {
                        if (!TextUtils.isEmpty(remark)) {
                            userInfo.setNickName(remark);
                        }
                    }
                }
            }

            // Reached only for the own user, or for another user with a union id but no member
            // record; an empty nickname then becomes errUserName.
            if (TextUtils.isEmpty(userInfo.getNickName())) {
                userInfo.setNickName(errUserName);
            }
        }

        return userInfo;
    }

    /**
     * 查看缓存图片文件是否可用
     *
     * @return
     */
    public static boolean isFileReady(FileCache fileCache, String fullUrl, int pic_level) {
        // An empty URL or a null cache gives false. A cached file that exists gives true. For a
        // missing file, pic_level above 1 gives false, and lower levels give false only when the
        // config asks for flow images; otherwise true is returned although the file is absent.
        if (!TextUtils.isEmpty(fullUrl) && fileCache != null) {
            boolean shouldWakeup = false;
            File file = fileCache.getCacheFile(fullUrl);
            //如果本地图片文件不存在的话，则唤醒刷新
            if (file == null || !file.exists()) {
                if (pic_level > 1) {
                    return false;
                }

                if (MingleConfig.getInstance().shouldShowFlowImage()) {
                    shouldWakeup = true;
                }
            }

            if (shouldWakeup) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 解码HTMLImage
     *
     * @param moment
     * @return
     */
    public static String getDecodedHtmlImage(Moment moment) {
        // The value is URL-decoded as UTF-8, and a null moment yields null. A malformed percent
        // escape throws IllegalArgumentException, which is swallowed, so the initial "" is
        // returned rather than the raw text.
        String htmlImage = "";
        try {
            htmlImage = moment == null ? null : URLDecoder.decode(moment.getHtmlImage(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            htmlImage = moment.getHtmlImage();
        } catch (IllegalArgumentException e) {

        }
        return htmlImage;
    }

    public static String stripChatroomSuffix(String unionId) {
        // Every occurrence of "@chatroom" is removed, e.g. "123@chatroom" becomes "123"; null or
        // empty input gives "".
        return TextUtils.isEmpty(unionId) ? "" : unionId.replace("@chatroom", "");
    }

    /**
     * 获取联合list
     *
     * @return
     */
    public static List<UnionInfo> getUnionList() {
        // Game rooms are converted and inserted at the front of the union module's list in their
        // own order, so that list must be mutable and the game-room list non-null.
        List<UnionInfo> unions = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameRooms = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        List<UnionInfo> roomsAsUnions = null;
        if (!gameRooms.isEmpty()) {
            roomsAsUnions = new ArrayList<>();
            for (int i = 0; i < gameRooms.size(); i++) {
                UnionInfo unionInfo = convertGameRoom(gameRooms.get(i));
                if (unionInfo != null) {
                    roomsAsUnions.add(unionInfo);
                }
            }
        }
        if (roomsAsUnions != null && !roomsAsUnions.isEmpty()) {
            unions.addAll(0, roomsAsUnions);
        }

        return unions;
    }

    /**
     * 获取联合list
     *
     * @return
     */
    public static List<UnionInfo> getSortedUnionList() {
        // The saved selection is stored as a string; "0" means none. A stored value that is not
        // numeric makes parseLong throw.
        long selectId = Long.parseLong(MingleConfig.getInstance().getString(
                "send_moment_sel_union", "0"));

        List<UnionInfo> unionList = MomentUtils.getUnionList();
        List<UnionInfo> subList = new ArrayList<>();

        // 拆分子群和群
        for (int i = unionList.size() - 1; i >= 0; i--) {
            UnionInfo bean = unionList.get(i);
            if (bean.getIRoomType() == 2001L) {
                subList.add(bean);
            }
        }
        unionList.removeAll(subList);

        // 父子群合并, 标记首个子群
        List<UnionInfo> sortedList = new ArrayList<>();
        // Each top-level entry is followed by the sub-groups whose parent id equals its union id.
        // A sub-group whose parent is not in the list is not added to sortedList at all.
        int unionListSize = unionList.size();
        for (int i = 0; i < unionListSize; i++) {
            UnionInfo bean = unionList.get(i);
            sortedList.add(bean);

            // isSelect is rewritten on every entry, so flags left from an earlier call are
            // cleared.
            if (selectId == bean.getUnionId()) {
                bean.isSelect = true;
            } else {
                bean.isSelect = false;
            }

            boolean isFirstSubGroup = false;
            int subListSize = subList.size();
            for (int j = 0; j < subListSize; j++) {
                UnionInfo subBean = subList.get(j);
                if (subBean.getIParentRoomId().longValue() == bean.getUnionId().longValue()) {

                    // Only the first child of a parent is flagged; the parent gets the same flag,
                    // so entries without children keep whatever value the flag already held.
                    if (!isFirstSubGroup) {
                        isFirstSubGroup = true;
                        subBean.isFirstSubGroup = true;
                        bean.isFirstSubGroup = true;
                    }
                    if (selectId == subBean.getUnionId()) {
                        subBean.isSelect = true;
                    } else {
                        subBean.isSelect = false;
                    }
                    sortedList.add(subBean);
                }
            }
        }

        // 选中项置顶
        if (selectId != 0) {
            UnionInfo selectBean = MomentUtils.getUnionById(String.valueOf(selectId));
            List<UnionInfo> selectGroup = new ArrayList<>();
            List<UnionInfo> normalGroup = new ArrayList<>();
            for (UnionInfo bean : sortedList) {
                if (selectBean != null &&
                        selectBean.getIParentRoomId() == 0) {

                    if (selectBean.getUnionId().longValue() == bean.getUnionId().longValue()
                            || selectBean.getUnionId().longValue() == bean.getIParentRoomId().longValue()) {
                        selectGroup.add(bean);
                        continue;
                    }
                } else if (selectBean != null &&
                        selectBean.getIParentRoomId() != 0) {

                    if (bean.getUnionId().longValue() == selectBean.getIParentRoomId().longValue()
                            || selectBean.getIParentRoomId().longValue() == bean.getIParentRoomId().longValue()) {
                        selectGroup.add(bean);
                        continue;
                    }
                }
                normalGroup.add(bean);
            }
            // Each entry went into exactly one of the two lists, so the sizes match and the list
            // is rebuilt in its new order.
            if (sortedList.size() == selectGroup.size() + normalGroup.size()) {
                sortedList.clear();
                sortedList.addAll(selectGroup);
                sortedList.addAll(normalGroup);
            }
        }
        return sortedList;
    }

    /**
     * 获取选中项
     *
     * @param unionList
     * @return
     */
    public static UnionInfo getSelectedUnion(List<UnionInfo> unionList) {
        // Returns the first entry flagged by getSortedUnionList, or null when none is flagged.
        for (UnionInfo bean : unionList) {
            if (bean.isSelect) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 将游戏群转普通群
     */
    private static UnionInfo convertGameRoom(GameRoomInfo gameRoom) {
        // isGameRoom is set so that isUnionMember routes membership checks to the game-room
        // module; the room id becomes the union id.
        if (gameRoom == null) {
            return null;
        }

        UnionInfo unionInfo = new UnionInfo();
        unionInfo.isGameRoom = true;
        unionInfo.setUnionId(gameRoom.getRoomId());
        unionInfo.setTGameId(gameRoom.getTGameId());
        unionInfo.setPcChatRoomName(gameRoom.getTGroupName());
        unionInfo.setPcGameName(gameRoom.getPcGameName());
        unionInfo.setUserName(gameRoom.getGameRoomUserName());
        unionInfo.setPcOwnerUserName(gameRoom.getPcOwnerUserName());
        unionInfo.setICreateTime(gameRoom.getICreateTime());
        unionInfo.setIStatus(gameRoom.getIStatus());

        unionInfo.setTGameSamllHeadImgUrl(gameRoom.getTGameSamllHeadImgUrl());
        unionInfo.setTGameBigHeadImgUrl(gameRoom.getTGameBigHeadImgUrl());
        unionInfo.setPcSmallHeadImgUrl(gameRoom.getPcSmallHeadImgUrl());
        unionInfo.setPcBigHeadImgUrl(gameRoom.getPcBigHeadImgUrl());
        unionInfo.setPcBigBgImgUrl(gameRoom.getPcBigBgImgUrl());

        return unionInfo;
    }

    /**
     * 根据ID来获取union
     *
     * @param unionId
     * @return
     */
    public static UnionInfo getUnionById(String unionId) {
        // Null, empty or "0" gives null; any other value must be numeric. The union module is
        // asked first and the cached game room second, converted to a UnionInfo.
        if (TextUtils.isEmpty(unionId) || "0".equals(unionId)) {
            return null;
        }
        long id = Long.parseLong(unionId);

        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(id);
        if (unionInfo == null) {
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(id);
            unionInfo = convertGameRoom(gameRoomInfo);
        }
        return unionInfo;
    }

    /**
     * 判断是否是union的成员
     *
     * @return
     */
    public static boolean isUnionMember(UnionInfo unionInfo, String userName) {
        if (unionInfo == null) {
            return false;
        }
        // Membership is looked up in the module that matches how the entry was built, using the
        // isGameRoom flag set by convertGameRoom.
        if (unionInfo.isGameRoom) {
            GameRoomMemberInfo member = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(unionInfo.getUnionId(), userName);
            if (member != null) {
                return true;
            } else {
                return false;
            }
        } else {
            UnionMemberInfo member = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionInfo.getUnionId(), userName);
            if (member != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 根据unionId获取UnionMember，找不到时由游戏群成员转换
     *
     * @param unionId
     * @param userName
     * @return
     */
    private static UnionMemberInfo getUnionMember(long unionId, String userName) {
        // When the union module has no member, a game-room member is copied field by field into a
        // new UnionMemberInfo, so callers can treat both kinds the same. Null means neither module
        // knows the user.
        UnionMemberInfo unionMember = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, userName);
        if (unionMember == null) {
            GameRoomMemberInfo gameRoomMember = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(unionId, userName);
            if (gameRoomMember == null) {
                return null;
            } else {
                unionMember = new UnionMemberInfo();
                unionMember.setUnionId(gameRoomMember.getIRoomId());
                unionMember.setUserName(gameRoomMember.getUserName());
                unionMember.setTDisplayName(gameRoomMember.getTDisplayName());
                unionMember.setIFlag(gameRoomMember.getIFlag());
                unionMember.setIJoinTime(gameRoomMember.getIJoinTime());
                unionMember.setPcGroupBigHeadImgUrl(gameRoomMember.getPcGroupBigHeadImgUrl());
                unionMember.setPcGroupSmallHeadImgUrl(gameRoomMember.getPcGroupSmallHeadImgUrl());
                unionMember.setIStatus(gameRoomMember.getIStatus());
                unionMember.setITitleType(gameRoomMember.getITitleType());
                unionMember.setModType(gameRoomMember.getIModType());
                return unionMember;
            }
        } else {
            return unionMember;
        }
    }

    /**
     * 图片上传错误统计
     *
     * @param uploadKey
     * @param iRet
     * @param fileUrl
     */
    public static void reportUploadError(String uploadKey, int iRet, String fileUrl) {
        // 1.上传大小
        WebproxyUploadimg webImage = CoreModuleHolder.getInstance().getSnsModule().momentDb.getUploadImg(uploadKey);
        // With no stored upload record for the key, nothing is logged or reported.
        if (webImage == null) {
            return;
        }
        long size = webImage.getFileSize();
        long beginTime = webImage.getTime();
        long endTime = System.currentTimeMillis();
        // Duration in whole seconds, truncated; a stored start 2500 ms earlier gives 2.
        long time = (endTime - beginTime) / 1000;
        // Only failures are reported; a code of 0 produces no log and no event.
        if (iRet != 0) {
            int errorType = webImage.getType();
            String net = DeviceUtil.getNetworkTypeName(DeviceUtil.getNetworkType2(CoreModuleHolder.getInstance().getAppContext()));
            String fileSize = FileStorage.formatFileSize(size);
            String country = CoreModuleHolder.getInstance().getAppContext().getResources().getConfiguration().locale.getCountry();

            String msg = "addUploadReportError_iRet:" + iRet +
                    ",net:" + net +
                    ",uploadTime:" + time + "s" +
                    ",fileSize:" + fileSize +
                    ",country:" + country;
            // Inside this branch iRet is never 0, so every failure is logged.
            if (AppConfig.debug || iRet != 0) {
                LogUtils.error("SnsModule", msg);
            }

            PicErrorReport eventReport = new PicErrorReport();
            eventReport.action = "upload";
            String type = "game";
            // Stored type codes 0 to 5 become labels; any other code falls back to "game", e.g. 3
            // gives "userCover" and 9 gives "game".
            switch (errorType) {
                case 0:
                    type = "game";
                    break;
                case 1:
                    type = "chat";
                    break;
                case 2:
                    type = "userHead";
                    break;
                case 3:
                    type = "userCover";
                    break;
                case 4:
                    type = "unionHead";
                    break;
                case 5:
                    type = "unionCover";
                    break;
                default:
                    type = "game";
                    break;
            }
            eventReport.picType = type;
            eventReport.endTime = endTime;
            eventReport.networkType = net;
            eventReport.size = fileSize;
            eventReport.startTime = beginTime;
            eventReport.flag = iRet;
            eventReport.location = country;
            eventReport.url = fileUrl;

            // The event carries the raw error code as its flag, the formatted size and the
            // locale's country code.
            IggAgent.getInstance().onEvent(eventReport);
        }
    }

    /**
     * 图片下载错误统计
     *
     * @param cxt
     * @param picType
     * @param uri
     * @param isSuccess
     * @param errmsg
     * @param beginTime
     */
    public static void reportDownloadError(Context cxt, String picType, String uri, int isSuccess, String errmsg, long beginTime) {
        // A begin time of -1 means no timing was taken, so nothing is reported.
        if (beginTime == -1)
            return;
        long endTime = System.currentTimeMillis();
        long time = (endTime - beginTime) / 1000;
        // Only failed downloads, meaning any non-zero isSuccess, with a non-empty URI are
        // reported. The size stays empty when the file is not in the cache.
        if (isSuccess != 0 && !TextUtils.isEmpty(uri)) {
            File tempFile = CoreModuleHolder.getInstance().getFileCache().getCacheFile(uri);
            String downSize = "";
            if (tempFile != null && tempFile.exists()) {
                long size = FileUtils.getFileSizeByPath(tempFile.getPath());//图片大小
                downSize = FileStorage.formatFileSize(size);
            }

            String net = DeviceUtil.getNetworkTypeName(DeviceUtil.getNetworkType2(cxt));
            String country = CoreModuleHolder.getInstance().getAppContext().getResources().getConfiguration().locale.getCountry();
            // isSuccess == 0 is printed as a boolean, so it always reads false in this branch.
            String msg = "addDownloadReportError_isSuccess:" + (isSuccess == 0) +
                    ",errmsg:" + errmsg +
                    ",downTime:" + time + "s" +
                    ",net:" + net +
                    ",fileSize:" + downSize +
                    ",country:" + country +
                    ",imageUri:" + uri;
            if (AppConfig.debug || isSuccess != 0) {
                LogUtils.error("SnsModule", msg);
            }
            PicErrorReport eventReport = new PicErrorReport();
            eventReport.action = "down";
            eventReport.picType = picType;
            eventReport.endTime = endTime;
            eventReport.networkType = net;
            eventReport.size = downSize;
            eventReport.startTime = beginTime;
            eventReport.flag = isSuccess;
            eventReport.location = country;
            eventReport.url = uri;
            eventReport.errorMessage = errmsg;

            IggAgent.getInstance().onEvent(eventReport);
        }
    }

    /**
     * 去除字符串中首个URL的协议和域名部分
     *
     * @param atContent
     * @return
     */
    public static String stripUrlPrefix(String atContent) {
        // Matches a case-insensitive http or https scheme, a dotted host and the slash after it.
        // Only the first match is removed, leaving the path that follows. atContent must be
        // non-null.
        String regex = "(https://|http://)+(?<=//|)((\\w)+\\.)+\\w+/";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(atContent);
        boolean result = matcher.find();
        if (result) {
            atContent = atContent.replaceFirst(matcher.group(), "");
        }
        return atContent;
    }

    /**
     * 视频动态上传中
     *
     * @param video
     * @return
     */
    public static boolean isVideoUploading(MomentVideo video) {
        // Counts as uploading while the S3 transfer keyed by the moment id is in any state other
        // than COMPLETED, CANCELED, FAILED or UNKNOWN. A record less than 90 seconds old also
        // counts, whatever the transfer state. For example, no transfer and 30 seconds of age
        // gives true; 100 seconds gives false.
        TransferState transferState = S3Uploader.getTransferState(video.getMomentid());
        if ((transferState != null && (transferState.ordinal() != TransferState.COMPLETED.ordinal()
                && transferState.ordinal() != TransferState.CANCELED.ordinal()
                && transferState.ordinal() != TransferState.FAILED.ordinal()
                && transferState.ordinal() != TransferState.UNKNOWN.ordinal()))
                || (System.currentTimeMillis() / 1000 - video.getTimestamp()) < 90) {
            return true;
        }
        return false;
    }

    /**
     * 视频是否可自动发送
     *
     * @return
     */
    public static boolean shouldSendVideoMoment() {
        AccountInfo userAccount = CoreModuleHolder.getInstance().getCurrentAccount();
        // The key is prefixed with the user name so each account keeps its own flag; it defaults
        // to true until clearSendVideoFlag sets it.
        final String key = userAccount.getUserName() + "key_sns_sendmoment_video";
        return MingleConfig.getInstance().getBoolean(key, true);
    }

    /**
     * 清除
     */
    public static void clearSendVideoFlag() {
        AccountInfo userAccount = CoreModuleHolder.getInstance().getCurrentAccount();
        final String key = userAccount.getUserName() + "key_sns_sendmoment_video";
        // The value is staged first, and commit then stores it, so a later shouldSendVideoMoment
        // call for this user returns false.
        MingleConfig.getInstance().putBoolean2(key, false);
        MingleConfig.getInstance().commit();
    }

    /**
     * 查看内核登录状态
     *
     * @return
     */
    public static boolean isLogined() {
        // Passes the login module's own state through.
        return CoreModuleHolder.getInstance().getLoginModule().isLogined();
    }

}
