package app.res.strings;

/**
 * Holds only int constants, one per string entry. The class is final and has no instance members,
 * so it acts as a namespace. Each field with a constant initializer is a compile-time constant, so
 * the Java compiler copies its value into every class that reads it. A changed value here reaches
 * other classes only after they are recompiled too. Because they are constants, these fields can
 * also serve as switch case labels.
 */
public final class StringIds {
    /**
     * gamelive
     */
    public static final int gamelive_app_txt_appendtips = 2131690812;
    /**
     * Values rise by one from field to field in declaration order, and every value shown is
     * distinct, so an id alone picks out one entry. Two fields given the same number could not be
     * told apart by code that compares ids.
     */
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
    public static final int gamelive_app_txt_livemsg = 2131690831;
    public static final int gamelive_app_txt_livesign = 2131690832;
    public static final int gamelive_app_txt_loginerrortips = 2131690833;
    public static final int gamelive_app_txt_manager = 2131690834;
    public static final int gamelive_app_txt_modelroomtips = 2131690835;
    public static final int gamelive_app_txt_msgnone = 2131690836;
    public static final int gamelive_app_txt_msgnoticetips = 2131690837;
    public static final int gamelive_app_txt_msgpush = 2131690838;
    public static final int gamelive_app_txt_msgsuspension = 2131690839;
    public static final int gamelive_app_txt_newtfuntips = 2131690840;
    public static final int gamelive_app_txt_noticeway = 2131690841;
    public static final int gamelive_app_txt_onlineusers = 2131690842;
    public static final int gamelive_app_txt_openpushtips = 2131690843;
    public static final int gamelive_app_txt_otherdevicetips = 2131690844;
    public static final int gamelive_app_txt_pausetips = 2131690845;
    public static final int gamelive_app_txt_pcendtips = 2131690846;
    public static final int gamelive_app_txt_screenlivetips = 2131690847;
    public static final int gamelive_app_txt_sharecontent = 2131690848;
    public static final int gamelive_app_txt_sharewg = 2131690849;
    public static final int gamelive_app_txt_sheltertips = 2131690850;
    public static final int gamelive_app_txt_titleillegal = 2131690851;
    public static final int gamelive_app_txt_trycameratips = 2131690852;
    public static final int gamelive_app_txt_turntocamera = 2131690853;
    public static final int gamelive_app_txt_turntoscreen = 2131690854;
    public static final int gamelive_app_txt_unrecotips = 2131690855;
    public static final int gamelive_app_txt_unusualtips = 2131690856;
    public static final int gamelive_app_txt_whitening = 2131690857;
    public static final int gamelive_auth_btn_goauth = 2131690858;
    public static final int gamelive_auth_btn_submitreview = 2131690859;
    public static final int gamelive_auth_msg_approvednotice = 2131690860;
    public static final int gamelive_auth_msg_failnotice = 2131690861;
    public static final int gamelive_auth_title_chauthgame = 2131690862;
    public static final int gamelive_auth_title_fillininfo = 2131690863;
    public static final int gamelive_auth_title_gamebcauth = 2131690864;
    public static final int gamelive_auth_title_gamebcprotocol = 2131690865;
    public static final int gamelive_auth_title_submitsucc = 2131690866;
    public static final int gamelive_auth_txt_authapproved = 2131690867;
    public static final int gamelive_auth_txt_authingtips = 2131690868;
    public static final int gamelive_auth_txt_chlangtips = 2131690869;
    public static final int gamelive_auth_txt_emailverifytips = 2131690870;
    public static final int gamelive_auth_txt_gameinfo = 2131690871;
    public static final int gamelive_auth_txt_goauthtips = 2131690872;
    public static final int gamelive_auth_txt_groundtips = 2131690873;
    public static final int gamelive_auth_txt_howtoat = 2131690874;
    public static final int gamelive_auth_txt_howtoqt = 2131690875;
    public static final int gamelive_auth_txt_justgame = 2131690876;
    public static final int gamelive_auth_txt_obligationat = 2131690877;
    public static final int gamelive_auth_txt_obligationqt = 2131690878;
    public static final int gamelive_auth_txt_submittips = 2131690879;
    public static final int gamelive_auth_txt_ugrounds = 2131690880;
    public static final int gamelive_auth_txt_ulanguage = 2131690881;
    public static final int gamelive_auth_txt_whatitat = 2131690882;
    public static final int gamelive_auth_txt_whatitqt = 2131690883;
    public static final int gamelive_auth_txt_whatprivilegeat = 2131690884;
    public static final int gamelive_auth_txt_whatprivilegeqt = 2131690885;
    public static final int gamelive_minimize_txt_floatrighttips = 2131690886;
    public static final int gamelive_setting_txt_ios11tips = 2131690887;
    public static final int gamelive_setting_txt_pctips = 2131690888;
    public static final int gamelive_title_live = 2131690889;
    public static final int gamelive_txt_calltips = 2131690890;
    public static final int gamelive_txt_replay = 2131690891;

