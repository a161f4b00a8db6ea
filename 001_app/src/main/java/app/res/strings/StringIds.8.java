package app.res.strings;

/**
 * Public static final int constants that map string resource names to their resource IDs,
 * covering the live, login, longpost, manage, and me groups.
 */
public final class StringIds {

    /**
     * Each value here is exactly one more than the one above it, and the names run in ASCII order.
     * Keep both when editing: a name added in the middle takes the next number, and every value
     * below it moves up by one.
     */
    public static final int live_scene_txt_viewerlevelup = 2131692153;
    public static final int live_scene_txt_viewother = 2131692154;
    public static final int live_scene_txt_viewtimelist = 2131692155;
    public static final int live_scene_txt_voiceprompt1 = 2131692156;
    public static final int live_scene_txt_voiceprompt2 = 2131692157;
    public static final int live_scene_txt_voiceprompt3 = 2131692158;
    public static final int live_scene_txt_voiceprompt4 = 2131692159;
    public static final int live_scene_txt_voiceprompttip = 2131692160;
    public static final int live_scene_txt_waityou = 2131692161;
    public static final int live_scene_txt_welcomeguardian = 2131692162;
    public static final int live_scene_txt_yougetgift = 2131692163;
    public static final int live_scene_viewers_notshow = 2131692164;
    /**
     * The live_search_ group comes after live_scene_ because "sc" sorts before "se". Here
     * 2131692164 is followed by 2131692165.
     */
    public static final int live_search_txt_clearall = 2131692165;
    public static final int live_search_txt_hotsearch = 2131692166;
    public static final int live_search_txt_latestsearch = 2131692167;
    public static final int live_search_txt_livechannel = 2131692168;
    public static final int live_search_txt_relativeanchor = 2131692169;
    public static final int live_search_txt_relativelive = 2131692170;
    public static final int live_search_txt_tip1 = 2131692171;
    /**
     * live_sence_ is its own prefix, spelled as it stands, and is not part of live_scene_. It
     * sorts after live_search_ ("sea" before "sen"), so 2131692171 is followed by 2131692172.
     */
    public static final int live_sence_txt_bannedtip = 2131692172;
    public static final int live_sence_txt_bannedtip3 = 2131692173;
    public static final int live_sence_txt_cannotbanned1 = 2131692174;
    public static final int live_sence_txt_cannotbanned2 = 2131692175;
    public static final int live_sence_txt_cantkickout1 = 2131692176;
    public static final int live_sence_txt_cantkickout2 = 2131692177;
    public static final int live_sence_txt_kickouttip1 = 2131692178;
    public static final int live_sence_txt_kickouttip2 = 2131692179;
    public static final int live_sence_txt_kickouttip3 = 2131692180;
    public static final int live_sence_txt_liveroomid = 2131692181;
    public static final int live_sence_txt_surebanned = 2131692182;
    public static final int live_sence_txt_surekickout = 2131692183;
    public static final int live_share_msg_cannotview = 2131692184;
    public static final int live_share_txt_clickwatch = 2131692185;
    public static final int live_share_txt_gamecircle = 2131692186;
    public static final int live_share_txt_othershare = 2131692187;
    /**
     * live_teamvoice_ through live_withdraw_ close the live group. The next value, 2131692194,
     * opens lm_.
     */
    public static final int live_teamvoice_txt_endtalk = 2131692188;
    public static final int live_title_gamelive = 2131692189;
    public static final int live_txt_notice = 2131692190;
    public static final int live_withdraw_txt_complete = 2131692191;
    public static final int live_withdraw_txt_pending = 2131692192;
    public static final int live_withdraw_txt_pendingfail = 2131692193;
    /**
     * lm_ sorts after every live_ name because 'm' comes after 'i'. It also comes before location_
     * because 'm' comes before 'o'.
     */
    public static final int lm_bdlb_condition = 2131692194;
    public static final int lm_bdlb_qbd = 2131692195;
    public static final int lm_bdlb_sharetxt = 2131692196;
    public static final int lm_bdlb_toast = 2131692197;
    public static final int lm_bdlb_txt = 2131692198;
    public static final int lm_button_free = 2131692199;
    public static final int lm_ghlb_condition = 2131692200;
    public static final int lm_ghlb_conditiontxt = 2131692201;
    public static final int lm_ghlb_disqualification = 2131692202;
    public static final int lm_ghlb_invited = 2131692203;
    public static final int lm_ghlb_invitedfriends = 2131692204;
    public static final int lm_ghlb_shortpush = 2131692205;
    public static final int lm_ghlb_toast = 2131692206;
    public static final int lm_ghlb_txt = 2131692207;
    public static final int lm_gzlb_success = 2131692208;
    public static final int lm_gzlb_successtxt = 2131692209;
    public static final int lm_gzlb_txt = 2131692210;
    /**
     * location_ comes before login_ because "loc" sorts before "log".
     */
    public static final int location_txt_gps_location = 2131692211;
    public static final int location_txt_select_location = 2131692212;
    /**
     * The login_ names are ordered by each character in turn. For example, login_btn_ sorts before
     * login_device_, and login_txt_ sorts before login_vc_.
     */
    public static final int login_btn_forget_pass = 2131692213;
    public static final int login_btn_ok = 2131692214;
    public static final int login_btn_regist = 2131692215;
    public static final int login_device_txt_match = 2131692216;
    public static final int login_err_systemtime = 2131692217;
    public static final int login_h5_btn_ok = 2131692218;
    public static final int login_h5_txt_bingingame = 2131692219;
    public static final int login_h5_txt_bingtips = 2131692220;
    public static final int login_h5_txt_tips = 2131692221;
    public static final int login_import_facebook_profile_failed = 2131692222;
    public static final int login_link_support = 2131692223;
    public static final int login_man_force_close;
    public static final int login_man_user_pswd_error = 2131692225;
    public static final int login_msg_account_locked_warn = 2131692226;
    public static final int login_multiport_txt_offline = 2131692227;
    public static final int login_multiport_txt_online = 2131692228;
    public static final int login_other_fbgoogletips = 2131692229;
    public static final int login_other_ways = 2131692230;
    public static final int login_sdk_comehere = 2131692231;
    public static final int login_txt_account_locked_i_know = 2131692232;
    public static final int login_txt_apple_fail = 2131692233;
    public static final int login_txt_apple_fail1 = 2131692234;
    public static final int login_txt_apple_fail2 = 2131692235;
    public static final int login_txt_apple_fail3 = 2131692236;
    public static final int login_txt_apple_fail4 = 2131692237;
    public static final int login_txt_apple_fail5 = 2131692238;
    /**
     * login_txt_facebook, login_txt_forcequit and login_txt_google keep strict ASCII order even
     * though they name unrelated screens. Moving one of them would shift the two numbers that
     * follow.
     */
    public static final int login_txt_facebook = 2131692239;
    public static final int login_txt_forcequit = 2131692240;
    public static final int login_txt_google = 2131692241;
    public static final int login_txt_note_1 = 2131692242;
    public static final int login_txt_note_2 = 2131692243;
    public static final int login_txt_note_3 = 2131692244;
    public static final int login_txt_note_gf = 2131692245;
    public static final int login_txt_privacyclause = 2131692246;
    public static final int login_txt_privcytips = 2131692247;
    public static final int login_txt_user_password = 2131692248;
    public static final int login_txt_with_email = 2131692249;
    public static final int login_vc_login_fail = 2131692250;
    /**
     * logout follows every login_ name because "logi" sorts before "logo". logout itself sorts
     * before logout_network_error because a shorter prefix comes first.
     */
    public static final int logout = 2131692251;
    public static final int logout_network_error = 2131692252;
    /**
     * longpost_ follows logout because "log" sorts before "lon". lpost_ follows longpost_ because
     * 'o' comes before 'p', so 2131692254 is followed by 2131692255.
     */
    public static final int longpost_txt_oldversion = 2131692253;
    public static final int longpost_txt_oldversion2 = 2131692254;
    /**
     * The lpost_txt_ names sort by their suffix. For example, addurl comes before addurl_text,
     * which comes before addurl_url, which comes before addyoutube.
     */
    public static final int lpost_txt_addurl = 2131692255;
    public static final int lpost_txt_addurl_text = 2131692256;
    public static final int lpost_txt_addurl_url = 2131692257;
    public static final int lpost_txt_addyoutube = 2131692258;
    public static final int lpost_txt_addyoutube_err = 2131692259;
    public static final int lpost_txt_body = 2131692260;
    public static final int lpost_txt_bodyempty = 2131692261;
    public static final int lpost_txt_commentall = 2131692262;
    public static final int lpost_txt_commenthot = 2131692263;
    public static final int lpost_txt_commentlast = 2131692264;
    public static final int lpost_txt_commentmore = 2131692265;
    public static final int lpost_txt_draft_exit = 2131692266;
    public static final int lpost_txt_draft_saving = 2131692267;
    public static final int lpost_txt_head = 2131692268;
    public static final int lpost_txt_pic_description = 2131692269;
    public static final int lpost_txt_pic_fail = 2131692270;
    public static final int lpost_txt_pic_reload = 2131692271;
    public static final int lpost_txt_pic_uploading = 2131692272;
    public static final int lpost_txt_title = 2131692273;
    public static final int lpost_txt_titleempty = 2131692274;
    public static final int lpost_txt_uploaderr = 2131692275;
    public static final int lpost_txt_uploaderr2 = 2131692276;
    public static final int lpost_txt_video_description = 2131692277;
    /**
     * manage_ comes before manageweb_ because in ASCII '_' (0x5F) sorts before 'w' (0x77). The
     * same rule places any shorter prefix followed by '_' ahead of longer words that start the
     * same way.
     */
    public static final int manage_txt_addto = 2131692278;
    public static final int manage_txt_remove = 2131692279;
    /**
     * manageweb_tab_member_1 and _2 differ only in their last digit and are numbered 2131692280
     * and 2131692281 in that order.
     */
    public static final int manageweb_tab_member_1 = 2131692280;
    public static final int manageweb_tab_member_2 = 2131692281;
    public static final int mberr_too_many_rcpts;
    /**
     * me_ names come after mberr_ because "mb" sorts before "me". The me_ group runs to the end of
     * the class, ending at 2131692503.
     */
    public static final int me_about_txt_tutorial = 2131692284;
    public static final int me_account_delete_btn_tips = 2131692285;
    public static final int me_account_id_txt_formattips = 2131692286;
    public static final int me_account_social_title_socialac = 2131692287;
    public static final int me_account_tips_deleteac = 2131692288;
    public static final int me_account_txt_delingtips = 2131692289;
    public static final int me_account_txt_delsubmittips = 2131692290;
    public static final int me_account_txt_logtips = 2131692291;
    public static final int me_account_txt_otherplattips = 2131692292;
    public static final int me_account_txt_revotips = 2131692293;
    public static final int me_btn_about = 2131692294;
    public static final int me_btn_continue = 2131692295;
    public static final int me_btn_editaccount = 2131692296;
    public static final int me_btn_enternewaccount = 2131692297;
    public static final int me_btn_enterpassword = 2131692298;
    public static final int me_btn_me = 2131692299;
    public static final int me_btn_skin = 2131692300;
    public static final int me_btn_tiedgame = 2131692301;
    public static final int me_btn_tiedgame_auth = 2131692302;
    public static final int me_btn_tiedgame_remove = 2131692303;
    /**
     * me_changepassword_ sorts before me_check_ because 'a' comes before 'e' at the fifth letter
     * after the prefix.
     */
    public static final int me_changepassword_msg_txt1 = 2131692304;
    public static final int me_check_txt_homepage = 2131692305;
    public static final int me_collection_txt_nomsgtips = 2131692306;
    public static final int me_collection_txt_noposttips = 2131692307;
    public static final int me_collection_txt_unsupportcl = 2131692308;
    public static final int me_deleteaccount_txt_deletedips1 = 2131692309;
    public static final int me_deleteaccount_txt_deletedips2 = 2131692310;
    public static final int me_deleteaccount_txt_deletedips3 = 2131692311;
    public static final int me_deleteaccount_txt_deletedips4 = 2131692312;
    public static final int me_err_connected = 2131692313;
    public static final int me_err_nonename = 2131692314;
    public static final int me_err_tiedgame_failed = 2131692315;
    public static final int me_err_tiedgame_logout = 2131692316;
    public static final int me_err_tiedgame_protocolerror = 2131692317;
    public static final int me_err_tiedgame_repeatid;
    public static final int me_err_tiedgame_serverbusy = 2131692319;
    public static final int me_err_tiedgame_success = 2131692320;
    public static final int me_err_tiedgame_timeout;
    public static final int me_err_yibangding = 2131692322;
    public static final int me_err_yibangding_facebook = 2131692323;
    public static final int me_err_yibangding_google = 2131692324;
    public static final int me_fans_newfans = 2131692325;
    public static final int me_game_btn_attentionmore = 2131692326;
    public static final int me_game_btn_cancelattention = 2131692327;
    public static final int me_game_btn_everyone = 2131692328;
    public static final int me_game_btn_onlyself = 2131692329;
    /**
     * me_game_title_ sorts before me_game_titlet_ because the shorter prefix comes first. Both
     * sort before me_game_txt_ because 'i' comes before 'x'.
     */
    public static final int me_game_title_addattention = 2131692330;
    public static final int me_game_title_chooseversion = 2131692331;
    public static final int me_game_title_guideattention = 2131692332;
    public static final int me_game_titlet_attentiongame = 2131692333;
    public static final int me_game_titlet_nomorengame = 2131692334;
    public static final int me_game_txt_alattention = 2131692335;
    public static final int me_game_txt_canceltis = 2131692336;
    public static final int me_game_txt_downloadrewards = 2131692337;
    public static final int me_game_txt_everyonetis = 2131692338;
    public static final int me_game_txt_fctips = 2131692339;
    public static final int me_game_txt_fctips2 = 2131692340;
    public static final int me_game_txt_flower = 2131692341;
    public static final int me_game_txt_gamefollowed = 2131692342;
    public static final int me_game_txt_group = 2131692343;
    public static final int me_game_txt_guidetips = 2131692344;
    public static final int me_game_txt_guidetips2 = 2131692345;
    public static final int me_game_txt_guidetips3 = 2131692346;
    public static final int me_game_txt_guidetips4 = 2131692347;
    public static final int me_game_txt_guidetips5 = 2131692348;
    public static final int me_game_txt_guidetips6 = 2131692349;
    public static final int me_game_txt_guidetips7 = 2131692350;
    public static final int me_game_txt_intowegamers = 2131692351;
    public static final int me_game_txt_moregame = 2131692352;
    public static final int me_game_txt_noattention = 2131692353;
    public static final int me_game_txt_nofollowgametip = 2131692354;
    public static final int me_game_txt_othernoattention = 2131692355;
    public static final int me_game_txt_packs = 2131692356;
    public static final int me_game_txt_selftis = 2131692357;
    public static final int me_game_txt_user = 2131692358;
    /**
     * me_gameprofile_ follows every me_game_ name because '_' (0x5F) sorts before 'p'. So
     * 2131692358 is followed by 2131692359.
     */
    public static final int me_gameprofile_btn_opengame = 2131692359;
    public static final int me_gameprofile_btn_writeeva = 2131692360;
    public static final int me_gameprofile_txt_avaadopnotice = 2131692361;
    public static final int me_gameprofile_txt_avaadoppointnotice = 2131692362;
    public static final int me_gameprofile_txt_bundleacc = 2131692363;
    public static final int me_gameprofile_txt_cancelevatips = 2131692364;
    public static final int me_gameprofile_txt_evafuntips = 2131692365;
    public static final int me_gameprofile_txt_evareward = 2131692366;
    public static final int me_gameprofile_txt_evarewardtips = 2131692367;
    public static final int me_gameprofile_txt_evarewardtt = 2131692368;
    public static final int me_gameprofile_txt_followguide = 2131692369;
    public static final int me_gameprofile_txt_gameevapoo = 2131692370;
    public static final int me_gameprofile_txt_info = 2131692371;
    public static final int me_gameprofile_txt_noevatips = 2131692372;
    public static final int me_gameprofile_txt_playereva = 2131692373;
    public static final int me_gameprofile_txt_topicacc = 2131692374;
    public static final int me_gameprofile_txt_unfollowgame = 2131692375;
    public static final int me_gameprofile_txt_weliveacc = 2131692376;
    public static final int me_gameprofile_txt_wondereva = 2131692377;
    public static final int me_invite_btn_inputwrong = 2131692378;
    public static final int me_invite_btn_invitenow = 2131692379;
    public static final int me_invite_btn_reviewrule = 2131692380;
    public static final int me_invite_btn_verify = 2131692381;
    public static final int me_invite_txt_autoguildtips = 2131692382;
    public static final int me_invite_txt_checkinpoint = 2131692383;
    public static final int me_invite_txt_earlyusertips = 2131692384;
    public static final int me_invite_txt_emailandbindtips = 2131692385;
    public static final int me_invite_txt_emailverifytips = 2131692386;
    public static final int me_invite_txt_iinvitesb = 2131692387;
    public static final int me_invite_txt_inputcodetips = 2131692388;
    public static final int me_invite_txt_invitemsg = 2131692389;
    public static final int me_invite_txt_notexisttips = 2131692390;
    public static final int me_invite_txt_notselftips = 2131692391;
    public static final int me_invite_txt_obovertips;
    public static final int me_invite_txt_sbinviteme = 2131692393;
    public static final int me_invite_txt_sucinvitepoint = 2131692394;
    public static final int me_invite_txt_uinviteman = 2131692395;
    public static final int me_invite_txt_unbindgame;
    public static final int me_invite_txt_unverifyemail;
    public static final int me_mycard_txt_mycard = 2131692398;
    public static final int me_mycard_txt_seticon = 2131692399;
    public static final int me_mycard_txt_takepartin = 2131692400;
    public static final int me_myinvite_txt_inviteamount = 2131692401;
    public static final int me_mypoints_btn_exchangegiftbag = 2131692402;
    public static final int me_mypoints_btn_pointsandrankrule = 2131692403;
    public static final int me_mypoints_txt_availablepoints = 2131692404;
    public static final int me_mypoints_txt_completelyupgrade = 2131692405;
    public static final int me_mypoints_txt_exerydaytoppoints = 2131692406;
    public static final int me_mypoints_txt_follow1 = 2131692407;
    public static final int me_mypoints_txt_follow2 = 2131692408;
    public static final int me_mypoints_txt_getbagtime = 2131692409;
    public static final int me_mypoints_txt_getbagtimeintro = 2131692410;
    public static final int me_mypoints_txt_getpointsintroduce = 2131692411;
    public static final int me_mypoints_txt_howtogetpoints = 2131692412;
    public static final int me_mypoints_txt_howtolevelup = 2131692413;
    public static final int me_mypoints_txt_howtolevelup_introduce = 2131692414;
    public static final int me_mypoints_txt_nopointdetail = 2131692415;
    public static final int me_mypoints_txt_onlineexplain = 2131692416;
    public static final int me_mypoints_txt_onlinerewards = 2131692417;
    public static final int me_mypoints_txt_pointdetail = 2131692418;
    public static final int me_mypoints_txt_points = 2131692419;
    public static final int me_mypoints_txt_rankname = 2131692420;
    public static final int me_mypoints_txt_rankneedpoints = 2131692421;
    public static final int me_mypoints_txt_timeintro = 2131692422;
    public static final int me_mypoints_txt_timereset = 2131692423;
    public static final int me_mypoints_txt_totalpoint = 2131692424;
    public static final int me_mypoints_txt_totalpointsrank = 2131692425;
    public static final int me_mypoints_txt_type = 2131692426;
    public static final int me_mypoints_txt_viewlive = 2131692427;
    public static final int me_privacy_tips_savefail = 2131692428;
    public static final int me_privacy_tips_savesucces = 2131692429;
    public static final int me_privacy_txt_closeidtips = 2131692430;
    public static final int me_profile_btn_interestphoto = 2131692431;
    public static final int me_profile_btn_unblacklist = 2131692432;
    public static final int me_profile_btn_uploadphoto = 2131692433;
    public static final int me_profile_delete_btn_sendverfiy = 2131692434;
    public static final int me_profile_delete_tips_needverify = 2131692435;
    public static final int me_profile_tips_deleted = 2131692436;
    public static final int me_profile_txt_addfriend = 2131692437;
    public static final int me_profile_txt_alldiscuss = 2131692438;
    public static final int me_profile_txt_changeavatar = 2131692439;
    public static final int me_profile_txt_changecover = 2131692440;
    public static final int me_profile_txt_chatroom = 2131692441;
    public static final int me_profile_txt_chatroomtips = 2131692442;
    public static final int me_profile_txt_city = 2131692443;
    public static final int me_profile_txt_comans = 2131692444;
    public static final int me_profile_txt_creategrouptips = 2131692445;
    public static final int me_profile_txt_currentselect = 2131692446;
    public static final int me_profile_txt_disclosed = 2131692447;
    public static final int me_profile_txt_disclostips = 2131692448;
    public static final int me_profile_txt_editlocation = 2131692449;
    public static final int me_profile_txt_followmoretips = 2131692450;
    public static final int me_profile_txt_followtips = 2131692451;
    public static final int me_profile_txt_friendsource = 2131692452;
    public static final int me_profile_txt_golivetips = 2131692453;
    public static final int me_profile_txt_gps = 2131692454;
    public static final int me_profile_txt_gpsloading = 2131692455;
    public static final int me_profile_txt_liked = 2131692456;
    public static final int me_profile_txt_livenoticetips = 2131692457;
    public static final int me_profile_txt_liveover = 2131692458;
    public static final int me_profile_txt_newinterest = 2131692459;
    public static final int me_profile_txt_originalpost = 2131692460;
    public static final int me_profile_txt_remark = 2131692461;
    public static final int me_profile_txt_remark2 = 2131692462;
    public static final int me_profile_txt_setremark = 2131692463;
    /**
     * This is the only name in the file with an uppercase letter. Java identifiers are
     * case-sensitive, so callers must spell it exactly as shareProfile. It still sorts by its
     * leading "s", before undisclosed.
     */
    public static final int me_profile_txt_shareProfile = 2131692464;
    public static final int me_profile_txt_undisclosed = 2131692465;
    public static final int me_profile_txt_view = 2131692466;
    /**
     * me_setting_caption_ sorts before me_setting_notdismode_, and me_setting_push_ sorts before
     * me_setting_txt_. Within one prefix, a letter-by-letter comparison decides the order, not the
     * meaning of the name.
     */
    public static final int me_setting_caption_receive = 2131692467;
    public static final int me_setting_notdismode_msg_timetips = 2131692468;
    public static final int me_setting_notdismode_txt_functiontips = 2131692469;
    public static final int me_setting_notdismode_txt_gameset = 2131692470;
    public static final int me_setting_notdismode_txt_gamesettips = 2131692471;
    public static final int me_setting_notdismode_txt_notdisturb = 2131692472;
    public static final int me_setting_notdismode_txt_rightset = 2131692473;
    public static final int me_setting_notdismode_txt_timeset = 2131692474;
    public static final int me_setting_notdismode_txt_timesettips = 2131692475;
    public static final int me_setting_notdismode_txt_to = 2131692476;
    public static final int me_setting_push_alert = 2131692477;
    public static final int me_setting_txt_deletemsgtips = 2131692478;
    public static final int me_setting_txt_notdismode = 2131692479;
    public static final int me_setting_txt_quicktips = 2131692480;
    public static final int me_setting_txt_receive = 2131692481;
    public static final int me_setting_txt_receivenotice = 2131692482;
    public static final int me_setting_txt_savefluunt = 2131692483;
    public static final int me_setting_txt_savefluunttips = 2131692484;
    public static final int me_setting_txt_savefluunttips1 = 2131692485;
    public static final int me_setting_txt_sound = 2131692486;
    public static final int me_setting_txt_vibrate = 2131692487;
    public static final int me_skin_btn_inuse = 2131692488;
    public static final int me_skin_btn_preview = 2131692489;
    public static final int me_skin_btn_use = 2131692490;
    public static final int me_skin_fail_msg = 2131692491;
    public static final int me_skin_txt_btn = 2131692492;
    /**
     * The short me_skin_txt_ suffixes cc, col2 and cq sort by their second character: 'c', then
     * 'o', then 'q'.
     */
    public static final int me_skin_txt_cc = 2131692493;
    public static final int me_skin_txt_col2 = 2131692494;
    public static final int me_skin_txt_cq = 2131692495;
    public static final int me_skin_txt_defaultskin = 2131692496;
    public static final int me_skin_txt_delete = 2131692497;
    public static final int me_skin_txt_instruction = 2131692498;
    public static final int me_skin_txt_kingdomsmobile = 2131692499;
    public static final int me_skin_txt_lordsmobile = 2131692500;
    /**
     * me_stickers_ follows me_skin_ because "sk" sorts before "st". me_tiedgame_ then closes the
     * class at 2131692503.
     */
    public static final int me_stickers_btn_all = 2131692501;
    public static final int me_stickers_btn_order = 2131692502;
    public static final int me_tiedgame_txt_syncnotexist = 2131692503;

}
