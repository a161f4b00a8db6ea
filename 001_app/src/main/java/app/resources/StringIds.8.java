package app.resources;

/**
 * String resource IDs.
 */
public final class StringIds {

   /**
    * Each value here is a compile-time constant, so javac copies the number into every class that
    * reads it. Changing a value has no effect on callers that were already compiled until they are
    * rebuilt as well.
    */
   public static final int login_txt_apple_fail2 = 2131692235;
   public static final int login_txt_apple_fail3 = 2131692236;
   public static final int login_txt_apple_fail4 = 2131692237;
   public static final int login_txt_apple_fail5 = 2131692238;
   public static final int login_txt_facebook = 2131692239;
   public static final int login_txt_forcequit = 2131692240;
   public static final int login_txt_google = 2131692241;
   /**
    * The numbered notes run from 2131692242 to 2131692244. The next value, 2131692245, belongs to
    * login_txt_note_gf, so stepping one past login_txt_note_3 gives that string and not a fourth
    * note.
    */
   public static final int login_txt_note_1 = 2131692242;
   public static final int login_txt_note_2 = 2131692243;
   public static final int login_txt_note_3 = 2131692244;
   public static final int login_txt_note_gf = 2131692245;
   public static final int login_txt_privacyclause = 2131692246;
   public static final int login_txt_privcytips = 2131692247;
   public static final int login_txt_user_password = 2131692248;
   public static final int login_txt_with_email = 2131692249;
   public static final int login_vc_login_fail = 2131692250;
   public static final int logout = 2131692251;
   public static final int logout_network_error = 2131692252;
   public static final int longpost_txt_oldversion = 2131692253;
   public static final int longpost_txt_oldversion2 = 2131692254;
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
   public static final int manage_txt_addto = 2131692278;
   public static final int manage_txt_remove = 2131692279;
   public static final int manageweb_tab_member_1 = 2131692280;
   /**
    * login_txt_note_1 is not the point here: manageweb_tab_member_1 + 1 gives
    * manageweb_tab_member_2 (2131692281). One more gives 2131692282, which no name in this class
    * holds. The next assigned value is mberr_too_many_rcpts at 2131692283.
    */
   public static final int manageweb_tab_member_2 = 2131692281;
   public static final int mberr_too_many_rcpts = 2131692283;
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
   public static final int me_changepassword_msg_txt1 = 2131692304;
   public static final int me_check_txt_homepage = 2131692305;
   public static final int me_collection_txt_nomsgtips = 2131692306;
   public static final int me_collection_txt_noposttips = 2131692307;
   public static final int me_collection_txt_unsupportcl = 2131692308;
   /**
    * The four deletedips entries run from 2131692309 to 2131692312 in numeric order. deletedips1 +
    * n, for n from 0 to 3, gives entry n + 1.
    */
   public static final int me_deleteaccount_txt_deletedips1 = 2131692309;
   public static final int me_deleteaccount_txt_deletedips2 = 2131692310;
   public static final int me_deleteaccount_txt_deletedips3 = 2131692311;
   public static final int me_deleteaccount_txt_deletedips4 = 2131692312;
   public static final int me_err_connected = 2131692313;
   public static final int me_err_nonename = 2131692314;
   public static final int me_err_tiedgame_failed = 2131692315;
   public static final int me_err_tiedgame_logout = 2131692316;
   public static final int me_err_tiedgame_protocolerror = 2131692317;
   public static final int me_err_tiedgame_repeatid = 2131692318;
   public static final int me_err_tiedgame_serverbusy = 2131692319;
   public static final int me_err_tiedgame_success = 2131692320;
   public static final int me_err_tiedgame_timeout = 2131692321;
   public static final int me_err_yibangding = 2131692322;
   public static final int me_err_yibangding_facebook = 2131692323;
   public static final int me_err_yibangding_google = 2131692324;
   public static final int me_fans_newfans = 2131692325;
   public static final int me_game_btn_attentionmore = 2131692326;
   public static final int me_game_btn_cancelattention = 2131692327;
   public static final int me_game_btn_everyone = 2131692328;
   public static final int me_game_btn_onlyself = 2131692329;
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
   /**
    * These values follow the order of the names, not the digit suffixes. The unsuffixed
    * me_game_txt_guidetips is 2131692344, and guidetips2 to guidetips7 follow as 2131692345 to
    * 2131692350.
    */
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
   public static final int me_invite_txt_obovertips = 2131692392;
   public static final int me_invite_txt_sbinviteme = 2131692393;
   public static final int me_invite_txt_sucinvitepoint = 2131692394;
   public static final int me_invite_txt_uinviteman = 2131692395;
   public static final int me_invite_txt_unbindgame = 2131692396;
   public static final int me_invite_txt_unverifyemail = 2131692397;
   public static final int me_mycard_txt_mycard = 2131692398;
   public static final int me_mycard_txt_seticon = 2131692399;
   public static final int me_mycard_txt_takepartin = 2131692400;
   public static final int me_myinvite_txt_inviteamount = 2131692401;
   public static final int me_mypoints_btn_exchangegiftbag = 2131692402;
   public static final int me_mypoints_btn_pointsandrankrule = 2131692403;
   public static final int me_mypoints_txt_availablepoints = 2131692404;
   public static final int me_mypoints_txt_completelyupgrade = 2131692405;
   public static final int me_mypoints_txt_exerydaytoppoints = 2131692406;
   /**
    * follow1 and follow2 are adjacent (2131692407 and 2131692408). The next value belongs to
    * me_mypoints_txt_getbagtime.
    */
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
   public static final int me_profile_txt_shareProfile = 2131692464;
   public static final int me_profile_txt_undisclosed = 2131692465;
   public static final int me_profile_txt_view = 2131692466;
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
   public static final int me_skin_txt_cc = 2131692493;
   public static final int me_skin_txt_col2 = 2131692494;
   public static final int me_skin_txt_cq = 2131692495;
   public static final int me_skin_txt_defaultskin = 2131692496;
   public static final int me_skin_txt_delete = 2131692497;
   public static final int me_skin_txt_instruction = 2131692498;
   public static final int me_skin_txt_kingdomsmobile = 2131692499;
   public static final int me_skin_txt_lordsmobile = 2131692500;
   public static final int me_stickers_btn_all = 2131692501;
   public static final int me_stickers_btn_order = 2131692502;
   public static final int me_tiedgame_txt_syncnotexist = 2131692503;
   public static final int me_tiedgame_txt_syncnotguild = 2131692504;
   public static final int me_tiedgame_txt_unbindsuccess = 2131692505;
   public static final int me_title_accountset = 2131692506;
   public static final int me_title_me = 2131692507;
   public static final int me_title_mypoints = 2131692508;
   /**
    * menu1 to menu7 run from 2131692509 to 2131692515. title2 follows straight after at
    * 2131692516, so me_tutorial_txt_menu1 + 7 lands on a title rather than on an eighth menu
    * entry.
    */
   public static final int me_tutorial_txt_menu1 = 2131692509;
   public static final int me_tutorial_txt_menu2 = 2131692510;
   public static final int me_tutorial_txt_menu3 = 2131692511;
   public static final int me_tutorial_txt_menu4 = 2131692512;
   public static final int me_tutorial_txt_menu5 = 2131692513;
   public static final int me_tutorial_txt_menu6 = 2131692514;
   public static final int me_tutorial_txt_menu7 = 2131692515;
   /**
    * title2 to title8 run from 2131692516 to 2131692522. The menu and title series are offset by
    * one in their suffixes, so menuN and titleN + 1 sit exactly 7 apart. For example,
    * me_tutorial_txt_title2 minus me_tutorial_txt_menu1 equals 7.
    */
   public static final int me_tutorial_txt_title2 = 2131692516;
   public static final int me_tutorial_txt_title3 = 2131692517;
   public static final int me_tutorial_txt_title4 = 2131692518;
   public static final int me_tutorial_txt_title5 = 2131692519;
   public static final int me_tutorial_txt_title6 = 2131692520;
   public static final int me_tutorial_txt_title7 = 2131692521;
   public static final int me_tutorial_txt_title8 = 2131692522;
   public static final int me_txt_assistant_about = 2131692523;
   public static final int me_txt_assistant_add = 2131692524;
   public static final int me_txt_assistant_deletenotice = 2131692525;
   public static final int me_txt_assistant_mine = 2131692526;
   public static final int me_txt_assistant_my = 2131692527;
   public static final int me_txt_assistant_nodata = 2131692528;
   public static final int me_txt_assistant_nottips = 2131692529;
   public static final int me_txt_assistant_provide = 2131692530;
   public static final int me_txt_assistant_tips = 2131692531;
   public static final int me_txt_avatar_custom = 2131692532;
   public static final int me_txt_avatar_official = 2131692533;
   public static final int me_txt_deleteaccount_tips = 2131692534;
   public static final int me_txt_eandt = 2131692535;
   public static final int me_txt_email_notreceived = 2131692536;
   public static final int me_txt_email_resend = 2131692537;
   public static final int me_txt_email_send = 2131692538;
   public static final int me_txt_email_unverified = 2131692539;
   public static final int me_txt_email_verified = 2131692540;
   public static final int me_txt_email_verified_changed = 2131692541;
   public static final int me_txt_email_verifying = 2131692542;
   public static final int me_txt_email_verifying_title = 2131692543;
   public static final int me_txt_enterpassword_tips = 2131692544;
   public static final int me_txt_idinvitecode = 2131692545;
   public static final int me_txt_myaccount = 2131692546;
   public static final int me_txt_mycoin = 2131692547;
   public static final int me_txt_myinvite = 2131692548;
   public static final int me_txt_notice = 2131692549;
   public static final int me_txt_tied_inquiring = 2131692550;
   public static final int me_txt_tied_nomore = 2131692551;
   /**
    * The numeric suffixes come before _tips and _title only because of name order.
    * me_txt_tied_noresult_2 + 2 gives me_txt_tied_noresult_tips (2131692554), and + 3 gives
    * me_txt_tied_noresult_title (2131692555).
    */
   public static final int me_txt_tied_noresult_2 = 2131692552;
   public static final int me_txt_tied_noresult_3 = 2131692553;
   public static final int me_txt_tied_noresult_tips = 2131692554;
   public static final int me_txt_tied_noresult_title = 2131692555;
   public static final int me_txt_tied_supportlist = 2131692556;
   public static final int me_txt_tiedgame_add = 2131692557;
   public static final int me_txt_tiedgame_appstore = 2131692558;
   public static final int me_txt_tiedgame_auth = 2131692559;
   public static final int me_txt_tiedgame_auth_1 = 2131692560;
   public static final int me_txt_tiedgame_blank = 2131692561;
   public static final int me_txt_tiedgame_blank2 = 2131692562;
   public static final int me_txt_tiedgame_changetheme = 2131692563;
   public static final int me_txt_tiedgame_enterpassword = 2131692564;
   public static final int me_txt_tiedgame_googleplay = 2131692565;
   public static final int me_txt_tiedgame_id = 2131692566;
   public static final int me_txt_tiedgame_list = 2131692567;
   public static final int me_txt_tiedgame_loading = 2131692568;
   public static final int me_txt_tiedgame_remove_title = 2131692569;
   public static final int me_txt_tiedgame_removetips = 2131692570;
   public static final int me_txt_tiedgame_removetips2 = 2131692571;
   public static final int me_txt_tiedgame_skip = 2131692572;
   public static final int me_txt_tiedgame_statefailed = 2131692573;
   public static final int me_txt_tiedgame_stateloading = 2131692574;
   public static final int me_txt_tiedgame_stateover = 2131692575;
   public static final int me_txt_tiedgame_tied = 2131692576;
   public static final int me_txt_tiedgame_tiedgame = 2131692577;
   public static final int me_txt_tiedgame_tips = 2131692578;
   public static final int me_txt_tiedgame_title = 2131692579;
   public static final int me_txt_tiedgame_version = 2131692580;
   public static final int me_txt_verifyapple = 2131692581;
   public static final int me_txt_verifyemailtips = 2131692582;
   public static final int me_txt_verifyemailtips2 = 2131692583;
   /**
    * The run breaks again here. me_txt_verifyemailtips2 is 2131692583 and the next assigned value
    * is 2131692585, so 2131692584 belongs to no name in this class.
    */
   public static final int message_add_btn_addcontacts = 2131692585;
   public static final int message_birthday_txt_null = 2131692586;
   public static final int message_btn_findfriend = 2131692587;
   public static final int message_btn_findgrp = 2131692588;
   public static final int message_button_dice = 2131692589;
   /**
    * The addcontact entries sort as addcontact, addcontactfail, addcontactnew and addcontactold.
    * That gives them 2131692590 to 2131692593 in that order, which is not the order a caller might
    * list them in.
    */
   public static final int message_chat_btn_addcontact = 2131692590;
   public static final int message_chat_btn_addcontactfail = 2131692591;
   public static final int message_chat_btn_addcontactnew = 2131692592;
   public static final int message_chat_btn_addcontactold = 2131692593;
}
