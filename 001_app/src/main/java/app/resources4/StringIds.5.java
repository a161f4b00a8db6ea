package app.resources4;

// Integer resource identifiers for group chat, group creation, group profile and group meeting strings.
public final class StringIds {

	/**
	 * Values rise in steps of one in the same order as the names, from 2131691189 here to
	 * 2131691527 on group_profile_txt_setalias. That makes 339 constants, and no two share a
	 * value. Each field is a static final int set from a literal, so it is a compile-time
	 * constant. The compiler copies the number into every class that reads it, and a changed value
	 * here reaches those classes only after they are recompiled. Code that uses these as switch
	 * case labels depends on the values staying distinct, because two equal case labels do not
	 * compile.
	 */
	public static final int group_chat_waralarm_txt_timenow = 2131691189;

	public static final int group_chat_warfire_btn_alarmnow = 2131691190;

	public static final int group_chat_warfire_btn_confirm = 2131691191;

	public static final int group_chat_warfire_txt_alarmed = 2131691192;

	public static final int group_chat_warfire_txt_confirmtips = 2131691193;

	public static final int group_chat_warfire_txt_fireer = 2131691194;

	public static final int group_chat_warfire_txt_firetime = 2131691195;

	public static final int group_chat_warfire_txt_funtips = 2131691196;

	public static final int group_chat_warfire_txt_funtips2 = 2131691197;

	public static final int group_chat_warfire_txt_msgcontent = 2131691198;

	public static final int group_chat_warfire_txt_push = 2131691199;

	public static final int group_chat_warfire_txt_repeattips = 2131691200;

	/**
	 * group_chatsetting_ starts at 2131691201, right after the twelve group_chat_ values
	 * 2131691189 to 2131691200. It follows them because the underscore (character 95) sorts before
	 * the letter s (character 115). The run ends at 2131691226, giving 26 values.
	 */
	public static final int group_chatsetting_btn_clickon = 2131691201;

	public static final int group_chatsetting_txt_alarmnotice = 2131691202;

	public static final int group_chatsetting_txt_alarmpm = 2131691203;

	public static final int group_chatsetting_txt_alarmpmtips = 2131691204;

	public static final int group_chatsetting_txt_autotran = 2131691205;

	public static final int group_chatsetting_txt_autotrantips = 2131691206;

	public static final int group_chatsetting_txt_chatnoticesettips = 2131691207;

	public static final int group_chatsetting_txt_chatnoticesettips2 = 2131691208;

	public static final int group_chatsetting_txt_chatswitch = 2131691209;

	public static final int group_chatsetting_txt_dontnotice = 2131691210;

	public static final int group_chatsetting_txt_moreset = 2131691211;

	public static final int group_chatsetting_txt_msgmutetips = 2131691212;

	public static final int group_chatsetting_txt_msgnotice = 2131691213;

	public static final int group_chatsetting_txt_msgnoticemantips = 2131691214;

	public static final int group_chatsetting_txt_msgnoticetips = 2131691215;

	public static final int group_chatsetting_txt_msgnoticetips2 = 2131691216;

	public static final int group_chatsetting_txt_msgofftips = 2131691217;

	public static final int group_chatsetting_txt_onlyunread = 2131691218;

	public static final int group_chatsetting_txt_othersnotice = 2131691219;

	public static final int group_chatsetting_txt_rejectanynotice = 2131691220;

	public static final int group_chatsetting_txt_sspeakernotice = 2131691221;

	public static final int group_chatsetting_txt_sspeakers = 2131691222;

	public static final int group_chatsetting_txt_sspeakerstips = 2131691223;

	public static final int group_chatsetting_txt_turnontips = 2131691224;

	public static final int group_chatsetting_txt_unreadandsiren = 2131691225;

	public static final int group_chatsetting_txt_waralarm = 2131691226;

