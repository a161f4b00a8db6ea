package app.res.strings;

/**
 * Holds the integer ids of string resources, one field per string, in ascending value order with
 * no two fields sharing a value. Fields with an initializer are compile-time constants, so Java
 * copies their values into every class that reads them. A changed value reaches those classes only
 * after they are recompiled against this one.
 */
public final class StringIds {
    /**
     * Neighbouring fields usually differ by exactly one. For example, this field is 2131690031 and
     * the next is 2131690032. That pattern breaks in several places further down, so it cannot be
     * relied on.
     */
    public static final int chat_voicemany_txt_cancel = 2131690031;
    public static final int chat_voicemany_txt_limittips = 2131690032;
    public static final int chat_voicemany_txt_minimize = 2131690033;
    public static final int chat_voicemany_txt_noanswer = 2131690034;
    public static final int chat_voicemany_txt_otherpeople = 2131690035;
    public static final int chat_voicemany_txt_overtips = 2131690036;
    public static final int chat_voicemany_txt_refuseed = 2131690037;
    public static final int chat_voicemany_txt_voiceinterrupt = 2131690038;
    public static final int chat_voicemany_txt_voiceover = 2131690039;
    public static final int chat_voicemany_txt_wantvoice = 2131690040;
    public static final int chat_voicesim_btn_accept = 2131690041;
    public static final int chat_voicesim_btn_earpiece = 2131690042;
    public static final int chat_voicesim_btn_handsfree = 2131690043;
    public static final int chat_voicesim_btn_hangup = 2131690044;
    public static final int chat_voicesim_btn_refuse = 2131690045;
    public static final int chat_voicesim_btn_silence = 2131690046;
    public static final int chat_voicesim_btn_unsilence = 2131690047;
    public static final int chat_voicesim_msg_lowtips = 2131690048;
    public static final int chat_voicesim_msg_myoslowtips = 2131690049;
    public static final int chat_voicesim_msg_nonetips = 2131690050;
    public static final int chat_voicesim_msg_otheroslowtips = 2131690051;
    public static final int chat_voicesim_txt_awaytips = 2131690052;
    public static final int chat_voicesim_txt_busytips = 2131690053;
    public static final int chat_voicesim_txt_canceltips = 2131690054;
    public static final int chat_voicesim_txt_connecttips = 2131690055;
    public static final int chat_voicesim_txt_goawaytips = 2131690056;
    public static final int chat_voicesim_txt_neterrortips = 2131690057;
    public static final int chat_voicesim_txt_overtime = 2131690058;
    public static final int chat_voicesim_txt_overtips = 2131690059;
    public static final int chat_voicesim_txt_reconnecttips = 2131690060;
    public static final int chat_voicesim_txt_refusetips2 = 2131690061;
    public static final int chat_voicesim_txt_silencetips = 2131690062;
    public static final int chat_voicesim_txt_turnvoicetips = 2131690063;
    public static final int chat_voicesim_txt_turnvoicetips2 = 2131690064;
    public static final int chat_voicesim_txt_unsilencetips = 2131690065;
    public static final int chat_voicesim_txt_voicevoice = 2131690066;
    public static final int chat_voicesim_txt_waitaccept = 2131690067;
    public static final int chat_voicesim_txt_wantvoice = 2131690068;
    /**
     * Fields are sorted by character code, not case-insensitively. Capital 'B' (66) sorts before
     * lowercase 'a' (97), so this name comes before chatroom_actuser_list, and its value,
     * 2131690069, is one lower.
     */
    public static final int chatroom_Black = 2131690069;
    public static final int chatroom_actuser_list = 2131690070;
    /**
     * This name and chatroom_addtolist_txt two lines below differ by one letter but are separate
     * constants with separate values (2131690071 and 2131690073). Renaming either to match the
     * other would clash, and any code using the old name would stop compiling.
     */
    public static final int chatroom_addtolisst_txt = 2131690071;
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
    public static final int chatroom_disablesendmsg_ontxt;
    public static final int chatroom_disablesendmsgself_off = 2131690103;
    public static final int chatroom_disablesendmsgself_on = 2131690104;
    public static final int chatroom_enterpassword = 2131690105;
    public static final int chatroom_enterpassword_error = 2131690106;
    public static final int chatroom_existroom_txt;
    public static final int chatroom_exportlist = 2131690108;
    public static final int chatroom_forbidurl = 2131690109;
    public static final int chatroom_gamearea = 2131690110;
    public static final int chatroom_homepush_goodpost = 2131690111;
    public static final int chatroom_homepush_hotpost = 2131690112;
    public static final int chatroom_homepush_tarento = 2131690113;
    public static final int chatroom_homepush_tarentosuper = 2131690114;
    public static final int chatroom_inchat_delete = 2131690115;
    public static final int chatroom_inchat_deletemsg = 2131690116;
    public static final int chatroom_inchat_deletemsgtxt;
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
    public static final int chatroom_rckeywords;
    public static final int chatroom_refreshtime = 2131690151;
    public static final int chatroom_rejectinto = 2131690152;
    public static final int chatroom_remove = 2131690153;
    public static final int chatroom_rulesoflist = 2131690154;
    public static final int chatroom_setting_btn_quit = 2131690155;
    public static final int chatroom_setting_msg_pwd_error;
    public static final int chatroom_setting_txt_input_password = 2131690157;
    public static final int chatroom_shareforbid;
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
    public static final int chatroom_txt_mutedtips;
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
    public static final int chatroom_txt_unentertips;
    public static final int chatroom_txt_userblocked = 2131690210;
    public static final int chatroom_txt_usernum = 2131690211;
    /**
     * The four vote fields and the four votemsg fields each run in consecutive values, 2131690212
     * to 2131690215 and 2131690216 to 2131690219. Nothing in this class ties a suffix number to an
     * offset, so each should be read by its own name.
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
    public static final int chatroom_visterlogo_toast;
    public static final int chatroom_vistorblock_txt;
    public static final int chatroom_warningpush = 2131690225;
    public static final int chatroom_weakenadmin = 2131690226;
    public static final int chatroom_web_memnumber = 2131690227;
    public static final int chatroom_webtoapp = 2131690228;
    public static final int chatroom_wgshare_txt = 2131690229;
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
     * The value jumps here from 2131690244 to 2131690264, skipping nineteen ids. Computing one
     * field from another by adding an offset would give a wrong id across this boundary.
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
     * The common_google_play_services_ fields keep the names used by that library's string
     * resources. They form one unbroken run from 2131690283 to 2131690297.
     */
    public static final int common_google_play_services_enable_button = 2131690283;
    public static final int common_google_play_services_enable_text = 2131690284;
    public static final int common_google_play_services_enable_title = 2131690285;
    public static final int common_google_play_services_install_button = 2131690286;
    public static final int common_google_play_services_install_text = 2131690287;
    public static final int common_google_play_services_install_title = 2131690288;
    public static final int common_google_play_services_notification_channel_name = 2131690289;
    public static final int common_google_play_services_notification_ticker = 2131690290;
    public static final int common_google_play_services_unknown_issue = 2131690291;
    public static final int common_google_play_services_unsupported_text = 2131690292;
    public static final int common_google_play_services_update_button = 2131690293;
    public static final int common_google_play_services_update_text = 2131690294;
    public static final int common_google_play_services_update_title = 2131690295;
    public static final int common_google_play_services_updating_text = 2131690296;
    public static final int common_google_play_services_wear_update_text = 2131690297;
    /**
     * As with the addtolist pair, common_guildgourup and common_guildgroup are two distinct
     * fields, 2131690298 and 2131690299. Each must keep its exact name for code that refers to it.
     */
    public static final int common_guildgourup = 2131690298;
    public static final int common_guildgroup = 2131690299;
    public static final int common_liberia = 2131690300;
    public static final int common_minute = 2131690301;
    public static final int common_minute_full = 2131690302;
    public static final int common_net_connect_error = 2131690303;
    public static final int common_notset = 2131690304;
    public static final int common_open_on_phone = 2131690305;
    public static final int common_playing_interrupt = 2131690306;
    public static final int common_rename = 2131690307;
    public static final int common_share = 2131690308;
    public static final int common_signin_button_text = 2131690309;
    public static final int common_signin_button_text_long = 2131690310;
    public static final int common_skip = 2131690311;
    public static final int common_toast_copy = 2131690312;
    public static final int common_toast_donotsendporn = 2131690313;
    public static final int common_txt_close = 2131690314;
    /**
     * The relative-time strings (days, hours, minutes, each with an "_ago" variant) sit together
     * only because of sort order. Their values are not arranged in any pattern that code could
     * index into.
     */
    public static final int common_txt_days = 2131690315;
    public static final int common_txt_days_ago = 2131690316;
    public static final int common_txt_fb = 2131690317;
    public static final int common_txt_hours = 2131690318;
    public static final int common_txt_hours_ago = 2131690319;
    public static final int common_txt_just_recently = 2131690320;
    public static final int common_txt_minutes = 2131690321;
    public static final int common_txt_minutes_ago = 2131690322;
    public static final int common_txt_neterror;
    public static final int common_txt_notsave = 2131690324;
    public static final int common_txt_null = 2131690325;
    public static final int common_txt_save = 2131690326;
    public static final int common_txt_send = 2131690327;
    public static final int common_txt_serviceerror;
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
     * Another gap: the previous field is 2131690351 and this one is 2131690353. One id in between
     * has no field here.
     */
    public static final int contacs_btn_createguild = 2131690353;
    public static final int contacs_btn_createguild_tips = 2131690354;
    public static final int contacs_btn_findguild = 2131690355;
    public static final int contacs_btn_showmore = 2131690356;
    public static final int contacs_btn_showmore2 = 2131690357;
    public static final int contacs_txt_nulldata = 2131690358;
    public static final int contacs_txt_searchtips = 2131690359;
    /**
     * The names in this block start with "contacs_", and those below start with "contact_" and
     * "contacts_". They sort apart and keep separate values, so a search for one spelling will not
     * find the others.
     */
    public static final int contact_friends_txt_chat = 2131690360;
    public static final int contact_friends_txt_code = 2131690361;
    /**
     * The relation suffixes run 2, 3, 4, 6, 7, but the values are consecutive, 2131690362 to
     * 2131690366. So relation6 is 2131690365, not relation2 plus 4 (2131690366). The suffix is
     * part of the name only and cannot be turned into an offset.
     */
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
    public static final int cpu = 2131690388;
    /**
     * The cube_ptr_ and cube_views_ fields also use relative-time and load-more names. They are
     * separate from the common_txt_ ones above and from custom_listview_ below, each with its own
     * value.
     */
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
    public static final int custom_listview_txt_nomore;
    public static final int custom_listview_txt_pullfresh = 2131690401;
    public static final int custom_listview_txt_pulltofresh = 2131690402;
    public static final int custom_listview_txt_upfresh = 2131690403;
    /**
     * The largest jump in the class: from 2131690403 on the line above to 2131690426, twenty-two
     * apart.
     */
    public static final int date_yesterday = 2131690426;
    /**
     * Another gap of two: date_yesterday is 2131690426 and this field is 2131690428.
     */
    public static final int discover_btn_takefun = 2131690428;
    public static final int discover_celebrity_btn_apply = 2131690429;
    public static final int discover_celebrity_msg_apply = 2131690430;
    /**
     * Capital 'V' (86) sorts before lowercase 'a', which puts V1 to V3 ahead of
     * discover_celebrity_txt_apply. It also gives them the lower values, 2131690431 to 2131690433,
     * against 2131690434 for apply.
     */
    public static final int discover_celebrity_txt_V1 = 2131690431;
    public static final int discover_celebrity_txt_V2 = 2131690432;
    public static final int discover_celebrity_txt_V3 = 2131690433;
    public static final int discover_celebrity_txt_apply = 2131690434;
    /**
     * fans1 to fans3 are consecutive, 2131690435 to 2131690437, and end just before function at
     * 2131690438. A new field sorting between them would have to shift values that other classes
     * already hold as compiled-in constants.
     */
    public static final int discover_celebrity_txt_fans1 = 2131690435;
    public static final int discover_celebrity_txt_fans2 = 2131690436;
    public static final int discover_celebrity_txt_fans3 = 2131690437;
    public static final int discover_celebrity_txt_function = 2131690438;
}
