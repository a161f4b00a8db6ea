package app.resources.strings;

/**
 * String resource ids.
 */
public final class StringIds {
    /**
     * Each constant is a literal int with static final, so Java treats it as a compile-time
     * constant and copies the value into every class that reads it. After a value changes, every
     * class that uses it must be recompiled, or that class keeps the old number. Because they are
     * constant expressions, these fields can also serve as switch case labels, where two labels
     * with the same value will not compile.
     */
    public static final int disturb_waralarm_txt_open=0x7f0f03e3;

    public static final int disturb_waralarm_txt_remind=0x7f0f03e4;

    public static final int disturb_waralarm_txt_remind2=0x7f0f03e5;

    public static final int diy_preview_btn_friends=0x7f0f03e6;

    public static final int dlg_title_notice=0x7f0f03e7;

    public static final int down_big_picture_failure=0x7f0f03e8;

    public static final int download_pop_txt_nonwifi=0x7f0f03e9;

    /**
     * The values are not contiguous. The value 0x7f0f03ea is skipped between the previous field
     * and this one. Code must not find an id by adding an offset to a neighbouring constant. It
     * must name the field it means.
     */
    public static final int dynamic_all_images=0x7f0f03eb;

    public static final int dynamic_comment_failure=0x7f0f03ec;

    public static final int dynamic_content_hint=0x7f0f03ed;

    public static final int dynamic_delete_content=0x7f0f03ee;

    public static final int dynamic_get_photo_failure=0x7f0f03ef;

    public static final int dynamic_input_no_empty=0x7f0f03f0;

    public static final int dynamic_like_failure=0x7f0f03f1;

    public static final int dynamic_message_txt_photos=0x7f0f03f2;

    /**
     * This field and the next one have near-mirrored names but hold different values, 0x7f0f03f3
     * and 0x7f0f03f4. Swapping one name for the other selects a different entry.
     */
    public static final int dynamic_photo_max_select=0x7f0f03f3;

    public static final int dynamic_photo_select_max=0x7f0f03f4;

    public static final int dynamic_photo_single_max=0x7f0f03f5;

    public static final int dynamic_photos_norecord=0x7f0f03f6;

    public static final int dynamic_photos_number=0x7f0f03f7;

    public static final int dynamic_photos_number_more=0x7f0f03f8;

    public static final int dynamic_send_failure=0x7f0f03f9;

    public static final int dynamic_sendcomment_empty=0x7f0f03fa;

    public static final int dynamic_submit_sending=0x7f0f03fb;

    public static final int dynamic_tab_message=0x7f0f03fc;

    public static final int dynamic_tab_txt_agree=0x7f0f03fd;

    public static final int dynamic_tab_txt_comment=0x7f0f03fe;

    public static final int dynamic_update_dynamic=0x7f0f03ff;

    public static final int emoji_txt_custom=0x7f0f0400;

    public static final int emoji_txt_delet=0x7f0f0401;

    public static final int empty_emptytxt=0x7f0f0402;

    /**
     * Two values, 0x7f0f0403 and 0x7f0f0404, are skipped before this field. The sequence resumes
     * at 0x7f0f0405, so lookups by arithmetic from the previous id would land on an unused value.
     */
    public static final int err_gif_too_large=0x7f0f0405;

    public static final int err_msg_login_invalid_account=0x7f0f0406;

    public static final int err_msg_task_full=0x7f0f0407;

    public static final int err_txt_access_denied=0x7f0f0408;

    public static final int err_txt_add_self=0x7f0f0409;

    public static final int err_txt_arg=0x7f0f040a;

    public static final int err_txt_auth_fail=0x7f0f040b;

    public static final int err_txt_blacklist=0x7f0f040c;

    public static final int err_txt_camera_forbidden=0x7f0f040d;

    public static final int err_txt_cdn_upload=0x7f0f040e;

    /**
     * This name and err_txt_chatroomclosed further down differ only by an underscore. They are
     * separate constants with separate values, 0x7f0f040f and 0x7f0f0411, so one cannot be
     * replaced by the other without changing which entry is used.
     */
    public static final int err_txt_chatroom_closed=0x7f0f040f;

