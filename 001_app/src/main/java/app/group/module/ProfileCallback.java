/*
 * Turns a profile response into a UserInfo and keeps local state in step with it. On success it
 * builds the info through friendModule, adds the top gamer tag, the push flag and, when anchor
 * info is present, the member count, then stores the result. On error -11 for a name that
 * ChatRoomUtils does not treat as a room id, it deletes the contact type. Any exception is printed
 * and swallowed, and whatever userInfo holds at that point is returned.
 */
package app.group.module;

import android.text.TextUtils;

import app.chat.room.ChatRoomUtils;
import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.response.GetProfileResponse;
import com.syvitia.im.core.dao.model.UserInfo;

public class ProfileCallback extends AbstractResultCallback<GetProfileResponse, UserInfo> {
    public final FriendModule friendModule;
    public final boolean forceUpdate;

    public ProfileCallback(final FriendModule friendModule, final CacheHolder cacheHolder, final boolean forceUpdate) {
        super(cacheHolder);
        this.friendModule = friendModule;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public UserInfo transform(final int errorCode, final String errorMsg, final int cmdSeq, final GetProfileResponse arg) {
        UserInfo userInfo = null;
        // A null response, a null user info or an empty user name returns null without touching
        // storage.
        final ModUserInfo modUserInfo = arg != null ? arg.tUserInfo : null;
        try {
            if (modUserInfo != null && modUserInfo.tUserName != null) {
                String userName = modUserInfo.tUserName.pcBuff;
                if (!TextUtils.isEmpty(userName)) {
                    boolean success = false;
                    if (errorCode == 0) {
                        userInfo = friendModule.buildUserInfo(modUserInfo, arg.tAnchorInfo, forceUpdate);
                        userInfo.ptTopGamerTag = modUserInfo.ptTopGamerTag;
                        // The member count is only taken when the response carries anchor info.
                        if (arg.tAnchorInfo != null) {
                            userInfo.iMemberCount = arg.tAnchorInfo.iMemberCount;
                        }
                        userInfo.iIsPushShow = arg.iIsPushShow;
                        success = true;
                    } else if (errorCode == -11 && !ChatRoomUtils.isRoomId(userName)) {
                        // On this path userInfo stays null, so updateUserInfo receives null and
                        // the caller also gets null.
                        ContactManager.deleteContactTypeByUser(userName);
                        success = true;
                    }
                    // Only error codes 0 and -11 (for non-room names) reach the update. Every
                    // other code returns null with no change.
                    if (success) {
                        friendModule.updateUserInfo(userInfo);
                    }
                }
            }
        } catch (final Exception e) {
            // If updateUserInfo throws, the already built userInfo is still returned.
            e.printStackTrace();
        }
        return userInfo;
    }
}
