package com.syvitia.android.fenbevo.utils;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for {@link GameRoomInfo}.
 */
public final class GameRoomHelper {

    public static String getRoomSmallHeadUrl(GameRoomInfo gameRoomInfo){
        String path = "";
        if(gameRoomInfo == null)
            return path;

        path = UnionPhotoAccessor.getChatRoomPhoto(gameRoomInfo.getRoomId());
        if(TextUtils.isEmpty(path))
            path = gameRoomInfo.getPcSmallHeadImgUrl();
        else
            path = "file://" + path;

        return path;
    }

    /**
     * Same order as the small head, using the local photo file and the server big head URL.
     */
    public static String getRoomBigHeadUrl(GameRoomInfo gameRoomInfo){
        String path = "";
        if(gameRoomInfo == null)
            return path;

        path = UnionPhotoAccessor.getChatRoomPhotoFile(gameRoomInfo.getRoomId());
        if(TextUtils.isEmpty(path))
            path = gameRoomInfo.getPcBigHeadImgUrl();
        else
            path = "file://" + path;

        return path;
    }

    /**
     * Local room thumb, else the server small background URL.
     */
    public static String getRoomSmallBgUrl(GameRoomInfo gameRoomInfo){
        String path = "";
        if(gameRoomInfo == null)
            return path;

        path = UnionPhotoAccessor.getChatRoomThumb(gameRoomInfo.getRoomId());
        if(TextUtils.isEmpty(path))
            path = gameRoomInfo.getPcSmallBgImgUrl();
        else
            path = "file://" + path;

        return path;
    }

    /**
     * Local room thumb file, else the server big background URL.
     */
    public static String getRoomBigBgUrl(GameRoomInfo gameRoomInfo){
        String path = "";
        if(gameRoomInfo == null)
            return path;

        path = UnionPhotoAccessor.getChatRoomThumbFile(gameRoomInfo.getRoomId());
        if(TextUtils.isEmpty(path))
            path = gameRoomInfo.getPcBigBgImgUrl();
        else
            path = "file://" + path;

        return path;
    }

    public static String getMemberSmallAvatarUrl(GameRoomMemberInfo memberInfo) {
        String path = "";
        if (memberInfo == null)
            return path;

        String filePath = UnionPhotoAccessor.getChatRoomFileByKey(memberInfo.getIRoomId(), memberInfo.getUserName());
        if (TextUtils.isEmpty(filePath)) {
            path = memberInfo.getPcGroupSmallHeadImgUrl();
            if(TextUtils.isEmpty(path)) {
                // GET Friend SmallHeadImg
                String sUserName = memberInfo.getUserName();
                if (!TextUtils.isEmpty(sUserName)) {
                    UserInfo contactInfo = CoreModuleHolder.getInstance().getContactListModule().getUserInfo(sUserName);
                    if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getPcSmallHeadImgUrl())) {
                        return contactInfo.getPcSmallHeadImgUrl();
                    }
                }
                path = memberInfo.getPcSmallHeadImgUrl();
            }
        } else {
            path = "file://" + filePath;
        }

        return path;
    }

    /**
     * Fallback order: local file from the alternate key lookup, the group big head URL, the
     * member's big head URL, then the member's small head URL.
     */
    public static String getMemberBigAvatarUrl(GameRoomMemberInfo memberInfo) {
        String path = "";
        if(memberInfo == null)
            return path;

        String filePath = UnionPhotoAccessor.getChatRoomFileByKeyAlt(memberInfo.getIRoomId(), memberInfo.getUserName());
        if(TextUtils.isEmpty(filePath)) {
            path = memberInfo.getPcGroupBigHeadImgUrl();
            if(TextUtils.isEmpty(path)){
                path = memberInfo.getPcBigHeadImgUrl();
                if(TextUtils.isEmpty(path)){
                    path = memberInfo.getPcSmallHeadImgUrl();
                }
            }
        }else {
            path = "file://" + filePath;
        }

        return path;
    }

    /**
     * check coordinate from other member
     * @param roomId
     * @param content
     * @param userName
     * @return
     */
    public static boolean isCoordinateFromOtherMember(long roomId, String content, String userName) {
        // Any exception, such as null content, is swallowed and the method returns false.
        try {
            //regex: Name K:78 X:77 Y:64 or [Tag]Name K:78 X:77 Y:64
            {
                // Forward format: each number has 1 to 4 digits and the name precedes the first
                // match.
                Pattern p = Pattern.compile("K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}");

                Matcher matcher = p.matcher(content);
                if(matcher.find()){
                    int index = matcher.start();
                    // conParam is everything before the coordinates, including any tag and the
                    // trailing space.
                    String conParam = content.substring(0, index);
                    p = Pattern.compile("\\[(.*?)\\]");

                    matcher = p.matcher(conParam);
                    // When a bracketed segment exists, the name is the text after the first "]".
                    // For "[Tag]Bob K:78 X:77 Y:64" this gives "Bob ", which the later trim makes
                    // "Bob".
                    if(matcher.find()) {
                        int endIndex = conParam.length();
                        int underlineIndex = matcher.end();
                        content = conParam.substring(underlineIndex, endIndex);
                    }else {
                        content = conParam;
                    }
                }else{
                    //reversed: 64:Y 77:X 78:K Name or 64:Y 77:X 78:K Name[Tag]
                    p = Pattern.compile("[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
                    matcher = p.matcher(content);
                    if(matcher.find()){
                        int endIndex = content.length();
                        int underlineIndex = matcher.end();
                        // Reversed format: the name is everything after the coordinates. For "64:Y
                        // 77:X 78:K Bob[Tag]" this gives " Bob[Tag]".
                        content = content.substring(underlineIndex, endIndex);

                        // Strip the trailing [Tag]
                        p = Pattern.compile("\\[(.*?)\\]");
                        matcher = p.matcher(content);
                        if(matcher.find()) {
                            int index = matcher.start();
                            // Keeps only the text before the first "[", so " Bob[Tag]" becomes "
                            // Bob".
                            content = content.substring(0, index);
                        }
                    } else {
                        // Text with neither format yields an empty name, which returns false
                        // below.
                        content = "";
                    }
                }

                if(TextUtils.isEmpty(content) || content.trim().length() <= 0){
                    return false;
                }

                //current login user
                String curUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();

                //all roommember
                List<GameRoomMemberInfo> roomMemberInfos = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId);
                // Returns true only when a member whose display name equals the trimmed name is
                // the logged-in user and the message sender is someone else. In other words,
                // another member sent coordinates naming the current user.
                for(GameRoomMemberInfo roomMemberInfo : roomMemberInfos){
                    if(content.trim().equals(roomMemberInfo.getTDisplayName())
                            && curUserName.equals(roomMemberInfo.getUserName())
                            && !curUserName.equals(userName)){
                        return true;//receive other user's coordinate message
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Uses the same two patterns as isCoordinateFromOtherMember; the forward form is tried first.
     * A null argument throws inside the try, so the method returns false.
     */
    public static boolean containsCoordinates(String con) {
        try {
            Pattern p = Pattern.compile("K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}");
            Matcher matcher = p.matcher(con);
            if (matcher.find()) {
                return true;
            } else {
                //reversed: 64:Y 77:X 78:K
                p = Pattern.compile("[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
                matcher = p.matcher(con);
                if (matcher.find()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