    public static final int err_txt_chatroom_notexist=0x7f0f0410;

    public static final int err_txt_chatroomclosed=0x7f0f0411;

    public static final int err_txt_chatroomcount_createlimit=0x7f0f0412;

    public static final int err_txt_chatroomcount_mylimit=0x7f0f0413;

    public static final int err_txt_chatroomcount_otherlimit=0x7f0f0414;

    public static final int err_txt_chatroomleft=0x7f0f0415;

    public static final int err_txt_chatroomleftx=0x7f0f0416;

    public static final int err_txt_chatroomname_format=0x7f0f0417;

    public static final int err_txt_connect_server_fail=0x7f0f0418;

    public static final int err_txt_contactcount_mylimit=0x7f0f0419;

    public static final int err_txt_contactcount_otherlimit=0x7f0f041a;

    public static final int err_txt_dissolved=0x7f0f041b;

    public static final int err_txt_email_notexist=0x7f0f041c;

    public static final int err_txt_emailexist=0x7f0f041d;

    public static final int err_txt_emoji_send=0x7f0f041e;

    public static final int err_txt_fb_bind_already=0x7f0f041f;

    public static final int err_txt_fb_token_invalid=0x7f0f0420;

    public static final int err_txt_gag=0x7f0f0421;

    public static final int err_txt_gif01=0x7f0f0422;

    public static final int err_txt_gif02=0x7f0f0423;

    public static final int err_txt_gif_success=0x7f0f0424;

    public static final int err_txt_google_token_invalid=0x7f0f0425;

    public static final int err_txt_is_chatroom_contact=0x7f0f0426;

    public static final int err_txt_is_not_owner=0x7f0f0427;

    public static final int err_txt_lbsfind_maxtake=0x7f0f0428;

    public static final int err_txt_member_blacklist=0x7f0f0429;

    /**
     * The blacklist messages come in a base form plus more, one and two variants, each with its
     * own id. The same four-way split appears for is_member, which has no base form here, and for
     * needverifyuser. Each variant must be referenced by its own name.
     */
    public static final int err_txt_member_blacklist_more=0x7f0f042a;

    public static final int err_txt_member_blacklist_one=0x7f0f042b;

    public static final int err_txt_member_blacklist_two=0x7f0f042c;

    public static final int err_txt_member_is_admin=0x7f0f042d;

    public static final int err_txt_member_is_member_more=0x7f0f042e;

    public static final int err_txt_member_is_member_one=0x7f0f042f;

    public static final int err_txt_member_is_member_two=0x7f0f0430;

    public static final int err_txt_member_is_not_admin=0x7f0f0431;

    public static final int err_txt_member_needverifyuser=0x7f0f0432;

    public static final int err_txt_member_needverifyuser_more=0x7f0f0433;

    public static final int err_txt_member_needverifyuser_one=0x7f0f0434;

    public static final int err_txt_member_needverifyuser_two=0x7f0f0435;

    public static final int err_txt_member_not_member=0x7f0f0436;

    public static final int err_txt_member_nouser=0x7f0f0437;

    public static final int err_txt_member_toomuch=0x7f0f0438;

    public static final int err_txt_member_usernameinvalid=0x7f0f0439;

    public static final int err_txt_memory=0x7f0f043a;

    public static final int err_txt_msg_send_self=0x7f0f043b;

    public static final int err_txt_msgtoolong=0x7f0f043c;

    /**
     * err_txt_need_verify, err_txt_need_verify_user and err_txt_member_needverifyuser are three
     * distinct ids, 0x7f0f043d, 0x7f0f043e and 0x7f0f0432. Similar wording in the names does not
     * make them interchangeable.
     */
    public static final int err_txt_need_verify=0x7f0f043d;

    public static final int err_txt_need_verify_user=0x7f0f043e;

    public static final int err_txt_nickname_format=0x7f0f043f;

    public static final int err_txt_no_hdheadimg=0x7f0f0440;

    public static final int err_txt_not_qualified_chatroom_member_not_adult=0x7f0f0441;

