package app.resources2;

// Public constant string resource IDs, used for chat room, contact, community,
// discovery and error text.
public final class StringResourceIds {

	/**
	 * Every field here is a static final int with a constant initializer, so javac copies the
	 * number into each class that reads it. A changed value reaches a caller only once that caller
	 * is recompiled. Within each run the values rise by one in the sort order of the names, so no
	 * two names here share an ID.
	 */
	public static final int chatroom_addtolist_button = 2131690072;
	public static final int chatroom_addtolist_txt = 2131690073;
	public static final int chatroom_announcement_txt = 2131690074;
	public static final int chatroom_btn_leavechatroom = 2131690075;
	public static final int chatroom_btn_profile = 2131690076;
	public static final int chatroom_btn_report = 2131690077;
	public static final int chatroom_btn_reportmsg = 2131690078;
	public static final int chatroom_btn_vote = 2131690079;
	public static final int chatroom_button_allowspeak = 2131690080;
	public static final int chatroom_button_bannedspeak = 2131690081;
	public static final int chatroom_button_delete = 2131690082;
	public static final int chatroom_button_deletetips = 2131690083;
	public static final int chatroom_button_escroom = 2131690084;
	public static final int chatroom_button_esctips = 2131690085;
	public static final int chatroom_button_invited = 2131690086;
	public static final int chatroom_button_post = 2131690087;
	public static final int chatroom_button_touristin = 2131690088;
	public static final int chatroom_change_ok = 2131690089;
	public static final int chatroom_charoomicon = 2131690090;
	public static final int chatroom_chatnumber = 2131690091;
	public static final int chatroom_chatroomcard = 2131690092;
	public static final int chatroom_chatroomname = 2131690093;
	public static final int chatroom_comein = 2131690094;
	public static final int chatroom_createbelong = 2131690095;
	public static final int chatroom_createname = 2131690096;
	public static final int chatroom_createroom = 2131690097;
	public static final int chatroom_createtoast = 2131690098;
	public static final int chatroom_deletmsgforever = 2131690099;
	public static final int chatroom_disablesendmsg_off = 2131690100;
	public static final int chatroom_disablesendmsg_on = 2131690101;
	public static final int chatroom_disablesendmsg_ontxt = 2131690102;
	public static final int chatroom_disablesendmsgself_off = 2131690103;
	public static final int chatroom_disablesendmsgself_on = 2131690104;
	public static final int chatroom_enterpassword = 2131690105;
	public static final int chatroom_enterpassword_error = 2131690106;
	public static final int chatroom_existroom_txt = 2131690107;
	public static final int chatroom_exportlist = 2131690108;
	public static final int chatroom_forbidurl = 2131690109;
	public static final int chatroom_gamearea = 2131690110;
	public static final int chatroom_homepush_goodpost = 2131690111;
	public static final int chatroom_homepush_hotpost = 2131690112;
	public static final int chatroom_homepush_tarento = 2131690113;
	public static final int chatroom_homepush_tarentosuper = 2131690114;
	public static final int chatroom_inchat_delete = 2131690115;
	public static final int chatroom_inchat_deletemsg = 2131690116;
	public static final int chatroom_inchat_deletemsgtxt = 2131690117;
	public static final int chatroom_invitedfriend = 2131690118;
	public static final int chatroom_invitedjoinin = 2131690119;
	public static final int chatroom_invitedmsg = 2131690120;
	public static final int chatroom_joinchat = 2131690121;
	public static final int chatroom_jointxt = 2131690122;
	public static final int chatroom_leaveroom = 2131690123;
	public static final int chatroom_leavewarning = 2131690124;
	public static final int chatroom_list_addmsgtoast = 2131690125;
	public static final int chatroom_list_kickout = 2131690126;
	public static final int chatroom_list_kickoutmsg = 2131690127;
	public static final int chatroom_list_mycreate = 2131690128;
	public static final int chatroom_list_removetoast = 2131690129;
	public static final int chatroom_listname = 2131690130;
	public static final int chatroom_listname_offical = 2131690131;
	public static final int chatroom_member = 2131690132;
	public static final int chatroom_msglist_removetxt = 2131690133;
	public static final int chatroom_msgremindnote = 2131690134;
	public static final int chatroom_msgremindtitle = 2131690135;
	public static final int chatroom_musttime_txt = 2131690136;
	public static final int chatroom_mutealloff_txt = 2131690137;
	public static final int chatroom_muteallon_txt = 2131690138;
	public static final int chatroom_mychatroomlist = 2131690139;
	public static final int chatroom_name_owner = 2131690140;
	public static final int chatroom_offline = 2131690141;
	public static final int chatroom_onlineusers = 2131690142;
	public static final int chatroom_openroom = 2131690143;
	public static final int chatroom_openroom_txt = 2131690144;
	public static final int chatroom_ousideroom_delete = 2131690145;
	public static final int chatroom_password = 2131690146;
	public static final int chatroom_password_txt = 2131690147;
	public static final int chatroom_push_becomeadmin = 2131690148;
	public static final int chatroom_pushempty = 2131690149;
	public static final int chatroom_rckeywords = 2131690150;
	public static final int chatroom_refreshtime = 2131690151;
	public static final int chatroom_rejectinto = 2131690152;
	public static final int chatroom_remove = 2131690153;
	public static final int chatroom_rulesoflist = 2131690154;
	public static final int chatroom_setting_btn_quit = 2131690155;
	public static final int chatroom_setting_msg_pwd_error = 2131690156;
	public static final int chatroom_setting_txt_input_password = 2131690157;
	public static final int chatroom_shareforbid = 2131690158;
	public static final int chatroom_shareroomtxt = 2131690159;
	public static final int chatroom_sharetoroom = 2131690160;
	public static final int chatroom_sidebar_empty = 2131690161;
	public static final int chatroom_snsshareregular = 2131690162;
	public static final int chatroom_snsshareregular_password = 2131690163;
	public static final int chatroom_snssharetxt = 2131690164;
	public static final int chatroom_snssharetxt_password = 2131690165;
	public static final int chatroom_subchannel = 2131690166;
	public static final int chatroom_sys_block = 2131690167;
	public static final int chatroom_sys_muted = 2131690168;
	public static final int chatroom_sys_selfblock = 2131690169;
	public static final int chatroom_sys_selfmuted = 2131690170;
	public static final int chatroom_syspush_blackporn = 2131690171;
	public static final int chatroom_syspush_block = 2131690172;
	public static final int chatroom_syspush_forbidporn = 2131690173;
	public static final int chatroom_syspush_forbidporn2 = 2131690174;
	public static final int chatroom_syspush_muted = 2131690175;
	public static final int chatroom_syspush_unmuted = 2131690176;
	public static final int chatroom_systxt_blackporn = 2131690177;
	public static final int chatroom_systxt_forbidporn = 2131690178;
	public static final int chatroom_title_ctcard = 2131690179;
	public static final int chatroom_title_number = 2131690180;
	public static final int chatroom_titleall = 2131690181;
	public static final int chatroom_toast_spforbiden = 2131690182;
	public static final int chatroom_tourist_name = 2131690183;
	public static final int chatroom_tourist_tips = 2131690184;
	public static final int chatroom_tourist_welcome = 2131690185;
	public static final int chatroom_txt_backtips = 2131690186;
	public static final int chatroom_txt_chatnum = 2131690187;
	public static final int chatroom_txt_choosegame = 2131690188;
	public static final int chatroom_txt_delete_sys = 2131690189;
	public static final int chatroom_txt_join = 2131690190;
	public static final int chatroom_txt_joinfirsttime = 2131690191;
	public static final int chatroom_txt_jointips = 2131690192;
	public static final int chatroom_txt_leavetips = 2131690193;
	public static final int chatroom_txt_lmimtime = 2131690194;
	public static final int chatroom_txt_loginandjoin = 2131690195;
	public static final int chatroom_txt_muted = 2131690196;
	public static final int chatroom_txt_mutedininput = 2131690197;
	public static final int chatroom_txt_mutedtips = 2131690198;
	public static final int chatroom_txt_normalmemberexist = 2131690199;
	public static final int chatroom_txt_removemanaertips = 2131690200;
	public static final int chatroom_txt_removemembers = 2131690201;
	public static final int chatroom_txt_setblock = 2131690202;
	public static final int chatroom_txt_setmanaertips = 2131690203;
	public static final int chatroom_txt_spforbidts = 2131690204;
	public static final int chatroom_txt_sptoast = 2131690205;
	public static final int chatroom_txt_syscxts = 2131690206;
	public static final int chatroom_txt_title = 2131690207;
	public static final int chatroom_txt_unblock = 2131690208;
	public static final int chatroom_txt_unentertips = 2131690209;
	public static final int chatroom_txt_userblocked = 2131690210;
	public static final int chatroom_txt_usernum = 2131690211;
	/**
	 * vote1 to vote4 take 2131690212 to 2131690215 in step, so chatroom_txt_vote1 + 2 equals
	 * chatroom_txt_vote3 (2131690214). The same holds for votemsg1 to votemsg4, which start at
	 * 2131690216.
	 */
	public static final int chatroom_txt_vote1 = 2131690212;
	public static final int chatroom_txt_vote2 = 2131690213;
	public static final int chatroom_txt_vote3 = 2131690214;
	public static final int chatroom_txt_vote4 = 2131690215;
	public static final int chatroom_txt_votemsg1 = 2131690216;
	public static final int chatroom_txt_votemsg2 = 2131690217;
	public static final int chatroom_txt_votemsg3 = 2131690218;
	public static final int chatroom_txt_votemsg4 = 2131690219;
	public static final int chatroom_txtx_empty = 2131690220;
	public static final int chatroom_uneedpassword = 2131690221;
	public static final int chatroom_unmuted_txt = 2131690222;
	public static final int chatroom_visterlogo_toast = 2131690223;
	public static final int chatroom_vistorblock_txt = 2131690224;
	public static final int chatroom_warningpush = 2131690225;
	public static final int chatroom_weakenadmin = 2131690226;
	public static final int chatroom_web_memnumber = 2131690227;
	public static final int chatroom_webtoapp = 2131690228;
	public static final int chatroom_wgshare_txt = 2131690229;
	/**
	 * chatroome_ sorts after every chatroom_ name because '_' has a lower character code than 'e'.
	 * So this ID (2131690230) follows chatroom_wgshare_txt (2131690229), not
	 * chatroom_addtolist_button (2131690072).
	 */
	public static final int chatroome_addtolist = 2131690230;
	public static final int chats_voice_txt_first = 2131690231;
	public static final int chatsetting_txt_cgautotrantips = 2131690232;
	public static final int chatsetting_txt_mutetips = 2131690233;
	public static final int chatsetting_txt_mutetips_group = 2131690234;
	public static final int chatsetting_txt_mutetips_user = 2131690235;
	public static final int chatsetting_txt_mutewaralarmtips = 2131690236;
	public static final int chatsetting_txt_pautotrantips = 2131690237;
	public static final int chose_image_txt_fail = 2131690238;
	public static final int circle_posts_txt_pay = 2131690239;
	public static final int circle_posts_txt_rewards = 2131690240;
	public static final int circle_right_txt_choice = 2131690241;
	public static final int circle_right_txt_oldversion = 2131690242;
	public static final int circle_right_txt_rewards = 2131690243;
	public static final int circle_right_txt_setup = 2131690244;
	/**
	 * Values jump here from 2131690244 to 2131690264, so the IDs in this class do not form one
	 * dense range. An offset such as chatroom_addtolist_button + n lands on a field of this class
	 * only while n stays inside a run with no jump.
	 */
	public static final int coment_leave_tips_txt = 2131690264;
	public static final int coments_friend_choose_link_txt = 2131690265;
	public static final int coments_friend_invit_txt = 2131690266;
	public static final int comment_delet_txt = 2131690267;
	public static final int comment_empty = 2131690268;
	public static final int common_btn_chat = 2131690269;
	public static final int common_btn_ok = 2131690270;
	public static final int common_btn_release = 2131690271;
	public static final int common_btn_report = 2131690272;
	public static final int common_btn_send = 2131690273;
	public static final int common_collapsing = 2131690274;
	public static final int common_complete = 2131690275;
	public static final int common_contacts = 2131690276;
	public static final int common_download = 2131690277;
	public static final int common_edit = 2131690278;
	public static final int common_edit_btn_giveup = 2131690279;
	public static final int common_edit_btn_goonedit = 2131690280;
	public static final int common_edit_msg_giveupedit = 2131690281;
	public static final int common_friends_p = 2131690282;
	/**
	 * common_guildgourup and common_guildgroup are two separate constants with values one apart.
	 * Code that names one never gets the string behind the other.
	 */
	public static final int common_guildgourup = 2131690298;
	public static final int common_guildgroup = 2131690299;
	public static final int common_liberia = 2131690300;
	public static final int common_minute = 2131690301;
	public static final int common_minute_full = 2131690302;
	public static final int common_net_connect_error = 2131690303;
	public static final int common_notset = 2131690304;
	public static final int common_playing_interrupt = 2131690306;
	public static final int common_rename = 2131690307;
	public static final int common_share = 2131690308;
	public static final int common_skip = 2131690311;
	public static final int common_toast_copy = 2131690312;
	public static final int common_toast_donotsendporn = 2131690313;
	public static final int common_txt_close = 2131690314;
	public static final int common_txt_days = 2131690315;
	public static final int common_txt_days_ago = 2131690316;
	public static final int common_txt_fb = 2131690317;
	public static final int common_txt_hours = 2131690318;
	public static final int common_txt_hours_ago = 2131690319;
	public static final int common_txt_just_recently = 2131690320;
	public static final int common_txt_minutes = 2131690321;
	public static final int common_txt_minutes_ago = 2131690322;
	public static final int common_txt_neterror = 2131690323;
	public static final int common_txt_notsave = 2131690324;
	public static final int common_txt_null = 2131690325;
	public static final int common_txt_save = 2131690326;
	/**
	 * common_txt_send (2131690327) and common_btn_send (2131690273) are separate entries. Changing
	 * the text behind one leaves the other as it is.
	 */
	public static final int common_txt_send = 2131690327;
	public static final int common_txt_serviceerror = 2131690328;
	public static final int common_txt_today = 2131690329;
	public static final int common_txt_waiting = 2131690330;
	public static final int common_unitedstates = 2131690331;
	public static final int common_update = 2131690332;
	public static final int common_user = 2131690333;
	public static final int common_versionproblem_txt_update = 2131690334;
	public static final int community_btn_findfuny = 2131690335;
	public static final int community_img_empty = 2131690336;
	public static final int community_recotab_popular = 2131690337;
	public static final int community_recotab_top = 2131690338;
	public static final int community_title_bjtj = 2131690339;
	public static final int community_title_gameclassify = 2131690340;
	public static final int community_txt_all = 2131690341;
	public static final int community_txt_findgamenumber = 2131690342;
	public static final int community_txt_history = 2131690343;
	public static final int community_txt_mycommunity = 2131690344;
	public static final int community_txt_newessence = 2131690345;
	public static final int community_txt_newtopposts = 2131690346;
	public static final int community_txt_recomceleb = 2131690347;
	public static final int community_txt_recompost = 2131690348;
	public static final int community_txt_toptab_gamecommunity = 2131690349;
	public static final int community_txt_toptab_recommend = 2131690350;
	public static final int community_txt_toptab_waiting = 2131690351;
	/**
	 * The contacs_, contact_ and contacts_ prefixes form three separate groups in the sort order.
	 * A search on one spelling does not find fields under the other two.
	 */
	public static final int contacs_btn_createguild = 2131690353;
	public static final int contacs_btn_createguild_tips = 2131690354;
	public static final int contacs_btn_findguild = 2131690355;
	public static final int contacs_btn_showmore = 2131690356;
	public static final int contacs_btn_showmore2 = 2131690357;
	public static final int contacs_txt_nulldata = 2131690358;
	public static final int contacs_txt_searchtips = 2131690359;
	public static final int contact_friends_txt_chat = 2131690360;
	public static final int contact_friends_txt_code = 2131690361;
	public static final int contact_friends_txt_relation2 = 2131690362;
	public static final int contact_friends_txt_relation3 = 2131690363;
	public static final int contact_friends_txt_relation4 = 2131690364;
	public static final int contact_friends_txt_relation6 = 2131690365;
	public static final int contact_friends_txt_relation7 = 2131690366;
	public static final int contact_newfriends_txt_accepted = 2131690367;
	public static final int contact_newfriends_txt_empty = 2131690368;
	public static final int contact_newfriends_txt_send = 2131690369;
	public static final int contact_relation_txt_facebook = 2131690370;
	public static final int contact_search_txt_keyword = 2131690371;
	public static final int contact_sort_title = 2131690372;
	public static final int contact_txt_gamegroup = 2131690373;
	public static final int contact_txt_group_title_discussion = 2131690374;
	public static final int contact_txt_guild = 2131690375;
	public static final int contact_txt_unjoinguildtips = 2131690376;
	public static final int contacts_list_txt_officialaccounts = 2131690377;
	public static final int contacts_txt_activegroup = 2131690378;
	public static final int contacts_txt_downloadurl = 2131690379;
	public static final int contacts_txt_downloadurl_copy = 2131690380;
	public static final int contacts_txt_downloadurl_copytips = 2131690381;
	public static final int contacts_txt_downloadurl_intent = 2131690382;
	public static final int contacts_txt_invitemsg = 2131690383;
	public static final int contacts_txt_invitemsg_ios = 2131690384;
	public static final int contacts_txt_null_group = 2131690385;
	public static final int contacts_txt_recomgroup = 2131690386;
	public static final int contacts_txt_search = 2131690387;
	public static final int cube_ptr_hours_ago = 2131690389;
	public static final int cube_ptr_minutes_ago = 2131690390;
	public static final int cube_ptr_refresh_complete = 2131690391;
	public static final int cube_ptr_seconds_ago = 2131690392;
	public static final int cube_views_load_more_click_to_load_more = 2131690393;
	public static final int cube_views_load_more_error = 2131690394;
	public static final int custom_emoji_msg_ban = 2131690395;
	public static final int custom_listview_txt_draguptoloadmore = 2131690396;
	public static final int custom_listview_txt_draguptorefresh = 2131690397;
	public static final int custom_listview_txt_lastrefresh = 2131690398;
	public static final int custom_listview_txt_loadmore = 2131690399;
	public static final int custom_listview_txt_nomore = 2131690400;
	public static final int custom_listview_txt_pullfresh = 2131690401;
	public static final int custom_listview_txt_pulltofresh = 2131690402;
	public static final int custom_listview_txt_upfresh = 2131690403;
	/**
	 * The sequence jumps from 2131690403 to 2131690426 here, and again to 2131690428 on the next
	 * line. So custom_listview_txt_upfresh + 1 is not date_yesterday.
	 */
	public static final int date_yesterday = 2131690426;
	public static final int discover_btn_takefun = 2131690428;
	public static final int discover_celebrity_btn_apply = 2131690429;
	public static final int discover_celebrity_msg_apply = 2131690430;
	/**
	 * Uppercase V has a lower character code than any lowercase letter. That is why V1 to V3
	 * (2131690431 to 2131690433) take lower values than discover_celebrity_txt_apply (2131690434).
	 */
	public static final int discover_celebrity_txt_V1 = 2131690431;
	public static final int discover_celebrity_txt_V2 = 2131690432;
	public static final int discover_celebrity_txt_V3 = 2131690433;
	public static final int discover_celebrity_txt_apply = 2131690434;
	public static final int discover_celebrity_txt_fans1 = 2131690435;
	public static final int discover_celebrity_txt_fans2 = 2131690436;
	public static final int discover_celebrity_txt_fans3 = 2131690437;
	public static final int discover_celebrity_txt_function = 2131690438;
	public static final int discover_celebrity_txt_function1 = 2131690439;
	public static final int discover_celebrity_txt_list1 = 2131690440;
	public static final int discover_celebrity_txt_list2 = 2131690441;
	public static final int discover_celebrity_txt_list3 = 2131690442;
	public static final int discover_celebrity_txt_non = 2131690443;
	public static final int discover_celebrity_txt_talent = 2131690444;
	public static final int discover_celebrity_txt_title = 2131690445;
	public static final int discover_gameassistant_txt_floatrighttips = 2131690446;
	public static final int discover_gameassistant_txt_noticebar = 2131690447;
	public static final int discover_gameassistant_txt_susball = 2131690448;
	public static final int discover_gameassistant_txt_susballtips = 2131690449;
	public static final int discover_gameassistant_txt_userlogtios = 2131690450;
	public static final int discover_txt_cards = 2131690451;
	public static final int discover_txt_celebrity = 2131690452;
	public static final int discover_txt_gameassistant = 2131690453;
	public static final int discover_txt_gamevideo = 2131690454;
	public static final int discover_txt_guide = 2131690455;
	public static final int discover_txt_guide_video = 2131690456;
	public static final int discover_txt_newbundle = 2131690457;
	public static final int discover_txt_belrito = 2131690458;
	public static final int discovery_txt_circle = 2131690459;
	public static final int discussion_group_setting_msg_quit_ok = 2131690460;
	public static final int discussion_group_setting_txt_clear_verify = 2131690461;
	public static final int discussion_group_setting_txt_member_list = 2131690462;
	public static final int discussion_group_setting_txt_members = 2131690463;
	public static final int discussion_group_setting_txt_modify_name_sending = 2131690464;
	public static final int discussion_group_setting_txt_quit_sending = 2131690465;
	public static final int discussion_group_setting_txt_title = 2131690466;
	public static final int disturb_waralarm_txt_open = 2131690467;
	public static final int disturb_waralarm_txt_remind = 2131690468;
	public static final int disturb_waralarm_txt_remind2 = 2131690469;
	public static final int diy_preview_btn_friends = 2131690470;
	public static final int dlg_title_notice = 2131690471;
	public static final int down_big_picture_failure = 2131690472;
	public static final int download_pop_txt_nonwifi = 2131690473;
	public static final int dynamic_all_images = 2131690475;
	public static final int dynamic_comment_failure = 2131690476;
	public static final int dynamic_content_hint = 2131690477;
	public static final int dynamic_delete_content = 2131690478;
	public static final int dynamic_get_photo_failure = 2131690479;
	public static final int dynamic_input_no_empty = 2131690480;
	public static final int dynamic_like_failure = 2131690481;
	public static final int dynamic_message_txt_photos = 2131690482;
	/**
	 * dynamic_photo_max_select and dynamic_photo_select_max are distinct IDs, 2131690483 and
	 * 2131690484, not two names for one value.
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
	public static final int empty_emptytxt = 2131690498;
	public static final int err_gif_too_large = 2131690501;
	public static final int err_msg_login_invalid_account = 2131690502;
	public static final int err_msg_task_full;
	public static final int err_txt_access_denied = 2131690504;
	public static final int err_txt_add_self = 2131690505;
	public static final int err_txt_arg = 2131690506;
	public static final int err_txt_auth_fail = 2131690507;
	public static final int err_txt_blacklist = 2131690508;
	public static final int err_txt_camera_forbidden = 2131690509;
	public static final int err_txt_cdn_upload = 2131690510;
	public static final int err_txt_chatroom_closed = 2131690511;
	/**
	 * This is the largest value in the class. The IDs here span 2131690072 to 2131690512, 441
	 * numbers in all, and all lie below Integer.MAX_VALUE (2147483647).
	 */
	public static final int err_txt_chatroom_notexist = 2131690512;
}