	/**
	 * group_create_ holds 2131691227 to 2131691234, eight values. It precedes group_creategroup_
	 * for the same underscore-before-letter reason.
	 */
	public static final int group_create_msg_progress = 2131691227;

	public static final int group_create_txt_belonggametips = 2131691228;

	public static final int group_create_txt_giveuptips = 2131691229;

	public static final int group_create_txt_member = 2131691230;

	public static final int group_create_txt_nonenametips = 2131691231;

	public static final int group_create_txt_setnametips = 2131691232;

	public static final int group_create_txt_setphototips = 2131691233;

	public static final int group_create_txt_succsharetips = 2131691234;

	/**
	 * group_creategroup_ spans 2131691235 to 2131691247, thirteen values. Its chgame_ entries come
	 * before its title_ entries because c sorts before t.
	 */
	public static final int group_creategroup_btn_next = 2131691235;

	public static final int group_creategroup_chgame_title_createname = 2131691236;

	public static final int group_creategroup_chgame_txt_addgamertips = 2131691237;

	public static final int group_creategroup_chgame_txt_choosed = 2131691238;

	public static final int group_creategroup_chgame_txt_hot = 2131691239;

	public static final int group_creategroup_chgame_txt_others = 2131691240;

	public static final int group_creategroup_chgame_txt_searchnull = 2131691241;

	public static final int group_creategroup_chgame_txt_searchtips = 2131691242;

	public static final int group_creategroup_title_addgame = 2131691243;

	public static final int group_creategroup_title_chgame = 2131691244;

	public static final int group_creategroup_title_editinfo = 2131691245;

	public static final int group_creategroup_txt_loadingfail = 2131691246;

	public static final int group_creategroup_txt_result = 2131691247;

	/**
	 * These three single names sit between group_creategroup_ and group_function_ purely by
	 * character order (d, d, e, then f). They take 2131691248 to 2131691250.
	 */
	public static final int group_dialog_txt_type_chatroom = 2131691248;

	public static final int group_dissolvepush = 2131691249;

	public static final int group_err_ingroupname_none = 2131691250;

	/**
	 * group_function_ occupies 2131691251 to 2131691282, 32 values.
	 */
	public static final int group_function_txt_activity_choicetime = 2131691251;

	public static final int group_function_txt_activitycontent = 2131691252;

	public static final int group_function_txt_activitycontentmsg1 = 2131691253;

	public static final int group_function_txt_activitymark1 = 2131691254;

	public static final int group_function_txt_activitymark2 = 2131691255;

	public static final int group_function_txt_activitymark3 = 2131691256;

	public static final int group_function_txt_activitymark4 = 2131691257;

	public static final int group_function_txt_activitymark5 = 2131691258;

	public static final int group_function_txt_activitymsg = 2131691259;

	/**
	 * Names are ordered by character, not by number. So activitymsg10 and activitymsg11 sit before
	 * activitymsg2 and take the smaller values 2131691260 and 2131691261. A trailing number in a
	 * name says nothing about where it falls in the sequence.
	 */
	public static final int group_function_txt_activitymsg10 = 2131691260;

	public static final int group_function_txt_activitymsg11 = 2131691261;

	public static final int group_function_txt_activitymsg2 = 2131691262;

	public static final int group_function_txt_activitymsg3 = 2131691263;

	/**
	 * activitymsg5 takes 2131691264, one above activitymsg3. Under the one-step rule, any name
	 * placed between them in sort order would push every later value up by one. That includes all
	 * 108 group_profile_ entries.
	 */
	public static final int group_function_txt_activitymsg5 = 2131691264;

	public static final int group_function_txt_activitymsg6 = 2131691265;

	public static final int group_function_txt_activitymsg7 = 2131691266;

	public static final int group_function_txt_activitymsg8 = 2131691267;

	public static final int group_function_txt_activitymsg9 = 2131691268;

	public static final int group_function_txt_activitynum = 2131691269;

