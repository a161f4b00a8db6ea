package album.media;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.ui.util.IntentUtils;
import photo.union.upload.UnionPhotoApi;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameRoomHelper {

    /**
     * A non-empty local path wins; otherwise the record's big background URL is returned, and that
     * URL may itself be null or empty.
     */
    public static String getBigBackgroundUrl(GameRoomInfo info) {
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getPhotoPathType12(info.getRoomId());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcBigBgImgUrl();
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    /**
     * Same lookup as the background getter, using the head photo path and the big head URL.
     */
    public static String getBigHeadUrl(GameRoomInfo info) {
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getPhotoPathType11(info.getRoomId());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcBigHeadImgUrl();
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    /**
     * Thumbnail variant: the local thumbnail path, otherwise the small background URL.
     */
    public static String getSmallBackgroundUrl(GameRoomInfo info) {
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getThumbPathType12(info.getRoomId());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcSmallBgImgUrl();
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    public static String getSmallHeadUrl(GameRoomInfo info) {
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getThumbPathType11(info.getRoomId());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcSmallHeadImgUrl();
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    /**
     * Keyed by room id and user name. Unlike getMemberBigHeadUrl, there is no fallback beyond the
     * group-specific head URL.
     */
    public static String getMemberBigHeadCacheUrl(GameRoomMemberInfo info){
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getPhotoPathType13(info.getIRoomId(), info.getUserName());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcGroupBigHeadImgUrl();
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    public static String getMemberSmallHeadCacheUrl(GameRoomMemberInfo info){
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getThumbPathType13(info.getIRoomId(), info.getUserName());
            if (TextUtils.isEmpty(path)) {
                result = info.getPcGroupSmallHeadImgUrl();
            } else {
                result = "file://" + path;
            }

        }

        return result;
    }

    public static String getMemberBigHeadUrl(GameRoomMemberInfo info){
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getPhotoPathType13(info.getIRoomId(), info.getUserName());
            // Without a local file the chain is the group-specific big head, then the general big
            // head, then the small head; each is tried only when the one before is empty.
            if (TextUtils.isEmpty(path)) {
                result = info.getPcGroupBigHeadImgUrl();
                if (TextUtils.isEmpty(result)) {
                    result = info.getPcBigHeadImgUrl();
                    if (TextUtils.isEmpty(result)) {
                        result = info.getPcSmallHeadImgUrl();
                    }
                }
            } else {
                result = "file://" + path;
            }
        }

        return result;
    }

    public static String getMemberSmallHeadUrl(GameRoomMemberInfo info){
        String result;
        if (null == info) {
            result = "";
        } else {
            String path = UnionPhotoApi.getThumbPathType13(info.getIRoomId(), info.getUserName());
            // Without a local thumbnail or group-specific small head, the member's friend record
            // is looked up by user name. Its small head is used when non-empty, and otherwise the
            // member's own small head URL.
            if (TextUtils.isEmpty(path)) {
                result = info.getPcGroupSmallHeadImgUrl();
                if (TextUtils.isEmpty(result)) {
                    String userName = info.getUserName();
                    if (TextUtils.isEmpty(userName)) {
                        result = info.getPcSmallHeadImgUrl();
                    } else {
                        UserInfo userInfo = CoreProvider.getInstance().getFriendModule().findUserByName(userName);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                            result = userInfo.getPcSmallHeadImgUrl();
                        } else {
                            result = info.getPcSmallHeadImgUrl();
                        }
                    }
                }

            } else {
                result = "file://" + path;
            }

        }

        return result;
    }

    /**
     * 拉起游戏
     */
    public static boolean launchGameForRoom(Context context, long iGroupId) {
        // Games tied to this group id, passed as a string item id, decide the outcome. With none,
        // nothing is launched and the result is false.
        List<GameInfo> gameInfos = CoreProvider.getInstance().gameModule()
                .getGameInfosByItemId(String.valueOf(iGroupId));

        if (gameInfos.size() > 0) {

            List<SelectGameDetail> selectGameList = CoreProvider.getInstance().getGameAssistantModule()
                    .findGameDetailsByBelong(iGroupId);
            // The selected game details are used only when they exist and every one has the
            // simple-server value 1. Any other value sends control to the first GameInfo instead.
            if (selectGameList != null && !selectGameList.isEmpty()) {

                boolean isSimple = true;
                for (SelectGameDetail selectGameDetail : selectGameList) {
                    if (selectGameDetail.getIIsSimpleServer().longValue() != 1) {
                        isSimple = false;
                    }
                }

                if (isSimple) {
                    // Opens the first installed package. It returns false when none of the
                    // packages is installed.
                    for (SelectGameDetail selectGameDetail : selectGameList) {
                        if (IntentUtils.isPackageInstalled((Activity) context,
                                selectGameDetail.getPcGamePkg())) {
                            IntentUtils.openAppOrStore((Activity) context, selectGameDetail.getPcGamePkg(), selectGameDetail.getPcGameDownloadUrl());
                            return true;
                        }
                    }
                    return false;
                }
            }

            // Only the first game info is considered. It launches only when a matching installed
            // package is found.
            GameInfo gameInfo = gameInfos.get(0);
            String matchString = IntentUtils.findInstalledPackage((Activity) context, gameInfo.getGamePkg());
            if (TextUtils.isEmpty(matchString)) {
                return false;
            } else {
                IntentUtils.launchApp((Activity) context, gameInfo.getGamePkg());
                return true;
            }
        }

        return false;
    }

    /**
     * 正则匹配，计分标志
     */
    public static boolean hasScoreMarker(String replyMark) {
        // True when the text contains, for example, K:12 X:3 Y:450, or the same text reversed
        // character by character, 054:Y 3:X 21:K. Any exception, such as a null replyMark making
        // matcher() throw, gives false.
        boolean result;
        try {
            Pattern pattern = null;
            Matcher matcher = null;

            pattern = Pattern.compile("K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}");
            matcher = pattern.matcher(replyMark);
            boolean matchResult = matcher.find();
            if(!matchResult) {

                // 字符串逆序
                pattern = Pattern.compile("[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
                matcher = pattern.matcher(replyMark);
                matchResult = matcher.find();
            }
            result = matchResult;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 判断是否游戏房中某人,自己计分
     */
    public static boolean isSelfDisplayedInRoom(long groupId, String replyMark, String myScoreName) {

        // True only when the name found next to the marker equals a room member's display name,
        // that member is the current account, and the current user name differs from myScoreName.
        // Any exception gives false.
        boolean result = false;
        try {
            String myDisplayName = "";

            Pattern pattern = null;
            Matcher matcher = null;

            pattern = Pattern.compile("K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}");
            matcher = pattern.matcher(replyMark);
            boolean matchResult = matcher.find();
            // Forward marker: the name is the text before the marker, with everything up to and
            // including the first bracketed part removed. For example, "[tag]Alice K:1 X:2 Y:3"
            // gives "Alice ", which is trimmed later.
            if(matchResult) {
                // 找到计分标志,获取名称

                // 匹配到底数的头部
                String nameScopeString = replyMark.substring(0, matcher.start());


                pattern = Pattern.compile("\\[(.*?)\\]");
                matcher = pattern.matcher(nameScopeString);

                if(matcher.find()) {
                    myDisplayName = nameScopeString.substring(matcher.end(), nameScopeString.length());
                }else {
                    myDisplayName = nameScopeString;
                }

            } else {

                // 字符串逆序
                pattern = Pattern.compile("[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
                matcher = pattern.matcher(replyMark);
                matchResult = matcher.find();
                // Reversed marker: the name is the text after the marker, cut at the first
                // bracketed part. For example, "3:Y 2:X 1:K Alice[tag]" gives " Alice".
                if(matchResult) {

                    // 匹配到底数的尾部
                    myDisplayName = replyMark.substring(matcher.end(), replyMark.length());

                    pattern = Pattern.compile("\\[(.*?)\\]");
                    matcher = pattern.matcher(myDisplayName);

                    if(matcher.find()) {

                        myDisplayName = myDisplayName.substring(0, matcher.start());
                    }

                }
            }

            // A blank name skips the member lookup and leaves false. Only the extracted name is
            // trimmed; the member's display name is compared as stored.
            if (!TextUtils.isEmpty(myDisplayName) && myDisplayName.trim().length() > 0) {
                String myUserName = CoreProvider.getInstance().getCurrentAccount().getUserName();

                List<GameRoomMemberInfo> members = CoreProvider.getInstance().getGameRoomModule().getRoomMembers(groupId);
                for (GameRoomMemberInfo member : members) {
                    if (myDisplayName.trim().equals(member.getTDisplayName()) && myUserName.equals(member.getUserName())) {
                        // A match still gives false when the score name is the current user's own
                        // name.
                        if (!myUserName.equals(myScoreName)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

}