    /**
     * gamepage
     */
    public static final int gamepage_txt_bundle = 2131690892;
    public static final int gamepage_txt_chatroom = 2131690893;
    public static final int gamepage_txt_chintips = 2131690894;
    public static final int gamepage_txt_keepcheckin = 2131690895;
    public static final int gamepage_txt_main = 2131690896;
    /**
     * Fields are ordered by the text of their names, not by the number at the end. So manage_10
     * (2131690898) comes straight after manage_1 (2131690897), and manage_2 only gets 2131690904,
     * after manage_17. A numeric suffix says nothing about where its value falls.
     */
    public static final int gamepage_txt_manage_1 = 2131690897;
    public static final int gamepage_txt_manage_10 = 2131690898;
    public static final int gamepage_txt_manage_13 = 2131690899;
    public static final int gamepage_txt_manage_14 = 2131690900;
    public static final int gamepage_txt_manage_15 = 2131690901;
    public static final int gamepage_txt_manage_16 = 2131690902;
    public static final int gamepage_txt_manage_17 = 2131690903;
    public static final int gamepage_txt_manage_2 = 2131690904;
    public static final int gamepage_txt_manage_3 = 2131690905;
    public static final int gamepage_txt_manage_4 = 2131690906;
    public static final int gamepage_txt_manage_5 = 2131690907;
    public static final int gamepage_txt_manage_6 = 2131690908;
    public static final int gamepage_txt_manage_7 = 2131690909;
    public static final int gamepage_txt_manage_8 = 2131690910;
    public static final int gamepage_txt_manage_9 = 2131690911;
    /**
     * manage_p sorts after manage_9 and takes the next value, 2131690912, so the manage block runs
     * from 2131690897 to 2131690912 with no gap.
     */
    public static final int gamepage_txt_manage_p = 2131690912;
    public static final int gamepage_txt_mod = 2131690913;
    /**
     * The same name ordering applies here. mod10 to mod14 take 2131690914 to 2131690918, and mod2
     * follows at 2131690919. Stepping from mod2 by adding one to its id would reach mod3, but
     * mod10 lies below mod2, not after mod9.
     */
    public static final int gamepage_txt_mod10 = 2131690914;
    public static final int gamepage_txt_mod11 = 2131690915;
    public static final int gamepage_txt_mod12 = 2131690916;
    public static final int gamepage_txt_mod13 = 2131690917;
    public static final int gamepage_txt_mod14 = 2131690918;
    public static final int gamepage_txt_mod2 = 2131690919;
    public static final int gamepage_txt_mod3 = 2131690920;
    public static final int gamepage_txt_mod4 = 2131690921;
    public static final int gamepage_txt_mod5 = 2131690922;
    public static final int gamepage_txt_mod6 = 2131690923;
    public static final int gamepage_txt_mod7 = 2131690924;
    public static final int gamepage_txt_mod8 = 2131690925;
    public static final int gamepage_txt_mod9 = 2131690926;
    public static final int gamepage_txt_pointnotice = 2131690927;
    public static final int gamepage_txt_predate = 2131690928;
    public static final int gamepage_txt_random = 2131690929;
    public static final int gamepage_txt_usergoroup = 2131690930;