	public static final int group_function_txt_activityrelease = 2131691270;

	public static final int group_function_txt_activityremind = 2131691271;

	public static final int group_function_txt_activityshare = 2131691272;

	public static final int group_function_txt_activitytheme = 2131691273;

	public static final int group_function_txt_activitythememsg = 2131691274;

	public static final int group_function_txt_activitytime = 2131691275;

	public static final int group_function_txt_activitytime1 = 2131691276;

	public static final int group_function_txt_activitytitle1 = 2131691277;

	public static final int group_function_txt_activitytxt4 = 2131691278;

	public static final int group_function_txt_activitytxt5 = 2131691279;

	public static final int group_function_txt_activitytxt6 = 2131691280;

	public static final int group_function_txt_activitytxt7 = 2131691281;

	public static final int group_function_txt_groupactivity = 2131691282;

	/**
	 * group_gnotice_ covers 2131691283 to 2131691293, eleven values. Its fastpost_ examples ex1 to
	 * ex5 use single digits, so their names and values run in step.
	 */
	public static final int group_gnotice_fastpost_txt_ex1 = 2131691283;

	public static final int group_gnotice_fastpost_txt_ex2 = 2131691284;

	public static final int group_gnotice_fastpost_txt_ex3 = 2131691285;

	public static final int group_gnotice_fastpost_txt_ex4 = 2131691286;

	public static final int group_gnotice_fastpost_txt_ex5 = 2131691287;

	public static final int group_gnotice_title_addtemplate = 2131691288;

	public static final int group_gnotice_txt_addtips = 2131691289;

	public static final int group_gnotice_txt_edittemplate = 2131691290;

	public static final int group_gnotice_txt_fastpost = 2131691291;

	public static final int group_gnotice_txt_giveupemplate = 2131691292;

	public static final int group_gnotice_txt_limitedtips = 2131691293;

	/**
	 * group_grouplevel_ covers 2131691294 to 2131691304, eleven values.
	 */
	public static final int group_grouplevel_msg_notmember = 2131691294;

	public static final int group_grouplevel_title_levelgiftpagintroduce = 2131691295;

	public static final int group_grouplevel_txt_averageamount = 2131691296;

	public static final int group_grouplevel_txt_contributionlist = 2131691297;

	public static final int group_grouplevel_txt_getnumber = 2131691298;

	public static final int group_grouplevel_txt_level = 2131691299;

	public static final int group_grouplevel_txt_levelgiftpag = 2131691300;

	public static final int group_grouplevel_txt_levelgiftpagintroduce1 = 2131691301;

	public static final int group_grouplevel_txt_levelgiftpagintroduce2 = 2131691302;

	public static final int group_grouplevel_txt_levelgiftpagintroduce3 = 2131691303;

	public static final int group_grouplevel_txt_nodata = 2131691304;

	/**
	 * group_groupmember_checkall sorts after the grouplevel_ names because m follows l.
	 * group_level1_warning comes next because l follows g in the word after "group_".
	 */
	public static final int group_groupmember_checkall = 2131691305;

	public static final int group_level1_warning = 2131691306;

	public static final int group_level2_warning = 2131691307;

	public static final int group_manage_txt_post = 2131691308;

	public static final int group_manage_txt_post1 = 2131691309;

	public static final int group_manage_txt_post2 = 2131691310;

	public static final int group_manage_txt_post3 = 2131691311;

	/**
	 * group_meeting_ spans 2131691312 to 2131691334, 23 values. It comes before group_member_
	 * because "mee" sorts ahead of "mem".
	 */
	public static final int group_meeting_ask_shut1 = 2131691312;

	public static final int group_meeting_ask_shut2 = 2131691313;

	public static final int group_meeting_btn_close = 2131691314;

	public static final int group_meeting_btn_setspokesman = 2131691315;

	public static final int group_meeting_btn_star2 = 2131691316;

