/*
 * Wraps one list row that holds either a live room item or a history video item, plus row layout
 * fields that callers set. Each getter reads from roomItem when it is set, else from videoItem,
 * else returns a fallback, so the room wins if both are set. The fallbacks differ per getter: null
 * for text, 0 for counts, ids and status, false for followed, and 1 for admin level.
 */
package com.syvitia.im.core.module.live.model;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public class LiveListBean {

    public boolean isShowMore = false;

    public int type;
    public boolean isShowGameName;
    public int roomItemCount;
    public int videoItemCount;
    public int subIndex;
    public GameLiveTagInfo tagItem;
    public GameLiveRoomItem roomItem;
    public HistoryVideoItem videoItem;

    public boolean isRecommend;//是否是推荐
    public GameLiveTagInfo mLiveRecommentTag;//推荐分组

    public int itemViewType;//普通适配器时的type

    public boolean isSelected;//是否是一直播单选
    public int shareMode;//cell的编辑模式

    public int recommendHotCount ;//热门数量


    /**
     * Room rows report the member count, video rows the view count.
     */
    public long getMemberCount() {
        if (roomItem != null) {
            return roomItem.iMemberCount;
        } else if (videoItem != null) {
            return videoItem.iViewCount;
        } else {
            return 0;
        }
    }

    public String getAdminNickName() {
        if (roomItem != null) {
            // ContactLookup picks the shown name from the admin user name and nickname.
            return ContactLookup.resolveDisplayName(roomItem.pcAdminUserName, roomItem.pcAdminNickName);
        } else if (videoItem != null) {
            return ContactLookup.resolveDisplayName(videoItem.pcAdminUserName, videoItem.pcAdminNickName);
        } else {
            return null;
        }
    }

    public String getRoomName() {
        if (roomItem != null) {
            return roomItem.pcRoomName;
        } else if (videoItem != null) {
            return videoItem.pcVideoTitle;
        } else {
            return null;
        }
    }

    public String getTagName() {
        if (roomItem != null) {
            // Requires tRoomTag, or tVideoTag below, to be non-null whenever its item is set;
            // isFollowed and getTagId rely on the same.
            return roomItem.tRoomTag.pcTagName;
        } else if (videoItem != null) {
            return videoItem.tVideoTag.pcTagName;
        } else {
            return null;
        }
    }

    public boolean isFollowed() {
        if (roomItem != null) {
            // Only the value 1 counts as followed; any other value gives false.
            return roomItem.tRoomTag.iFollowed == 1;
        } else if (videoItem != null) {
            return videoItem.tVideoTag.iFollowed == 1;
        } else {
            return false;
        }
    }

    public String getRoomCover() {
        if (roomItem != null) {
            return roomItem.pcRoomCover;
        } else if (videoItem != null) {
            return videoItem.pcVideoCover;
        } else {
            return null;
        }
    }

    public int getAdminLevel() {
        if (roomItem != null) {
            return (int) roomItem.iAdminLevel;
        } else if (videoItem != null) {
            return (int) videoItem.iAdminLevel;
        } else {
            // With no item the level falls back to 1, not 0.
            return 1;
        }
    }

    public long getStatus() {
        if (roomItem != null) {
            return roomItem.iStatus;
        } else if (videoItem != null) {
            // Video rows always report status 3, whatever the video holds.
            return 3;
        } else {
            return 0;
        }
    }

    public int getRoomId() {
        if (roomItem != null) {
            return (int) roomItem.iRoomID;
        } else if (videoItem != null) {
            return (int) videoItem.iRoomID;
        } else {
            return 0;
        }
    }

    public String getAdminHeadImg() {
        if (roomItem != null) {
            return roomItem.pcAdminHeadImg;
        } else if (videoItem != null) {
            return videoItem.pcAdminHeadImg;
        } else {
            return null;
        }
    }

    public String getAdminUsername() {
        if (roomItem != null) {
            return roomItem.pcAdminUserName;
        } else if (videoItem != null) {
            return videoItem.pcAdminUserName;
        } else {
            return null;
        }
    }

    public long getTagId() {
        if (roomItem != null) {
            return roomItem.tRoomTag.iTagId;
        } else if (videoItem != null) {
            return videoItem.tVideoTag.iTagId;
        } else {
            return 0;
        }
    }

    public String getLabel() {
        if (roomItem != null) {
            // Only room rows carry a special label; video rows get null, as empty rows do.
            return roomItem.pcSpecialLabel;
        } else {
            return null;
        }
    }
}
