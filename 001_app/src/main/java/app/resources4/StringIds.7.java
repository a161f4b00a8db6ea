package app.resources4;

// Numeric identifiers of string resources, keyed by resource name.
public final class StringIds {
  /**
   * Every field is a compile-time constant, so javac copies the value into each class that reads
   * it. A changed value reaches those callers only when they are recompiled as well. Each value
   * appears once here, and two names sharing a value would resolve to the same string.
   */
  public static final int historymessage_unfollow_txt_nothing = 2131691868;
  /**
   * Fields are listed in name order, and the values rise with that order. They do not always rise
   * by one, so code must not step through a range by adding one to an id.
   */
  public static final int homepage_txt_moments = 2131691869;
  public static final int homepage_txt_recommended = 2131691870;
  public static final int homepage_txt_searchdiscuss = 2131691871;
  public static final int igg_app_name_link = 2131691872;
  /**
   * This is a gap of two. igg_app_name_link is 2131691872 and this is 2131691874, and no name here
   * holds 2131691873.
   */
  public static final int ijkplayer_dummy = 2131691874;
  public static final int image_view_describe = 2131691875;
  public static final int img_content_description = 2131691876;
  public static final int invite_txt_intro = 2131691877;
  public static final int invite_txt_title = 2131691878;
  /**
   * This is a gap of three. invite_txt_title is 2131691878 and kilobyte is 2131691881, so
   * 2131691879 and 2131691880 have no name in this class.
   */
  public static final int kilobyte = 2131691881;
  public static final int kol_af_txt_maybeknow = 2131691882;
  public static final int label_filter_txt_hot = 2131691883;
  public static final int label_filter_txt_time = 2131691884;
  public static final int lc_email_txt_lack = 2131691885;
  public static final int libs_search_nearby_location = 2131691886;
  public static final int libs_search_nearby_no_data = 2131691887;
  public static final int libs_search_nearby_noshow = 2131691888;
  public static final int libs_select_location = 2131691889;
  public static final int link_sd_damage_add_txt = 2131691890;
  public static final int list_txt_longtxt = 2131691891;
  public static final int list_txt_origpost = 2131691892;
  public static final int list_txt_qanda = 2131691893;
  public static final int live_accountbalance_button_balancehistory = 2131691894;
  public static final int live_accountbalance_button_goreload = 2131691895;
  public static final int live_accountbalance_button_paymenthistory = 2131691896;
  public static final int live_accountbalance_txt_getmoregold = 2131691897;
  public static final int live_accountbalance_txt_giveto = 2131691898;
  public static final int live_accountbalance_txt_noexpense = 2131691899;
  public static final int live_accountbalance_txt_noreload = 2131691900;
  public static final int live_activity_txt_activitypresent = 2131691901;
  public static final int live_activity_txt_alreadygetgold = 2131691902;
  public static final int live_activity_txt_firstrechargereward = 2131691903;
  public static final int live_activity_txt_getgold = 2131691904;
  public static final int live_activity_txt_givegold = 2131691905;
  public static final int live_activity_txt_upgradeversion = 2131691906;
  public static final int live_attention_cancelattention = 2131691907;
  public static final int live_attention_success = 2131691908;
  public static final int live_defend_title_vipsquad = 2131691909;
  public static final int live_defend_txt_accountbalance = 2131691910;
  public static final int live_defend_txt_adminpowerinchat = 2131691911;
  public static final int live_defend_txt_alreadyguardian = 2131691912;
  public static final int live_defend_txt_bidfail = 2131691913;
  public static final int live_defend_txt_buyfail = 2131691914;
  public static final int live_defend_txt_confirmdefend = 2131691915;
  public static final int live_defend_txt_defend = 2131691916;
  public static final int live_defend_txt_entryeffect = 2131691917;
  public static final int live_defend_txt_exclusivebadge = 2131691918;
  public static final int live_defend_txt_exclusiveprivilege = 2131691919;
  /**
   * month and months are two separate entries with consecutive values, 2131691920 and 2131691921.
   * The caller chooses which one to show.
   */
  public static final int live_defend_txt_month = 2131691920;
  public static final int live_defend_txt_months = 2131691921;
  public static final int live_defend_txt_specialstickers = 2131691922;
  public static final int live_defend_txt_vipfrontseat = 2131691923;
  public static final int live_earnings_txt_addaccount = 2131691924;
  public static final int live_earnings_txt_broadcastlevel = 2131691925;
  public static final int live_earnings_txt_comefrom = 2131691926;
  public static final int live_earnings_txt_creditearned = 2131691927;
  public static final int live_earnings_txt_creditearned2 = 2131691928;
  public static final int live_earnings_txt_earninghistory = 2131691929;
  public static final int live_earnings_txt_gemsintro = 2131691930;
  public static final int live_earnings_txt_getfans = 2131691931;
  public static final int live_earnings_txt_instructions14 = 2131691932;
  public static final int live_earnings_txt_minimumamount2 = 2131691933;
  public static final int live_earnings_txt_monthlyduration = 2131691934;
  public static final int live_earnings_txt_notenough = 2131691935;
  public static final int live_earnings_txt_notransaction = 2131691936;
  public static final int live_earnings_txt_setpaypalwarn1 = 2131691937;
  public static final int live_earnings_txt_shouldnumbers = 2131691938;
  public static final int live_earnings_txt_totalcreditearned = 2131691939;
  public static final int live_earnings_txt_unablewithdraw = 2131691940;
  public static final int live_earnings_txt_withdrawalhistory = 2131691941;
  /**
   * The number inside each live_errorcode name is not its id. For example, live_errorcode_404 is
   * 2131691942. To turn a returned code into its message, match the name or use an explicit table,
   * not arithmetic on the code. These names also sort as text, so 509 comes before 60029.
   */
  public static final int live_errorcode_404 = 2131691942;
  public static final int live_errorcode_500 = 2131691943;
  public static final int live_errorcode_505 = 2131691944;
  public static final int live_errorcode_506 = 2131691945;
  public static final int live_errorcode_507 = 2131691946;
  public static final int live_errorcode_508 = 2131691947;
  public static final int live_errorcode_509 = 2131691948;
  /**
   * The 600xx and 800xx codes continue the same run without gaps, from 2131691949 up to
   * 2131691970. The codes themselves are not consecutive (60030, then 60033), so the code and the
   * id move at different rates.
   */
  public static final int live_errorcode_60029 = 2131691949;
  public static final int live_errorcode_60030 = 2131691950;
  public static final int live_errorcode_60033 = 2131691951;
  public static final int live_errorcode_60034 = 2131691952;
  public static final int live_errorcode_80003 = 2131691953;
  public static final int live_errorcode_80009 = 2131691954;
  public static final int live_errorcode_80030 = 2131691955;
  public static final int live_errorcode_80057 = 2131691956;
  public static final int live_errorcode_80060 = 2131691957;
  public static final int live_errorcode_80061 = 2131691958;
  public static final int live_errorcode_80062 = 2131691959;
  public static final int live_errorcode_80063 = 2131691960;
  public static final int live_errorcode_80068 = 2131691961;
  public static final int live_errorcode_80070 = 2131691962;
  public static final int live_errorcode_80082 = 2131691963;
  public static final int live_errorcode_80088 = 2131691964;
  public static final int live_errorcode_80107 = 2131691965;
  public static final int live_errorcode_80122 = 2131691966;
  public static final int live_errorcode_80123 = 2131691967;
  public static final int live_errorcode_80124 = 2131691968;
  public static final int live_errorcode_80125 = 2131691969;
  public static final int live_errorcode_80126 = 2131691970;
  public static final int live_gamelist_txt_livenum = 2131691971;
  public static final int live_gift_tip_sentlimit = 2131691972;
  public static final int live_goldbox_btn_giveout2 = 2131691973;
  public static final int live_goldbox_btn_robgold = 2131691974;
  public static final int live_goldbox_msg_warning1 = 2131691975;
  public static final int live_goldbox_msg_warning2 = 2131691976;
  public static final int live_goldbox_title_getdetail2 = 2131691977;
  public static final int live_goldbox_title_giveout = 2131691978;
  public static final int live_goldbox_txt_allreceived = 2131691979;
  public static final int live_goldbox_txt_alreadyget = 2131691980;
  public static final int live_goldbox_txt_audiencenumber = 2131691981;
  public static final int live_goldbox_txt_cacellation = 2131691982;
  public static final int live_goldbox_txt_congratulationgetit = 2131691983;
  public static final int live_goldbox_txt_fillnumber = 2131691984;
  public static final int live_goldbox_txt_getdetail = 2131691985;
  public static final int live_goldbox_txt_gethistory = 2131691986;
  public static final int live_goldbox_txt_gethistory2 = 2131691987;
  public static final int live_goldbox_txt_getit = 2131691988;
  public static final int live_goldbox_txt_giveout3 = 2131691989;
  public static final int live_goldbox_txt_maxtotalmoney = 2131691990;
  public static final int live_goldbox_txt_mintotalmoney = 2131691991;
  public static final int live_goldbox_txt_random = 2131691992;
  public static final int live_goldbox_txt_sentback = 2131691993;
  public static final int live_goldbox_txt_totalmoney = 2131691994;
  public static final int live_goldbox_txt_whoshare = 2131691995;
  public static final int live_goldbox_txt_writeaccount = 2131691996;
  public static final int live_goldbox_txt_youlate = 2131691997;
  public static final int live_goldbox_txt_youlate2 = 2131691998;
  public static final int live_list_title_hotlive = 2131691999;
  public static final int live_mailbox_txt_changetip = 2131692000;
  public static final int live_mainblock_newest_norelatelive = 2131692001;
  public static final int live_mainblock_txt_allgame = 2131692002;
  public static final int live_mainblock_txt_browsenumber = 2131692003;
  public static final int live_mainblock_txt_class = 2131692004;
  public static final int live_mainblock_txt_newest = 2131692005;
  public static final int live_mainblock_txt_nofollow = 2131692006;
  public static final int live_mainblock_txt_nogamelive = 2131692007;
  public static final int live_mainblock_txt_recommend = 2131692008;
  public static final int live_mainblock_txt_suggestfollow = 2131692009;
  public static final int live_mainblock_txt_tothewebsite = 2131692010;
  public static final int live_msg_weremove = 2131692011;
  public static final int live_mylive_button_golive = 2131692012;
  public static final int live_mylive_title_accountbalance = 2131692013;
  public static final int live_mylive_title_contributionlist = 2131692014;
  public static final int live_mylive_title_earnings = 2131692015;
  public static final int live_mylive_title_nosupporters = 2131692016;
  public static final int live_mylive_title_topsupporters = 2131692017;
  public static final int live_mylive_title_wealthlevelintro = 2131692018;
  public static final int live_mylive_txt_availablepayout = 2131692019;
  public static final int live_mylive_txt_availablepayout2 = 2131692020;
  public static final int live_mylive_txt_availablepayout3 = 2131692021;
  public static final int live_mylive_txt_contribution = 2131692022;
  public static final int live_mylive_txt_goldintro = 2131692023;
  public static final int live_mylive_txt_hostlevel = 2131692024;
  public static final int live_mylive_txt_mycoins = 2131692025;
  public static final int live_mylive_txt_mycoins2 = 2131692026;
  public static final int live_mylive_txt_reload = 2131692027;
  public static final int live_mylive_txt_wealthlevel = 2131692028;
  public static final int live_mylive_txt_withdraw = 2131692029;
  public static final int live_notice_txt_new = 2131692030;
  public static final int live_notice_txt_null = 2131692031;
  public static final int live_notice_txt_pop = 2131692032;
  public static final int live_notice_txt_title = 2131692033;
  public static final int live_rank_title_giftssent = 2131692034;
  public static final int live_rank_title_giftssentintro = 2131692035;
  public static final int live_rank_title_giftssenttoday = 2131692036;
  public static final int live_rank_title_goldgot = 2131692037;
  public static final int live_rank_title_goldgottoday = 2131692038;
  public static final int live_rank_title_newfans = 2131692039;
  public static final int live_rank_title_newfansintro = 2131692040;
  public static final int live_rank_title_newfanstoday = 2131692041;
  public static final int live_rank_txt_goldgotintro = 2131692042;
  public static final int live_rank_txt_gotnum = 2131692043;
  public static final int live_rank_txt_monthly = 2131692044;
  public static final int live_rank_txt_newfansnum = 2131692045;
  public static final int live_rank_txt_nodata = 2131692046;
  public static final int live_rank_txt_refresh1 = 2131692047;
  public static final int live_rank_txt_refresh2 = 2131692048;
  public static final int live_rank_txt_refresh3 = 2131692049;
  public static final int live_rank_txt_refreshdaily = 2131692050;
  public static final int live_rank_txt_refreshmonthly = 2131692051;
  public static final int live_rank_txt_refreshweekly = 2131692052;
  public static final int live_rank_txt_sentnum = 2131692053;
  public static final int live_rank_txt_weekly = 2131692054;
  public static final int live_recharge_award = 2131692055;
  public static final int live_recharge_fail = 2131692056;
  public static final int live_recharge_gold = 2131692057;
  public static final int live_recharge_success = 2131692058;
  public static final int live_scene_button_coins = 2131692059;
  public static final int live_scene_button_coinsout = 2131692060;
  public static final int live_scene_button_getconins = 2131692061;
  public static final int live_scene_button_gorecharge = 2131692062;
  public static final int live_scene_button_sent = 2131692063;
  public static final int live_scene_button_txt_buysuccess = 2131692064;
  public static final int live_scene_msg_successfollow = 2131692065;
  public static final int live_scene_msg_successguard = 2131692066;
  public static final int live_scene_report_txt_detail = 2131692067;
  public static final int live_scene_report_txt_junkinfor = 2131692068;
  public static final int live_scene_report_txt_labelerror = 2131692069;
  public static final int live_scene_report_txt_language = 2131692070;
  public static final int live_scene_report_txt_spreadporn = 2131692071;
  public static final int live_scene_report_txt_surereport = 2131692072;
  public static final int live_scene_tip_freegift = 2131692073;
  public static final int live_scene_title_openlocationguide = 2131692074;
  /**
   * These suffixes sort as text, which puts errorcode10 to errorcode13 between errorcode1 and
   * errorcode2. errorcode1 is 2131692075, errorcode10 is 2131692076 and errorcode2 is 2131692080.
   * Adding the suffix number to the errorcode1 id therefore lands on the wrong message, e.g.
   * 2131692075 + 1 gives errorcode10, not errorcode2.
   */
  public static final int live_scene_toast_errorcode1 = 2131692075;
  public static final int live_scene_toast_errorcode10 = 2131692076;
  public static final int live_scene_toast_errorcode11 = 2131692077;
  public static final int live_scene_toast_errorcode12 = 2131692078;
  public static final int live_scene_toast_errorcode13 = 2131692079;
  public static final int live_scene_toast_errorcode2 = 2131692080;
  public static final int live_scene_toast_errorcode3 = 2131692081;
  public static final int live_scene_toast_errorcode4 = 2131692082;
  public static final int live_scene_toast_errorcode5 = 2131692083;
  public static final int live_scene_toast_errorcode6 = 2131692084;
  public static final int live_scene_toast_errorcode7 = 2131692085;
  public static final int live_scene_toast_errorcode8 = 2131692086;
  public static final int live_scene_toast_errorcode9 = 2131692087;
  public static final int live_scene_toast_timeout = 2131692088;
  public static final int live_scene_txt_alreadyleave = 2131692089;
  public static final int live_scene_txt_animationblock = 2131692090;
  public static final int live_scene_txt_animationopen = 2131692091;
  public static final int live_scene_txt_autofollow = 2131692092;
  public static final int live_scene_txt_autoload = 2131692093;
  public static final int live_scene_txt_bid = 2131692094;
  public static final int live_scene_txt_bidhistory = 2131692095;
  public static final int live_scene_txt_broadcast = 2131692096;
  public static final int live_scene_txt_broadlevelup = 2131692097;
  public static final int live_scene_txt_cancelforrow = 2131692098;
  public static final int live_scene_txt_chatnotshow = 2131692099;
  public static final int live_scene_txt_chatshow = 2131692100;
  public static final int live_scene_txt_daycontributionlist = 2131692101;
  public static final int live_scene_txt_follow = 2131692102;
  public static final int live_scene_txt_guardianangel = 2131692103;
  public static final int live_scene_txt_guardianiscome = 2131692104;
  public static final int live_scene_txt_guardianprivilege = 2131692105;
  public static final int live_scene_txt_guardianthat = 2131692106;
  /**
   * With single-digit suffixes, text order and numeric order agree. guardianthat1 to guardianthat5
   * run from 2131692107 to 2131692111, one apart, right after the unsuffixed guardianthat at
   * 2131692106. Adding a sixth entry or a two-digit suffix would break that pattern.
   */
  public static final int live_scene_txt_guardianthat1 = 2131692107;
  public static final int live_scene_txt_guardianthat2 = 2131692108;
  public static final int live_scene_txt_guardianthat3 = 2131692109;
  public static final int live_scene_txt_guardianthat4 = 2131692110;
  public static final int live_scene_txt_guardianthat5 = 2131692111;
  public static final int live_scene_txt_interaction = 2131692112;
  public static final int live_scene_txt_intostudio = 2131692113;
  public static final int live_scene_txt_iscome = 2131692114;
  public static final int live_scene_txt_jointip = 2131692115;
  public static final int live_scene_txt_likechannel = 2131692116;
  public static final int live_scene_txt_liveanchor = 2131692117;
  public static final int live_scene_txt_liveanchor2 = 2131692118;
  public static final int live_scene_txt_liveisover = 2131692119;
  public static final int live_scene_txt_livevideo;
  public static final int live_scene_txt_living = 2131692121;
  public static final int live_scene_txt_mute = 2131692122;
  public static final int live_scene_txt_nearbylive = 2131692123;
  public static final int live_scene_txt_newestlive = 2131692124;
  public static final int live_scene_txt_newguardian = 2131692125;
  public static final int live_scene_txt_newguardian2 = 2131692126;
  public static final int live_scene_txt_nonearbylive = 2131692127;
  public static final int live_scene_txt_notheprevious = 2131692128;
  public static final int live_scene_txt_online = 2131692129;
  public static final int live_scene_txt_openguide = 2131692130;
  public static final int live_scene_txt_opensquad = 2131692131;
  public static final int live_scene_txt_openthelocation = 2131692132;
  public static final int live_scene_txt_outofchannel = 2131692133;
  public static final int live_scene_txt_promotemanager = 2131692134;
  public static final int live_scene_txt_relatedlive = 2131692135;
  public static final int live_scene_txt_restorevoice = 2131692136;
  public static final int live_scene_txt_revokemanager = 2131692137;
  public static final int live_scene_txt_sayhello = 2131692138;
  public static final int live_scene_txt_screenlock = 2131692139;
  public static final int live_scene_txt_screeunnlock = 2131692140;
  public static final int live_scene_txt_sentgift = 2131692141;
  public static final int live_scene_txt_sharelist = 2131692142;
  public static final int live_scene_txt_shareroom = 2131692143;
  public static final int live_scene_txt_shareroom1 = 2131692144;
  public static final int live_scene_txt_sureexit = 2131692145;
  public static final int live_scene_txt_surekickout2 = 2131692146;
  public static final int live_scene_txt_suremute2 = 2131692147;
  public static final int live_scene_txt_theprevious = 2131692148;
  public static final int live_scene_txt_theprevious2 = 2131692149;
  public static final int live_scene_txt_totalcontributionlist = 2131692150;
  public static final int live_scene_txt_videodelete = 2131692151;
  public static final int live_scene_txt_viewer = 2131692152;
  public static final int live_scene_txt_viewerlevelup = 2131692153;
  public static final int live_scene_txt_viewother = 2131692154;
  public static final int live_scene_txt_viewtimelist = 2131692155;
  /**
   * Here suffix order and id order also agree: voiceprompt1 to voiceprompt4 are 2131692156 to
   * 2131692159. voiceprompttip follows at 2131692160 only because it sorts after the digits.
   */
  public static final int live_scene_txt_voiceprompt1 = 2131692156;
  public static final int live_scene_txt_voiceprompt2 = 2131692157;
  public static final int live_scene_txt_voiceprompt3 = 2131692158;
  public static final int live_scene_txt_voiceprompt4 = 2131692159;
  public static final int live_scene_txt_voiceprompttip = 2131692160;
  public static final int live_scene_txt_waityou = 2131692161;
  public static final int live_scene_txt_welcomeguardian = 2131692162;
  public static final int live_scene_txt_yougetgift = 2131692163;
  public static final int live_scene_viewers_notshow = 2131692164;
  public static final int live_search_txt_clearall = 2131692165;
  public static final int live_search_txt_hotsearch = 2131692166;
  public static final int live_search_txt_latestsearch = 2131692167;
  public static final int live_search_txt_livechannel = 2131692168;
  public static final int live_search_txt_relativeanchor = 2131692169;
  public static final int live_search_txt_relativelive = 2131692170;
  public static final int live_search_txt_tip1 = 2131692171;
  /**
   * This group is spelled "sence", not "scene", so it sorts after live_search and apart from the
   * live_scene entries. Anything that selects ids by the live_scene prefix will not include these.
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
  public static final int live_teamvoice_txt_endtalk = 2131692188;
  public static final int live_title_gamelive = 2131692189;
  public static final int live_txt_notice = 2131692190;
  public static final int live_withdraw_txt_complete = 2131692191;
  public static final int live_withdraw_txt_pending = 2131692192;
  public static final int live_withdraw_txt_pendingfail = 2131692193;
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
  public static final int location_txt_gps_location = 2131692211;
  public static final int location_txt_select_location = 2131692212;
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
  public static final int login_man_force_close = 2131692224;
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
}
