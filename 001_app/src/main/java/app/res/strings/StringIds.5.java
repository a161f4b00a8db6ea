package app.res.strings;

/**
 * Holds string ids as int constants. Each one set with a literal is a compile-time constant, so
 * callers copy the number into their own class files when they are compiled. Changing a value here
 * only reaches callers that are compiled again. The same fact lets these fields be used as switch
 * case labels.
 */
public final class StringIds {

	/**
	 * The literal values go up by one, in the same order as the names sort character by character.
	 * For example, titletxt is 2131691156 and userlimit is 2131691158. A new name dropped into the
	 * middle of the list needs a number that keeps this order without reusing a number already
	 * taken.
	 */
	public static final int group_activity_txt_titletxt = 2131691156;
	public static final int group_activity_txt_userfull;
	/**
	 * The ids must stay distinct, because a caller tells strings apart by the int alone. Two names
	 * holding the same number would resolve to the same text.
	 */
	public static final int group_activity_txt_userlimit = 2131691158;
	public static final int group_btn_cancelmute = 2131691159;
	public static final int group_btn_gift = 2131691160;
	public static final int group_btn_mute6h = 2131691161;
	public static final int group_card_title_perprofile = 2131691162;
	public static final int group_card_txt = 2131691163;
	public static final int group_chat_btn_open = 2131691164;
	public static final int group_chat_txt_autotranfail = 2131691165;
	public static final int group_chat_txt_autotransuccess = 2131691166;
	public static final int group_chat_txt_autotrantips = 2131691167;
	public static final int group_chat_txt_waralarm = 2131691168;
	public static final int group_chat_txt_waralarmlimit;
	public static final int group_chat_txt_warfire = 2131691170;
	public static final int group_chat_waralarm_btn_choosemember = 2131691171;
	public static final int group_chat_waralarm_btn_confirm = 2131691172;
	public static final int group_chat_waralarm_btn_entergroup = 2131691173;
	public static final int group_chat_waralarm_btn_ignore = 2131691174;
	public static final int group_chat_waralarm_btn_opengame = 2131691175;
	public static final int group_chat_waralarm_btn_sethighlevel = 2131691176;
	public static final int group_chat_waralarm_btn_setnotice = 2131691177;
	public static final int group_chat_waralarm_txt_alarmer = 2131691178;
	public static final int group_chat_waralarm_txt_alarmtime = 2131691179;
	public static final int group_chat_waralarm_txt_confirmtips = 2131691180;
	public static final int group_chat_waralarm_txt_fromgroup = 2131691181;
	public static final int group_chat_waralarm_txt_funtips = 2131691182;
	/**
	 * The digit at the end of a name is not an offset. funtips2 is 2131691183 and funtips4 is
	 * 2131691184, so they are next to each other even though the suffixes skip 3.
	 */
	public static final int group_chat_waralarm_txt_funtips2 = 2131691183;
	public static final int group_chat_waralarm_txt_funtips4 = 2131691184;
	public static final int group_chat_waralarm_txt_msgcontent = 2131691185;
	public static final int group_chat_waralarm_txt_notfound = 2131691186;
	public static final int group_chat_waralarm_txt_push = 2131691187;
	public static final int group_chat_waralarm_txt_successtips = 2131691188;
	public static final int group_chat_waralarm_txt_timenow = 2131691189;
	public static final int group_chat_warfire_btn_alarmnow = 2131691190;
	public static final int group_chat_warfire_btn_confirm = 2131691191;
	public static final int group_chat_warfire_txt_alarmed;
	public static final int group_chat_warfire_txt_confirmtips = 2131691193;
	public static final int group_chat_warfire_txt_fireer = 2131691194;
	public static final int group_chat_warfire_txt_firetime = 2131691195;
	public static final int group_chat_warfire_txt_funtips = 2131691196;
	public static final int group_chat_warfire_txt_funtips2 = 2131691197;
	public static final int group_chat_warfire_txt_msgcontent = 2131691198;
	public static final int group_chat_warfire_txt_push = 2131691199;
	public static final int group_chat_warfire_txt_repeattips;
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
	public static final int group_create_msg_progress = 2131691227;
	public static final int group_create_txt_belonggametips = 2131691228;
	public static final int group_create_txt_giveuptips = 2131691229;
	public static final int group_create_txt_member = 2131691230;
	public static final int group_create_txt_nonenametips = 2131691231;
	public static final int group_create_txt_setnametips = 2131691232;
	public static final int group_create_txt_setphototips = 2131691233;
	public static final int group_create_txt_succsharetips = 2131691234;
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
	public static final int group_dialog_txt_type_chatroom = 2131691248;
	public static final int group_dissolvepush = 2131691249;
	public static final int group_err_ingroupname_none = 2131691250;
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
	 * Names sort as text, not as numbers. That is why activitymsg10 (2131691260) comes before
	 * activitymsg2 (2131691262). The activitymsg family's values therefore do not rise with the
	 * number in the name.
	 */
	public static final int group_function_txt_activitymsg10 = 2131691260;
	public static final int group_function_txt_activitymsg11;
	public static final int group_function_txt_activitymsg2 = 2131691262;
	public static final int group_function_txt_activitymsg3 = 2131691263;
	/**
	 * activitymsg5 follows activitymsg3 directly, stepping from 2131691263 to 2131691264. The list
	 * has no activitymsg4 entry, so code that builds these names from a counter cannot assume
	 * every suffix exists.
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
	/**
	 * The activitytxt family starts at 4 here. Values run 2131691278 to 2131691281 for suffixes 4
	 * to 7, so suffix minus 4 gives the step from the first one.
	 */
	public static final int group_function_txt_activitytxt4 = 2131691278;
	public static final int group_function_txt_activitytxt5 = 2131691279;
	public static final int group_function_txt_activitytxt6 = 2131691280;
	public static final int group_function_txt_activitytxt7 = 2131691281;
	public static final int group_function_txt_groupactivity = 2131691282;
	/**
	 * The five fastpost examples take consecutive values from 2131691283 (ex1) to 2131691287
	 * (ex5). ex1 plus 4 is ex5, but that holds only while nothing sorts between them.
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
	public static final int group_grouplevel_msg_notmember = 2131691294;
	public static final int group_grouplevel_title_levelgiftpagintroduce = 2131691295;
	public static final int group_grouplevel_txt_averageamount = 2131691296;
	public static final int group_grouplevel_txt_contributionlist = 2131691297;
	public static final int group_grouplevel_txt_getnumber = 2131691298;
	public static final int group_grouplevel_txt_level = 2131691299;
	public static final int group_grouplevel_txt_levelgiftpag = 2131691300;
	/**
	 * The three levelgiftpagintroduce entries run 2131691301 to 2131691303. They are separate from
	 * group_grouplevel_title_levelgiftpagintroduce at 2131691295, which sorts earlier because
	 * "title" comes before "txt".
	 */
	public static final int group_grouplevel_txt_levelgiftpagintroduce1 = 2131691301;
	public static final int group_grouplevel_txt_levelgiftpagintroduce2 = 2131691302;
	public static final int group_grouplevel_txt_levelgiftpagintroduce3 = 2131691303;
	public static final int group_grouplevel_txt_nodata = 2131691304;
	public static final int group_groupmember_checkall = 2131691305;
	/**
	 * group_level1_warning and group_level2_warning are adjacent, at 2131691306 and 2131691307.
	 * Each is its own id, and nothing here maps a level number to an id.
	 */
	public static final int group_level1_warning = 2131691306;
	public static final int group_level2_warning = 2131691307;
	public static final int group_manage_txt_post = 2131691308;
	public static final int group_manage_txt_post1 = 2131691309;
	public static final int group_manage_txt_post2 = 2131691310;
	public static final int group_manage_txt_post3 = 2131691311;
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
	public static final int group_members_txt_member = 2131691344;
	public static final int group_members_txt_remove = 2131691345;
	public static final int group_message_btn_transform = 2131691346;
	public static final int group_message_join_friends_txt = 2131691347;
	public static final int group_moments_txt_momentsheet = 2131691348;
	public static final int group_moments_txt_postmoment = 2131691349;
	public static final int group_msg_appointadmin = 2131691350;
	public static final int group_msg_appointadminyou = 2131691351;
	public static final int group_msg_btn_creategroup = 2131691352;
	public static final int group_msg_btn_searchgroup = 2131691353;
	public static final int group_msg_create = 2131691354;
	public static final int group_msg_dissolution = 2131691355;
	public static final int group_msg_editgroupname = 2131691356;
	public static final int group_msg_gift = 2131691357;
	/**
	 * playerjion, playerleave and playerremove sit apart from the someone* trio because of name
	 * order. player* is 2131691358 to 2131691360 and someone* is 2131691363 to 2131691365. A
	 * caller switching between the two sets needs both numbers.
	 */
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
	 * The onlinetime unit strings day, hour, minute and now are four separate ids, 2131691386 to
	 * 2131691389. Their order follows the names, not the size of the unit.
	 */
	public static final int group_onlinetime_day = 2131691386;
	public static final int group_onlinetime_hour = 2131691387;
	public static final int group_onlinetime_minute = 2131691388;
	public static final int group_onlinetime_now = 2131691389;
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
	/**
	 * getpagdetail1 to getpagdetail3 run 2131691403 to 2131691405, one apart. This sits inside a
	 * run of pointsgiftbag ids from 2131691390 to 2131691418.
	 */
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
	/**
	 * timeout (2131691416) and timeout2 (2131691417) are adjacent. timeover follows at 2131691418
	 * because "timeover" sorts after "timeout2".
	 */
	public static final int group_pointsgiftbag_txt_timeout = 2131691416;
	public static final int group_pointsgiftbag_txt_timeout2 = 2131691417;
	public static final int group_pointsgiftbag_txt_timeover = 2131691418;
	public static final int group_post_empty = 2131691419;
	public static final int group_profile_addmember_title_choosefriend = 2131691420;
	/**
	 * The three autotransfer messages are consecutive, 2131691421 to 2131691423. Their names carry
	 * 1 to 3, so message n is 2131691420 plus n only while no name sorts between them.
	 */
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
	public static final int group_profile_gcard_txt_manatfulltips;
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
	/**
	 * Despite its name, group_profile_id is a string id like every other field here. Its value,
	 * 2131691466, is not a group id.
	 */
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
	/**
	 * This is the last and largest value, 2131691478. Signed int tops out at 2147483647, which
	 * leaves 15792169 numbers above it before a new id would overflow into negatives.
	 */
	public static final int group_profile_setting_txt_msgtop = 2131691478;

}