    public static final int err_txt_not_qualified_chatroom_member_not_children=0x7f0f0442;

    public static final int err_txt_notchatroomcontact=0x7f0f0443;

    public static final int err_txt_notfind_lbsmatch=0x7f0f0444;

    public static final int err_txt_nouser=0x7f0f0445;

    public static final int err_txt_password=0x7f0f0446;

    public static final int err_txt_pwd_exist=0x7f0f0447;

    public static final int err_txt_readonly=0x7f0f0448;

    public static final int err_txt_sendmsg=0x7f0f0449;

    public static final int err_txt_sendmsgtoofast=0x7f0f044a;

    public static final int err_txt_sns_client_id_exist=0x7f0f044b;

    public static final int err_txt_sns_comment_have_like=0x7f0f044c;

    public static final int err_txt_sns_comment_id_error=0x7f0f044d;

    public static final int err_txt_sns_comment_not_allow=0x7f0f044e;

    public static final int err_txt_sns_comment_too_large=0x7f0f044f;

    public static final int err_txt_sns_is_all=0x7f0f0450;

    public static final int err_txt_sns_like_too_large=0x7f0f0451;

    public static final int err_txt_sns_privacy=0x7f0f0452;

    public static final int err_txt_sys=0x7f0f0453;

    /**
     * err_txt_sys_account and the following err_txt_system_account are separate constants,
     * 0x7f0f0454 and 0x7f0f0455.
     */
    public static final int err_txt_sys_account=0x7f0f0454;

    public static final int err_txt_system_account=0x7f0f0455;

    public static final int err_txt_ticket_notexist=0x7f0f0456;

    public static final int err_txt_ticket_notmatch=0x7f0f0457;

    public static final int err_txt_userexist=0x7f0f0458;

    public static final int err_txt_username_hadmod=0x7f0f0459;

    public static final int err_txt_verifycode_bad_number=0x7f0f045a;

    public static final int err_txt_verifycode_busy=0x7f0f045b;

    public static final int err_txt_verifycode_notexist=0x7f0f045c;

    public static final int err_txt_verifycode_timeout=0x7f0f045d;

    public static final int err_txt_verifycode_unknown_err=0x7f0f045e;

    public static final int err_txt_verifycode_unmatch=0x7f0f045f;

    public static final int err_txt_videocorrupted=0x7f0f0460;

    public static final int err_txt_withoutcamera=0x7f0f0461;

    public static final int erro_offline=0x7f0f0462;

    public static final int error_post_stop_ban_txt=0x7f0f0463;

    public static final int error_unified_server_txt=0x7f0f0464;

    /**
     * Eight values, 0x7f0f0465 through 0x7f0f046c, are skipped before this field. This is the
     * widest gap in the class.
     */
    public static final int failed_to_send_message=0x7f0f046d;

    /**
     * Despite the name, this field holds an int id like every other field here, not the text of an
     * address. The text itself has to be looked up through the id.
     */
    public static final int faq_url=0x7f0f046e;

    public static final int faqcommunity_btn_answer=0x7f0f046f;

    public static final int faqcommunity_btn_answerquestion=0x7f0f0470;

    public static final int faqcommunity_btn_askquestion=0x7f0f0471;

    public static final int faqcommunity_btn_followgame=0x7f0f0472;

    public static final int faqcommunity_btn_followgametips=0x7f0f0473;

    public static final int faqcommunity_btn_orderpoint=0x7f0f0474;

    public static final int faqcommunity_btn_ordertime=0x7f0f0475;

    public static final int faqcommunity_btn_pass1=0x7f0f0476;

    public static final int faqcommunity_err_cantdelete=0x7f0f0477;

    public static final int faqcommunity_err_deleted=0x7f0f0478;

    /**
     * The numeric suffix here, and on similar names such as faqcommunity_txt_answer2 or
     * gamelive_app_txt_appendtips2, is part of the name only. Each suffixed field has its own
     * value and does not follow from the unsuffixed one.
     */
    public static final int faqcommunity_err_deleted2=0x7f0f0479;

    public static final int faqcommunity_err_letterless=0x7f0f047a;