    /**
     * gameprofile
     */
    public static final int gameprofile_btn_ask = 2131690931;
    public static final int gameprofile_btn_golive = 2131690932;
    public static final int gameprofile_btn_post = 2131690933;
    public static final int gameprofile_discuss_txt_gameinfotips = 2131690934;
    public static final int gameprofile_discuss_txt_updateginfotips = 2131690935;
    public static final int gameprofile_group_txt_joined = 2131690936;
    public static final int gameprofile_txt_announcement = 2131690937;
    public static final int gameprofile_txt_applycelebs = 2131690938;
    public static final int gameprofile_txt_celebs = 2131690939;
    public static final int gameprofile_txt_discuss = 2131690940;
    public static final int gameprofile_txt_introduction = 2131690941;
    public static final int gameprofile_txt_noannounce = 2131690942;
    public static final int gameprofile_txt_nocelebs = 2131690943;
    public static final int gameprofile_txt_nodiscuss = 2131690944;
    public static final int gameprofile_txt_nodiscussfm = 2131690945;
    public static final int gameprofile_txt_nogiftbag = 2131690946;
    public static final int gameprofile_txt_nogroup = 2131690947;
    public static final int gameprofile_txt_nolive = 2131690948;
    public static final int gameprofile_txt_noquestion = 2131690949;
    public static final int gameprofile_txt_sortbydefault = 2131690950;
    public static final int gameprofile_txt_sortbyheat = 2131690951;
    public static final int gameprofile_txt_sortbytime = 2131690952;

    /**
     * gametool
     */
    public static final int gametool_btn_overrec = 2131690953;
    public static final int gametool_btn_screenshots = 2131690954;
    public static final int gametool_btn_startrec = 2131690955;
    public static final int gametool_cc_txt_heroupcalculator = 2131690956;
    public static final int gametool_multiaccounts_btn_creatico = 2131690957;
    public static final int gametool_multiaccounts_btn_delete = 2131690958;
    public static final int gametool_multiaccounts_btn_ok = 2131690959;
    public static final int gametool_multiaccounts_name = 2131690960;
    public static final int gametool_multiaccounts_name2 = 2131690961;
    public static final int gametool_multiaccounts_name_warm = 2131690962;
    public static final int gametool_multiaccounts_txt_account1 = 2131690963;
    public static final int gametool_multiaccounts_txt_account2 = 2131690964;
    public static final int gametool_multiaccounts_txt_add = 2131690965;
    public static final int gametool_multiaccounts_txt_class1 = 2131690966;
    public static final int gametool_multiaccounts_txt_class2 = 2131690967;
    public static final int gametool_multiaccounts_txt_diyname = 2131690968;
    public static final int gametool_multiaccounts_txt_intro1 = 2131690969;
    public static final int gametool_multiaccounts_txt_intro2 = 2131690970;
    public static final int gametool_multiaccounts_txt_intro3 = 2131690971;
    public static final int gametool_multiaccounts_txt_intro4 = 2131690972;
    /**
     * intro4 is followed by intro6 at the next value, 2131690973. The values stay consecutive even
     * where the name suffixes skip, so intro6 is intro1 plus four, not plus five.
     */
    public static final int gametool_multiaccounts_txt_intro6 = 2131690973;
    public static final int gametool_multiaccounts_txt_noapp = 2131690974;
    public static final int gametool_multiaccounts_txt_testtip = 2131690975;
    public static final int gametool_multiaccounts_usehelp = 2131690976;
    public static final int gametool_txt_accessright_floating = 2131690977;
    public static final int gametool_txt_added_toast = 2131690978;
    public static final int gametool_txt_nonedata = 2131690979;
    public static final int gametool_txt_nonedata2 = 2131690980;
    public static final int gametool_txt_title = 2131690981;
    public static final int gametool_txt_toolbar = 2131690982;
    public static final int gametool_txt_toolbar_tips = 2131690983;

