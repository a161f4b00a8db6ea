package app.resources2;

// Public constant ids for string resources.
public final class StringResourceIds {
    /**
     * Every field here is a constant variable: a static final int with a literal initializer. Java
     * therefore copies the number into each class that reads it when that class is compiled. If a
     * value changes here, classes that were not recompiled keep the old number. The same rule
     * makes these fields valid as case labels in a switch. Each value is one more than the one
     * before it, in declaration order; for example, 2131692605 is followed by 2131692606 and then
     * 2131692607. So no two fields share a value, and a field's value shows its position in the
     * list.
     */
    public static final int message_chat_btn_txtoriginal = 2131692605;
    public static final int message_chat_btn_txttrans = 2131692606;
    public static final int message_chat_btn_web = 2131692607;
    public static final int message_chat_hint_receive1 = 2131692608;
    public static final int message_chat_hint_receive2 = 2131692609;
    public static final int message_chat_ms_waittrans = 2131692610;
    public static final int message_chat_msg_failtipsdata = 2131692611;
    public static final int message_chat_msg_failtipstime = 2131692612;
    public static final int message_chat_msg_failtipsversion1 = 2131692613;
    public static final int message_chat_msg_failtipsversion3 = 2131692614;
    public static final int message_chat_msg_otherrevoketips = 2131692615;
    public static final int message_chat_msg_selfrevoketips = 2131692616;
    public static final int message_chat_msg_transfai = 2131692617;
    public static final int message_chat_txt_wenet = 2131692618;
    public static final int message_chatsetting_txt_specialcare = 2131692619;
    public static final int message_collection_button_collect1 = 2131692620;
    public static final int message_collection_button_collect2 = 2131692621;
    public static final int message_collection_msg_collect2 = 2131692622;
    public static final int message_collection_msg_fail1 = 2131692623;
    public static final int message_collection_msg_fail2 = 2131692624;
    public static final int message_collection_msg_success = 2131692625;
    public static final int message_collection_msg_success2 = 2131692626;
    public static final int message_collection_txt_addlabeltip1 = 2131692627;
    public static final int message_group_msg_dissolve = 2131692628;
    public static final int message_group_msg_non = 2131692629;
    public static final int message_msg_networkerror = 2131692630;
    public static final int message_request_tobe_friend = 2131692631;
    public static final int message_team_msg_non = 2131692632;
    /**
     * This name comes before message_txt_applyfriends because 'N' has a lower character code than
     * 'a'. Upper case letters sort before all lower case letters here.
     */
    public static final int message_txt_NewContactsFriend = 2131692633;
    public static final int message_txt_applyfriends = 2131692634;
    public static final int message_txt_autopush1 = 2131692635;
    public static final int message_txt_autopush2 = 2131692636;
    public static final int message_txt_autopush3 = 2131692637;
    public static final int message_txt_autopush4 = 2131692638;
    public static final int message_txt_birthday = 2131692639;
    public static final int message_txt_dice = 2131692640;
    public static final int message_txt_dice_others = 2131692641;
    public static final int message_txt_findfriend_game = 2131692642;
    public static final int message_txt_findfriend_interest = 2131692643;
    public static final int message_txt_gif_save = 2131692644;
    public static final int message_txt_giftmsg = 2131692645;
    public static final int message_txt_groupmoments = 2131692646;
    public static final int message_txt_groupnotice = 2131692647;
    public static final int message_txt_grouprequest = 2131692648;
    public static final int message_txt_grouprequest_agree = 2131692649;
    public static final int message_txt_grouprequest_agree_m = 2131692650;
    public static final int message_txt_grouprequest_reject = 2131692651;
    public static final int message_txt_grouprequest_reject_m = 2131692652;
    public static final int message_txt_invite = 2131692653;
    public static final int message_txt_invitejoinguild = 2131692654;
    public static final int message_txt_namecard = 2131692655;
    public static final int message_txt_namecard_group = 2131692656;
    public static final int message_txt_notification = 2131692657;
    public static final int message_txt_null = 2131692658;
    public static final int message_txt_request = 2131692659;
    public static final int message_txt_requestjoinguild = 2131692660;
    public static final int message_txt_rggroupintro = 2131692661;
    public static final int message_txt_sendcard = 2131692662;
    public static final int message_txt_unread = 2131692663;
    public static final int message_txt_unread_divider = 2131692664;
    public static final int message_txt_unread_tip = 2131692665;
    public static final int message_txt_updating = 2131692666;
    public static final int message_txt_updatingfail = 2131692667;
    /**
     * messagedetails_ sorts before messages_ because 'd' comes before 's' at the first position
     * where they differ. It also sorts after message_ because '_' comes before 'd'.
     */
    public static final int messagedetails_more_txt_report = 2131692668;
    public static final int messagedetails_report_txt_btn = 2131692669;
    public static final int messagedetails_report_txt_marketing = 2131692670;
    public static final int messagedetails_report_txt_pornography = 2131692671;
    public static final int messagedetails_report_txt_reason = 2131692672;
    public static final int messagedetails_report_txt_rumour = 2131692673;
    public static final int messagedetails_report_txt_spam = 2131692674;
    public static final int messagedetails_report_txt_tort = 2131692675;
    public static final int messages_chat_hint_disable = 2131692676;
    public static final int messages_chat_hint_forbidden = 2131692677;
    public static final int messages_graphic_txt_viewmore = 2131692678;
    public static final int messages_groupchat_txt_temporary = 2131692679;
    public static final int messages_leave_txt_confirm1 = 2131692680;
    public static final int messages_leave_txt_confirm3 = 2131692681;
    public static final int messages_longpress_txt_label1 = 2131692682;
    public static final int messages_longpress_txt_label2 = 2131692683;
    public static final int messages_official_txt_welcome = 2131692684;
    public static final int messages_tagged_txt_chat = 2131692685;
    public static final int messages_txt_celebrity_failed = 2131692686;
    public static final int messages_txt_celebrity_rescind = 2131692687;
    public static final int messages_txt_chat_card = 2131692688;
    public static final int messages_txt_group_invite = 2131692689;
    public static final int messages_txt_group_join = 2131692690;
    public static final int messages_txt_group_transfer = 2131692691;
    public static final int messages_txt_groupchat_card = 2131692692;
    public static final int messages_txt_groupchat_disturb = 2131692693;
    public static final int messages_txt_groupchat_newchat = 2131692694;
    public static final int messages_txt_groupchat_notice = 2131692695;
    public static final int messages_txt_groupchat_videocall = 2131692696;
    public static final int messages_txt_groupchat_voicecall = 2131692697;
    /**
     * The value 2131692698 does not appear in this list. This entry is two above the previous
     * field, not one, and the step of one resumes after it.
     */
    public static final int mm_err_chatroom_forbid_pupil = 2131692699;
    public static final int mm_err_forbid_chatuser = 2131692700;
    public static final int mm_err_forbid_create_chatroom = 2131692701;
    public static final int mm_err_forbid_join_chatroom = 2131692702;
    public static final int mm_err_nouser = 2131692703;
    public static final int mm_err_p2p_blacklist = 2131692704;
    public static final int mm_err_p2p_need_verify_user = 2131692705;
    public static final int moment_comment_btn_viewmoment = 2131692706;
    public static final int moment_comment_date_now = 2131692707;
    public static final int moment_comment_length_error = 2131692708;
    public static final int moment_comment_msg_deleteconfirm = 2131692709;
    public static final int moment_comment_msg_firstguide = 2131692710;
    public static final int moment_comment_reply_del_translate_delete = 2131692711;
    public static final int moment_comment_reply_del_translate_reply = 2131692712;
    public static final int moment_comment_reply_del_translate_translate = 2131692713;
    public static final int moment_comment_reply_translate_reply = 2131692714;
    public static final int moment_comment_reply_translate_translate = 2131692715;
    public static final int moment_comments_delete_txt = 2131692716;
    public static final int moment_copy_cancel_copy = 2131692717;
    public static final int moment_copy_translate_cancel_copy = 2131692718;
    public static final int moment_copy_translate_cancel_translate = 2131692719;
    public static final int moment_del_delete = 2131692720;
    /**
     * moment_ names sort before moments_ names because '_' has a lower character code than 's'.
     * The two prefixes therefore form separate runs.
     */
    public static final int moment_moments_delete_txt = 2131692721;
    public static final int moment_not_exist = 2131692722;
    public static final int moment_reply = 2131692723;
    public static final int moment_resend_del_delete = 2131692724;
    public static final int moment_top_photo_txt = 2131692725;
    public static final int moments_activity_participation_comments_txt = 2131692726;
    public static final int moments_activity_participation_like_txt = 2131692727;
    public static final int moments_best_txt_cancel = 2131692728;
    public static final int moments_best_txt_succ = 2131692729;
    public static final int moments_clicklist_txt_msg = 2131692730;
    public static final int moments_comment_txt_repeat = 2131692731;
    public static final int moments_comments_empty_tips1_txt = 2131692732;
    public static final int moments_comments_empty_tips2_txt = 2131692733;
    public static final int moments_comments_empty_tips3_txt = 2131692734;
    public static final int moments_comments_empty_tips_txt = 2131692735;
    public static final int moments_comments_reply = 2131692736;
    public static final int moments_details_all_txt = 2131692737;
    public static final int moments_dissolutiongroup_txt_msg = 2131692738;
    public static final int moments_edit_txt_guide = 2131692739;
    public static final int moments_friend_null_one3_txt = 2131692740;
    public static final int moments_friend_null_one4_txt = 2131692741;
    public static final int moments_friends_txt_posts = 2131692742;
    public static final int moments_group_hint_stick = 2131692743;
    public static final int moments_group_txt_best = 2131692744;
    public static final int moments_group_txt_filter1 = 2131692745;
    public static final int moments_group_txt_filter2 = 2131692746;
    public static final int moments_group_txt_filter3 = 2131692747;
    public static final int moments_group_txt_stick = 2131692748;
    public static final int moments_groupchat_txt_postnotice = 2131692749;
    public static final int moments_groupposts_txt_title = 2131692750;
    public static final int moments_import_vk_failure_txt = 2131692751;
    public static final int moments_likelist_txt_nolike = 2131692752;
    public static final int moments_likelist_txt_title = 2131692753;
    public static final int moments_link_copy_txt = 2131692754;
    public static final int moments_link_input_failure_txt = 2131692755;
    public static final int moments_link_input_txt = 2131692756;
    public static final int moments_livepost_txt_oldversion = 2131692757;
    public static final int moments_location_failure_txt = 2131692758;
    public static final int moments_location_open_txt = 2131692759;
    public static final int moments_nodata_txt_interactions = 2131692760;
    public static final int moments_nogroup_txt_interactions = 2131692761;
    public static final int moments_nogroup_txt_post = 2131692762;
    public static final int moments_nogroup_txt_textlink = 2131692763;
    public static final int moments_notgroupmember_txt_msg = 2131692764;
    public static final int moments_post_failure1_btn = 2131692765;
    public static final int moments_post_failure2 = 2131692766;
    public static final int moments_post_failure_txt = 2131692767;
    public static final int moments_post_friend_txt = 2131692768;
    public static final int moments_releaserange_txt_interactions = 2131692769;
    public static final int moments_releaserange_txt_titlebar = 2131692770;
    public static final int moments_selectgroup_txt_titlebar = 2131692771;
    public static final int moments_selectvideo_msg_fail = 2131692772;
    public static final int moments_selectvideo_msg_fail2 = 2131692773;
    public static final int moments_selectvideo_offcapacity_msg = 2131692774;
    public static final int moments_selectvideo_overlimit_msg = 2131692775;
    public static final int moments_selectvideo_wrongformat_msg = 2131692776;
    public static final int moments_share_to_link_ok = 2131692777;
    public static final int moments_stick_txt_cancel = 2131692778;
    public static final int moments_stick_txt_succ = 2131692779;
    public static final int moments_tag_txt_custom = 2131692780;
    public static final int moments_tag_txt_five = 2131692781;
    public static final int moments_tag_txt_games = 2131692782;
    public static final int moments_tag_txt_search = 2131692783;
    public static final int moments_txt_at_me = 2131692784;
    public static final int moments_txt_comment_me = 2131692785;
    public static final int moments_txt_like_me = 2131692786;
    public static final int moments_txt_reply_sucess = 2131692787;
    public static final int moments_txt_rewards_me = 2131692788;
    public static final int moments_txt_shareimage = 2131692789;
    public static final int moments_txt_sharevideo = 2131692790;
    public static final int moments_videopost_hint_transcodingfailed = 2131692791;
    public static final int moments_videopost_txt_oldversion = 2131692792;
    public static final int moments_videopost_txt_url = 2131692793;
    public static final int moments_watchvideo_nowifi_msg = 2131692794;
    public static final int moments_writedynamic_edt_hint = 2131692795;
    public static final int moments_writepost_txt_video = 2131692796;
    public static final int moments_writepost_txt_videosize = 2131692797;
    /**
     * more_ follows the moment and moments runs because, in the third character, 'r' sorts after
     * 'm'.
     */
    public static final int more_btn_account = 2131692798;
    public static final int more_btn_myQRcode = 2131692799;
    public static final int more_btn_scanQRcode = 2131692800;
    public static final int more_btn_setting = 2131692801;
    public static final int more_btn_mivarex = 2131692802;
    public static final int more_feedback_txt_all = 2131692803;
    public static final int more_feedback_txt_logs = 2131692804;
    public static final int more_feedback_txt_null = 2131692805;
    public static final int more_feedback_txt_screenshot = 2131692806;
    public static final int more_feedback_txt_screenshot_max = 2131692807;
    public static final int more_setting_btn_cache = 2131692808;
    public static final int more_setting_cache_txt_autoclear = 2131692809;
    public static final int more_setting_cache_txt_clearing = 2131692810;
    public static final int more_setting_cache_txt_suc = 2131692811;
    public static final int more_setting_msg_need_set_password = 2131692812;
    public static final int more_setting_txt_cache = 2131692813;
    public static final int more_setting_txt_set_password = 2131692814;
    public static final int more_social_msg_share_cancel = 2131692815;
    public static final int more_social_msg_share_fail = 2131692816;
    public static final int more_social_msg_share_success = 2131692817;
    public static final int more_txt_QRcode_save = 2131692818;
    public static final int more_txt_enteragain = 2131692819;
    public static final int more_txt_enteragainerr = 2131692820;
    public static final int more_txt_forget_emailerr = 2131692821;
    public static final int more_txt_forget_verifydetail = 2131692822;
    public static final int more_txt_forget_verifydetail_1 = 2131692823;
    public static final int more_txt_forget_verifydetail_2 = 2131692824;
    public static final int more_txt_forget_verifydetail_3 = 2131692825;
    public static final int more_txt_forget_waittime1 = 2131692826;
    public static final int more_txt_forget_waittime2 = 2131692827;
    public static final int more_txt_myQRcode_intro = 2131692828;
    public static final int more_txt_passwordemail = 2131692829;
    public static final int more_txt_passwordemail_title = 2131692830;
    public static final int more_txt_saveQRcode = 2131692831;
    public static final int more_txt_update = 2131692832;
    public static final int more_txt_update_detail = 2131692833;
    /**
     * msgCenter_ sorts before msg_ because 'C' has a lower character code than '_'. Mixed case in
     * a prefix can place a name away from others that share its lower-case spelling.
     */
    public static final int msgCenter_txt_AddFriend_Request_1 = 2131692834;
    public static final int msgCenter_txt_AddFriend_Succ = 2131692835;
    public static final int msg_account_forbidden_no_name = 2131692836;
    public static final int msg_andnotice_txt_quickfuntips = 2131692837;
    public static final int msg_iosnotice_txt_dontdisturbtips = 2131692838;
    public static final int msg_iosnotice_txt_quickfuntips = 2131692839;
    public static final int msg_iosnotice_txt_settedtips = 2131692840;
    public static final int msg_login_waiting = 2131692841;
    public static final int msg_notice_txt_turnofftips = 2131692842;
    public static final int msg_notice_txt_turnontips = 2131692843;
    public static final int msg_operated_succ = 2131692844;
    public static final int msg_operating = 2131692845;
    public static final int msg_sdcard_no_space = 2131692846;
    public static final int msg_search_txt_group = 2131692847;
    public static final int msg_search_txt_offical = 2131692848;
    public static final int msg_search_txt_user = 2131692849;
    public static final int msg_suggessreport = 2131692850;
    public static final int msg_txt_modifyemail = 2131692851;
    public static final int msg_txt_searchall = 2131692852;
    public static final int msg_txt_searchfriend = 2131692853;
    public static final int msg_txt_searchgamegroup = 2131692854;
    public static final int msg_txt_searchgroup = 2131692855;
    public static final int msg_txt_searchlog = 2131692856;
    public static final int msg_txt_searchmore = 2131692857;
    public static final int msg_txt_searchnet = 2131692858;
    public static final int msg_txt_searchoffical = 2131692859;
    public static final int msg_txt_searchresult = 2131692860;
    public static final int msg_txt_succ = 2131692861;
    public static final int msg_txt_unread = 2131692862;
    public static final int msg_txt_welcome_chatroom = 2131692863;
    public static final int msg_txt_welcome_group = 2131692864;
    public static final int msg_unmounted_sd = 2131692865;
    public static final int msg_waiting = 2131692866;
    /**
     * msgcenter_ sorts after every msg_ name because '_' has a lower character code than 'c'. It
     * is a separate field from msgCenter_txt_title, and the two sit more than thirty values apart.
     */
    public static final int msgcenter_txt_title_bar = 2131692867;
    /**
     * multi_ sorts between msgcenter_ and my_ because, in the second character, 's' < 'u' < 'y'.
     */
    public static final int multi_choice_btn_ok = 2131692868;
    public static final int my_collection_btn_edittxt = 2131692869;
    public static final int my_collection_msg_addlabelfail = 2131692870;
    public static final int my_collection_msg_cantforward = 2131692871;
    public static final int my_collection_msg_deleteall = 2131692872;
    public static final int my_collection_msg_deletefail = 2131692873;
    public static final int my_collection_msg_overlimit = 2131692874;
    public static final int my_collection_msg_sendlimit = 2131692875;
    public static final int my_collection_title_addlabel = 2131692876;
    public static final int my_collection_title_alreadyuse = 2131692877;
    public static final int my_collection_title_and = 2131692878;
    public static final int my_collection_title_collect = 2131692879;
    public static final int my_collection_title_editlabel = 2131692880;
    public static final int my_collection_title_send = 2131692881;
    public static final int my_collection_txt_addlabel = 2131692882;
    public static final int my_collection_txt_alreadydelete = 2131692883;
    public static final int my_collection_txt_alreadyuse1 = 2131692884;
    public static final int my_collection_txt_alternativelabels = 2131692885;
    public static final int my_collection_txt_chatlog = 2131692886;
    public static final int my_collection_txt_chatlog1 = 2131692887;
    public static final int my_collection_txt_collecttime = 2131692888;
    public static final int my_collection_txt_confirmdelete1 = 2131692889;
    public static final int my_collection_txt_confirmdelete2 = 2131692890;
    public static final int my_collection_txt_confirmdelete3 = 2131692891;
    public static final int my_collection_txt_editcttime = 2131692892;
    public static final int my_collection_txt_exiteditor = 2131692893;
    public static final int my_collection_txt_exiteditorlabel = 2131692894;
    public static final int my_collection_txt_image = 2131692895;
    public static final int my_collection_txt_link = 2131692896;
    public static final int my_collection_txt_noresult = 2131692897;
    public static final int my_collection_txt_notes1 = 2131692898;
    public static final int my_collection_txt_notes2 = 2131692899;
    public static final int my_collection_txt_notes3 = 2131692900;
    public static final int my_collection_txt_search1 = 2131692901;
    public static final int my_collection_txt_searchresult1 = 2131692902;
    public static final int my_collection_txt_searchresult2 = 2131692903;
    public static final int my_collection_txt_video = 2131692904;
    public static final int my_collection_txt_voice = 2131692905;
    public static final int my_darkmode_btn_bysys = 2131692906;
    public static final int my_darkmode_txt_enabletips = 2131692907;
    public static final int my_gametool_col2heros_name = 2131692908;
    public static final int my_gametool_col2querier_level = 2131692909;
    public static final int my_qr_text = 2131692910;
    public static final int my_related_at_me_in_comment = 2131692911;
    public static final int my_related_at_me_in_feed = 2131692912;
    public static final int my_skin_btn_use = 2131692913;
    public static final int my_skin_txt_inuse = 2131692914;
    public static final int my_skin_txt_new = 2131692915;
    public static final int my_skin_txt_preview = 2131692916;
    public static final int my_skin_txt_update = 2131692917;
    public static final int my_txt_bundle = 2131692918;
    public static final int my_txt_changeskin = 2131692919;
    public static final int my_txt_dailymission = 2131692920;
    public static final int my_txt_darkmode = 2131692921;
    public static final int my_txt_medal = 2131692922;
    public static final int my_txt_morefunction = 2131692923;
    public static final int my_txt_settingrugular = 2131692924;
    public static final int my_video_txt_suredelete = 2131692925;
    /**
     * mycard_ follows all my_ names because '_' sorts before 'c'. A new my_ name therefore belongs
     * before this run, not after it.
     */
    public static final int mycard_btn_betterluck = 2131692926;
    public static final int mycard_btn_changeframe = 2131692927;
    public static final int mycard_btn_collect = 2131692928;
    public static final int mycard_btn_collectall = 2131692929;
    public static final int mycard_btn_collected = 2131692930;
    public static final int mycard_btn_combine = 2131692931;
    public static final int mycard_btn_draw = 2131692932;
    public static final int mycard_btn_draw_free = 2131692933;
    public static final int mycard_btn_draw_point = 2131692934;
    public static final int mycard_btn_drawcard = 2131692935;
    public static final int mycard_btn_getcard = 2131692936;
    public static final int mycard_btn_setavatar = 2131692937;
    public static final int mycard_err_album = 2131692938;
    public static final int mycard_err_album2 = 2131692939;
    public static final int mycard_err_combine = 2131692940;
    public static final int mycard_err_complete = 2131692941;
    public static final int mycard_err_puzzle = 2131692942;
    public static final int mycard_txt_acquire = 2131692943;
    public static final int mycard_txt_acquire_album = 2131692944;
    public static final int mycard_txt_acquire_card = 2131692945;
    public static final int mycard_txt_acquire_none = 2131692946;
    public static final int mycard_txt_album = 2131692947;
    public static final int mycard_txt_album_1 = 2131692948;
    public static final int mycard_txt_album_2 = 2131692949;
    public static final int mycard_txt_album_3 = 2131692950;
    public static final int mycard_txt_album_other = 2131692951;
    public static final int mycard_txt_apuzzle = 2131692952;
    public static final int mycard_txt_award = 2131692953;
    public static final int mycard_txt_award1 = 2131692954;
    public static final int mycard_txt_award_coupons = 2131692955;
    public static final int mycard_txt_award_coupons2 = 2131692956;
    public static final int mycard_txt_award_coupons_e = 2131692957;
    public static final int mycard_txt_award_coupons_s = 2131692958;
    public static final int mycard_txt_award_exp = 2131692959;
    public static final int mycard_txt_award_num = 2131692960;
    public static final int mycard_txt_awardinfo = 2131692961;
    public static final int mycard_txt_awardtitle = 2131692962;
    public static final int mycard_txt_awardwait = 2131692963;
    public static final int mycard_txt_cardall = 2131692964;
    public static final int mycard_txt_cardowned = 2131692965;
    public static final int mycard_txt_changelocation = 2131692966;
    public static final int mycard_txt_collectall_1 = 2131692967;
    public static final int mycard_txt_collectall_2 = 2131692968;
    public static final int mycard_txt_combine_chip = 2131692969;
    /**
     * This is the highest value in the list. A name that sorts after this one can take the next
     * integer without moving any existing value.
     */
    public static final int mycard_txt_combine_d = 2131692970;
}
