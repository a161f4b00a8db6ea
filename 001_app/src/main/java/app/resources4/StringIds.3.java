package app.resources4;

// String resource identifiers.
public final class StringIds {

  /**
   * Each name here is a compile-time constant, so Java copies its value into every class that
   * reads it. Changing a number here has no effect on those classes until they are recompiled too.
   * Entries are sorted by name, and the values rise in the same order. For example,
   * discussion_group_setting_txt_quit_sending is 2131690465 and the next name,
   * discussion_group_setting_txt_title, is 2131690466. New entries should keep both orders in
   * step.
   */
  public static final int discussion_group_setting_txt_quit_sending = 2131690465;
  public static final int discussion_group_setting_txt_title = 2131690466;
  public static final int disturb_waralarm_txt_open = 2131690467;
  public static final int disturb_waralarm_txt_remind = 2131690468;
  public static final int disturb_waralarm_txt_remind2 = 2131690469;
  public static final int diy_preview_btn_friends = 2131690470;
  public static final int dlg_title_notice;
  public static final int down_big_picture_failure = 2131690472;
  public static final int download_pop_txt_nonwifi = 2131690473;
  /**
   * The values are not contiguous. This entry is 2131690475, but the one above it is 2131690473,
   * so 2131690474 is not used. Code must not step from one ID to the next by adding 1.
   */
  public static final int dynamic_all_images = 2131690475;
  public static final int dynamic_comment_failure = 2131690476;
  public static final int dynamic_content_hint = 2131690477;
  public static final int dynamic_delete_content = 2131690478;
  public static final int dynamic_get_photo_failure = 2131690479;
  public static final int dynamic_input_no_empty = 2131690480;
  public static final int dynamic_like_failure = 2131690481;
  public static final int dynamic_message_txt_photos = 2131690482;
  /**
   * dynamic_photo_max_select and dynamic_photo_select_max differ only in word order but hold
   * different values (2131690483 and 2131690484). Picking the wrong one compiles and shows the
   * other string.
   */
  public static final int dynamic_photo_max_select = 2131690483;
  public static final int dynamic_photo_select_max = 2131690484;
  public static final int dynamic_photo_single_max = 2131690485;
  public static final int dynamic_photos_norecord = 2131690486;
  public static final int dynamic_photos_number = 2131690487;
  public static final int dynamic_photos_number_more = 2131690488;
  public static final int dynamic_send_failure = 2131690489;
  public static final int dynamic_sendcomment_empty = 2131690490;
  public static final int dynamic_submit_sending = 2131690491;
  public static final int dynamic_tab_message = 2131690492;
  public static final int dynamic_tab_txt_agree = 2131690493;
  public static final int dynamic_tab_txt_comment = 2131690494;
  public static final int dynamic_update_dynamic = 2131690495;
  public static final int emoji_txt_custom = 2131690496;
  public static final int emoji_txt_delet = 2131690497;
  public static final int empty_emptytxt;
  public static final int err_gif_too_large = 2131690501;
  public static final int err_msg_login_invalid_account = 2131690502;
  public static final int err_msg_task_full = 2131690503;
  public static final int err_txt_access_denied = 2131690504;
  public static final int err_txt_add_self = 2131690505;
  public static final int err_txt_arg = 2131690506;
  public static final int err_txt_auth_fail = 2131690507;
  public static final int err_txt_blacklist = 2131690508;
  public static final int err_txt_camera_forbidden = 2131690509;
  public static final int err_txt_cdn_upload = 2131690510;
  /**
   * err_txt_chatroom_closed (2131690511) and err_txt_chatroomclosed (2131690513) are two separate
   * IDs. The same goes for err_txt_chatroomleft and err_txt_chatroomleftx. Keep each reference
   * pointing at the exact name it uses.
   */
  public static final int err_txt_chatroom_closed = 2131690511;
  public static final int err_txt_chatroom_notexist = 2131690512;
  public static final int err_txt_chatroomclosed = 2131690513;
  public static final int err_txt_chatroomcount_createlimit = 2131690514;
  public static final int err_txt_chatroomcount_mylimit = 2131690515;
  public static final int err_txt_chatroomcount_otherlimit = 2131690516;
  public static final int err_txt_chatroomleft = 2131690517;
  public static final int err_txt_chatroomleftx = 2131690518;
  public static final int err_txt_chatroomname_format = 2131690519;
  public static final int err_txt_connect_server_fail = 2131690520;
  public static final int err_txt_contactcount_mylimit = 2131690521;
  public static final int err_txt_contactcount_otherlimit = 2131690522;
  public static final int err_txt_dissolved = 2131690523;
  public static final int err_txt_email_notexist = 2131690524;
  public static final int err_txt_emailexist = 2131690525;
  public static final int err_txt_emoji_send = 2131690526;
  public static final int err_txt_fb_bind_already = 2131690527;
  public static final int err_txt_fb_token_invalid = 2131690528;
  public static final int err_txt_gag = 2131690529;
  public static final int err_txt_gif01 = 2131690530;
  public static final int err_txt_gif02 = 2131690531;
  public static final int err_txt_gif_success = 2131690532;
  public static final int err_txt_google_token_invalid = 2131690533;
  public static final int err_txt_is_chatroom_contact = 2131690534;
  public static final int err_txt_is_not_owner = 2131690535;
  public static final int err_txt_lbsfind_maxtake = 2131690536;
  public static final int err_txt_member_blacklist = 2131690537;
  /**
   * The blacklist message has four separate constants: a base form and _more, _one and _two forms,
   * from 2131690537 to 2131690540. Each count form is its own ID, and no value here links them.
   * The is_member and needverifyuser groups below follow the same pattern.
   */
  public static final int err_txt_member_blacklist_more = 2131690538;
  public static final int err_txt_member_blacklist_one = 2131690539;
  public static final int err_txt_member_blacklist_two = 2131690540;
  public static final int err_txt_member_is_admin = 2131690541;
  public static final int err_txt_member_is_member_more = 2131690542;
  public static final int err_txt_member_is_member_one = 2131690543;
  public static final int err_txt_member_is_member_two = 2131690544;
  public static final int err_txt_member_is_not_admin = 2131690545;
  public static final int err_txt_member_needverifyuser = 2131690546;
  public static final int err_txt_member_needverifyuser_more = 2131690547;
  public static final int err_txt_member_needverifyuser_one = 2131690548;
  public static final int err_txt_member_needverifyuser_two = 2131690549;
  public static final int err_txt_member_not_member = 2131690550;
  public static final int err_txt_member_nouser = 2131690551;
  public static final int err_txt_member_toomuch = 2131690552;
  public static final int err_txt_member_usernameinvalid = 2131690553;
  public static final int err_txt_memory = 2131690554;
  public static final int err_txt_msg_send_self = 2131690555;
  public static final int err_txt_msgtoolong = 2131690556;
  /**
   * err_txt_need_verify (2131690557) and err_txt_need_verify_user (2131690558) are different IDs.
   * Neither one stands in for the other.
   */
  public static final int err_txt_need_verify = 2131690557;
  public static final int err_txt_need_verify_user = 2131690558;
  public static final int err_txt_nickname_format = 2131690559;
  public static final int err_txt_no_hdheadimg = 2131690560;
  public static final int err_txt_not_qualified_chatroom_member_not_adult = 2131690561;
  public static final int err_txt_not_qualified_chatroom_member_not_children = 2131690562;
  public static final int err_txt_notchatroomcontact = 2131690563;
  public static final int err_txt_notfind_lbsmatch = 2131690564;
  public static final int err_txt_nouser = 2131690565;
  public static final int err_txt_password = 2131690566;
  public static final int err_txt_pwd_exist = 2131690567;
  public static final int err_txt_readonly = 2131690568;
  public static final int err_txt_sendmsg = 2131690569;
  public static final int err_txt_sendmsgtoofast = 2131690570;
  public static final int err_txt_sns_client_id_exist = 2131690571;
  public static final int err_txt_sns_comment_have_like = 2131690572;
  public static final int err_txt_sns_comment_id_error = 2131690573;
  public static final int err_txt_sns_comment_not_allow = 2131690574;
  public static final int err_txt_sns_comment_too_large = 2131690575;
  public static final int err_txt_sns_is_all = 2131690576;
  public static final int err_txt_sns_like_too_large = 2131690577;
  public static final int err_txt_sns_privacy = 2131690578;
  public static final int err_txt_sys = 2131690579;
  /**
   * err_txt_sys_account (2131690580) and err_txt_system_account (2131690581) are distinct entries
   * despite their near-identical names.
   */
  public static final int err_txt_sys_account = 2131690580;
  public static final int err_txt_system_account = 2131690581;
  public static final int err_txt_ticket_notexist = 2131690582;
  public static final int err_txt_ticket_notmatch = 2131690583;
  public static final int err_txt_userexist = 2131690584;
  public static final int err_txt_username_hadmod = 2131690585;
  public static final int err_txt_verifycode_bad_number = 2131690586;
  public static final int err_txt_verifycode_busy = 2131690587;
  public static final int err_txt_verifycode_notexist = 2131690588;
  public static final int err_txt_verifycode_timeout = 2131690589;
  public static final int err_txt_verifycode_unknown_err = 2131690590;
  public static final int err_txt_verifycode_unmatch = 2131690591;
  public static final int err_txt_videocorrupted = 2131690592;
  public static final int err_txt_withoutcamera = 2131690593;
  public static final int erro_offline = 2131690594;
  public static final int error_post_stop_ban_txt = 2131690595;
  public static final int error_unified_server_txt = 2131690596;
  /**
   * The value jumps from 2131690596 to 2131690598 here, so 2131690597 has no name in this table.
   */
  public static final int exo_controls_fastforward_description = 2131690598;
  public static final int exo_controls_next_description = 2131690599;
  public static final int exo_controls_pause_description = 2131690600;
  public static final int exo_controls_play_description = 2131690601;
  public static final int exo_controls_previous_description = 2131690602;
  public static final int exo_controls_rewind_description = 2131690603;
  public static final int exo_controls_stop_description = 2131690604;
  public static final int failed_to_send_message = 2131690605;
  /**
   * Like every entry in this class, this holds a string identifier, not the text itself. It only
   * yields the stored text after it is looked up as a string resource.
   */
  public static final int faq_url = 2131690606;
  public static final int faqcommunity_btn_answer = 2131690607;
  public static final int faqcommunity_btn_answerquestion = 2131690608;
  public static final int faqcommunity_btn_askquestion = 2131690609;
  public static final int faqcommunity_btn_followgame = 2131690610;
  public static final int faqcommunity_btn_followgametips = 2131690611;
  public static final int faqcommunity_btn_orderpoint = 2131690612;
  public static final int faqcommunity_btn_ordertime = 2131690613;
  public static final int faqcommunity_btn_pass1 = 2131690614;
  public static final int faqcommunity_err_cantdelete = 2131690615;
  public static final int faqcommunity_err_deleted = 2131690616;
  public static final int faqcommunity_err_deleted2 = 2131690617;
  public static final int faqcommunity_err_letterless = 2131690618;
  public static final int faqcommunity_err_points = 2131690619;
  public static final int faqcommunity_err_setbest = 2131690620;
  public static final int faqcommunity_txt_agreenum = 2131690621;
  public static final int faqcommunity_txt_anonymous = 2131690622;
  public static final int faqcommunity_txt_answer = 2131690623;
  public static final int faqcommunity_txt_answer2 = 2131690624;
  public static final int faqcommunity_txt_answernum = 2131690625;
  public static final int faqcommunity_txt_anuser = 2131690626;
  public static final int faqcommunity_txt_ask = 2131690627;
  public static final int faqcommunity_txt_ask2 = 2131690628;
  public static final int faqcommunity_txt_belongto = 2131690629;
  public static final int faqcommunity_txt_belongto_none = 2131690630;
  public static final int faqcommunity_txt_belongto_tips = 2131690631;
  public static final int faqcommunity_txt_clear = 2131690632;
  public static final int faqcommunity_txt_dontask = 2131690633;
  public static final int faqcommunity_txt_elite = 2131690634;
  public static final int faqcommunity_txt_faq = 2131690635;
  public static final int faqcommunity_txt_filter = 2131690636;
  public static final int faqcommunity_txt_filter_game = 2131690637;
  public static final int faqcommunity_txt_filter_game2 = 2131690638;
  public static final int faqcommunity_txt_filter_language = 2131690639;
  public static final int faqcommunity_txt_filter_language2 = 2131690640;
  public static final int faqcommunity_txt_general = 2131690641;
  public static final int faqcommunity_txt_hot = 2131690642;
  public static final int faqcommunity_txt_leastoneg = 2131690643;
  public static final int faqcommunity_txt_leastonel = 2131690644;
  public static final int faqcommunity_txt_minetitle = 2131690645;
  public static final int faqcommunity_txt_nodata = 2131690646;
  public static final int faqcommunity_txt_nodata_answer = 2131690647;
  public static final int faqcommunity_txt_nodata_ask = 2131690648;
  public static final int faqcommunity_txt_nodata_myanswer = 2131690649;
  public static final int faqcommunity_txt_nodata_notice = 2131690650;
  public static final int faqcommunity_txt_nofollow = 2131690651;
  public static final int faqcommunity_txt_notice = 2131690652;
  public static final int faqcommunity_txt_notice_ans = 2131690653;
  public static final int faqcommunity_txt_pass = 2131690654;
  public static final int faqcommunity_txt_pointpenalty = 2131690655;
  public static final int faqcommunity_txt_pointsget = 2131690656;
  public static final int faqcommunity_txt_recent = 2131690657;
  public static final int faqcommunity_txt_reward = 2131690658;
  public static final int faqcommunity_txt_rewardnone = 2131690659;
  public static final int faqcommunity_txt_rewardtips = 2131690660;
  public static final int faqcommunity_txt_searchnodata = 2131690661;
  public static final int faqcommunity_txt_searchtips = 2131690662;
  public static final int faqcommunity_txt_searchtips2 = 2131690663;
  public static final int faqcommunity_txt_selectall = 2131690664;
  public static final int faqcommunity_txt_setbest = 2131690665;
  public static final int faqcommunity_txt_setbest_tips = 2131690666;
  public static final int faqcommunity_txt_thebest = 2131690667;
  public static final int faqcommunity_txt_timeline = 2131690668;
  public static final int faqcommunity_txt_title = 2131690669;
  public static final int faqcommunity_txt_uploading = 2131690670;
  public static final int faqcommunity_txt_write = 2131690671;
  public static final int faqcommunity_txt_write_title = 2131690672;
  public static final int faqcommunity_txt_writepass = 2131690673;
  public static final int faqcommunity_txt_yourlanguage = 2131690674;
  public static final int faqcommunity_txt_yourlanguage_tips = 2131690675;
  public static final int faqcommunity_txt_yourquestion = 2131690676;
  public static final int faqcommunity_txt_zannum = 2131690677;
  /**
   * Two values, 2131690678 and 2131690679, are skipped between the last faqcommunity entry
   * (2131690677) and this one (2131690680).
   */
  public static final int feed_tag_myfollow = 2131690680;
  public static final int feed_txt_chatroom = 2131690681;
  public static final int feed_txt_game = 2131690682;
  public static final int feed_txt_meldelor = 2131690683;
  public static final int feed_txt_group = 2131690684;
  public static final int feed_txt_tarento = 2131690685;
  public static final int feedback_button_checkbox_purchase = 2131690686;
  public static final int feedback_hyperlink_faq = 2131690687;
  public static final int feedback_msg_fail = 2131690688;
  public static final int feedback_msg_submiting = 2131690689;
  public static final int feedback_msg_success = 2131690690;
  public static final int feedback_txt_bug = 2131690691;
  public static final int feedback_txt_bugdetails = 2131690692;
  public static final int feedback_txt_bugtips = 2131690693;
  public static final int feedback_txt_bundle = 2131690694;
  public static final int feedback_txt_enter = 2131690695;
  public static final int feedback_txt_help = 2131690696;
  public static final int feedback_txt_hint = 2131690697;
  public static final int feedback_txt_paytips_an = 2131690698;
  public static final int feedback_txt_paytips_io = 2131690699;
  public static final int feedback_txt_suggest = 2131690700;
  public static final int feedback_txt_tips = 2131690701;
  public static final int feedback_txt_title_feedback = 2131690702;
  public static final int feedback_txt_typeselecttips = 2131690703;
  /**
   * The value skips 2131690704 after feedback_txt_typeselecttips (2131690703). The sequence
   * resumes at 2131690705.
   */
  public static final int fix_err_btn = 2131690705;
  public static final int fix_err_db1 = 2131690706;
  public static final int fix_err_db2 = 2131690707;
  public static final int fix_err_db3 = 2131690708;
  public static final int fix_err_db4 = 2131690709;
  public static final int follow_loading_toast = 2131690710;
  public static final int forgot_password_email_title = 2131690711;
  public static final int forgot_password_input_prompt_hint = 2131690712;
  public static final int forgot_password_input_prompt_txt = 2131690713;
  public static final int forgot_password_sentdetails_txt = 2131690714;
  public static final int forgot_password_senttitle_txt = 2131690715;
  public static final int forward_list_title_recent = 2131690716;
  public static final int friend_msg_send_wait = 2131690717;
  public static final int friend_profile_blacklist_added = 2131690718;
  public static final int friend_profile_blacklist_fail_to_add = 2131690719;
  public static final int friend_profile_menu_txt_black_list = 2131690720;
  public static final int friend_profile_menu_txt_delete = 2131690721;
  public static final int friend_profile_menu_txt_report = 2131690722;
  public static final int friend_profile_msg_sure = 2131690723;
  public static final int friend_profile_txt_chat = 2131690724;
  public static final int funphoto_txt_distancetips = 2131690725;
  public static final int gallery_txt_checked = 2131690726;
  public static final int game_btn_wish = 2131690727;
  public static final int game_group_btn_editgame = 2131690728;
  public static final int game_group_btn_entergamepage = 2131690729;
  public static final int game_group_txt_entertips = 2131690730;
  public static final int game_txt_expect = 2131690731;
  public static final int game_txt_expectfuntips = 2131690732;
  public static final int game_txt_expectnum = 2131690733;
  public static final int game_txt_hopereason = 2131690734;
  public static final int game_txt_hoping = 2131690735;
  public static final int game_txt_inputnametips = 2131690736;
  public static final int game_txt_mygame = 2131690737;
  public static final int game_txt_noninfotips = 2131690738;
  public static final int game_txt_reasontips = 2131690739;
  public static final int game_txt_searchgame = 2131690740;
  public static final int game_txt_specialtopic = 2131690741;
  public static final int game_txt_supported = 2131690742;
  public static final int gamegroup_gcard_btn_invite = 2131690743;
  public static final int gamegroup_gcard_txt_invitetips = 2131690744;
  public static final int gamegroup_gcard_txt_packet = 2131690745;
  public static final int gamegroup_gcard_txt_position = 2131690746;
  public static final int gamegroup_member_title_positionset = 2131690747;
  public static final int gamegroup_mycard_txt_mypacket = 2131690748;
  public static final int gamegroup_mycard_txt_myposition = 2131690749;
  public static final int gamegroup_positionset_btn_clear = 2131690750;
  public static final int gamegroup_positionset_txt_chpacket = 2131690751;
  public static final int gamegroup_positionset_txt_clearsuccess = 2131690752;
  public static final int gamegroup_positionset_txt_modtips = 2131690753;
  public static final int gamegroup_positionset_txt_setsuccess = 2131690754;
  public static final int gamegroup_post_txt_from = 2131690755;
  public static final int gamegroup_profile_join_txt_jointips1 = 2131690756;
  public static final int gamegroup_profile_join_txt_jointips2 = 2131690757;
  public static final int gamegroup_profile_join_txt_jointips3 = 2131690758;
  public static final int gameim_txt_govername = 2131690759;
  public static final int gameim_txt_goverreply = 2131690760;
  public static final int gamelive_app_btn_audiencemanager = 2131690761;
  public static final int gamelive_app_btn_beauty = 2131690762;
  public static final int gamelive_app_btn_cameralive = 2131690763;
  public static final int gamelive_app_btn_cancelbanned = 2131690764;
  public static final int gamelive_app_btn_cancelmanager = 2131690765;
  public static final int gamelive_app_btn_end = 2131690766;
  public static final int gamelive_app_btn_forcedexit = 2131690767;
  public static final int gamelive_app_btn_gocamera = 2131690768;
  public static final int gamelive_app_btn_goscreen = 2131690769;
  public static final int gamelive_app_btn_keeponlive = 2131690770;
  public static final int gamelive_app_btn_kickout = 2131690771;
  public static final int gamelive_app_btn_notice = 2131690772;
  public static final int gamelive_app_btn_nowlive = 2131690773;
  public static final int gamelive_app_btn_optype = 2131690774;
  public static final int gamelive_app_btn_screenlive = 2131690775;
  public static final int gamelive_app_btn_setbanned = 2131690776;
  public static final int gamelive_app_btn_setmanager = 2131690777;
  public static final int gamelive_app_btn_start = 2131690778;
  public static final int gamelive_app_btn_turned = 2131690779;
  /**
   * The gamelive_app_ios_ names sort inside the gamelive_app_ block because "ios" falls between
   * "btn" and "shelter". Their values continue the same rising run, from 2131690780 to 2131690800.
   */
  public static final int gamelive_app_ios_btn_allgame = 2131690780;
  public static final int gamelive_app_ios_btn_downloadurl = 2131690781;
  public static final int gamelive_app_ios_btn_saveset = 2131690782;
  public static final int gamelive_app_ios_title_allgame = 2131690783;
  public static final int gamelive_app_ios_title_liveset = 2131690784;
  public static final int gamelive_app_ios_ttitle_casthelp = 2131690785;
  public static final int gamelive_app_ios_txt_addfunwg = 2131690786;
  public static final int gamelive_app_ios_txt_bygame = 2131690787;
  public static final int gamelive_app_ios_txt_bygametips = 2131690788;
  public static final int gamelive_app_ios_txt_bypc = 2131690789;
  public static final int gamelive_app_ios_txt_bypctips = 2131690790;
  public static final int gamelive_app_ios_txt_nocovertips = 2131690791;
  public static final int gamelive_app_ios_txt_opencontrl = 2131690792;
  public static final int gamelive_app_ios_txt_openset = 2131690793;
  public static final int gamelive_app_ios_txt_phonescrc = 2131690794;
  public static final int gamelive_app_ios_txt_phonescrcdis = 2131690795;
  public static final int gamelive_app_ios_txt_screcordfun = 2131690796;
  public static final int gamelive_app_ios_txt_startophosc = 2131690797;
  public static final int gamelive_app_ios_txt_startopvesc = 2131690798;
  public static final int gamelive_app_ios_txt_starttipswg = 2131690799;
  public static final int gamelive_app_ios_txt_unsetorloginwg = 2131690800;
  public static final int gamelive_app_shelter_title_addshelter = 2131690801;
  public static final int gamelive_app_shelter_title_closetips = 2131690802;
  public static final int gamelive_app_shelter_title_editshelter = 2131690803;
  public static final int gamelive_app_title_liveprotocol = 2131690804;
  public static final int gamelive_app_title_modelroom = 2131690805;
  public static final int gamelive_app_title_prloadfailtips = 2131690806;
  public static final int gamelive_app_title_protocolfile = 2131690807;
  public static final int gamelive_app_txt_abort_tips = 2131690808;
  public static final int gamelive_app_txt_agreepr = 2131690809;
  public static final int gamelive_app_txt_all = 2131690810;
  public static final int gamelive_app_txt_androidsupport = 2131690811;
  public static final int gamelive_app_txt_appendtips = 2131690812;
  public static final int gamelive_app_txt_appendtips2 = 2131690813;
  public static final int gamelive_app_txt_autoovertips = 2131690814;
  public static final int gamelive_app_txt_banned = 2131690815;
  public static final int gamelive_app_txt_bannedlive = 2131690816;
  public static final int gamelive_app_txt_beautyofftips = 2131690817;
  public static final int gamelive_app_txt_beautyontips = 2131690818;
  public static final int gamelive_app_txt_bigeye = 2131690819;
  public static final int gamelive_app_txt_bought = 2131690820;
  public static final int gamelive_app_txt_buypropstips = 2131690821;
  public static final int gamelive_app_txt_cameralive = 2131690822;
  public static final int gamelive_app_txt_commentsnotice = 2131690823;
  public static final int gamelive_app_txt_dermabrasion = 2131690824;
  public static final int gamelive_app_txt_enderrortips = 2131690825;
  public static final int gamelive_app_txt_facetlift = 2131690826;
  public static final int gamelive_app_txt_gamelivetips = 2131690827;
  public static final int gamelive_app_txt_giftnotice = 2131690828;
  public static final int gamelive_app_txt_inputtitle = 2131690829;
  public static final int gamelive_app_txt_liveendtips = 2131690830;
}