	public static final int group_meeting_btn_start = 2131691317;

	public static final int group_meeting_msg_cannotspeak = 2131691318;

	public static final int group_meeting_msg_closed = 2131691319;

	public static final int group_meeting_msg_closed_yourself = 2131691320;

	public static final int group_meeting_msg_notallowed = 2131691321;

	public static final int group_meeting_msg_notallowed2 = 2131691322;

	public static final int group_meeting_msg_setfail = 2131691323;

	public static final int group_meeting_msg_shutup = 2131691324;

	public static final int group_meeting_msg_speak = 2131691325;

	public static final int group_meeting_msg_started = 2131691326;

	public static final int group_meeting_msg_startfail = 2131691327;

	public static final int group_meeting_txt_intro1 = 2131691328;

	public static final int group_meeting_txt_intro2 = 2131691329;

	public static final int group_meeting_txt_intro3 = 2131691330;

	public static final int group_meeting_txt_intro3_yourself = 2131691331;

	public static final int group_meeting_txt_sendmessagefail = 2131691332;

	public static final int group_meeting_txt_setspokesman = 2131691333;

	public static final int group_meeting_txt_shutup = 2131691334;

	public static final int group_member_txt_addhighleveltips = 2131691335;

	public static final int group_member_txt_addhighsb = 2131691336;

	public static final int group_member_txt_addonehightips = 2131691337;

	public static final int group_member_txt_cancelhighleveltips = 2131691338;

	public static final int group_member_txt_cancelhighsb = 2131691339;

	public static final int group_member_txt_cancelonehightips = 2131691340;

	public static final int group_member_txt_guide = 2131691341;

	public static final int group_member_txt_highlevel = 2131691342;

	public static final int group_member_txt_highlevelmanager = 2131691343;

	/**
	 * group_members_ follows the nine group_member_ values 2131691335 to 2131691343, because the
	 * underscore after "member" orders before s.
	 */
	public static final int group_members_txt_member = 2131691344;

	public static final int group_members_txt_remove = 2131691345;

	public static final int group_message_btn_transform = 2131691346;

	public static final int group_message_join_friends_txt = 2131691347;

	public static final int group_moments_txt_momentsheet = 2131691348;

	public static final int group_moments_txt_postmoment = 2131691349;

	/**
	 * group_msg_ runs from 2131691350 to 2131691370, 21 values. It comes after group_moments_
	 * because o sorts before s.
	 */
	public static final int group_msg_appointadmin = 2131691350;

	public static final int group_msg_appointadminyou = 2131691351;

	public static final int group_msg_btn_creategroup = 2131691352;

	public static final int group_msg_btn_searchgroup = 2131691353;

	public static final int group_msg_create = 2131691354;

	public static final int group_msg_dissolution = 2131691355;

	public static final int group_msg_editgroupname = 2131691356;

	public static final int group_msg_gift = 2131691357;

	public static final int group_msg_playerjion = 2131691358;

	public static final int group_msg_playerleave = 2131691359;

	public static final int group_msg_playerremove = 2131691360;

	public static final int group_msg_removeadmin = 2131691361;

	public static final int group_msg_removeadminyou = 2131691362;

	public static final int group_msg_someonejion = 2131691363;

	public static final int group_msg_someoneleave = 2131691364;

	public static final int group_msg_someoneremove = 2131691365;

	public static final int group_msg_tranfergroup = 2131691366;

	public static final int group_msg_tranfergroupyou = 2131691367;

	public static final int group_msg_txt_inputgroupid = 2131691368;

	public static final int group_msg_txt_joingroupguide = 2131691369;

	public static final int group_msg_txt_notfoundtips = 2131691370;

	public static final int group_mycard_txt_cardfuntips = 2131691371;

	/**
	 * group_newcomer_ spans 2131691372 to 2131691384, thirteen values. recommend1 to recommend4
	 * use single digits, so their order matches their values.
	 */
	public static final int group_newcomer_txt_alreadycomein = 2131691372;