    public static final int faqcommunity_err_points=0x7f0f047b;

    public static final int faqcommunity_err_setbest=0x7f0f047c;

    public static final int faqcommunity_txt_agreenum=0x7f0f047d;

    public static final int faqcommunity_txt_anonymous=0x7f0f047e;

    public static final int faqcommunity_txt_answer=0x7f0f047f;

    public static final int faqcommunity_txt_answer2=0x7f0f0480;

    public static final int faqcommunity_txt_answernum=0x7f0f0481;

    public static final int faqcommunity_txt_anuser=0x7f0f0482;

    public static final int faqcommunity_txt_ask=0x7f0f0483;

    public static final int faqcommunity_txt_ask2=0x7f0f0484;

    public static final int faqcommunity_txt_belongto=0x7f0f0485;

    public static final int faqcommunity_txt_belongto_none=0x7f0f0486;

    public static final int faqcommunity_txt_belongto_tips=0x7f0f0487;

    public static final int faqcommunity_txt_clear=0x7f0f0488;

    public static final int faqcommunity_txt_dontask=0x7f0f0489;

    public static final int faqcommunity_txt_elite=0x7f0f048a;

    public static final int faqcommunity_txt_faq=0x7f0f048b;

    public static final int faqcommunity_txt_filter=0x7f0f048c;

    public static final int faqcommunity_txt_filter_game=0x7f0f048d;

    public static final int faqcommunity_txt_filter_game2=0x7f0f048e;

    public static final int faqcommunity_txt_filter_language=0x7f0f048f;

    public static final int faqcommunity_txt_filter_language2=0x7f0f0490;

    public static final int faqcommunity_txt_general=0x7f0f0491;

    public static final int faqcommunity_txt_hot=0x7f0f0492;

    public static final int faqcommunity_txt_leastoneg=0x7f0f0493;

    public static final int faqcommunity_txt_leastonel=0x7f0f0494;

    public static final int faqcommunity_txt_minetitle=0x7f0f0495;

    public static final int faqcommunity_txt_nodata=0x7f0f0496;

    public static final int faqcommunity_txt_nodata_answer=0x7f0f0497;

    public static final int faqcommunity_txt_nodata_ask=0x7f0f0498;

    public static final int faqcommunity_txt_nodata_myanswer=0x7f0f0499;

    public static final int faqcommunity_txt_nodata_notice=0x7f0f049a;

    public static final int faqcommunity_txt_nofollow=0x7f0f049b;

    public static final int faqcommunity_txt_notice=0x7f0f049c;

    public static final int faqcommunity_txt_notice_ans=0x7f0f049d;

    public static final int faqcommunity_txt_pass=0x7f0f049e;

    public static final int faqcommunity_txt_pointpenalty=0x7f0f049f;

    public static final int faqcommunity_txt_pointsget=0x7f0f04a0;

    public static final int faqcommunity_txt_recent=0x7f0f04a1;

    public static final int faqcommunity_txt_reward=0x7f0f04a2;

    public static final int faqcommunity_txt_rewardnone=0x7f0f04a3;

    public static final int faqcommunity_txt_rewardtips=0x7f0f04a4;

    public static final int faqcommunity_txt_searchnodata=0x7f0f04a5;

    public static final int faqcommunity_txt_searchtips=0x7f0f04a6;

    public static final int faqcommunity_txt_searchtips2=0x7f0f04a7;

    public static final int faqcommunity_txt_selectall=0x7f0f04a8;

    public static final int faqcommunity_txt_setbest=0x7f0f04a9;

    public static final int faqcommunity_txt_setbest_tips=0x7f0f04aa;

    public static final int faqcommunity_txt_thebest=0x7f0f04ab;

    public static final int faqcommunity_txt_timeline=0x7f0f04ac;

    public static final int faqcommunity_txt_title=0x7f0f04ad;

    public static final int faqcommunity_txt_uploading=0x7f0f04ae;

    public static final int faqcommunity_txt_write=0x7f0f04af;

    public static final int faqcommunity_txt_write_title=0x7f0f04b0;

    public static final int faqcommunity_txt_writepass=0x7f0f04b1;

