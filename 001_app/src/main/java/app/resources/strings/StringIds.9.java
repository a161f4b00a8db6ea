package app.resources.strings;

// String resource IDs for the message, moment, more, msg, my and mycard strings.
public final class StringIds {
    /**
     * Every field is a compile-time constant, so Java copies its value into each class that reads
     * it when that class is compiled. If a value here changes, every class that reads it must be
     * recompiled, or it keeps using the old number. Because the values are constant expressions,
     * they can also serve as switch case labels, and two labels with the same value in one switch
     * will not compile. This file holds 370 constants running from 0x7f0f0c2b (2131692587) to
     * 0x7f0f0d9d (2131692957). All of them are below 0x80000000, so every value is a positive int,
     * and signed comparison gives the same order as the hex. No two names share a value. The
     * values rise by one in the character-code order of the names, not in case-insensitive order.
     * If that pattern is kept, inserting a name moves every later value up by one, and stored
     * copies of the old numbers then point at different strings.
     */
    public static final int  message_btn_findfriend					=	0x7f0f0c2b;
    public static final int  message_btn_findgrp					=	0x7f0f0c2c;
    public static final int  message_button_dice					=	0x7f0f0c2d;
    public static final int  message_chat_btn_addcontact			=	0x7f0f0c2e;
    public static final int  message_chat_btn_addcontactfail		=	0x7f0f0c2f;
    public static final int  message_chat_btn_addcontactnew			=	0x7f0f0c30;
    public static final int  message_chat_btn_addcontactold			=	0x7f0f0c31;
    public static final int  message_chat_btn_call					=	0x7f0f0c32;
    public static final int  message_chat_btn_copy					=	0x7f0f0c33;
    public static final int  message_chat_btn_delete				=	0x7f0f0c34;
    public static final int  message_chat_btn_forward				=	0x7f0f0c35;
    public static final int  message_chat_btn_magrevoke				=	0x7f0f0c36;
    public static final int  message_chat_btn_mail					=	0x7f0f0c37;
    public static final int  message_chat_btn_original				=	0x7f0f0c38;
    public static final int  message_chat_btn_resend				=	0x7f0f0c39;
    public static final int  message_chat_btn_scan_qr				=	0x7f0f0c3a;
    public static final int  message_chat_btn_tag					=	0x7f0f0c3b;
    public static final int  message_chat_btn_translate				=	0x7f0f0c3c;
    public static final int  message_chat_btn_txtoriginal			=	0x7f0f0c3d;
    public static final int  message_chat_btn_txttrans				=	0x7f0f0c3e;
    public static final int  message_chat_btn_web					=	0x7f0f0c3f;
    public static final int  message_chat_hint_receive1				=	0x7f0f0c40;
    public static final int  message_chat_hint_receive2				=	0x7f0f0c41;
    public static final int  message_chat_ms_waittrans				=	0x7f0f0c42;
    public static final int  message_chat_msg_failtipsdata			=	0x7f0f0c43;
    public static final int  message_chat_msg_failtipstime			=	0x7f0f0c44;
    public static final int  message_chat_msg_failtipsversion1		=	0x7f0f0c45;
    public static final int  message_chat_msg_failtipsversion3		=	0x7f0f0c46;
    public static final int  message_chat_msg_otherrevoketips		=	0x7f0f0c47;
    public static final int  message_chat_msg_selfrevoketips		=	0x7f0f0c48;
    public static final int  message_chat_msg_transfai				=	0x7f0f0c49;
    public static final int  message_chat_txt_wenet					=	0x7f0f0c4a;
    public static final int  message_chatsetting_txt_specialcare	=	0x7f0f0c4b;
    public static final int  message_collection_button_collect1	=	0x7f0f0c4c;
    public static final int  message_collection_button_collect2	=	0x7f0f0c4d;
    public static final int  message_collection_msg_collect2		=	0x7f0f0c4e;
    public static final int  message_collection_msg_fail1			=	0x7f0f0c4f;
    public static final int  message_collection_msg_fail2			=	0x7f0f0c50;
    public static final int  message_collection_msg_success			=	0x7f0f0c51;
    public static final int  message_collection_msg_success2		=	0x7f0f0c52;
    public static final int  message_collection_txt_addlabeltip1	=	0x7f0f0c53;
    public static final int  message_group_msg_dissolve				=	0x7f0f0c54;
    public static final int  message_group_msg_non					=	0x7f0f0c55;
    public static final int  message_msg_networkerror				=	0x7f0f0c56;
    public static final int  message_request_tobe_friend			=	0x7f0f0c57;
    public static final int  message_team_msg_non					=	0x7f0f0c58;
    /**
     * Here an uppercase N ('N' is 0x4E) sorts before a lowercase a (0x61). So
     * message_txt_NewContactsFriend takes 0x7f0f0c59, ahead of message_txt_applyfriends at
     * 0x7f0f0c5a. Sorting names without regard to case would swap these two values.
     */
    public static final int  message_txt_NewContactsFriend			=	0x7f0f0c59;
    public static final int  message_txt_applyfriends				=	0x7f0f0c5a;
    /**
     * The four numbered names take four consecutive values, 0x7f0f0c5b to 0x7f0f0c5e. Under
     * character-code order, a name ending in 10 would fall between the ones ending in 1 and 2, not
     * after 4.
     */
    public static final int  message_txt_autopush1					=	0x7f0f0c5b;
    public static final int  message_txt_autopush2					=	0x7f0f0c5c;
    public static final int  message_txt_autopush3					=	0x7f0f0c5d;
    public static final int  message_txt_autopush4					=	0x7f0f0c5e;
    public static final int  message_txt_birthday					=	0x7f0f0c5f;
    public static final int  message_txt_dice						=	0x7f0f0c60;
    public static final int  message_txt_dice_others				=	0x7f0f0c61;
    public static final int  message_txt_findfriend_game			=	0x7f0f0c62;
    public static final int  message_txt_findfriend_interest		=	0x7f0f0c63;
    public static final int  message_txt_gif_save					=	0x7f0f0c64;
    public static final int  message_txt_giftmsg					=	0x7f0f0c65;
    public static final int  message_txt_groupmoments				=	0x7f0f0c66;
    public static final int  message_txt_groupnotice				=	0x7f0f0c67;
    public static final int  message_txt_grouprequest				=	0x7f0f0c68;
    public static final int  message_txt_grouprequest_agree			=	0x7f0f0c69;
    public static final int  message_txt_grouprequest_agree_m		=	0x7f0f0c6a;
    public static final int  message_txt_grouprequest_reject		=	0x7f0f0c6b;
    public static final int  message_txt_grouprequest_reject_m		=	0x7f0f0c6c;
    public static final int  message_txt_invite						=	0x7f0f0c6d;
    public static final int  message_txt_invitejoinguild			=	0x7f0f0c6e;
    public static final int  message_txt_namecard					=	0x7f0f0c6f;
    public static final int  message_txt_namecard_group				=	0x7f0f0c70;
    public static final int  message_txt_notification				=	0x7f0f0c71;
    public static final int  message_txt_null						=	0x7f0f0c72;
    public static final int  message_txt_request					=	0x7f0f0c73;
    public static final int  message_txt_requestjoinguild			=	0x7f0f0c74;
    public static final int  message_txt_rggroupintro				=	0x7f0f0c75;
    public static final int  message_txt_sendcard					=	0x7f0f0c76;
    public static final int  message_txt_unread						=	0x7f0f0c77;
    public static final int  message_txt_unread_divider				=	0x7f0f0c78;
    public static final int  message_txt_unread_tip					=	0x7f0f0c79;
    public static final int  message_txt_updating					=	0x7f0f0c7a;
    public static final int  message_txt_updatingfail				=	0x7f0f0c7b;
    /**
     * The messagedetails_ names come after every message_ name because '_' (0x5F) sorts before 'd'
     * (0x64). The last message_ value is 0x7f0f0c7b, and this group starts at 0x7f0f0c7c.
     */
    public static final int  messagedetails_more_txt_report			=	0x7f0f0c7c;
    public static final int  messagedetails_report_txt_btn			=	0x7f0f0c7d;
    public static final int  messagedetails_report_txt_marketing	=	0x7f0f0c7e;
    public static final int  messagedetails_report_txt_pornography	=	0x7f0f0c7f;
    public static final int  messagedetails_report_txt_reason		=	0x7f0f0c80;
    public static final int  messagedetails_report_txt_rumour		=	0x7f0f0c81;
    public static final int  messagedetails_report_txt_spam			=	0x7f0f0c82;
    public static final int  messagedetails_report_txt_tort			=	0x7f0f0c83;
    /**
     * The messages_ names follow messagedetails_ because 's' sorts after 'd', so the plural prefix
     * starts at 0x7f0f0c84, not next to message_.
     */
    public static final int  messages_chat_hint_disable				=	0x7f0f0c84;
    public static final int  messages_chat_hint_forbidden			=	0x7f0f0c85;
    public static final int  messages_graphic_txt_viewmore			=	0x7f0f0c86;
    public static final int  messages_groupchat_txt_temporary		=	0x7f0f0c87;
    public static final int  messages_leave_txt_confirm1			=	0x7f0f0c88;
    public static final int  messages_leave_txt_confirm3			=	0x7f0f0c89;
    public static final int  messages_longpress_txt_label1			=	0x7f0f0c8a;
    public static final int  messages_longpress_txt_label2			=	0x7f0f0c8b;
    public static final int  messages_official_txt_welcome			=	0x7f0f0c8c;
    public static final int  messages_tagged_txt_chat				=	0x7f0f0c8d;
    public static final int  messages_txt_celebrity_failed			=	0x7f0f0c8e;
    public static final int  messages_txt_celebrity_rescind			=	0x7f0f0c8f;
    public static final int  messages_txt_chat_card					=	0x7f0f0c90;
    public static final int  messages_txt_group_invite				=	0x7f0f0c91;
    public static final int  messages_txt_group_join				=	0x7f0f0c92;
    public static final int  messages_txt_group_transfer			=	0x7f0f0c93;
    public static final int  messages_txt_groupchat_card			=	0x7f0f0c94;
    public static final int  messages_txt_groupchat_disturb			=	0x7f0f0c95;
    public static final int  messages_txt_groupchat_newchat			=	0x7f0f0c96;
    public static final int  messages_txt_groupchat_notice			=	0x7f0f0c97;
    public static final int  messages_txt_groupchat_videocall		=	0x7f0f0c98;
    public static final int  messages_txt_groupchat_voicecall		=	0x7f0f0c99;
    /**
     * No constant here holds 0x7f0f0c9a. The value before this line is 0x7f0f0c99 and this one is
     * 0x7f0f0c9b. Any code that turns a value into a position by subtracting 0x7f0f0c2b gets 112
     * here, but this is only the 111th constant, counting from 0. Every name from here to the end
     * is off by one in the same way, so offset arithmetic cannot assume the values are contiguous.
     */
    public static final int  mm_err_chatroom_forbid_pupil			=	0x7f0f0c9b;
    public static final int  mm_err_forbid_chatuser					=	0x7f0f0c9c;
    public static final int  mm_err_forbid_create_chatroom			=	0x7f0f0c9d;
    public static final int  mm_err_forbid_join_chatroom			=	0x7f0f0c9e;
    public static final int  mm_err_nouser							=	0x7f0f0c9f;
    public static final int  mm_err_p2p_blacklist					=	0x7f0f0ca0;
    public static final int  mm_err_p2p_need_verify_user			=	0x7f0f0ca1;
    public static final int  moment_comment_btn_viewmoment			=	0x7f0f0ca2;
    public static final int  moment_comment_date_now				=	0x7f0f0ca3;
    public static final int  moment_comment_length_error			=	0x7f0f0ca4;
    public static final int  moment_comment_msg_deleteconfirm		=	0x7f0f0ca5;
    public static final int  moment_comment_msg_firstguide			=	0x7f0f0ca6;
    /**
     * The three moment_comment_reply_del_translate_ names come before the two
     * moment_comment_reply_translate_ names because 'd' sorts before 't'. All five share the
     * moment_comment_reply_ prefix and sit in one run, 0x7f0f0ca7 to 0x7f0f0cab.
     */
    public static final int  moment_comment_reply_del_translate_delete	=	0x7f0f0ca7;
    public static final int  moment_comment_reply_del_translate_reply	=	0x7f0f0ca8;
    public static final int  moment_comment_reply_del_translate_translate	=	0x7f0f0ca9;
    public static final int  moment_comment_reply_translate_reply	=	0x7f0f0caa;
    public static final int  moment_comment_reply_translate_translate	=	0x7f0f0cab;
    public static final int  moment_comments_delete_txt				=	0x7f0f0cac;
    public static final int  moment_copy_cancel_copy				=	0x7f0f0cad;
    public static final int  moment_copy_translate_cancel_copy		=	0x7f0f0cae;
    public static final int  moment_copy_translate_cancel_translate	=	0x7f0f0caf;
    public static final int  moment_del_delete						=	0x7f0f0cb0;
    public static final int  moment_moments_delete_txt				=	0x7f0f0cb1;
    public static final int  moment_not_exist						=	0x7f0f0cb2;
    public static final int  moment_reply							=	0x7f0f0cb3;
    public static final int  moment_resend_del_delete				=	0x7f0f0cb4;
    public static final int  moment_top_photo_txt					=	0x7f0f0cb5;
    /**
     * The singular moment_ names end at 0x7f0f0cb5. The plural moments_ names start here because
     * 's' sorts after '_' as well as after 't' in moment_top_photo_txt.
     */
    public static final int  moments_activity_participation_comments_txt	=	0x7f0f0cb6;
    public static final int  moments_activity_participation_like_txt	=	0x7f0f0cb7;
    public static final int  moments_best_txt_cancel				=	0x7f0f0cb8;
    public static final int  moments_best_txt_succ					=	0x7f0f0cb9;
    public static final int  moments_clicklist_txt_msg				=	0x7f0f0cba;
    public static final int  moments_comment_txt_repeat				=	0x7f0f0cbb;
    public static final int  moments_comments_empty_tips1_txt		=	0x7f0f0cbc;
    public static final int  moments_comments_empty_tips2_txt		=	0x7f0f0cbd;
    public static final int  moments_comments_empty_tips3_txt		=	0x7f0f0cbe;
    /**
     * The name ending in tips_txt comes after the ones ending in tips1, tips2 and tips3, because
     * '_' (0x5F) sorts after the digits (0x31 to 0x33). It takes 0x7f0f0cbf, the last of the four.
     */
    public static final int  moments_comments_empty_tips_txt		=	0x7f0f0cbf;
    public static final int  moments_comments_reply					=	0x7f0f0cc0;
    public static final int  moments_details_all_txt				=	0x7f0f0cc1;
    public static final int  moments_dissolutiongroup_txt_msg		=	0x7f0f0cc2;
    public static final int  moments_edit_txt_guide					=	0x7f0f0cc3;
    public static final int  moments_friend_null_one3_txt			=	0x7f0f0cc4;
    public static final int  moments_friend_null_one4_txt			=	0x7f0f0cc5;
    public static final int  moments_friends_txt_posts				=	0x7f0f0cc6;
    public static final int  moments_group_hint_stick				=	0x7f0f0cc7;
    public static final int  moments_group_txt_best					=	0x7f0f0cc8;
    public static final int  moments_group_txt_filter1				=	0x7f0f0cc9;
    public static final int  moments_group_txt_filter2				=	0x7f0f0cca;
    public static final int  moments_group_txt_filter3				=	0x7f0f0ccb;
    public static final int  moments_group_txt_stick				=	0x7f0f0ccc;
    public static final int  moments_groupchat_txt_postnotice		=	0x7f0f0ccd;
    public static final int  moments_groupposts_txt_title			=	0x7f0f0cce;
    public static final int  moments_import_vk_failure_txt			=	0x7f0f0ccf;
    public static final int  moments_likelist_txt_nolike			=	0x7f0f0cd0;
    public static final int  moments_likelist_txt_title				=	0x7f0f0cd1;
    public static final int  moments_link_copy_txt					=	0x7f0f0cd2;
    public static final int  moments_link_input_failure_txt			=	0x7f0f0cd3;
    public static final int  moments_link_input_txt					=	0x7f0f0cd4;
    public static final int  moments_livepost_txt_oldversion		=	0x7f0f0cd5;
    public static final int  moments_location_failure_txt			=	0x7f0f0cd6;
    public static final int  moments_location_open_txt				=	0x7f0f0cd7;
    public static final int  moments_nodata_txt_interactions		=	0x7f0f0cd8;
    public static final int  moments_nogroup_txt_interactions		=	0x7f0f0cd9;
    public static final int  moments_nogroup_txt_post				=	0x7f0f0cda;
    public static final int  moments_nogroup_txt_textlink			=	0x7f0f0cdb;
    public static final int  moments_notgroupmember_txt_msg			=	0x7f0f0cdc;
    public static final int  moments_post_failure1_btn				=	0x7f0f0cdd;
    public static final int  moments_post_failure2					=	0x7f0f0cde;
    public static final int  moments_post_failure_txt				=	0x7f0f0cdf;
    public static final int  moments_post_friend_txt				=	0x7f0f0ce0;
    public static final int  moments_releaserange_txt_interactions	=	0x7f0f0ce1;
    public static final int  moments_releaserange_txt_titlebar		=	0x7f0f0ce2;
    public static final int  moments_selectgroup_txt_titlebar		=	0x7f0f0ce3;
    public static final int  moments_selectvideo_msg_fail			=	0x7f0f0ce4;
    public static final int  moments_selectvideo_msg_fail2			=	0x7f0f0ce5;
    public static final int  moments_selectvideo_offcapacity_msg	=	0x7f0f0ce6;
    public static final int  moments_selectvideo_overlimit_msg		=	0x7f0f0ce7;
    public static final int  moments_selectvideo_wrongformat_msg	=	0x7f0f0ce8;
    public static final int  moments_share_to_link_ok				=	0x7f0f0ce9;
    public static final int  moments_stick_txt_cancel				=	0x7f0f0cea;
    public static final int  moments_stick_txt_succ					=	0x7f0f0ceb;
    public static final int  moments_tag_txt_custom					=	0x7f0f0cec;
    public static final int  moments_tag_txt_five					=	0x7f0f0ced;
    public static final int  moments_tag_txt_games					=	0x7f0f0cee;
    public static final int  moments_tag_txt_search					=	0x7f0f0cef;
    public static final int  moments_txt_at_me						=	0x7f0f0cf0;
    public static final int  moments_txt_comment_me					=	0x7f0f0cf1;
    public static final int  moments_txt_like_me					=	0x7f0f0cf2;
    public static final int  moments_txt_reply_sucess				=	0x7f0f0cf3;
    public static final int  moments_txt_rewards_me					=	0x7f0f0cf4;
    public static final int  moments_txt_shareimage					=	0x7f0f0cf5;
    public static final int  moments_txt_sharevideo					=	0x7f0f0cf6;
    public static final int  moments_videopost_hint_transcodingfailed	=	0x7f0f0cf7;
    public static final int  moments_videopost_txt_oldversion		=	0x7f0f0cf8;
    public static final int  moments_videopost_txt_url				=	0x7f0f0cf9;
    public static final int  moments_watchvideo_nowifi_msg			=	0x7f0f0cfa;
    public static final int  moments_writedynamic_edt_hint			=	0x7f0f0cfb;
    public static final int  moments_writepost_txt_video			=	0x7f0f0cfc;
    public static final int  moments_writepost_txt_videosize		=	0x7f0f0cfd;
    /**
     * The more_ names follow the moments_ run directly: 0x7f0f0cfc is the last moments_ value and
     * 0x7f0f0cfe is the first more_ one, with 0x7f0f0cfd held by moments_writepost_txt_videosize.
     */
    public static final int  more_btn_account						=	0x7f0f0cfe;
    public static final int  more_btn_myQRcode						=	0x7f0f0cff;
    /**
     * Adding one here carries into the next hex digit pair: 0x7f0f0cff + 1 = 0x7f0f0d00. Code that
     * keeps only the low byte of a value would map this name and message_chat_txt_wenet at
     * 0x7f0f0c4a... no, it would map this name to 0x00 and collide with any later value ending in
     * 0x00. The full int must be kept.
     */
    public static final int  more_btn_scanQRcode					=	0x7f0f0d00;
    public static final int  more_btn_setting						=	0x7f0f0d01;
    public static final int  more_btn_mivarex					=	0x7f0f0d02;
    public static final int  more_feedback_txt_all					=	0x7f0f0d03;
    public static final int  more_feedback_txt_logs					=	0x7f0f0d04;
    public static final int  more_feedback_txt_null					=	0x7f0f0d05;
    public static final int  more_feedback_txt_screenshot			=	0x7f0f0d06;
    public static final int  more_feedback_txt_screenshot_max		=	0x7f0f0d07;
    public static final int  more_setting_btn_cache					=	0x7f0f0d08;
    public static final int  more_setting_cache_txt_autoclear		=	0x7f0f0d09;
    public static final int  more_setting_cache_txt_clearing		=	0x7f0f0d0a;
    public static final int  more_setting_cache_txt_suc				=	0x7f0f0d0b;
    public static final int  more_setting_msg_need_set_password		=	0x7f0f0d0c;
    public static final int  more_setting_txt_cache					=	0x7f0f0d0d;
    public static final int  more_setting_txt_set_password			=	0x7f0f0d0e;
    public static final int  more_social_msg_share_cancel			=	0x7f0f0d0f;
    public static final int  more_social_msg_share_fail				=	0x7f0f0d10;
    public static final int  more_social_msg_share_success			=	0x7f0f0d11;
    /**
     * An uppercase Q (0x51) sorts before a lowercase e (0x65), so more_txt_QRcode_save takes
     * 0x7f0f0d12 ahead of more_txt_enteragain at 0x7f0f0d13. The same applies to more_btn_myQRcode
     * and more_btn_scanQRcode, which are ordered by their lowercase starts, m before s.
     */
    public static final int  more_txt_QRcode_save					=	0x7f0f0d12;
    public static final int  more_txt_enteragain					=	0x7f0f0d13;
    public static final int  more_txt_enteragainerr					=	0x7f0f0d14;
    public static final int  more_txt_forget_emailerr				=	0x7f0f0d15;
    public static final int  more_txt_forget_verifydetail			=	0x7f0f0d16;
    public static final int  more_txt_forget_verifydetail_1			=	0x7f0f0d17;
    public static final int  more_txt_forget_verifydetail_2			=	0x7f0f0d18;
    public static final int  more_txt_forget_verifydetail_3			=	0x7f0f0d19;
    public static final int  more_txt_forget_waittime1				=	0x7f0f0d1a;
    public static final int  more_txt_forget_waittime2				=	0x7f0f0d1b;
    public static final int  more_txt_myQRcode_intro				=	0x7f0f0d1c;
    public static final int  more_txt_passwordemail					=	0x7f0f0d1d;
    public static final int  more_txt_passwordemail_title			=	0x7f0f0d1e;
    public static final int  more_txt_saveQRcode					=	0x7f0f0d1f;
    public static final int  more_txt_update						=	0x7f0f0d20;
    public static final int  more_txt_update_detail					=	0x7f0f0d21;
    /**
     * msgCenter_ sorts ahead of msg_ because 'C' (0x43) is below '_' (0x5F). msgcenter_ at
     * 0x7f0f0d43 sorts after every msg_ name because 'c' (0x63) is above it.
     */
    public static final int  msgCenter_txt_AddFriend_Request_1		=	0x7f0f0d22;
    public static final int  msgCenter_txt_AddFriend_Succ			=	0x7f0f0d23;
    public static final int  msg_account_forbidden_no_name			=	0x7f0f0d24;
    public static final int  msg_andnotice_txt_quickfuntips			=	0x7f0f0d25;
    public static final int  msg_iosnotice_txt_dontdisturbtips		=	0x7f0f0d26;
    public static final int  msg_iosnotice_txt_quickfuntips			=	0x7f0f0d27;
    public static final int  msg_iosnotice_txt_settedtips			=	0x7f0f0d28;
    public static final int  msg_login_waiting						=	0x7f0f0d29;
    public static final int  msg_notice_txt_turnofftips				=	0x7f0f0d2a;
    public static final int  msg_notice_txt_turnontips				=	0x7f0f0d2b;
    public static final int  msg_operated_succ						=	0x7f0f0d2c;
    public static final int  msg_operating							=	0x7f0f0d2d;
    public static final int  msg_sdcard_no_space					=	0x7f0f0d2e;
    public static final int  msg_search_txt_group					=	0x7f0f0d2f;
    public static final int  msg_search_txt_offical					=	0x7f0f0d30;
    public static final int  msg_search_txt_user					=	0x7f0f0d31;
    public static final int  msg_suggessreport						=	0x7f0f0d32;
    public static final int  msg_txt_modifyemail					=	0x7f0f0d33;
    public static final int  msg_txt_searchall						=	0x7f0f0d34;
    public static final int  msg_txt_searchfriend					=	0x7f0f0d35;
    public static final int  msg_txt_searchgamegroup				=	0x7f0f0d36;
    public static final int  msg_txt_searchgroup					=	0x7f0f0d37;
    public static final int  msg_txt_searchlog						=	0x7f0f0d38;
    public static final int  msg_txt_searchmore						=	0x7f0f0d39;
    public static final int  msg_txt_searchnet						=	0x7f0f0d3a;
    public static final int  msg_txt_searchoffical					=	0x7f0f0d3b;
    public static final int  msg_txt_searchresult					=	0x7f0f0d3c;
    public static final int  msg_txt_succ							=	0x7f0f0d3d;
    public static final int  msg_txt_unread							=	0x7f0f0d3e;
    public static final int  msg_txt_welcome_chatroom				=	0x7f0f0d3f;
    public static final int  msg_txt_welcome_group					=	0x7f0f0d40;
    public static final int  msg_unmounted_sd						=	0x7f0f0d41;
    public static final int  msg_waiting							=	0x7f0f0d42;
    /**
     * Java names are case-sensitive, so msgcenter_txt_title_bar and the msgCenter_ names are
     * separate fields with separate values. Changing the case of a letter in a name changes which
     * field a caller reaches.
     */
    public static final int  msgcenter_txt_title_bar				=	0x7f0f0d43;
    /**
     * multi_choice_btn_ok sits between the msg and my groups because "mu" sorts after "ms" and
     * before "my". It is the only name here whose prefix is not one of those listed in the class
     * comment.
     */
    public static final int  multi_choice_btn_ok					=	0x7f0f0d44;
    public static final int  my_collection_btn_edittxt				=	0x7f0f0d45;
    public static final int  my_collection_msg_addlabelfail			=	0x7f0f0d46;
    public static final int  my_collection_msg_cantforward			=	0x7f0f0d47;
    public static final int  my_collection_msg_deleteall			=	0x7f0f0d48;
    public static final int  my_collection_msg_deletefail			=	0x7f0f0d49;
    public static final int  my_collection_msg_overlimit			=	0x7f0f0d4a;
    public static final int  my_collection_msg_sendlimit			=	0x7f0f0d4b;
    public static final int  my_collection_title_addlabel			=	0x7f0f0d4c;
    public static final int  my_collection_title_alreadyuse			=	0x7f0f0d4d;
    public static final int  my_collection_title_and				=	0x7f0f0d4e;
    public static final int  my_collection_title_collect			=	0x7f0f0d4f;
    public static final int  my_collection_title_editlabel			=	0x7f0f0d50;
    public static final int  my_collection_title_send				=	0x7f0f0d51;
    public static final int  my_collection_txt_addlabel				=	0x7f0f0d52;
    public static final int  my_collection_txt_alreadydelete		=	0x7f0f0d53;
    public static final int  my_collection_txt_alreadyuse1			=	0x7f0f0d54;
    public static final int  my_collection_txt_alternativelabels	=	0x7f0f0d55;
    public static final int  my_collection_txt_chatlog				=	0x7f0f0d56;
    public static final int  my_collection_txt_chatlog1				=	0x7f0f0d57;
    public static final int  my_collection_txt_collecttime			=	0x7f0f0d58;
    public static final int  my_collection_txt_confirmdelete1		=	0x7f0f0d59;
    public static final int  my_collection_txt_confirmdelete2		=	0x7f0f0d5a;
    public static final int  my_collection_txt_confirmdelete3		=	0x7f0f0d5b;
    public static final int  my_collection_txt_editcttime			=	0x7f0f0d5c;
    public static final int  my_collection_txt_exiteditor			=	0x7f0f0d5d;
    public static final int  my_collection_txt_exiteditorlabel		=	0x7f0f0d5e;
    public static final int  my_collection_txt_image				=	0x7f0f0d5f;
    public static final int  my_collection_txt_link					=	0x7f0f0d60;
    public static final int  my_collection_txt_noresult				=	0x7f0f0d61;
    public static final int  my_collection_txt_notes1				=	0x7f0f0d62;
    public static final int  my_collection_txt_notes2				=	0x7f0f0d63;
    public static final int  my_collection_txt_notes3				=	0x7f0f0d64;
    public static final int  my_collection_txt_search1				=	0x7f0f0d65;
    public static final int  my_collection_txt_searchresult1		=	0x7f0f0d66;
    public static final int  my_collection_txt_searchresult2		=	0x7f0f0d67;
    public static final int  my_collection_txt_video				=	0x7f0f0d68;
    public static final int  my_collection_txt_voice				=	0x7f0f0d69;
    /**
     * my_darkmode_ and my_gametool_ come before my_qr_text and my_related_, and these come before
     * my_skin_ and my_txt_. The order follows the letter right after my_: d, g, q, r, s, t.
     */
    public static final int  my_darkmode_btn_bysys					=	0x7f0f0d6a;
    public static final int  my_darkmode_txt_enabletips				=	0x7f0f0d6b;
    public static final int  my_gametool_col2heros_name				=	0x7f0f0d6c;
    public static final int  my_gametool_col2querier_level			=	0x7f0f0d6d;
    public static final int  my_qr_text								=	0x7f0f0d6e;
    public static final int  my_related_at_me_in_comment			=	0x7f0f0d6f;
    public static final int  my_related_at_me_in_feed				=	0x7f0f0d70;
    public static final int  my_skin_btn_use						=	0x7f0f0d71;
    public static final int  my_skin_txt_inuse						=	0x7f0f0d72;
    public static final int  my_skin_txt_new						=	0x7f0f0d73;
    public static final int  my_skin_txt_preview					=	0x7f0f0d74;
    public static final int  my_skin_txt_update						=	0x7f0f0d75;
    public static final int  my_txt_bundle							=	0x7f0f0d76;
    public static final int  my_txt_changeskin						=	0x7f0f0d77;
    public static final int  my_txt_dailymission					=	0x7f0f0d78;
    public static final int  my_txt_darkmode						=	0x7f0f0d79;
    public static final int  my_txt_medal							=	0x7f0f0d7a;
    public static final int  my_txt_morefunction					=	0x7f0f0d7b;
    public static final int  my_txt_settingrugular					=	0x7f0f0d7c;
    public static final int  my_video_txt_suredelete				=	0x7f0f0d7d;
    /**
     * The mycard_ names come after every my_ name because 'c' (0x63) sorts above '_' (0x5F). The
     * first mycard_ value, 0x7f0f0d7e, follows my_video_txt_suredelete at 0x7f0f0d7d.
     */
    public static final int  mycard_btn_betterluck					=	0x7f0f0d7e;
    public static final int  mycard_btn_changeframe					=	0x7f0f0d7f;
    public static final int  mycard_btn_collect						=	0x7f0f0d80;
    public static final int  mycard_btn_collectall					=	0x7f0f0d81;
    public static final int  mycard_btn_collected					=	0x7f0f0d82;
    public static final int  mycard_btn_combine						=	0x7f0f0d83;
    public static final int  mycard_btn_draw						=	0x7f0f0d84;
    public static final int  mycard_btn_draw_free					=	0x7f0f0d85;
    public static final int  mycard_btn_draw_point					=	0x7f0f0d86;
    public static final int  mycard_btn_drawcard					=	0x7f0f0d87;
    public static final int  mycard_btn_getcard						=	0x7f0f0d88;
    public static final int  mycard_btn_setavatar					=	0x7f0f0d89;
    public static final int  mycard_err_album						=	0x7f0f0d8a;
    public static final int  mycard_err_album2						=	0x7f0f0d8b;
    public static final int  mycard_err_combine						=	0x7f0f0d8c;
    public static final int  mycard_err_complete					=	0x7f0f0d8d;
    public static final int  mycard_err_puzzle						=	0x7f0f0d8e;
    public static final int  mycard_txt_acquire						=	0x7f0f0d8f;
    public static final int  mycard_txt_acquire_album				=	0x7f0f0d90;
    public static final int  mycard_txt_acquire_card				=	0x7f0f0d91;
    public static final int  mycard_txt_acquire_none				=	0x7f0f0d92;
    public static final int  mycard_txt_album						=	0x7f0f0d93;
    /**
     * The numbered album names come before album_other because digits sort before letters. This
     * puts album_1 to album_3 at 0x7f0f0d94 to 0x7f0f0d96, and album_other at 0x7f0f0d97.
     */
    public static final int  mycard_txt_album_1						=	0x7f0f0d94;
    public static final int  mycard_txt_album_2						=	0x7f0f0d95;
    public static final int  mycard_txt_album_3						=	0x7f0f0d96;
    public static final int  mycard_txt_album_other					=	0x7f0f0d97;
    public static final int  mycard_txt_apuzzle						=	0x7f0f0d98;
    public static final int  mycard_txt_award						=	0x7f0f0d99;
    public static final int  mycard_txt_award1						=	0x7f0f0d9a;
    public static final int  mycard_txt_award_coupons				=	0x7f0f0d9b;
    public static final int  mycard_txt_award_coupons2				=	0x7f0f0d9c;
    /**
     * This is the highest value in the file, 0x7f0f0d9d. The span from 0x7f0f0c2b to here covers
     * 0x0d9d − 0x0c2b + 1 = 371 numbers. With 0x7f0f0c9a unused, that leaves the 370 constants
     * defined above.
     */
    public static final int  mycard_txt_award_coupons_e				=	0x7f0f0d9d;
}