	public static final int group_newcomer_txt_applyfor = 2131691373;

	public static final int group_newcomer_txt_bindgame = 2131691374;

	public static final int group_newcomer_txt_directlyinto = 2131691375;

	public static final int group_newcomer_txt_entergroup = 2131691376;

	public static final int group_newcomer_txt_hotgame = 2131691377;

	public static final int group_newcomer_txt_joinguild = 2131691378;

	public static final int group_newcomer_txt_myguild = 2131691379;

	public static final int group_newcomer_txt_needapply = 2131691380;

	public static final int group_newcomer_txt_recommend1 = 2131691381;

	public static final int group_newcomer_txt_recommend2 = 2131691382;

	public static final int group_newcomer_txt_recommend3 = 2131691383;

	public static final int group_newcomer_txt_recommend4 = 2131691384;

	public static final int group_nosignin_txt_btn = 2131691385;

	/**
	 * The onlinetime_ names day, hour, minute and now take 2131691386 to 2131691389 in
	 * alphabetical order, not in order of duration.
	 */
	public static final int group_onlinetime_day = 2131691386;

	public static final int group_onlinetime_hour = 2131691387;

	public static final int group_onlinetime_minute = 2131691388;

	public static final int group_onlinetime_now = 2131691389;

	/**
	 * group_pointsgiftbag_ fills 2131691390 to 2131691418, 29 values. Here timeout2 follows
	 * timeout and precedes timeover because a shorter prefix sorts first and 2 sorts before o.
	 */
	public static final int group_pointsgiftbag_btn_checkother = 2131691390;

	public static final int group_pointsgiftbag_btn_checkpointsdetail = 2131691391;

	public static final int group_pointsgiftbag_btn_checkpointsintro = 2131691392;

	public static final int group_pointsgiftbag_btn_get = 2131691393;

	public static final int group_pointsgiftbag_btn_getpointsbag = 2131691394;

	public static final int group_pointsgiftbag_msg_lowversionintro = 2131691395;

	public static final int group_pointsgiftbag_msg_nobag = 2131691396;

	public static final int group_pointsgiftbag_title_getintro = 2131691397;

	public static final int group_pointsgiftbag_txt_bestluck = 2131691398;

	public static final int group_pointsgiftbag_txt_cacellation = 2131691399;

	public static final int group_pointsgiftbag_txt_daylist = 2131691400;

	public static final int group_pointsgiftbag_txt_getdetail = 2131691401;

	public static final int group_pointsgiftbag_txt_getintro = 2131691402;

	public static final int group_pointsgiftbag_txt_getpagdetail1 = 2131691403;

	public static final int group_pointsgiftbag_txt_getpagdetail2 = 2131691404;

	public static final int group_pointsgiftbag_txt_getpagdetail3 = 2131691405;

	public static final int group_pointsgiftbag_txt_grouplv = 2131691406;

	public static final int group_pointsgiftbag_txt_howtomoretime = 2131691407;

	public static final int group_pointsgiftbag_txt_mainlist = 2131691408;

	public static final int group_pointsgiftbag_txt_newbag = 2131691409;

	public static final int group_pointsgiftbag_txt_newbag2 = 2131691410;

	public static final int group_pointsgiftbag_txt_newlevelbag = 2131691411;

	public static final int group_pointsgiftbag_txt_nobag = 2131691412;

	public static final int group_pointsgiftbag_txt_nostock = 2131691413;

	public static final int group_pointsgiftbag_txt_points = 2131691414;

	public static final int group_pointsgiftbag_txt_success = 2131691415;

	public static final int group_pointsgiftbag_txt_timeout = 2131691416;

	public static final int group_pointsgiftbag_txt_timeout2 = 2131691417;

	public static final int group_pointsgiftbag_txt_timeover = 2131691418;