    public static final int faqcommunity_txt_yourlanguage=0x7f0f04b2;

    public static final int faqcommunity_txt_yourlanguage_tips=0x7f0f04b3;

    public static final int faqcommunity_txt_yourquestion=0x7f0f04b4;

    public static final int faqcommunity_txt_zannum=0x7f0f04b5;

    /**
     * Two values, 0x7f0f04b6 and 0x7f0f04b7, are skipped before this field.
     */
    public static final int feed_tag_myfollow=0x7f0f04b8;

    public static final int feed_txt_chatroom=0x7f0f04b9;

    public static final int feed_txt_game=0x7f0f04ba;

    public static final int feed_txt_meldelor=0x7f0f04bb;

    public static final int feed_txt_group=0x7f0f04bc;

    public static final int feed_txt_tarento=0x7f0f04bd;

    public static final int feedback_button_checkbox_purchase=0x7f0f04be;

    public static final int feedback_hyperlink_faq=0x7f0f04bf;

    public static final int feedback_msg_fail=0x7f0f04c0;

    public static final int feedback_msg_submiting=0x7f0f04c1;

    public static final int feedback_msg_success=0x7f0f04c2;

    public static final int feedback_txt_bug=0x7f0f04c3;

    public static final int feedback_txt_bugdetails=0x7f0f04c4;

    public static final int feedback_txt_bugtips=0x7f0f04c5;

    public static final int feedback_txt_bundle=0x7f0f04c6;

    public static final int feedback_txt_enter=0x7f0f04c7;

    public static final int feedback_txt_help=0x7f0f04c8;

    public static final int feedback_txt_hint=0x7f0f04c9;

    public static final int feedback_txt_paytips_an=0x7f0f04ca;

    public static final int feedback_txt_paytips_io=0x7f0f04cb;

    public static final int feedback_txt_suggest=0x7f0f04cc;

    public static final int feedback_txt_tips=0x7f0f04cd;

    public static final int feedback_txt_title_feedback=0x7f0f04ce;

    public static final int feedback_txt_typeselecttips=0x7f0f04cf;

    /**
     * The value 0x7f0f04d0 is skipped before this field.
     */
    public static final int fix_err_btn=0x7f0f04d1;

    public static final int fix_err_db1=0x7f0f04d2;

    public static final int fix_err_db2=0x7f0f04d3;

    public static final int fix_err_db3=0x7f0f04d4;

    public static final int fix_err_db4=0x7f0f04d5;

    public static final int follow_loading_toast=0x7f0f04d6;

    public static final int forgot_password_email_title=0x7f0f04d7;

    public static final int forgot_password_input_prompt_hint=0x7f0f04d8;

    public static final int forgot_password_input_prompt_txt=0x7f0f04d9;

    public static final int forgot_password_sentdetails_txt=0x7f0f04da;

    public static final int forgot_password_senttitle_txt=0x7f0f04db;

    public static final int forward_list_title_recent=0x7f0f04dc;

    public static final int friend_msg_send_wait=0x7f0f04dd;

    public static final int friend_profile_blacklist_added=0x7f0f04de;

    public static final int friend_profile_blacklist_fail_to_add=0x7f0f04df;

    public static final int friend_profile_menu_txt_black_list=0x7f0f04e0;

    public static final int friend_profile_menu_txt_delete=0x7f0f04e1;

    public static final int friend_profile_menu_txt_report=0x7f0f04e2;

    public static final int friend_profile_msg_sure=0x7f0f04e3;

    public static final int friend_profile_txt_chat=0x7f0f04e4;

    public static final int funphoto_txt_distancetips=0x7f0f04e5;

    public static final int gallery_txt_checked=0x7f0f04e6;

    public static final int game_btn_wish=0x7f0f04e7;

    public static final int game_group_btn_editgame=0x7f0f04e8;

    public static final int game_group_btn_entergamepage=0x7f0f04e9;

    public static final int game_group_txt_entertips=0x7f0f04ea;

    public static final int game_txt_expect=0x7f0f04eb;

    public static final int game_txt_expectfuntips=0x7f0f04ec;