    /**
     * gamevideo
     */
    public static final int gamevideo_btn_chlocal = 2131690984;
    public static final int gamevideo_btn_chscreencast = 2131690985;
    public static final int gamevideo_btn_pasteurl = 2131690986;
    public static final int gamevideo_btn_sharetovideolib = 2131690987;
    public static final int gamevideo_search_txt_game = 2131690988;
    public static final int gamevideo_search_txt_name = 2131690989;
    public static final int gamevideo_search_txt_user = 2131690990;
    public static final int gamevideo_title_localvedio = 2131690991;
    public static final int gamevideo_title_publishvideo = 2131690992;
    public static final int gamevideo_txt_attentionnum = 2131690993;
    public static final int gamevideo_txt_attentionvideo = 2131690994;
    public static final int gamevideo_txt_chcover = 2131690995;
    public static final int gamevideo_txt_comment = 2131690996;
    public static final int gamevideo_txt_myvideo = 2131690997;
    public static final int gamevideo_txt_nametips = 2131690998;
    public static final int gamevideo_txt_nodescribe = 2131690999;
    public static final int gamevideo_txt_publishcomment = 2131691000;
    public static final int gamevideo_txt_publishing = 2131691001;
    public static final int gamevideo_txt_relatevideo = 2131691002;
    public static final int gamevideo_txt_searchtips = 2131691003;
    public static final int gamevideo_txt_synshare = 2131691004;
    public static final int gamevideo_txt_ungetvideotips = 2131691005;
    public static final int gamevideo_txt_urlinputtips = 2131691006;
    public static final int gamevideo_txt_urlinputtitle = 2131691007;
    public static final int gamevideo_txt_vdescribetips = 2131691008;
    public static final int gamevideo_txt_videodescribe = 2131691009;
    public static final int gamevideo_txt_videoname = 2131691010;
    /**
     * The sequence skips here: videoname is 2131691010 and this field is 2131691012, so 2131691011
     * has no name in this class. Code must not assume that every value between the first and last
     * field maps to a name.
     */
    public static final int general_abnormal_uninstall_txt = 2131691012;
    /**
     * This value, 2131691014, leaves 2131691013 without a name.
     */
    public static final int gif_post_tips1_btn = 2131691014;
    public static final int gif_post_tips2_btn = 2131691015;
    public static final int gif_post_tips_txt = 2131691016;
    /**
     * After gif_post_tips_txt at 2131691016, the next named value is 2131691024. That leaves seven
     * values, 2131691017 to 2131691023, without names here.
     */
    public static final int gourp_newshare_txt = 2131691024;
    /**
     * Name ordering puts this short name after gourp_newshare_txt, and it continues the sequence
     * at 2131691025.
     */
    public static final int gpu = 2131691025;