	public static final int group_post_empty = 2131691419;

	/**
	 * group_profile_ is the largest run, 2131691420 to 2131691527. Its 108 values are close to a
	 * third of the 339, so a shift anywhere above this point renumbers all of them.
	 */
	public static final int group_profile_addmember_title_choosefriend = 2131691420;

	public static final int group_profile_autotransfer_msg1 = 2131691421;

	public static final int group_profile_autotransfer_msg2 = 2131691422;

	public static final int group_profile_autotransfer_msg3 = 2131691423;

	public static final int group_profile_btn_application = 2131691424;

	public static final int group_profile_btn_dismiss = 2131691425;

	public static final int group_profile_btn_editgname = 2131691426;

	public static final int group_profile_btn_editnotice = 2131691427;

	public static final int group_profile_btn_groupsetting = 2131691428;

	public static final int group_profile_btn_quit = 2131691429;

	public static final int group_profile_btn_quitandtransfer = 2131691430;

	public static final int group_profile_btn_setfrontcover = 2131691431;

	public static final int group_profile_btn_setphoto = 2131691432;

	public static final int group_profile_btn_transfer = 2131691433;

	public static final int group_profile_btn_viewlarge = 2131691434;

	public static final int group_profile_card_txt_gnamebeedit = 2131691435;

	public static final int group_profile_card_txt_gnameedittips = 2131691436;

	public static final int group_profile_common_txt_null = 2131691437;

	public static final int group_profile_create_time = 2131691438;

	public static final int group_profile_create_txt_copyurltips = 2131691439;

	public static final int group_profile_delete_edit_hint = 2131691440;

	public static final int group_profile_gcard_btn_cancelmanaer = 2131691441;

	public static final int group_profile_gcard_btn_exclude = 2131691442;

	public static final int group_profile_gcard_btn_sendalarm = 2131691443;

	public static final int group_profile_gcard_btn_setmanaer = 2131691444;

	public static final int group_profile_gcard_txt_cancelmanaertips = 2131691445;

	public static final int group_profile_gcard_txt_cancelmanasuccess = 2131691446;

	public static final int group_profile_gcard_txt_excludesuccess = 2131691447;

	public static final int group_profile_gcard_txt_excludetips = 2131691448;

	public static final int group_profile_gcard_txt_manatfulltips = 2131691449;

	public static final int group_profile_gcard_txt_nosettitle = 2131691450;

	public static final int group_profile_gcard_txt_setmanaertips = 2131691451;

	public static final int group_profile_gcard_txt_setmanasuccess = 2131691452;

	public static final int group_profile_gcard_txt_settitletips = 2131691453;

	public static final int group_profile_gintroe_txt_gintrotips = 2131691454;

	public static final int group_profile_gnotice_btn_noticeconfirm = 2131691455;

	public static final int group_profile_gnotice_btn_noticeunread = 2131691456;

	public static final int group_profile_gnotice_msg_push = 2131691457;

	public static final int group_profile_gnotice_txt_cleartips = 2131691458;

	public static final int group_profile_gnotice_txt_haveread = 2131691459;

	public static final int group_profile_gnotice_txt_nonetips = 2131691460;

	public static final int group_profile_gnotice_txt_noticefail = 2131691461;

	public static final int group_profile_gnotice_txt_noticesuccess = 2131691462;

	public static final int group_profile_gnotice_txt_unread = 2131691463;

	public static final int group_profile_gnotice_txt_updatesuccess = 2131691464;

	public static final int group_profile_gnotice_txt_updatetips = 2131691465;

	public static final int group_profile_id = 2131691466;

	public static final int group_profile_join_request = 2131691467;

	public static final int group_profile_join_union = 2131691468;

	public static final int group_profile_member_btn_addmember = 2131691469;

	public static final int group_profile_member_btn_title = 2131691470;

	public static final int group_profile_member_txt_lord = 2131691471;