    public static final int game_txt_expectnum=0x7f0f04ed;

    public static final int game_txt_hopereason=0x7f0f04ee;

    public static final int game_txt_hoping=0x7f0f04ef;

    public static final int game_txt_inputnametips=0x7f0f04f0;

    public static final int game_txt_mygame=0x7f0f04f1;

    public static final int game_txt_noninfotips=0x7f0f04f2;

    public static final int game_txt_reasontips=0x7f0f04f3;

    public static final int game_txt_searchgame=0x7f0f04f4;

    public static final int game_txt_specialtopic=0x7f0f04f5;

    public static final int game_txt_supported=0x7f0f04f6;

    public static final int gamegroup_gcard_btn_invite=0x7f0f04f7;

    public static final int gamegroup_gcard_txt_invitetips=0x7f0f04f8;

    public static final int gamegroup_gcard_txt_packet=0x7f0f04f9;

    public static final int gamegroup_gcard_txt_position=0x7f0f04fa;

    public static final int gamegroup_member_title_positionset=0x7f0f04fb;

    public static final int gamegroup_mycard_txt_mypacket=0x7f0f04fc;

    public static final int gamegroup_mycard_txt_myposition=0x7f0f04fd;

    public static final int gamegroup_positionset_btn_clear=0x7f0f04fe;

    public static final int gamegroup_positionset_txt_chpacket=0x7f0f04ff;

    public static final int gamegroup_positionset_txt_clearsuccess=0x7f0f0500;

    public static final int gamegroup_positionset_txt_modtips=0x7f0f0501;

    public static final int gamegroup_positionset_txt_setsuccess=0x7f0f0502;

    public static final int gamegroup_post_txt_from=0x7f0f0503;

    public static final int gamegroup_profile_join_txt_jointips1=0x7f0f0504;

    public static final int gamegroup_profile_join_txt_jointips2=0x7f0f0505;

    public static final int gamegroup_profile_join_txt_jointips3=0x7f0f0506;

    public static final int gameim_txt_govername=0x7f0f0507;

    public static final int gameim_txt_goverreply=0x7f0f0508;

    public static final int gamelive_app_btn_audiencemanager=0x7f0f0509;

    public static final int gamelive_app_btn_beauty=0x7f0f050a;

    public static final int gamelive_app_btn_cameralive=0x7f0f050b;

    public static final int gamelive_app_btn_cancelbanned=0x7f0f050c;

    public static final int gamelive_app_btn_cancelmanager=0x7f0f050d;

    public static final int gamelive_app_btn_end=0x7f0f050e;

    public static final int gamelive_app_btn_forcedexit=0x7f0f050f;

    public static final int gamelive_app_btn_gocamera=0x7f0f0510;

    public static final int gamelive_app_btn_goscreen=0x7f0f0511;

    public static final int gamelive_app_btn_keeponlive=0x7f0f0512;

    public static final int gamelive_app_btn_kickout=0x7f0f0513;

    public static final int gamelive_app_btn_notice=0x7f0f0514;

    public static final int gamelive_app_btn_nowlive=0x7f0f0515;

    public static final int gamelive_app_btn_optype=0x7f0f0516;

    public static final int gamelive_app_btn_screenlive=0x7f0f0517;

    public static final int gamelive_app_btn_setbanned=0x7f0f0518;

    public static final int gamelive_app_btn_setmanager=0x7f0f0519;

    public static final int gamelive_app_btn_start=0x7f0f051a;

    public static final int gamelive_app_btn_turned=0x7f0f051b;

    public static final int gamelive_app_ios_btn_allgame=0x7f0f051c;

    public static final int gamelive_app_ios_btn_downloadurl=0x7f0f051d;

    public static final int gamelive_app_ios_btn_saveset=0x7f0f051e;

    public static final int gamelive_app_ios_title_allgame=0x7f0f051f;

    public static final int gamelive_app_ios_title_liveset=0x7f0f0520;

    public static final int gamelive_app_ios_ttitle_casthelp=0x7f0f0521;

    public static final int gamelive_app_ios_txt_addfunwg=0x7f0f0522;

