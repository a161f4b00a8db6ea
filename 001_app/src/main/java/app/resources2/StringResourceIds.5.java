package app.resources2;

/**
 * Ids of group-related string resources, such as chat settings, group creation,
 * activities, meetings, members, profiles, sign-in and sharing prompts.
 */
public final class StringResourceIds {
   /**
    * Every value is one more than the value above it, and names run in plain character order, so
    * id order and name order are the same. The first id is 2131691218 and the last is 2131691553,
    * which gives 336 ids with no gaps and no repeats. Because neighbours differ by exactly one, a
    * new name that sorts between two existing ones has no free value to take here.
    */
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
    * The group_create_ block (2131691227 to 2131691234) and the group_creategroup_ block that
    * follows are separate runs. The '_' in "create_" sorts before 'g', so these eight come first.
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
    * The group_creategroup_ run holds 2131691235 to 2131691247, which is 13 ids. Its chgame_
    * entries sit between btn_next and the title_ entries because of character order, not screen
    * order.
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
   public static final int group_dialog_txt_type_chatroom = 2131691248;
   public static final int group_dissolvepush = 2131691249;
   public static final int group_err_ingroupname_none = 2131691250;
   /**
    * The group_function_ run spans 2131691251 to 2131691282, which is 32 ids. Within it, numbered
    * names are ordered as text, so a number suffix cannot be used to compute an id.
    */
   public static final int group_function_txt_activity_choicetime = 2131691251;
   public static final int group_function_txt_activitycontent = 2131691252;
   public static final int group_function_txt_activitycontentmsg1 = 2131691253;
   /**
    * Within this run, activitymarkN equals 2131691253 + N for N from 1 to 5. For example,
    * activitymark3 is 2131691256. This holds only because the five names are adjacent and their
    * suffixes are single digits.
    */
   public static final int group_function_txt_activitymark1 = 2131691254;
   public static final int group_function_txt_activitymark2 = 2131691255;
   public static final int group_function_txt_activitymark3 = 2131691256;
   public static final int group_function_txt_activitymark4 = 2131691257;
   public static final int group_function_txt_activitymark5 = 2131691258;
   public static final int group_function_txt_activitymsg = 2131691259;
   /**
    * The suffixes 10 and 11 sort before 2, so activitymsg10 (2131691260) is smaller than
    * activitymsg2 (2131691262). Ids are ordered by name text here, not by the number in the name.
    */
   public static final int group_function_txt_activitymsg10 = 2131691260;
   public static final int group_function_txt_activitymsg11 = 2131691261;
   public static final int group_function_txt_activitymsg2 = 2131691262;
   public static final int group_function_txt_activitymsg3 = 2131691263;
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
    * For the fast-post examples, exN equals 2131691282 + N for N from 1 to 5. For example, ex5 is
    * 2131691287.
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
   /**
    * The title_ entry sorts before the txt_ entries, so the levelgiftpag introduction title
    * (2131691295) comes ahead of the three numbered introduction texts (2131691301 to 2131691303).
    */
   public static final int group_grouplevel_title_levelgiftpagintroduce = 2131691295;
   public static final int group_grouplevel_txt_averageamount = 2131691296;
   public static final int group_grouplevel_txt_contributionlist = 2131691297;
   public static final int group_grouplevel_txt_getnumber = 2131691298;
   public static final int group_grouplevel_txt_level = 2131691299;
   public static final int group_grouplevel_txt_levelgiftpag = 2131691300;
   /**
    * For this run, levelgiftpagintroduceN equals 2131691300 + N for N from 1 to 3.
    */
   public static final int group_grouplevel_txt_levelgiftpagintroduce1 = 2131691301;
   public static final int group_grouplevel_txt_levelgiftpagintroduce2 = 2131691302;
   public static final int group_grouplevel_txt_levelgiftpagintroduce3 = 2131691303;
   public static final int group_grouplevel_txt_nodata = 2131691304;
   public static final int group_groupmember_checkall = 2131691305;
   /**
    * group_level1_warning and group_level2_warning sort after group_groupmember_ entries and
    * before group_manage_. This places them away from the group_grouplevel_ run, even though their
    * names look related.
    */
   public static final int group_level1_warning = 2131691306;
   public static final int group_level2_warning = 2131691307;
   /**
    * For post1 to post3, postN equals 2131691308 + N. The unsuffixed post is 2131691308 itself.
    */
   public static final int group_manage_txt_post = 2131691308;
   public static final int group_manage_txt_post1 = 2131691309;
   public static final int group_manage_txt_post2 = 2131691310;
   public static final int group_manage_txt_post3 = 2131691311;
   /**
    * The group_meeting_ run spans 2131691312 to 2131691334, which is 23 ids.
    */
   public static final int group_meeting_ask_shut1 = 2131691312;
   public static final int group_meeting_ask_shut2 = 2131691313;
   public static final int group_meeting_btn_close = 2131691314;
   public static final int group_meeting_btn_setspokesman = 2131691315;
   public static final int group_meeting_btn_star2 = 2131691316;
   public static final int group_meeting_btn_start = 2131691317;
   public static final int group_meeting_msg_cannotspeak = 2131691318;
   public static final int group_meeting_msg_closed = 2131691319;
   /**
    * The _yourself variant immediately follows its base name, because '_' after "closed" sorts
    * before any later name in this run. So closed is 2131691319 and closed_yourself is 2131691320.
    */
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
   /**
    * As with closed_yourself, intro3_yourself (2131691331) directly follows intro3 (2131691330),
    * ahead of the unrelated sendmessagefail.
    */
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
    * group_members_ sorts after group_member_txt_, because '_' comes before 's'. As a result, the
    * two groups are adjacent but not interleaved.
    */
   public static final int group_members_txt_member = 2131691344;
   public static final int group_members_txt_remove = 2131691345;
   public static final int group_message_btn_transform = 2131691346;
   public static final int group_message_join_friends_txt = 2131691347;
   public static final int group_moments_txt_momentsheet = 2131691348;
   public static final int group_moments_txt_postmoment = 2131691349;
   /**
    * The group_msg_ run (2131691350 to 2131691370) mixes entries with and without a "you" suffix.
    * Each "you" form sits directly after its base, for example appointadmin 2131691350 and
    * appointadminyou 2131691351.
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
   public static final int group_newcomer_txt_alreadycomein = 2131691372;
   public static final int group_newcomer_txt_applyfor = 2131691373;
   public static final int group_newcomer_txt_bindgame = 2131691374;
   public static final int group_newcomer_txt_directlyinto = 2131691375;
   public static final int group_newcomer_txt_entergroup = 2131691376;
   public static final int group_newcomer_txt_hotgame = 2131691377;
   public static final int group_newcomer_txt_joinguild = 2131691378;
   public static final int group_newcomer_txt_myguild = 2131691379;
   public static final int group_newcomer_txt_needapply = 2131691380;
   /**
    * For this run, recommendN equals 2131691380 + N for N from 1 to 4.
    */
   public static final int group_newcomer_txt_recommend1 = 2131691381;
   public static final int group_newcomer_txt_recommend2 = 2131691382;
   public static final int group_newcomer_txt_recommend3 = 2131691383;
   public static final int group_newcomer_txt_recommend4 = 2131691384;
   public static final int group_nosignin_txt_btn = 2131691385;
   /**
    * These four are in character order (day, hour, minute, now), not in order of time unit size.
    * Code must not assume that a larger id means a smaller or larger unit.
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
    * For this run, getpagdetailN equals 2131691402 + N for N from 1 to 3.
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
    * timeout (2131691416), timeout2 (2131691417) and timeover (2131691418) are adjacent because
    * '2' sorts before 'v'. The numbered form therefore lies between two differently named entries.
    */
   public static final int group_pointsgiftbag_txt_timeout = 2131691416;
   public static final int group_pointsgiftbag_txt_timeout2 = 2131691417;
   public static final int group_pointsgiftbag_txt_timeover = 2131691418;
   public static final int group_post_empty = 2131691419;
   /**
    * The group_profile_ run spans 2131691420 to 2131691537, which is 118 ids and the largest block
    * in this table.
    */
   public static final int group_profile_addmember_title_choosefriend = 2131691420;
   /**
    * autotransfer_msgN equals 2131691420 + N for N from 1 to 3. The similarly named transfer_msgN
    * entries are a separate run further down.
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
    * transfer_msgN equals 2131691503 + N for N from 1 to 3. Do not mix this with
    * autotransfer_msgN, which uses a different base.
    */
   public static final int group_profile_transfer_msg1 = 2131691504;
   public static final int group_profile_transfer_msg2 = 2131691505;
   public static final int group_profile_transfer_msg3 = 2131691506;
   public static final int group_profile_txt_applicasuccess = 2131691507;
   public static final int group_profile_txt_applicationtips = 2131691508;
   public static final int group_profile_txt_copytoplate = 2131691509;
   public static final int group_profile_txt_dismisstips = 2131691510;
   public static final int group_profile_txt_dissuccesstips = 2131691511;
   /**
    * exportplist (2131691512) and exportplist2 (2131691513) are adjacent. The unsuffixed name
    * sorts first.
    */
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
   public static final int group_profile_txt_sharetoemail = 2131691528;
   public static final int group_profile_txt_show = 2131691529;
   public static final int group_profile_txt_title = 2131691530;
   public static final int group_profile_txt_tranfertips = 2131691531;
   /**
    * The four transfer_ entries here (2131691532 to 2131691535) sort after tranfertips
    * (2131691531), because "tranf" sorts before "trans". The trconfirmtips and trsuccesstips
    * entries come after them.
    */
   public static final int group_profile_txt_transfer_confirm = 2131691532;
   public static final int group_profile_txt_transfer_email = 2131691533;
   public static final int group_profile_txt_transfer_prompt = 2131691534;
   public static final int group_profile_txt_transfer_push = 2131691535;
   public static final int group_profile_txt_trconfirmtips = 2131691536;
   public static final int group_profile_txt_trsuccesstips = 2131691537;
   public static final int group_rankinglist_txt_title = 2131691538;
   public static final int group_rankinglist_txt_titlebar = 2131691539;
   public static final int group_set_btn_notic = 2131691540;
   public static final int group_setting_btn_authman = 2131691541;
   public static final int group_signin_btn_description = 2131691542;
   public static final int group_signin_hint_max = 2131691543;
   /**
    * rankinglist (2131691544) and rankinglist1 (2131691545) are adjacent. The unsuffixed name
    * comes first.
    */
   public static final int group_signin_hint_rankinglist = 2131691544;
   public static final int group_signin_hint_rankinglist1 = 2131691545;
   public static final int group_signin_msg_notallow = 2131691546;
   public static final int group_signin_txt_accrued = 2131691547;
   public static final int group_signin_txt_btn = 2131691548;
   public static final int group_signin_txt_continue = 2131691549;
   public static final int group_signin_txt_description = 2131691550;
   public static final int group_signin_txt_description2 = 2131691551;
   public static final int group_signin_txt_integration = 2131691552;
   /**
    * This is the last id in the table, 2131691553. Any value from 2131691218 to 2131691553 names
    * exactly one constant here.
    */
   public static final int group_signin_txt_mess1 = 2131691553;
}