	public static final int group_profile_member_txt_manager = 2131691472;

	public static final int group_profile_msg_get_info_null = 2131691473;

	public static final int group_profile_mycard_txt_gname = 2131691474;

	public static final int group_profile_mycard_txt_gnametips = 2131691475;

	public static final int group_profile_mycard_txt_gphoto = 2131691476;

	public static final int group_profile_mycard_txt_gtitle = 2131691477;

	public static final int group_profile_setting_txt_msgtop = 2131691478;

	public static final int group_profile_setting_txt_ogtips = 2131691479;

	public static final int group_profile_setting_txt_opengroup = 2131691480;

	public static final int group_profile_share_btn_more = 2131691481;

	public static final int group_profile_share_txt_copyurl = 2131691482;

	public static final int group_profile_share_txt_friend = 2131691483;

	public static final int group_profile_share_txt_line = 2131691484;

	public static final int group_profile_share_txt_qcode = 2131691485;

	public static final int group_profile_share_txt_recgroup = 2131691486;

	public static final int group_profile_share_txt_saveqcode = 2131691487;

	public static final int group_profile_share_txt_scanfb = 2131691488;

	public static final int group_profile_share_txt_sharegroup = 2131691489;

	public static final int group_profile_share_txt_waitfb = 2131691490;

	public static final int group_profile_tag_mj = 2131691491;

	public static final int group_profile_title_assign = 2131691492;

	public static final int group_profile_title_btn_addtitle = 2131691493;

	public static final int group_profile_title_btn_assign = 2131691494;

	public static final int group_profile_title_btn_clear = 2131691495;

	public static final int group_profile_title_gname = 2131691496;

	public static final int group_profile_title_gnotice = 2131691497;

	public static final int group_profile_title_membercard = 2131691498;

	public static final int group_profile_title_txt_deletetips = 2131691499;

	public static final int group_profile_title_txt_displaytitle = 2131691500;

	public static final int group_profile_title_txt_edittitletips = 2131691501;

	public static final int group_profile_title_txt_limittips = 2131691502;

	public static final int group_profile_title_txt_nonetitletips = 2131691503;

	/**
	 * The transfer_ entries come after title_ (i before r) and before txt_ (r before x). They take
	 * 2131691504 to 2131691506.
	 */
	public static final int group_profile_transfer_msg1 = 2131691504;

	public static final int group_profile_transfer_msg2 = 2131691505;

	public static final int group_profile_transfer_msg3 = 2131691506;

	public static final int group_profile_txt_applicasuccess = 2131691507;

	public static final int group_profile_txt_applicationtips = 2131691508;

	public static final int group_profile_txt_copytoplate = 2131691509;

	public static final int group_profile_txt_dismisstips = 2131691510;

	public static final int group_profile_txt_dissuccesstips = 2131691511;

	public static final int group_profile_txt_exportplist = 2131691512;

	public static final int group_profile_txt_exportplist2 = 2131691513;

	public static final int group_profile_txt_founddays = 2131691514;

	public static final int group_profile_txt_gbelonggame = 2131691515;

	public static final int group_profile_txt_gid = 2131691516;

	public static final int group_profile_txt_gintro = 2131691517;

	public static final int group_profile_txt_glimitedtips = 2131691518;

	public static final int group_profile_txt_gmember = 2131691519;

	public static final int group_profile_txt_invitesuccesstips = 2131691520;

	public static final int group_profile_txt_membershiplist = 2131691521;

	public static final int group_profile_txt_mycard = 2131691522;

	public static final int group_profile_txt_nonemycard = 2131691523;

	public static final int group_profile_txt_quitgrouptips = 2131691524;

	public static final int group_profile_txt_quitsuccesstips = 2131691525;

	public static final int group_profile_txt_sent = 2131691526;

	public static final int group_profile_txt_setalias = 2131691527;
}