    public static final int gamelive_app_ios_txt_bygame=0x7f0f0523;

    public static final int gamelive_app_ios_txt_bygametips=0x7f0f0524;

    public static final int gamelive_app_ios_txt_bypc=0x7f0f0525;

    public static final int gamelive_app_ios_txt_bypctips=0x7f0f0526;

    public static final int gamelive_app_ios_txt_nocovertips=0x7f0f0527;

    public static final int gamelive_app_ios_txt_opencontrl=0x7f0f0528;

    public static final int gamelive_app_ios_txt_openset=0x7f0f0529;

    public static final int gamelive_app_ios_txt_phonescrc=0x7f0f052a;

    public static final int gamelive_app_ios_txt_phonescrcdis=0x7f0f052b;

    public static final int gamelive_app_ios_txt_screcordfun=0x7f0f052c;

    public static final int gamelive_app_ios_txt_startophosc=0x7f0f052d;

    public static final int gamelive_app_ios_txt_startopvesc=0x7f0f052e;

    public static final int gamelive_app_ios_txt_starttipswg=0x7f0f052f;

    public static final int gamelive_app_ios_txt_unsetorloginwg=0x7f0f0530;

    public static final int gamelive_app_shelter_title_addshelter=0x7f0f0531;

    public static final int gamelive_app_shelter_title_closetips=0x7f0f0532;

    public static final int gamelive_app_shelter_title_editshelter=0x7f0f0533;

    public static final int gamelive_app_title_liveprotocol=0x7f0f0534;

    public static final int gamelive_app_title_modelroom=0x7f0f0535;

    public static final int gamelive_app_title_prloadfailtips=0x7f0f0536;

    public static final int gamelive_app_title_protocolfile=0x7f0f0537;

    public static final int gamelive_app_txt_abort_tips=0x7f0f0538;

    public static final int gamelive_app_txt_agreepr=0x7f0f0539;

    public static final int gamelive_app_txt_all=0x7f0f053a;

    public static final int gamelive_app_txt_androidsupport=0x7f0f053b;

    public static final int gamelive_app_txt_appendtips=0x7f0f053c;

    public static final int gamelive_app_txt_appendtips2=0x7f0f053d;

    public static final int gamelive_app_txt_autoovertips=0x7f0f053e;

    public static final int gamelive_app_txt_banned=0x7f0f053f;

    public static final int gamelive_app_txt_bannedlive=0x7f0f0540;

    public static final int gamelive_app_txt_beautyofftips=0x7f0f0541;

    public static final int gamelive_app_txt_beautyontips=0x7f0f0542;

    public static final int gamelive_app_txt_bigeye=0x7f0f0543;

    public static final int gamelive_app_txt_bought=0x7f0f0544;

    public static final int gamelive_app_txt_buypropstips=0x7f0f0545;

    public static final int gamelive_app_txt_cameralive=0x7f0f0546;

    public static final int gamelive_app_txt_commentsnotice=0x7f0f0547;

    public static final int gamelive_app_txt_dermabrasion=0x7f0f0548;

    public static final int gamelive_app_txt_enderrortips=0x7f0f0549;

    public static final int gamelive_app_txt_facetlift=0x7f0f054a;

    public static final int gamelive_app_txt_gamelivetips=0x7f0f054b;

    public static final int gamelive_app_txt_giftnotice=0x7f0f054c;

    public static final int gamelive_app_txt_inputtitle=0x7f0f054d;

    public static final int gamelive_app_txt_liveendtips=0x7f0f054e;

    public static final int gamelive_app_txt_livemsg=0x7f0f054f;

    public static final int gamelive_app_txt_livesign=0x7f0f0550;

    public static final int gamelive_app_txt_loginerrortips=0x7f0f0551;

    public static final int gamelive_app_txt_manager=0x7f0f0552;

    /**
     * This is the highest value in the class, 0x7f0f0553. A value above it is not automatically
     * free for a new entry, because ids in the skipped ranges and outside this list are not shown
     * to be unused.
     */
    public static final int gamelive_app_txt_modelroomtips=0x7f0f0553;
}
