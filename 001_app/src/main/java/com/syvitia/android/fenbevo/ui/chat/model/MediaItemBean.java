/*
 * Builds and maintains the entries of the chat media panel. Each MediaItemBean plays two roles: it
 * is one entry, with a type, built-in icon and label ids, red dot and reminder state and a count,
 * and it is a holder that owns the entry list, the mini-game list and the game assistant list.
 * initMediaData fills the list from the group or one-to-one arrays of MediaAddContast.
 * resetHidesData works out which type codes to hide for a chat id, and removeHideItems then drops
 * those entries and recomputes red dots, so initMediaData must run first. refreshRemindRedots and
 * getMiniGameList update reminder state and a cached mini-game list on the same holder.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaItemBean implements MediaAddContast {

    public int mType;
    public int builtInIcon;
    public String gameAssistantImgUrl;
    public int builtInTxt;
    public String gameAssistantName;
    public String gameAssistantUrl;
    public boolean isBuiltIn = true;
    public long gameAssistantID;
    public boolean isRedots;
    public long redotsId;
    public int num;
    public long redotsRemindId;
    public boolean isShowRemind = false;
    public int remindTxtId;
    public boolean isSkin = true;
    private ArrayList<MediaItemBean> mMediaItems;
    private ArrayList<MediaItemBean> mMiniMediaItems;
    private List<GameAssistantInfo> gameAssistantInfos;
    private List<Integer> hideTypes;

    /**
     * Starts from a default hidden set of group-only and game types and then adjusts it for the
     * kind of chat; the map serves as a set, with each type as its own value. Example: for a
     * friend's one-to-one chat that is not an admin channel and for which checkHideVideoOrVoice
     * returns false, the result is the nine defaults, VOICECHAT stays visible and DICE is not
     * added.
     */
    public Integer[] resetHidesData(String chatId) {
        Map<Integer, Integer> hideMap = new ArrayMap<>();
        Integer[] allHides;
        initHides(hideMap, ALARM, FIRE, ACTIVITY, WARTIMEMEET, WARCHANNEL, FIRSTNOTICE, DICEGAME, MINIGAME, GAMETYPE);

        // Service accounts return here, so the room, voice, dice and admin-channel rules below
        // never apply to them.
        if (ContactLookup.isServiceName(chatId)) {
            allHides = getServiceUserHides(hideMap);
        } else {
            // Chat rooms and game rooms both get the union rules, which also load
            // gameAssistantInfos as a side effect.
            if (ChatIdUtil.isChatRoomId(chatId) || ChatIdUtil.isGameRoomId(chatId)) {
                getUnionHidesLists(chatId, hideMap);
            }
            if (checkHideVideoOrVoice(chatId)) {
                hideMap.put(VOICECHAT, VOICECHAT);
            }

            // Public and offline names lose the dice entry; for rooms, getUnionHidesLists has
            // already hidden DICE.
            if (ContactLookup.isPublicName(chatId) || ContactLookup.isOfflineName(chatId)) {
                hideMap.put(DICE, DICE);
            }

            // An admin channel shows the mini-game entry even though the defaults hide it.
            if (ChatIdUtil.isAdminChannelId(chatId)) {
                hideMap.remove(MINIGAME);
            }

            Integer[] hideArr = new Integer[hideMap.size()];
            allHides = hideMap.keySet().toArray(hideArr);
        }
        return allHides;
    }

    /**
     * Hides by default. Voice shows only when the chat is a room id or a friend, is not a FenneVan
     * id, and ContactLookup reports the contact's UserInfo as neither offline nor attention.
     */
    private boolean checkHideVideoOrVoice(String chatId) {
        boolean isHide = true;
        if ((ChatIdUtil.isRoomId(chatId) || CoreModuleHolder.getInstance().getContactModule().isFriend(chatId)) && !ChatIdUtil.isFenneVanId(chatId)) {
            UserInfo info = CoreModuleHolder.getInstance().getContactModule().getUserInfo(chatId);
            if (!ContactLookup.isOfflineUser(info) && !ContactLookup.isAttentionUser(info)) {
                isHide = false;
            }
        }
        return isHide;
    }

    /**
     * 隐藏几种Item
     */
    private void getUnionHidesLists(String chatId, Map<Integer, Integer> hideMap) {
        // Rooms show the activity, alarm, war channel and mini-game entries but never dice; FIRE
        // and DICEGAME stay hidden from the defaults.
        hideMap.remove(ACTIVITY);
        hideMap.remove(ALARM);
        hideMap.remove(WARCHANNEL);
        hideMap.remove(MINIGAME);
        hideMap.put(DICE, DICE);
        // Admin status is checked for the signed-in account, through the union module for chat
        // rooms and the game room module otherwise, and only admins get the wartime meeting and
        // first notice entries.
        String userName = CoreModuleHolder.getInstance().getCurrAccountInfo().getUserName();
        if (ChatIdUtil.isChatRoomId(chatId)) {
            if (CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(ChatIdUtil.parseRoomId(chatId), userName)) {
                hideMap.remove(WARTIMEMEET);
                hideMap.remove(FIRSTNOTICE);
            }
        } else {
            if (CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(ChatIdUtil.parseRoomId(chatId), userName)) {
                hideMap.remove(WARTIMEMEET);
                hideMap.remove(FIRSTNOTICE);
            }
        }
        // GAMETYPE is shown only when at least one game assistant was found; the list stays stored
        // for getGameAssistantInfos.
        initGameAssistantInfos(chatId);
        if (gameAssistantInfos.size() > 0) {
            hideMap.remove(GAMETYPE);
        }
    }

    /**
     * gameId stays 0 when the chat room or game room record is missing, and the assistant lookup
     * then runs with 0 and the current or default language.
     */
    private void initGameAssistantInfos(String chatId) {
        long gameId = 0;
        if (ChatIdUtil.isChatRoomId(chatId)) {
            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chatId);
            if (unionInfo != null) {
                gameId = unionInfo.getIGameBelong();
            }
        } else {
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatId);
            if (gameRoomInfo != null) {
                gameId = gameRoomInfo.getIGameBelong();
            }
        }
        gameAssistantInfos = CoreModuleHolder.getInstance().getGameAssistantManager().getMyAssistantsForGame(gameId, MingleConfig.getLanguageOrDefault());
    }

    /**
     * Each code goes in as both key and value, so repeated codes collapse into one entry.
     */
    private void initHides(Map<Integer, Integer> hideMap, int... hides) {
        for (int i = 0; i < hides.length; i++) {
            hideMap.put(hides[i], hides[i]);
        }
    }

    /**
     * 处理客服相对应的隐藏列表
     */
    private Integer[] getServiceUserHides(Map<Integer, Integer> hideMap) {
        // Adds these to the defaults already in the map; GAMETYPE is among the defaults, so it is
        // stored once.
        initHides(hideMap, CAMERA, VIDEO, CARD, LOCATION, VOICECHAT, DICE, MYCOLLECTION, GAMETYPE);
        Integer[] hideArr = new Integer[hideMap.size()];
        return hideMap.keySet().toArray(hideArr);
    }

    /**
     * Needs initMediaData to have filled mMediaItems first. For each hidden type the whole list is
     * scanned: the matching entry's index is recorded while every other entry gets isRedots
     * recomputed. Removal waits until the scan ends so indices stay valid during it. If several
     * entries share a type, only the last index is removed, and with an empty hideTypes list no
     * red dot is refreshed.
     */
    public void removeHideItems(List<Integer> hideTypes) {
        this.hideTypes = hideTypes;
        for (Integer hideType : hideTypes) {
            int removepos = -1;
            boolean isSetRedots = false;
            for (int j = 0; j < mMediaItems.size(); j++) {
                MediaItemBean item = mMediaItems.get(j);
                if (item.mType == hideType) {
                    removepos = j;
                } else {
                    item.isRedots = isShowRedots(item.redotsId);
                    // MINIGAME also lights up if any mini-game dravavik is active. The mini-game
                    // redots can only turn the dot on here, never off.
                    if (item.mType == MINIGAME) {
                        // Reset for each MINIGAME entry so one entry's result does not carry into
                        // the next.
                        isSetRedots = false;
                        for (long tmpRedots : MediaItemBean.miniMediaRedots) {
                            isSetRedots |= isShowRedots(tmpRedots);
                        }
                        if (isSetRedots) {
                            item.isRedots = isSetRedots;
                        }
                    }
                }
            }
            // -1 means the type is not in the current panel, as with a group-only type in a
            // one-to-one chat.
            if (removepos != -1) {
                mMediaItems.remove(removepos);
            }
        }
    }

    /**
     * A dravavik id of 0 marks an entry without a red dot and is answered without asking
     * DravavikManager.
     */
    private boolean isShowRedots(long redotsId) {
        if (redotsId == 0) {
            return false;
        }
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(redotsId);
    }

    /**
     * 检查媒体面板 是否显示提醒消息
     *
     * @param redotsRemindId 红点key
     */
    private boolean isShowRemindRedots(long redotsRemindId) {
        // A reminder needs both its own id and a paired id to be active: 51000101 pairs with
        // 51000102 and 51000201 with 51000202, and every other id yields false. The second pair
        // also needs API 21 (Lollipop) or later, so on API 19 an active 51000201 still returns
        // false.
        boolean isRemindShow = false;
        DravavikManager dravavikManager = CoreModuleHolder.getInstance().getDravavikManager();
        if (redotsRemindId != 0 && dravavikManager.hasActiveDravavik(redotsRemindId)) {
            if (redotsRemindId == 51000101L) {
                isRemindShow = dravavikManager.hasActiveDravavik(51000102L);
            } else if (redotsRemindId == 51000201L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isRemindShow = dravavikManager.hasActiveDravavik(51000202L);
            }
        }
        return isRemindShow;
    }

    //刷新提醒红点数据
    public void refreshRemindRedots() {
        // Before initMediaData the list is null and nothing is refreshed.
        if (mMediaItems != null) {
            for (MediaItemBean item : mMediaItems) {
                item.isShowRemind = isShowRemindRedots(item.redotsRemindId);
            }
        }
    }

    /**
     * Reuses the existing list, so references obtained earlier from getMediaItems see the rebuilt
     * entries. One entry is made for each icon index, and every other value comes from the same
     * index of the arrays for the chosen panel. For a one-to-one chat that gives seven entries,
     * the first being PHOTO with reminder id 51000101 and reminder text
     * me_profile_txt_newinterest.
     */
    public void initMediaData(ArrayMap<Integer, Integer> blackItems, boolean isGroup) {
        if (mMediaItems == null) {
            mMediaItems = new ArrayList<>();
        } else {
            mMediaItems.clear();
        }

        int icons[] = getIcons(isGroup);
        long mediaRedots[] = getMediaRedots(isGroup);
        long mediaReminds[] = getMediaReminds(isGroup);
        int mediaRemindTxts[] = getMediaRemindTxts(isGroup);

        for (int i = 0; i < icons.length; i++) {
            MediaItemBean mediaItem = new MediaItemBean();
            mediaItem.mType = getTypes(isGroup)[i];
            mediaItem.builtInIcon = icons[i];
            mediaItem.builtInTxt = getTxts(isGroup)[i];
            mediaItem.redotsId = mediaRedots[i];
            mediaItem.redotsRemindId = mediaReminds[i];
            mediaItem.isRedots = isShowRedots(mediaRedots[i]);
            mediaItem.isShowRemind = isShowRemindRedots(mediaReminds[i]);
            mediaItem.remindTxtId = mediaRemindTxts[i];
            // Same mini-game rule as in removeHideItems, so the panel starts in the state a later
            // refresh would give.
            if (mediaItem.mType == MINIGAME) {
                boolean isSetRedots = false;
                for (long tmpRedots : MediaItemBean.miniMediaRedots) {
                    isSetRedots |= isShowRedots(tmpRedots);
                }
                if (isSetRedots) {
                    mediaItem.isRedots = isSetRedots;
                }
            }
            // blackItems maps a type code to a count; a missing key or a null map leaves num at 0.
            if (blackItems != null) {
                Integer num = blackItems.get(getTypes(isGroup)[i]);
                if (num != null) {
                    mediaItem.num = num;
                }
            }
            mMediaItems.add(mediaItem);
        }
    }

    /**
     * Each selector below picks the group or one-to-one array by the same flag, so indices in
     * initMediaData line up only while all of them are called with the same isGroup.
     */
    private long[] getMediaRedots(boolean isGroup) {
        return isGroup ? mGroupMediaRedots : mSingleMediaRedots;
    }

    private long[] getMediaReminds(boolean isGroup) {
        return isGroup ? mGroupRemind : mSingleRemind;
    }

    private int[] getMediaRemindTxts(boolean isGroup) {
        return isGroup ? mGroupRemindTxt : mSingleRemindTxt;
    }

    private int[] getTxts(boolean isGroup) {
        return isGroup ? mGroupTxts : mSingleTxts;
    }

    private int[] getTypes(boolean isGroup) {
        return isGroup ? mGroupTypes : mSingleTypes;
    }

    private int[] getIcons(boolean isGroup) {
        return isGroup ? mGroupIcons : mSingleIcons;
    }

    /**
     * Returns the live list, which is null until initMediaData runs.
     */
    public ArrayList<MediaItemBean> getMediaItems() {
        return mMediaItems;
    }

    public List<GameAssistantInfo> getGameAssistantInfos() {
        return gameAssistantInfos;
    }

    public void setGameAssistantInfos(List<GameAssistantInfo> gameAssistantInfos) {
        this.gameAssistantInfos = gameAssistantInfos;
    }

    /**
     * Builds the list once and caches it. Later calls only copy counts from blackItems onto the
     * cached entries, leaving red dots, and the counts of types absent from blackItems, as they
     * were. An empty cached list is rebuilt on the next call. Because DICEGAME is always hidden,
     * the built list holds one DICE entry, marked isSkin false.
     */
    public List<MediaItemBean> getMiniGameList(ArrayMap<Integer, Integer> blackItems, String chatId) {
        if (mMiniMediaItems != null && mMiniMediaItems.size() > 0) {
            for (MediaItemBean item : mMiniMediaItems) {
                Integer num = blackItems.get(item.mType);
                if (num != null) {
                    item.num = num;
                }

            }
        } else {
            mMiniMediaItems = new ArrayList<>();
            HashMap<Integer, Integer> hideMap = getMiniGameHideMap(chatId);
            for (int i = 0; i < miniIcons.length; i++) {
                if (hideMap.get(miniTtypes[i]) == null) {
                    MediaItemBean miniItem = new MediaItemBean();
                    miniItem.isSkin = false;
                    miniItem.mType = miniTtypes[i];
                    miniItem.builtInIcon = miniIcons[i];
                    miniItem.builtInTxt = miniTxts[i];
                    miniItem.redotsId = miniMediaRedots[i];
                    miniItem.isRedots = isShowRedots(miniMediaRedots[i]);

                    if (blackItems != null) {
                        Integer num = blackItems.get(miniTtypes[i]);
                        if (num != null) {
                            miniItem.num = num;
                        }
                    }
                    mMiniMediaItems.add(miniItem);
                }
            }
        }
        return mMiniMediaItems;
    }

    /**
     * Returns a set that contains only DICEGAME, whatever chatId is passed.
     */
    private HashMap<Integer, Integer> getMiniGameHideMap(String chatId) {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(DICEGAME, DICEGAME);
        return map;
    }
}
