/*
 * Declares the type codes of the chat media panel entries. For the group panel, the one-to-one
 * panel and the mini-game list it also holds parallel arrays that give each entry's icon, label,
 * dravavik id for red dots, reminder id and reminder text. MediaItemBean implements this interface
 * so it can read the codes and arrays unqualified. It builds its lists by index from these arrays
 * and uses the type codes as keys for hiding entries and for counts.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.android.pelvobex.R;

interface MediaAddContast {
    /**
     * Type codes identify entries in MediaItemBean's hide sets and count maps; changing a value
     * changes which entry those maps hit.
     */
    int PHOTO = 0;
    int CAMERA = 1;
    int VIDEO = 2;
    int CARD = 3;
    int LOCATION = 4;
    int VOICECHAT = 7;
    int ALARM = 8;
    int FIRE = 9;
    int ACTIVITY = 10;
    int WARTIMEMEET = 11;
    int DICE = 12;
    int WARCHANNEL = 13;
    int FIRSTNOTICE = 14;
    int MYCOLLECTION = 15;
    int DICEGAME = 16;

    int MINIGAME = 34;//小游戏
    int GAMETYPE = 33;//关联游戏

    /**
     * Order of the group media panel. The icon, text, dravavik and remind arrays below must stay
     * aligned with this one. initMediaData loops over the icon array's length and uses that index
     * in every other array.
     */
    int mGroupTypes[] = new int[]{
            PHOTO, ALARM, ACTIVITY,
            WARTIMEMEET, WARCHANNEL, MINIGAME,
            MYCOLLECTION, VIDEO, CARD,
            LOCATION, VOICECHAT,
            FIRE, FIRSTNOTICE, GAMETYPE};

    /**
     * Interface fields are implicitly public static final, so these arrays are shared by every
     * MediaItemBean; the reference is fixed but the contents could still be written.
     */
    int mGroupIcons[] = new int[]{
            R.drawable.skin_ic_chat_box_photo, R.drawable.skin_ic_chat_box_siren, R.drawable.skin_ic_chat_box_activities,
            R.drawable.skin_ic_chat_box_waitimemeet, R.drawable.skin_ic_chat_box_warchannel, R.drawable.skin_ic_chat_box_minigames,
            R.drawable.skin_ic_chat_box_colle, R.drawable.skin_ic_chat_box_videos, R.drawable.skin_ic_chat_box_namecard,
            R.drawable.skin_ic_chat_box_location, R.drawable.skin_ic_chat_box_phone,
            R.drawable.skin_ic_chat_box_beacon, R.drawable.skin_ic_chat_box_smallspeaker, R.drawable.skin_ic_chat_box_gamea
    };

    /**
     * String resource ids shown as labels, one for each entry of mGroupTypes in the same position.
     */
    int mGroupTxts[] = new int[]{
            R.string.album, R.string.group_chat_txt_waralarm, R.string.group_function_txt_groupactivity,
            R.string.group_meeting_btn_start, R.string.groupchat_more_btn_warchannel, R.string.chat_button_minigames,
            R.string.message_collection_button_collect1, R.string.chat_button_videos, R.string.group_card_txt,
            R.string.chat_btn_location, R.string.chat_btn_voicecall,
            R.string.group_chat_txt_warfire, R.string.groupchat_add_txt_sspeakers, R.string.gametool_txt_title};

    /**
     * A dravavik id of 0 means no red dot, because isShowRedots returns false for 0.
     */
    long mGroupMediaRedots[] = new long[]{
            0L, 0L, 13000013L,
            13000018L, 13000520L, 13000188L,
            13000019L, 13000189L, 0L,
            0L, 13000187L,
            0L, 0L, 13000510L, 0L};

    /**
     * Non-zero reminder ids are checked by MediaItemBean.isShowRemindRedots, which acts only on
     * 51000101 and 51000201; here they sit on the photo entry at index 0 and the video entry at
     * index 7.
     */
    long mGroupRemind[] = new long[]{
            51000101L, 0L, 0L,
            0L, 0L, 0L,
            0L, 51000201L, 0L,
            0L, 0L,
            0L, 0L, 0L, 0L};

    /**
     * All zero, so no group entry gets reminder text even when its reminder shows.
     */
    int mGroupRemindTxt[] = new int[]{
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0, 0, 0, 0};

    /**
     * Order of the one-to-one chat panel. The single icon, text, dravavik, remind and remind-text
     * arrays must follow it.
     */
    int mSingleTypes[] = new int[]{PHOTO, VIDEO, MYCOLLECTION, DICE, CARD, LOCATION, VOICECHAT};
    int mSingleIcons[] = new int[]{R.drawable.skin_ic_chat_box_photo
            , R.drawable.skin_ic_chat_box_videos
            , R.drawable.skin_ic_chat_box_colle
            , R.drawable.skin_ic_chat_box_dice
            , R.drawable.skin_ic_chat_box_namecard
            , R.drawable.skin_ic_chat_box_location
            , R.drawable.skin_ic_chat_box_phone
    };

    int mSingleTxts[] = new int[]{R.string.album, R.string.chat_button_videos, R.string.message_collection_button_collect1, R.string.message_button_dice, R.string.group_card_txt, R.string.chat_btn_location, R.string.chat_btn_voicecall};

    /**
     * Index 3 is the dice entry's dravavik id, the same value that miniMediaRedots uses for DICE.
     */
    long mSingleMediaRedots[] = new long[]{0L, 13000189L, 13000019L, 13000015L, 0L, 0L, 13000187L};

    /**
     * Reminder ids sit on PHOTO and VIDEO, as in the group panel, and mSingleRemindTxt gives both
     * the same label.
     */
    long mSingleRemind[] = new long[]{51000101L, 51000201L, 0L, 0L, 0L, 0L, 0L};

    int mSingleRemindTxt[] = new int[]{R.string.me_profile_txt_newinterest, R.string.me_profile_txt_newinterest, 0, 0, 0, 0, 0};

    /**
     * Parallel arrays for the mini-game list built by MediaItemBean.getMiniGameList;
     * miniMediaRedots is also OR-ed into the MINIGAME entry's red dot on the main panels.
     */
    int[] miniTtypes = new int[]{DICE, DICEGAME};
    int[] miniIcons = new int[]{R.drawable.skin_ic_chat_box_dice, R.drawable.skin_ic_chat_box_dice_wars};
    int[] miniTxts = new int[]{R.string.message_button_dice, R.string.groupchat_button_dice};
    long[] miniMediaRedots = new long[]{13000015L, 13000180L};

}
