/*
 * Gathers the helpers behind moments: it merges unions and game rooms into one UnionInfo list for
 * lookup, search and a picker ordering, builds per-union user and member views, creates media and
 * video records with files in the chat temp directory, and parses or joins the carriage-return
 * separated mention strings that moments and comments carry. Game rooms enter as UnionInfo through
 * toUnionInfo and members through toUnionMember, so callers can treat both kinds alike; findUnion
 * and findUnionMember try the union module first and the game room module second. The class keeps
 * no state beyond the TAG constant and reads everything through shared singletons such as
 * CoreProvider, MingleConfig and UploadManager. Failed uploads and downloads are logged and sent
 * as PicEvent records, and fillCommentImage chooses which image address a comment shows.
 */
package app.chat.room;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.task.TaskRunner;
import bolts.Task;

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
import com.syvitia.im.core.module.sns.model.CommentPicBean;

import app.analytics.event.PicEvent;
import app.chat.msgxml.VideoUtils;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.sns.SnsManager;
import app.listener.FileStore;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.presenter.upload.UploadManager;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MomentUtils {
    /**
     * Log tag used by createUserInfoForUnion; the upload and download error reports log under
     * "SnsModule" instead.
     */
    public static final String TAG = "o";

    /**
     * Game rooms, converted by convertGameRooms, are inserted at the head of the union list in
     * their own order, so they come before all regular unions.
     */
    public static List<UnionInfo> loadUnions() {
        List<UnionInfo> unions = CoreProvider.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameRoomInfos = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
        List<UnionInfo> gameUnions = convertGameRooms(gameRoomInfos);
        if (gameUnions != null && !gameUnions.isEmpty()) {
            unions.addAll(0, gameUnions);
        }
        return unions;
    }

    /**
     * Returns null, not an empty list, for a null or empty input; null entries in the input are
     * dropped, so the result may be shorter than the input.
     */
    public static List<UnionInfo> convertGameRooms(List<GameRoomInfo> gameRoomInfos) {
        if (gameRoomInfos == null || gameRoomInfos.isEmpty()) {
            return null;
        }
        List<UnionInfo> gameUnions = new ArrayList<>();
        int count = gameRoomInfos.size();
        for (int i = 0; i < count; i++) {
            GameRoomInfo info = gameRoomInfos.get(i);
            UnionInfo unionInfo = toUnionInfo(info);
            if (unionInfo != null) {
                gameUnions.add(unionInfo);
            }
        }
        return gameUnions;
    }

    /**
     * Marks the copy with isGameRoom so isUnionMember asks the game room module for it. The room
     * id becomes the union id, and fields a game room lacks, such as the parent room id and room
     * type, are not set here.
     */
    public static UnionInfo toUnionInfo(GameRoomInfo info) {
        if (info == null) {
            return null;
        }
        UnionInfo unionInfo = new UnionInfo();
        unionInfo.isGameRoom = true;
        unionInfo.setUnionId(info.getRoomId());
        unionInfo.setTGameId(info.getTGameId());
        unionInfo.setPcChatRoomName(info.getTGroupName());
        unionInfo.setPcGameName(info.getPcGameName());
        unionInfo.setUserName(info.getGameRoomUserName());
        unionInfo.setPcOwnerUserName(info.getPcOwnerUserName());
        unionInfo.setICreateTime(info.getICreateTime());
        unionInfo.setIStatus(info.getIStatus());
        unionInfo.setTGameSamllHeadImgUrl(info.getTGameSamllHeadImgUrl());
        unionInfo.setTGameBigHeadImgUrl(info.getTGameBigHeadImgUrl());
        unionInfo.setPcSmallHeadImgUrl(info.getPcSmallHeadImgUrl());
        unionInfo.setPcBigHeadImgUrl(info.getPcBigHeadImgUrl());
        unionInfo.setPcBigBgImgUrl(info.getPcBigBgImgUrl());
        return unionInfo;
    }

    public static List<UnionInfo> sortUnionsForSelect() {
        // The last union chosen for a moment is stored as a string under "send_moment_sel_union";
        // "0" stands for no earlier choice, which also skips the reordering at the end.
        String unionId = MingleConfig.getInstance().getString("send_moment_sel_union", "0");
        long lastSelected = ConvertUtil.toLong(unionId);
        List<UnionInfo> unionInfoList = loadUnions();
        List<UnionInfo> groupList = new ArrayList<>();
        // Entries of room type 2001 are pulled out to be placed under the union named by their
        // parent room id; scanning from the end means groupList holds them in reverse of the
        // loaded order, and they keep that reversed order below their parent.
        for (int i = unionInfoList.size() - 1; i >= 0; i--) {
            UnionInfo unionInfo = unionInfoList.get(i);
            if (unionInfo.getIRoomType().longValue() == 2001L) {
                groupList.add(unionInfo);
            }
        }
        // What remains is the top-level list; a 2001 entry whose parent is not among these entries
        // never re-enters the result.
        unionInfoList.removeAll(groupList);

        // Worked case: loaded [A id 1, B id 2, g1 type 2001 parent 1, g2 type 2001 parent 1] gives
        // groupList [g2, g1] and a grouped list of [A, g2, g1, B].
        List<UnionInfo> list = new ArrayList<>();
        int size = unionInfoList.size();
        for (int j = 0; j < size; j++) {
            UnionInfo unionInfo = unionInfoList.get(j);
            list.add(unionInfo);
            // isSelect is rewritten on each entry, so every entry whose id differs from the stored
            // one ends up false.
            if (lastSelected == unionInfo.getUnionId().longValue()) {
                unionInfo.isSelect = true;
            } else {
                unionInfo.isSelect = false;
            }
            // Only the first child found for a parent gets isFirstSubGroup, and the parent is
            // flagged too; in the example that is g2 and A. This method sets the flag to true and
            // never back to false.
            boolean firstCollect = false;
            int gSize = groupList.size();
            for (int k = 0; k < gSize; k++) {
                UnionInfo groupUnionInfo = groupList.get(k);
                if (groupUnionInfo.getIParentRoomId().longValue() == unionInfo.getUnionId().longValue()) {
                    if (!firstCollect) {
                        groupUnionInfo.isFirstSubGroup = true;
                        unionInfo.isFirstSubGroup = true;
                        firstCollect = true;
                    }
                    if (lastSelected == groupUnionInfo.getUnionId().longValue()) {
                        groupUnionInfo.isSelect = true;
                    } else {
                        groupUnionInfo.isSelect = false;
                    }
                    list.add(groupUnionInfo);
                }
            }
        }

        // Moves the chosen entry's family to the front while keeping relative order: for a
        // top-level pick that is the union plus its children, for a child pick it is its parent
        // and every sibling. Continuing the example with stored id 2 gives [B, A, g2, g1]; if
        // findUnion returns null, every entry lands in notSelect and the order stays as built.
        if (lastSelected != 0) {
            UnionInfo unionInfo = findUnion(String.valueOf(lastSelected));
            List<UnionInfo> select = new ArrayList<>();
            List<UnionInfo> notSelect = new ArrayList<>();
            for (UnionInfo unionInfo1 : list) {
                if (unionInfo != null
                        && unionInfo.getIParentRoomId().longValue() == 0L
                        && (unionInfo.getUnionId().longValue() == unionInfo1.getUnionId().longValue()
                        || unionInfo.getUnionId().longValue() == unionInfo1.getIParentRoomId().longValue())) {
                    select.add(unionInfo1);
                } else if (unionInfo != null
                        && unionInfo.getIParentRoomId().longValue() != 0L
                        && (unionInfo1.getUnionId().longValue() == unionInfo.getIParentRoomId().longValue() ||
                        unionInfo.getIParentRoomId().longValue() == unionInfo1.getIParentRoomId().longValue())) {
                    select.add(unionInfo1);
                } else {
                    notSelect.add(unionInfo1);
                }
            }
            // Every entry goes into exactly one of select or notSelect, so the rebuilt list holds
            // the same members with the chosen family first.
            if (list.size() == select.size() + notSelect.size()) {
                list.clear();
                list.addAll(select);
                list.addAll(notSelect);
            }
        }
        return list;
    }

    /**
     * Case-insensitive substring match on the chat room name over unions and game rooms alike;
     * returns null for empty input but an empty list when nothing matches.
     */
    public static List<UnionInfo> searchUnions(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        String lowerInput = input.toLowerCase();
        List<UnionInfo> unions = loadUnions();
        List<UnionInfo> searchList = new ArrayList<>();
        for (UnionInfo unionInfo : unions) {
            String u = unionInfo.getPcChatRoomName().toLowerCase();
            if (u.contains(lowerInput)) {
                searchList.add(unionInfo);
            }
        }
        return searchList;
    }

    public static String stripChatRoomSuffix(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        return userName.replace("@chatroom", "");
    }

    /**
     * Game rooms are checked against the game room module and regular unions against the union
     * module; a null union counts as not a member.
     */
    public static boolean isUnionMember(UnionInfo unionInfo, String userName) {
        if (unionInfo == null) {
            return false;
        }
        if (unionInfo.isGameRoom) {
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().findMemberByUserName(unionInfo.getUnionId(), userName);
            return memberInfo != null;
        }
        UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(unionInfo.getUnionId(), userName);
        return memberInfo != null;
    }

    /**
     * Both "0" and empty are treated as no union. The union module is tried first, then the game
     * room module with the same numeric id, so null comes back only when neither knows the id.
     */
    public static UnionInfo findUnion(String unionId) {
        if (TextUtils.isEmpty(unionId) || "0".equals(unionId)) {
            return null;
        }
        long id = ConvertUtil.toLong(unionId);
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(id);
        if (unionInfo != null) {
            return unionInfo;
        }
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(id);
        return toUnionInfo(gameRoomInfo);
    }

    /**
     * Any union or game room id works here despite the parameter name: a union member wins, and
     * the game room member is converted and used only when the union module has none.
     */
    public static UnionMemberInfo findUnionMember(long gameRoomId, String userName) {
        UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(gameRoomId, userName);
        if (memberInfo == null) {
            GameRoomMemberInfo roomMemberInfo = CoreProvider.getInstance().getGameRoomModule().findMemberByUserName(gameRoomId, userName);
            memberInfo = toUnionMember(roomMemberInfo);
        }
        return memberInfo;
    }

    public static UnionMemberInfo toUnionMember(GameRoomMemberInfo memberInfo) {
        if (memberInfo == null) {
            return null;
        }
        UnionMemberInfo unionMemberInfo = new UnionMemberInfo();
        unionMemberInfo.setUnionId(memberInfo.getIRoomId());
        unionMemberInfo.setUserName(memberInfo.getUserName());
        unionMemberInfo.setTDisplayName(memberInfo.getTDisplayName());
        unionMemberInfo.setIFlag(memberInfo.getIFlag());
        unionMemberInfo.setIJoinTime(memberInfo.getIJoinTime());
        unionMemberInfo.setPcGroupBigHeadImgUrl(memberInfo.getPcGroupBigHeadImgUrl());
        unionMemberInfo.setPcGroupSmallHeadImgUrl(memberInfo.getPcGroupSmallHeadImgUrl());
        unionMemberInfo.setIStatus(memberInfo.getIStatus());
        unionMemberInfo.setITitleType(memberInfo.getITitleType());
        unionMemberInfo.setModType(memberInfo.getIModType());
        return unionMemberInfo;
    }

    /**
     * Starts from the account's own profile, then, when a union id is given and the account is a
     * member, replaces nickname and small head image with the member's display name and group head
     * image, each only if non-empty.
     */
    public static UserInfo createUserInfo(AccountInfo accountInfo, String unionId) {
        UserInfo userInfo = new UserInfo();
        userInfo.set_id(accountInfo.get_id());
        userInfo.setUserName(accountInfo.getUserName());
        userInfo.setNickName(accountInfo.getNickName());
        userInfo.setPcSmallHeadImgUrl(accountInfo.getPcSmallHeadImgUrl());
        userInfo.setSex(accountInfo.getSex());
        userInfo.setIIdentityFlag(accountInfo.getIIdentityFlag());
        if (!TextUtils.isEmpty(unionId)) {
            UnionMemberInfo memberInfo = findUnionMember(ConvertUtil.toLong(unionId), userInfo.getUserName());
            if (memberInfo != null) {
                if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                    userInfo.setNickName(memberInfo.getTDisplayName());
                }
                String pc = memberInfo.getPcGroupSmallHeadImgUrl();
                if (!TextUtils.isEmpty(pc)) {
                    userInfo.setPcSmallHeadImgUrl(pc);
                }
            }
        }
        return userInfo;
    }

    /**
     * Nickname precedence for another user inside a union: contact remark, then member display
     * name, then contact nickname, then the caller's userNickName if all were empty. Outside a
     * union, ContactHelper.getShownName decides and the userNickName fallback is not applied.
     * Returns null for an empty name, a null account or an unknown contact.
     */
    public static UserInfo createUserInfoForUnion(AccountInfo selfAccount, String unionId, String userName, String userNickName) {
        if (TextUtils.isEmpty(userName) || selfAccount == null) {
            return null;
        }
        UserInfo userInfo;

        if (userName.equals(selfAccount.getUserName())) {
            userInfo = createUserInfo(selfAccount, unionId);
        } else {
            userInfo = CoreProvider.getInstance().getContactModule().findUserByName(userName);

            if (userInfo == null) {
                LogUtils.debug(TAG, "createUserInfo_userInfo is null");
                return null;
            }
            // A fresh UserInfo is filled so the nickname and head image overrides below change
            // only this copy, not the object the contact module returned.
            UserInfo imUserInfo = new UserInfo();
            imUserInfo.set_id(userInfo.get_id());
            imUserInfo.setSex(userInfo.getSex());
            imUserInfo.setAge(userInfo.getAge());
            imUserInfo.setUserName(userInfo.getUserName());
            imUserInfo.setPcSmallHeadImgUrl(userInfo.getPcSmallHeadImgUrl());
            imUserInfo.setNickName(userInfo.getNickName());
            imUserInfo.setPcLinkId(userInfo.getPcLinkId());
            imUserInfo.setIIdentityFlag(userInfo.getIIdentityFlag());
            userInfo = imUserInfo;
            if (TextUtils.isEmpty(unionId)) {
                userInfo.setNickName(ContactHelper.getShownName(userInfo));
                return userInfo;
            }
            // The remark is fetched before the member lookup so it can override the member's
            // display name as well as the contact nickname.
            String remark = CoreProvider.getInstance().getLogger().getRemark(userInfo.getUserName());

            // When a member is found the method returns inside this branch, so the userNickName
            // fallback at the end is skipped even if the nickname is still empty.
            UnionMemberInfo memberInfo = findUnionMember(ConvertUtil.toLong(unionId), userName);
            if (memberInfo != null) {
                if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                    userInfo.setNickName(memberInfo.getTDisplayName());
                }
                String pc = memberInfo.getPcGroupSmallHeadImgUrl();
                if (!TextUtils.isEmpty(pc)) {
                    userInfo.setPcSmallHeadImgUrl(pc);
                }
                if (!TextUtils.isEmpty(remark)) {
                    userInfo.setNickName(remark);
                }
                return userInfo;
            }
            // Reached when the user is not a member of the union; the remark still overrides the
            // contact nickname.
            if (!TextUtils.isEmpty(remark)) {
                userInfo.setNickName(remark);
            }
        }
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            userInfo.setNickName(userNickName);
        }
        return userInfo;
    }

    /**
     * The media id and client id are the same string, momentId followed by seq, e.g. "m12" and 3
     * give "m123". Status starts at 11, a value isMomentHidden and isCommentHidden treat as
     * hidden, and the big URL starts empty.
     */
    public static MomentMedia createMomentMedia(String momentId, int seq, String imgPath, int status, int height, int width, int imgType) {
        MomentMedia momentImage = new MomentMedia();
        String clientId = momentId + String.valueOf(seq);
        momentImage.setMomentId(momentId);
        momentImage.setMediaId(clientId);
        momentImage.setStatus(11);
        momentImage.setFilePath(imgPath);
        momentImage.setUrlBig("");
        momentImage.setType(status);
        momentImage.setClientId(clientId);
        momentImage.setWidth(height);
        momentImage.setHeigth(width);
        // Timestamps here and in createMomentVideo are in seconds, which isVideoRecent relies on
        // when comparing with TimeUtils.currentSeconds.
        momentImage.setTimestamp(TimeUtils.currentSeconds());
        momentImage.setQualityType(imgType);
        return momentImage;
    }

    /**
     * The thumbnail is written to smallImageFilePath(momentId) in the temp directory. Max and
     * current length are both set to the file's size in bytes, and the stored width and height are
     * the probed ones even when zero.
     */
    public static MomentVideo createMomentVideo(String momentId, String videoPath, long playLength) {
        MomentVideo momentVideo = new MomentVideo();
        long maxLen = FileUtils.getFileSizePath(videoPath);
        int[] videoSize = VideoUtils.getVideoSize(videoPath);
        String thumbPath = smallImageFilePath(momentId);
        int w = videoSize[0];
        int h = videoSize[1];
        // If probing yields a zero dimension, the thumbnail is built at 160x120 instead; the
        // stored width and height below still take the probed values.
        if (w == 0 || h == 0) {
            w = 160;
            h = 120;
        }
        Bitmap bitmap = VideoUtils.createVideoThumb(videoPath, w, h, MediaStore.Images.Thumbnails.MINI_KIND);
        // When no frame can be extracted no thumbnail file is written, yet the thumb path is still
        // recorded on the video.
        if (bitmap != null) {
            ImageTool.saveJpegScaled(bitmap, thumbPath, w, h);
        }
        momentVideo.setMomentid(momentId);
        momentVideo.setFilepath(videoPath);
        momentVideo.setThumbpath(thumbPath);
        momentVideo.setMaxlen(maxLen);
        momentVideo.setCurrentlen(maxLen);
        momentVideo.setWidth(videoSize[0]);
        momentVideo.setHeight(videoSize[1]);
        momentVideo.setTimestamp(TimeUtils.currentSeconds());
        momentVideo.setStatus(11);
        momentVideo.setPlaylength(playLength);
        return momentVideo;
    }

    /**
     * Both temp paths are built from the moment id alone, so repeated calls for the same id point
     * at the same file.
     */
    public static String videoFilePath(String momentId) {
        String path = ChatStorageUtil.getTempDir();
        File videoFile = new File(path, momentId + ".video");
        return videoFile.getAbsolutePath();
    }

    public static String smallImageFilePath(String momentId) {
        String path = ChatStorageUtil.getTempDir();
        File imageFile = new File(path, momentId + "_small");
        return imageFile.getAbsolutePath();
    }

    /**
     * Returns without scheduling anything when there are no images and no video. The deletion runs
     * through Task.
     */
    public static void deleteMomentFilesAsync(final FileStore imageLoader, final List<MomentMedia> images, final MomentVideo momentVideo) {
        // Images and video are handled together in one background task, which reads the list and
        // video after this method may already have returned.
        if ((images == null || images.size() == 0) && momentVideo == null) {
            return;
        }
        // The returned task is not kept, so the caller never learns whether the deletion
        // succeeded.
        Task.callInBackground(() -> {
            deleteMomentFiles(imageLoader, images, momentVideo);
            return null;
        });
    }

    public static void deleteMomentFiles(FileStore imageLoader, List<MomentMedia> images, MomentVideo momentVideo) {
        // Files are only deleted when their path contains the temp directory, so media picked from
        // elsewhere on the device is left in place.
        String pathDir = ChatStorageUtil.getTempDir();
        if (images != null && images.size() > 0) {
            for (MomentMedia image : images) {
                if (FileUtils.fileExistsPath(image.getFilePath()) && image.getFilePath().contains(pathDir)) {
                    FileUtils.delete(image.getFilePath());
                }
                if (imageLoader != null) {
                    // The big, small and original URLs are passed to putCache for every image,
                    // whether or not its local file was deleted.
                    imageLoader.putCache(CoreProvider.getInstance().getAppContext(), image.getUrlBig());
                    imageLoader.putCache(CoreProvider.getInstance().getAppContext(), image.getUrlSmall());
                    imageLoader.putCache(CoreProvider.getInstance().getAppContext(), image.getUrlOriginal());
                }
            }
        }
        if (momentVideo != null) {
            if (FileUtils.fileExistsPath(momentVideo.getFilepath()) && momentVideo.getFilepath().contains(pathDir)) {
                FileUtils.delete(momentVideo.getFilepath());
            }
            if (FileUtils.fileExistsPath(momentVideo.getThumbpath()) && momentVideo.getThumbpath().contains(pathDir)) {
                FileUtils.delete(momentVideo.getThumbpath());
            }
        }
    }

    /**
     * True only when url is non-empty, equals currentTag, and cachedFile exists inside the temp
     * directory; any one mismatch gives false.
     */
    public static boolean isCachedFileOf(String url, String currentTag, String cachedFile) {
        return !TextUtils.isEmpty(url) && url.equals(currentTag) && FileUtils.fileExistsPath(cachedFile) &&
                cachedFile.contains(ChatStorageUtil.getTempDir());
    }

    /**
     * Maps a store error to a moment status: 0 gives 12; -1, -65534, -65535 and 103 give 15; any
     * other value gives 13. Of these, 13 and 15 are statuses isMomentHidden and isCommentHidden
     * treat as hidden, while 12 is not.
     */
    public static int mapErrorCode(int dbErrorCode) {
        switch (dbErrorCode) {
            case -1:
            case -65534:
            case -65535:
            case 103:
                return 15;

            case 0:
                return 12;

            default:
                return 13;
        }
    }

    /**
     * Only 211, -1 and -2 count; 0 and all other codes return false.
     */
    public static boolean isFailureCode(int code) {
        return code == 211 || code == -1 || code == -2;
    }

    /**
     * Null in gives null out. A malformed escape such as a lone "%" makes URLDecoder throw
     * IllegalArgumentException and the result is then ""; an unsupported charset would return the
     * input unchanged.
     */
    public static String decodeUrl(String url) {
        String temp = url;
        if (temp == null) {
            return null;
        }
        try {
            return URLDecoder.decode(temp, "utf-8");
        } catch (UnsupportedEncodingException e) {
            temp = url;
        } catch (IllegalArgumentException e) {
            temp = "";
        }
        return temp;
    }

    /**
     * A moment whose upload is in progress counts as recent; otherwise the video is recent for 90
     * seconds after its timestamp, e.g. timestamp 1000 is recent at 1089 and not at 1090.
     */
    public static boolean isVideoRecent(MomentVideo momentVideo) {
        if (UploadManager.getInstance().isTransferring(momentVideo.getMomentid())) {
            return true;
        }
        long second = TimeUtils.currentSeconds();
        return second - momentVideo.getTimestamp() < 90;
    }

    /**
     * Does nothing for an unknown upload id or for error code 0, so only failures are logged and
     * reported.
     */
    public static void reportUploadError(String uploadId, int errorcode, String uploadUrl) {
        WebproxyUploadimg uploadimg = SnsManager.getMomentStore(CoreProvider.getInstance().getSnsModule()).getUploadImg(uploadId);
        if (uploadimg == null) {
            return;
        }
        long fileLength = uploadimg.getFileSize();
        long beginTime = uploadimg.getTime();
        long endTime = TimeUtils.currentMillis();
        // The stored time is in milliseconds, matching currentMillis; integer division drops the
        // fraction, so 2500 ms is logged as 2s.
        long resultTime = (endTime - beginTime) / 1000;
        boolean isSuccess = (errorcode == 0);
        if (isSuccess) {
            return;
        }
        int type = uploadimg.getType();
        // The network type is read when the report is made, not when the upload started.
        int nStatus = DeviceUtils.getNetworkType2(CoreProvider.getInstance().getAppContext());
        String netWorkTime = DeviceUtils.getNetworkTypeName(nStatus);
        String filelength = ChatStorageUtil.size(fileLength);
        // The country comes from the app's configured locale, so it is an empty string when that
        // locale has no country.
        String country = CoreProvider.getInstance().getAppContext().getResources().getConfiguration().locale.getCountry();

        String message = "addUploadReportError_iRet:" + errorcode + ",net:" + netWorkTime + ",uploadTime:" + resultTime + "s,fileSize:" + filelength
                + ",country:" + country;
        if (AppDebugFlags.debug || errorcode != 0) {
            LogUtils.error("SnsModule", message);
        }
        // The event carries start and end in milliseconds, while the log line only has the rounded
        // seconds.
        PicEvent event = new PicEvent();
        event.action = "upload";
        event.picType = uploadTypeName(type);
        event.endTime = endTime;
        event.networkType = netWorkTime;
        event.size = filelength;
        event.startTime = beginTime;
        event.flag = errorcode;
        event.location = country;
        event.url = uploadUrl;
        IGGAgent.getInstance().onEvent(event);
    }

    /**
     * A start of -1 means no start time was recorded and nothing is reported; success (flag 0) and
     * an empty url also return early.
     */
    public static void reportDownloadError(Context context, String picType, String url, int flag, String errorMsg, long start) {
        if (start == -1) {
            return;
        }
        long end = TimeUtils.currentMillis();
        long resultTime = (end - start) / 1000;
        boolean isSuccess = (flag == 0);
        if (isSuccess) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The size is only filled in when the file store has an existing file for the url;
        // otherwise it is sent as an empty string.
        File file = CoreHolder.getOrCreate().getFileStore().get(url);
        String filelength = "";
        if (file != null && file.exists()) {
            filelength = ChatStorageUtil.size(FileUtils.getFileSizePath(file.getPath()));
        }
        int nStatus = DeviceUtils.getNetworkType2(context);
        String netWorkTime = DeviceUtils.getNetworkTypeName(nStatus);
        String country = CoreProvider.getInstance().getAppContext().getResources().getConfiguration().locale.getCountry();

        String message = "addDownloadReportError_isSuccess:" + (flag == 0 ? true : false) + ",errmsg:" + errorMsg + ",downTime:"
                + resultTime + "s,net:" + netWorkTime + ",fileSize:" + filelength + ",country:" + country + ",imageUri:" + url;
        if (AppDebugFlags.debug || flag != 0) {
            LogUtils.error("SnsModule", message);
        }
        PicEvent event = new PicEvent();
        event.action = "down";
        event.picType = picType;
        event.endTime = end;
        event.networkType = netWorkTime;
        event.size = filelength;
        event.startTime = start;
        event.flag = flag;
        event.location = country;
        event.url = url;
        event.errorMsg = errorMsg;
        IGGAgent.getInstance().onEvent(event);
    }

    /**
     * Type 0 and any value without its own case fall back to "game".
     */
    public static String uploadTypeName(int type) {
        switch (type) {
            case 4:
                return "unionHead";
            case 2:
                return "userHead";
            case 3:
                return "userCover";
            case 5:
                return "unionCover";
            case 1:
                return "chat";
            case 0:
            default:
                return "game";
        }
    }

    /**
     * Sets imgShowUrl and the showUrl fields from the comment's pcImg data; a comment without
     * pcImg is left alone, and an exception stops the work silently, keeping whatever fields were
     * already set.
     */
    public static void fillCommentImage(MomentComment comment) {
        if (comment == null) {
            return;
        }
        if (!TextUtils.isEmpty(comment.getPcImg())) {
            try {
                CommentPicBean picBean = CoreProvider.getInstance().getSnsModule().parseCommentPic(comment.getPcImg());
                FileStore imageLoader = CoreHolder.getOrCreate().getFileStore();
                String imgUrl = null;
                if (picBean != null) {
                    if (MomentUtils.isCommentHidden(comment)) {
                        imgUrl = "file://" + picBean.thumburl;
                        comment.showUrlFileType = ChatStorageUtil.getImageFormat(picBean.thumburl);
                    } else {
                        // isFileCached also returns true when the file is absent but zone 1
                        // loading is allowed, so the full URL is chosen either from the cache or
                        // to be fetched.
                        if (MomentUtils.isFileCached(imageLoader, picBean.url, 1)) {
                            imgUrl = picBean.url;

                            File file = imageLoader.get(imgUrl);
                            if (file != null && file.exists()) {
                                comment.showUrlFileType = ChatStorageUtil.getImageFormat(file.getAbsolutePath());
                            }

                            // A "_small" sibling of the cached file is preferred over the full URL
                            // when it exists on disk.
                            if (file != null && FileUtils.fileExistsPath(file.getPath() + "_small")) {
                                imgUrl = "file://" + file.getPath() + "_small";
                            }
                        } else {
                            // Without a file store imgUrl stays null here and becomes "" below.
                            if (imageLoader != null) {
                                imgUrl = picBean.thumburl;
                                File file = imageLoader.get(imgUrl);
                                if (file != null && file.exists()) {
                                    comment.showUrlFileType = ChatStorageUtil.getImageFormat(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                    if (imgUrl == null) {
                        imgUrl = "";
                    }
                    if (imgUrl.startsWith("file://") && !FileUtils.fileExistsPath(imgUrl.replace("file://", ""))) {
                        if (MomentUtils.isFileCached(imageLoader, picBean.url, 1)) {
                            imgUrl = picBean.url;
                        } else {
                            imgUrl = picBean.thumburl;
                        }
                    }
                    comment.imgShowUrl = imgUrl;
                    // Type, width and height arrive as strings; if any one fails to parse, all
                    // three are reset together to type 2 and zero size.
                    try {
                        comment.showUrlType = Integer.parseInt(picBean.type);
                        comment.showUrlWidth = Integer.parseInt(picBean.width);
                        comment.showUrlHeight = Integer.parseInt(picBean.height);
                    } catch (Exception e) {
                        comment.showUrlType = 2;
                        comment.showUrlWidth = 0;
                        comment.showUrlHeight = 0;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null moment counts as hidden, as do statuses 11, 13 and 15, values that the create and
     * fill methods and mapErrorCode assign.
     */
    public static boolean isMomentHidden(Moment moment) {
        if (moment == null) {
            return true;
        }
        return moment.getStatus() == 11 || moment.getStatus() == 13 || moment.getStatus() == 15;
    }

    public static boolean isCommentHidden(MomentComment comment) {
        if (comment == null) {
            return true;
        }
        return comment.getStatus() == 11 || comment.getStatus() == 13 || comment.getStatus() == 15;
    }

    /**
     * Returns true when the file store already holds an existing file for the url, or else when
     * zone is 1 or lower and data saver is off; an empty url or a null file store gives false.
     */
    public static boolean isFileCached(FileStore imageLoader, String url, int zone) {
        if (TextUtils.isEmpty(url) || imageLoader == null) {
            return false;
        }

        File cacheFile = imageLoader.get(url);
        if (cacheFile != null && cacheFile.exists()) {
            return true;
        }

        return (zone <= 1 && !MingleConfig.getInstance().isDataSaverOn());
    }

    public static boolean isLogined() {
        return CoreProvider.getInstance().getLoginModule().isLogined();
    }

    /**
     * Returns a match kind, not a position: 1 for a moment id match, 2 for a client id match, -1
     * when no element matches. Elements are checked in order, so the first element matching either
     * way decides, and within one element the moment id is tested first.
     */
    public static int findMomentIndex(String momentId, String timelineClientId, List<Moment> momentList) {
        int count = momentList.size();
        for (int j = 0; j < count; j++) {
            Moment moment = momentList.get(j);
            if (moment.getMomentId().equals(momentId)) {
                return 1;
            } else if (!TextUtils.isEmpty(moment.getClientId()) && moment.getClientId().equals(timelineClientId)) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * The milliseconds are appended with no separator, e.g. "c7" at 123 ms gives "c7123".
     */
    public static String appendTimestamp(String clientId) {
        return clientId + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Fills the fields a new moment needs from the current account: status 11, current seconds,
     * user name, nickname, sex and network type, with a read count of 0. The mention string is
     * joined from atUserArr and atNickNameArr, so those must be set before this call.
     */
    public static void fillMomentDefaults(Moment momentInfo) {
        if (momentInfo == null) {
            return;
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        momentInfo.setStatus(11);
        momentInfo.setTimestamp(TimeUtils.currentSeconds());
        momentInfo.setUserName(accountInfo.getUserName());
        momentInfo.setNickName(accountInfo.getNickName());
        momentInfo.setAtUser(joinAtPairs(momentInfo.atUserArr, momentInfo.atNickNameArr));
        momentInfo.setReadCount(0);
        momentInfo.setNetwork(DeviceUtils.getNetworkType2(CoreProvider.getInstance().getAppContext()));
        momentInfo.setSex(accountInfo.getSex());
    }

    // Joins user names and nicknames as "user\rnick\ruser\rnick..."
    public static String joinAtPairs(String[] atUserArr, String[] atNickNameArr) {
        // Null when there are no users or when the nickname array's length differs from the user
        // array's; a null nickname array yields empty nicknames. Example: users ["a", "b"] and
        // nicknames ["Ann", null] give "a\rAnn\rb\r".
        if (atUserArr == null || atUserArr.length == 0 || (atNickNameArr != null && atUserArr.length != atNickNameArr.length)) {
            return null;
        }
        if (atNickNameArr == null) {
            atNickNameArr = new String[atUserArr.length];
        }
        // Null or empty entries become "", keeping users and nicknames paired by position for the
        // parsers below.
        String atUset = (TextUtils.isEmpty(atUserArr[0]) ? "" : atUserArr[0]) + "\r" + (TextUtils.isEmpty(atNickNameArr[0]) ? "" : atNickNameArr[0]);
        for (int i = 1; i < atUserArr.length; i++) {
            atUset += "\r" + (TextUtils.isEmpty(atUserArr[i]) ? "" : atUserArr[i]) + "\r" + (TextUtils.isEmpty(atNickNameArr[i]) ? "" : atNickNameArr[i]);
        }
        return atUset;
    }

    /**
     * Reverses joinAtPairs: an empty string clears the arrays, while an odd number of parts
     * returns early and leaves them untouched.
     */
    public static void parseMomentAtUsers(String atUsers, Moment moment) {
        if (moment == null) {
            return;
        }
        if (TextUtils.isEmpty(atUsers)) {
            moment.atUserArr = null;
            moment.atNickNameArr = null;
            return;
        }
        // The -1 limit keeps trailing empty strings, so "a\rAnn\rb\r" splits into four parts;
        // without it the empty last nickname would vanish and the odd count would reject the
        // string.
        String[] atUser = atUsers.split("\r", -1);
        if (atUser.length == 0 || atUser.length % 2 != 0) {
            return;
        }
        moment.atUserArr = new String[atUser.length / 2];
        moment.atNickNameArr = new String[atUser.length / 2];

        String user = "";
        for (int i = 0; i < atUser.length; i++) {
            if (i % 2 == 0) {   //userName
                moment.atUserArr[i / 2] = atUser[i];
                user = atUser[i];
            } else { //nickname
                // An empty nickname is looked up through the contact module; if the user is
                // unknown the slot stays null.
                if (!TextUtils.isEmpty(atUser[i])) {
                    moment.atNickNameArr[i / 2] = atUser[i];
                } else {
                    UserInfo userInfo = CoreProvider.getInstance().getContactModule().findUserByName(user);
                    if (userInfo != null) {
                        moment.atNickNameArr[i / 2] = userInfo.getNickName();
                    }
                }
            }
        }
        // Member lookups only happen for moments posted into a union; otherwise atMemberList is
        // not rebuilt.
        if (TextUtils.isEmpty(moment.getUnionId())) {
            return;
        }
        moment.atMemberList = new ArrayList<>();
        for (int k = 0; k < moment.atUserArr.length; k++) {
            String member = moment.atUserArr[k];
            // A null placeholder keeps atMemberList aligned by index with atUserArr.
            if (TextUtils.isEmpty(member)) {
                moment.atMemberList.add(null);
                continue;
            }
            UnionMemberInfo unionMemberInfo = MomentUtils.findUnionMember(moment.getUnionIdByLong(), member);
            moment.atMemberList.add(unionMemberInfo);
        }
    }

    /**
     * Same pairing as parseMomentAtUsers but for the moment-level mention fields of a
     * MomentCommentMine, which must not be null. Nicknames are kept as they are, empty ones
     * included, and findUnionMember is called for every name with no null placeholders.
     */
    public static void parseMineMomentAtUsers(String atUsers, MomentCommentMine momentCommentMine) {
        if (TextUtils.isEmpty(atUsers)) {
            momentCommentMine.momentAtUsers = null;
            momentCommentMine.momentAtNickNames = null;
            return;
        }
        String[] atUser = atUsers.split("\r", -1);
        if (atUser.length == 0 || atUser.length % 2 != 0) {
            return;
        }
        momentCommentMine.momentAtUsers = new String[atUser.length / 2];
        momentCommentMine.momentAtNickNames = new String[atUser.length / 2];
        for (int i = 0; i < atUser.length; i++) {
            if (i % 2 == 0) {   //userName
                momentCommentMine.momentAtUsers[i / 2] = atUser[i];
            } else { //nickname
                momentCommentMine.momentAtNickNames[i / 2] = atUser[i];
            }
        }
        if (TextUtils.isEmpty(momentCommentMine.getUnionId())) {
            return;
        }
        momentCommentMine.momentAtMemberList = new ArrayList<>();
        for (int k = 0; k < momentCommentMine.momentAtUsers.length; k++) {
            String member = momentCommentMine.momentAtUsers[k];
            UnionMemberInfo unionMemberInfo = MomentUtils.findUnionMember(ConvertUtil.toLong(momentCommentMine.getUnionId()), member);
            momentCommentMine.momentAtMemberList.add(unionMemberInfo);
        }
    }

    /**
     * Same parsing as parseMineMomentAtUsers, but fills the comment's own atUsers, atNickNames and
     * atMemberList instead of the moment-level fields.
     */
    public static void parseMineAtUsers(String atUsers, MomentCommentMine momentCommentMine) {
        if (TextUtils.isEmpty(atUsers)) {
            momentCommentMine.atUsers = null;
            momentCommentMine.atNickNames = null;
            return;
        }
        String[] atUser = atUsers.split("\r", -1);
        if (atUser.length == 0 || atUser.length % 2 != 0) {
            return;
        }
        momentCommentMine.atUsers = new String[atUser.length / 2];
        momentCommentMine.atNickNames = new String[atUser.length / 2];
        for (int i = 0; i < atUser.length; i++) {
            if (i % 2 == 0) {   //userName
                momentCommentMine.atUsers[i / 2] = atUser[i];
            } else { //nickname
                momentCommentMine.atNickNames[i / 2] = atUser[i];
            }
        }
        if (TextUtils.isEmpty(momentCommentMine.getUnionId())) {
            return;
        }
        momentCommentMine.atMemberList = new ArrayList<>();
        for (int k = 0; k < momentCommentMine.atUsers.length; k++) {
            String member = momentCommentMine.atUsers[k];
            UnionMemberInfo unionMemberInfo = MomentUtils.findUnionMember(ConvertUtil.toLong(momentCommentMine.getUnionId()), member);
            momentCommentMine.atMemberList.add(unionMemberInfo);
        }
    }

    public static String stripUrlHost(String url) {
        String regex = "(https://|http://)+(?<=//|)((\\w)+\\.)+\\w+/";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (matcher.find()) {
            String group = matcher.group();
            url = url.replaceFirst(group, "");
        }
        return url;
    }

    /**
     * Concatenates the current user id, current milliseconds and six random digits with no
     * separators, e.g. id 42, time 123 and digits 000517 give "42123000517".
     */
    public static String generateClientId() {
        return String.valueOf(CoreProvider.getInstance().getAccountModule().getCurrentUserId()) + String.valueOf(System.currentTimeMillis()) + randomDigits();
    }

    public static void parseCommentAtUsers(String atToUsers, MomentComment momentComment, String unionId) {
        if (TextUtils.isEmpty(atToUsers)) {
            momentComment.atUsers = null;
            momentComment.atNickNames = null;
            return;
        }
        String[] atUser = atToUsers.split("\r", -1);
        if (atUser.length == 0 || atUser.length % 2 != 0) {
            return;
        }
        momentComment.atUsers = new String[atUser.length / 2];
        momentComment.atNickNames = new String[atUser.length / 2];
        for (int i = 0; i < atUser.length; i++) {
            if (i % 2 == 0) {   //userName
                momentComment.atUsers[i / 2] = atUser[i];
            } else { //nickname
                momentComment.atNickNames[i / 2] = atUser[i];
            }
        }
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        momentComment.atMemberList = new ArrayList<>();
        for (int k = 0; k < momentComment.atUsers.length; k++) {
            String member = momentComment.atUsers[k];
            UnionMemberInfo unionMemberInfo = MomentUtils.findUnionMember(ConvertUtil.toLong(unionId), member);
            momentComment.atMemberList.add(unionMemberInfo);
        }
    }

    /**
     * 48 is the character '0', so each of the six characters is a decimal digit; leading zeros are
     * kept because the result is a string.
     */
    public static String randomDigits() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append((char) (48 + random.nextInt(10)));
        }

        return sb.toString();
    }

    /**
     * Messages go out at error level, and only when the debug flag is set.
     */
    public static void logDebug(String tag, String logMsg) {
        if (AppDebugFlags.debug) {
            LogUtils.error(tag, logMsg);
        }
    }
}