    /**
     * group activity
     */
    public static final int group_activity_activitycacelteinfo2 = 2131691026;
    public static final int group_activity_activityregisterinfo2 = 2131691027;
    public static final int group_activity_activitytemplate_content1 = 2131691028;
    public static final int group_activity_activitytemplate_content2 = 2131691029;
    public static final int group_activity_activitytemplate_content3 = 2131691030;
    public static final int group_activity_activitytemplate_content4 = 2131691031;
    public static final int group_activity_activitytemplate_content5 = 2131691032;
    /**
     * title1 to title5 (2131691033 to 2131691037) directly follow content1 to content5 (2131691028
     * to 2131691032). With the shown values, title n is content n plus five. Inserting a field
     * between them would break that offset.
     */
    public static final int group_activity_activitytemplate_title1 = 2131691033;
    public static final int group_activity_activitytemplate_title2 = 2131691034;
    public static final int group_activity_activitytemplate_title3 = 2131691035;
    public static final int group_activity_activitytemplate_title4 = 2131691036;
    public static final int group_activity_activitytemplate_title5 = 2131691037;
    public static final int group_activity_activityupdateinfo = 2131691038;
    public static final int group_activity_activityupdateinfo2 = 2131691039;
    public static final int group_activity_addtemplate_title = 2131691040;
    public static final int group_activity_ask_cancelregister = 2131691041;
    public static final int group_activity_ask_ifusetemplate = 2131691042;
    public static final int group_activity_btn_all = 2131691043;
    public static final int group_activity_btn_cancel = 2131691044;
    public static final int group_activity_btn_cancelregister = 2131691045;
    public static final int group_activity_btn_checkit = 2131691046;
    public static final int group_activity_btn_fourteenday = 2131691047;
    /**
     * Both this field and the next one exist, with values 2131691048 and 2131691049. Their names
     * differ by one trailing letter, so choosing the wrong one compiles and yields a different
     * entry.
     */
    public static final int group_activity_btn_join_tempgrou = 2131691048;
    public static final int group_activity_btn_join_tempgroup = 2131691049;
    public static final int group_activity_btn_manager = 2131691050;
    public static final int group_activity_btn_member = 2131691051;
    public static final int group_activity_btn_myactivities = 2131691052;
    public static final int group_activity_btn_myself = 2131691053;
    public static final int group_activity_btn_publishposts = 2131691054;
    public static final int group_activity_btn_quickpublishposts = 2131691055;
    public static final int group_activity_btn_register = 2131691056;
    /**
     * The day filters follow the spelled names, not the number of days: fourteenday is 2131691047,
     * sevenday 2131691057 and thirtyday 2131691058. Mapping a day count to an id needs an explicit
     * table, not arithmetic on these values.
     */
    public static final int group_activity_btn_sevenday = 2131691057;
    public static final int group_activity_btn_thirtyday = 2131691058;
    public static final int group_activity_btn_viewdatasheet = 2131691059;
    public static final int group_activity_btn_viewposts = 2131691060;
    public static final int group_activity_check = 2131691061;
    public static final int group_activity_deletetemplate = 2131691062;
    public static final int group_activity_deletetemplate_whether = 2131691063;
    public static final int group_activity_edit_cannotmodify;
    public static final int group_activity_edit_modify = 2131691065;
    public static final int group_activity_edittemplate = 2131691066;
    public static final int group_activity_edittemplate_title = 2131691067;
    public static final int group_activity_eventdetails_title = 2131691068;
    public static final int group_activity_mindmsg = 2131691069;
    public static final int group_activity_mindname = 2131691070;
    public static final int group_activity_mindstar = 2131691071;
    public static final int group_activity_mindstar1 = 2131691072;
    public static final int group_activity_mindstar2 = 2131691073;
    public static final int group_activity_mindtime = 2131691074;
    public static final int group_activity_msg_activitycacel = 2131691075;
    public static final int group_activity_msg_cancel = 2131691076;
    public static final int group_activity_msg_cancelregister_fai2;
    public static final int group_activity_msg_cancelregister_fail;
    public static final int group_activity_msg_cancelregister_success = 2131691079;
    public static final int group_activity_msg_cancelsuccess = 2131691080;
    public static final int group_activity_msg_cannotcancel;
    public static final int group_activity_msg_cannottempgroup;
    public static final int group_activity_msg_cannotview = 2131691083;
    public static final int group_activity_msg_deletetemplate_success = 2131691084;
    public static final int group_activity_msg_joinontime = 2131691085;
    public static final int group_activity_msg_register = 2131691086;
    public static final int group_activity_msg_register_success = 2131691087;
    public static final int group_activity_msg_registerfail1;
    public static final int group_activity_msg_registerfail2;
    public static final int group_activity_msg_registerfail3 = 2131691090;
    public static final int group_activity_msg_remindtimeerror;
    public static final int group_activity_msg_share = 2131691092;
    public static final int group_activity_msg_share2 = 2131691093;
    public static final int group_activity_msg_templatecontent = 2131691094;
    public static final int group_activity_msg_templateinputtitle = 2131691095;
    public static final int group_activity_msg_templatepurport = 2131691096;
    public static final int group_activity_msg_templatesave_success = 2131691097;
    public static final int group_activity_newactivityinfo = 2131691098;
    public static final int group_activity_newactivityinform = 2131691099;
    public static final int group_activity_newactivitytitle2 = 2131691100;
    public static final int group_activity_noremind = 2131691101;
    public static final int group_activity_postscontent = 2131691102;
    public static final int group_activity_register_num = 2131691103;
    /**
     * The reminder fields sort by name text as 24hour, 30min, 5min, 6hour, with values 2131691104
     * to 2131691107. Their order says nothing about duration, so a chosen reminder length must be
     * matched to its field by name.
     */
    public static final int group_activity_remind_24hour = 2131691104;
    public static final int group_activity_remind_30min = 2131691105;
    public static final int group_activity_remind_5min = 2131691106;
    public static final int group_activity_remind_6hour = 2131691107;
    public static final int group_activity_templatesave = 2131691108;
    public static final int group_activity_tip_onlyadmin = 2131691109;
    public static final int group_activity_tips_ifusetemplate = 2131691110;
    public static final int group_activity_tips_ranklist = 2131691111;
    public static final int group_activity_title_datasheet = 2131691112;
    public static final int group_activity_title_error = 2131691113;
    public static final int group_activity_title_quickrelease = 2131691114;
    public static final int group_activity_title_registerinfo = 2131691115;
    public static final int group_activity_title_registerinfoedit = 2131691116;
    public static final int group_activity_title_sendto = 2131691117;
    public static final int group_activity_txt_createtalktip = 2131691118;
    public static final int group_activity_txt_datasheet1 = 2131691119;
    public static final int group_activity_txt_deletealready = 2131691120;
    public static final int group_activity_txt_deletefail = 2131691121;
    public static final int group_activity_txt_editposts = 2131691122;
    public static final int group_activity_txt_gametip1 = 2131691123;
    public static final int group_activity_txt_gametip2 = 2131691124;
    public static final int group_activity_txt_gametip3 = 2131691125;
    public static final int group_activity_txt_initiator = 2131691126;
    public static final int group_activity_txt_inputinfo1 = 2131691127;
    public static final int group_activity_txt_inputinfo2 = 2131691128;
    public static final int group_activity_txt_inputinfo3 = 2131691129;
    public static final int group_activity_txt_inputinfo4 = 2131691130;
    public static final int group_activity_txt_inputregisterinfo = 2131691131;
    public static final int group_activity_txt_intro = 2131691132;
    public static final int group_activity_txt_news = 2131691133;
    public static final int group_activity_txt_noactivity1 = 2131691134;
    public static final int group_activity_txt_noactivity2 = 2131691135;
    public static final int group_activity_txt_nodata = 2131691136;
    public static final int group_activity_txt_nomyactivity1 = 2131691137;
    public static final int group_activity_txt_nomyactivity2 = 2131691138;
    public static final int group_activity_txt_noposts = 2131691139;
    public static final int group_activity_txt_nouserlimit = 2131691140;
    public static final int group_activity_txt_ranklist = 2131691141;
    public static final int group_activity_txt_register_allusercan = 2131691142;
    public static final int group_activity_txt_register_notalluser = 2131691143;
    public static final int group_activity_txt_register_num = 2131691144;
    public static final int group_activity_txt_registered = 2131691145;
    public static final int group_activity_txt_sendto = 2131691146;
    /**
     * settime1 to settime7 are consecutive, 2131691147 to 2131691153. Here the suffix minus one
     * equals the offset from settime1, because single-digit suffixes sort the same as their
     * numbers. A settime10 would sort between settime1 and settime2 and break that offset.
     */
    public static final int group_activity_txt_settime1 = 2131691147;
    public static final int group_activity_txt_settime2 = 2131691148;
    public static final int group_activity_txt_settime3 = 2131691149;
    public static final int group_activity_txt_settime4 = 2131691150;
    public static final int group_activity_txt_settime5 = 2131691151;
    public static final int group_activity_txt_settime6 = 2131691152;
    public static final int group_activity_txt_settime7 = 2131691153;
    public static final int group_activity_txt_suredelete = 2131691154;
    public static final int group_activity_txt_time = 2131691155;
}
