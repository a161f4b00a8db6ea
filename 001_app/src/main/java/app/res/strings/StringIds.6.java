package app.res.strings;

/**
 * String resource identifiers.
 */
public final class StringIds {
    /**
     * Every value in this block is one more than the value on the line before, in the order the
     * names sort. For example, group_profile_setting_txt_ogtips is 2131691479 and
     * group_profile_setting_txt_opengroup is 2131691480. A new entry placed between two names
     * would need every later value shifted by one to keep that rule.
     */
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
     * The numeric suffixes 1 to 3 run in step with the values, 2131691504 to 2131691506. Here the
     * suffix order and the value order happen to agree.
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
    /**
     * When one name is a prefix of another, the shorter name sorts first. So exportplist
     * (2131691512) comes just before exportplist2 (2131691513). The same rule places rankinglist
     * before rankinglist1 and giftnumber before giftnumber_2.
     */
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
    public static final int group_signin_hint_rankinglist = 2131691544;
    /**
     * A name with a trailing digit takes the value right after its undigited form. Here
     * rankinglist1 is 2131691545, one more than rankinglist at 2131691544.
     */
    public static final int group_signin_hint_rankinglist1 = 2131691545;
    public static final int group_signin_msg_notallow;
    public static final int group_signin_txt_accrued = 2131691547;
    public static final int group_signin_txt_btn = 2131691548;
    public static final int group_signin_txt_continue = 2131691549;
    public static final int group_signin_txt_description = 2131691550;
    public static final int group_signin_txt_description2 = 2131691551;
    public static final int group_signin_txt_integration = 2131691552;
    public static final int group_signin_txt_mess1 = 2131691553;
    public static final int group_signin_txt_mess2 = 2131691554;
    public static final int group_signin_txt_non = 2131691555;
    public static final int group_signin_txt_succ = 2131691556;
    public static final int group_title_profile = 2131691557;
    public static final int group_txt_clicktocopy = 2131691558;
    public static final int group_txt_delete = 2131691559;
    public static final int group_txt_delete_sys = 2131691560;
    public static final int group_txt_delete_sys2;
    public static final int group_txt_deletetips = 2131691562;
    public static final int group_txt_getthegift = 2131691563;
    public static final int group_txt_gift_nulldata = 2131691564;
    public static final int group_txt_gift_ok = 2131691565;
    public static final int group_txt_gift_record = 2131691566;
    public static final int group_txt_giftcantget = 2131691567;
    public static final int group_txt_giftcode_example = 2131691568;
    public static final int group_txt_giftedit = 2131691569;
    public static final int group_txt_giftleft = 2131691570;
    public static final int group_txt_giftlimit = 2131691571;
    public static final int group_txt_giftlimit_checkin = 2131691572;
    public static final int group_txt_giftname = 2131691573;
    public static final int group_txt_giftname_default = 2131691574;
    public static final int group_txt_giftnotes = 2131691575;
    public static final int group_txt_giftnotes_url = 2131691576;
    public static final int group_txt_giftnumber = 2131691577;
    public static final int group_txt_giftnumber_2 = 2131691578;
    public static final int group_txt_giftqualify = 2131691579;
    public static final int group_txt_giftqualify_none = 2131691580;
    public static final int group_txt_giftqualify_tips = 2131691581;
    public static final int group_txt_giftqualify_tipsnone = 2131691582;
    public static final int group_txt_giftrecord = 2131691583;
    public static final int group_txt_giftrevoke = 2131691584;
    public static final int group_txt_giftrevoke_notice = 2131691585;
    public static final int group_txt_giftrevoke_tips = 2131691586;
    public static final int group_txt_giftrunout = 2131691587;
    public static final int group_txt_giftrunout_24h = 2131691588;
    public static final int group_txt_muted = 2131691589;
    public static final int group_txt_mutedcancel = 2131691590;
    public static final int group_txt_mutemsgbox = 2131691591;
    public static final int group_txt_redeemcode = 2131691592;
    public static final int group_txt_redeemcode_24h = 2131691593;
    public static final int group_txt_redeemcode_tips = 2131691594;
    public static final int group_txt_someoneget = 2131691595;
    public static final int group_txt_timeleft = 2131691596;
    /**
     * The ordering is by character code, and '_' sorts before the letter 'c'. That is why every
     * group_... name comes before the first groupchat_... name. The value steps straight on from
     * group_txt_timeleft at 2131691596 to this one at 2131691597.
     */
    public static final int groupchat_add_txt_fail = 2131691597;
    public static final int groupchat_add_txt_fail1 = 2131691598;
    public static final int groupchat_add_txt_fail2 = 2131691599;
    /**
     * Values follow position in the list, not the digit in the name. fail5 is 2131691600, directly
     * after fail2 at 2131691599, with nothing between them for a 3 or a 4. A suffix inserted later
     * would take a value inside this run and push fail5 and everything after it up by one.
     */
    public static final int groupchat_add_txt_fail5 = 2131691600;
    public static final int groupchat_add_txt_sspeakers = 2131691601;
    public static final int groupchat_btn_join = 2131691602;
    public static final int groupchat_button_dice = 2131691603;
    public static final int groupchat_chatsetting_txt_displaypacket = 2131691604;
    public static final int groupchat_chatsetting_txt_packettips = 2131691605;
    public static final int groupchat_confirm_txt_cancle = 2131691606;
    public static final int groupchat_create_member_btn_done = 2131691607;
    public static final int groupchat_create_member_title_choice = 2131691608;
    public static final int groupchat_created_btn_confirm = 2131691609;
    public static final int groupchat_created_chatname_txt_classmate = 2131691610;
    public static final int groupchat_created_chatname_txt_colleague = 2131691611;
    public static final int groupchat_created_chatname_txt_family = 2131691612;
    public static final int groupchat_created_invite_txt_limit = 2131691613;
    public static final int groupchat_created_txt_fail1 = 2131691614;
    public static final int groupchat_created_txt_fail2 = 2131691615;
    public static final int groupchat_created_txt_fail3 = 2131691616;
    public static final int groupchat_created_txt_fail4 = 2131691617;
    public static final int groupchat_created_txt_fail5 = 2131691618;
    public static final int groupchat_created_txt_limit = 2131691619;
    public static final int groupchat_created_txt_name = 2131691620;
    public static final int groupchat_dice_button_again = 2131691621;
    public static final int groupchat_dice_button_details = 2131691622;
    public static final int groupchat_dice_button_ok = 2131691623;
    public static final int groupchat_dice_button_play = 2131691624;
    public static final int groupchat_dice_button_points = 2131691625;
    public static final int groupchat_dice_button_rule = 2131691626;
    public static final int groupchat_dice_button_rules = 2131691627;
    public static final int groupchat_dice_buttontips = 2131691628;
    public static final int groupchat_dice_countdown = 2131691629;
    /**
     * There is no failtips1 in the list, so failtips2 takes the next free value, 2131691630,
     * straight after countdown at 2131691629. The suffix does not imply a sibling entry.
     */
    public static final int groupchat_dice_failtips2 = 2131691630;
    public static final int groupchat_dice_failtips3 = 2131691631;
    public static final int groupchat_dice_jackpot = 2131691632;
    public static final int groupchat_dice_msg = 2131691633;
    public static final int groupchat_dice_msg_win = 2131691634;
    public static final int groupchat_dice_msgtype = 2131691635;
    public static final int groupchat_dice_participans = 2131691636;
    public static final int groupchat_dice_pointsgain = 2131691637;
    public static final int groupchat_dice_pointstoken = 2131691638;
    /**
     * The six rule entries hold six consecutive values, 2131691639 through 2131691644. Code that
     * reaches them by adding an offset to rule1 depends on this run staying unbroken. Inserting
     * any name that sorts between rule1 and rule6 would change that arithmetic.
     */
    public static final int groupchat_dice_rule1 = 2131691639;
    public static final int groupchat_dice_rule2 = 2131691640;
    public static final int groupchat_dice_rule3 = 2131691641;
    public static final int groupchat_dice_rule4 = 2131691642;
    public static final int groupchat_dice_rule5 = 2131691643;
    public static final int groupchat_dice_rule6 = 2131691644;
    public static final int groupchat_dice_tips_limits = 2131691645;
    public static final int groupchat_dice_tips_win = 2131691646;
    public static final int groupchat_dice_title_rules = 2131691647;
    public static final int groupchat_dice_txt_endtips = 2131691648;
    public static final int groupchat_dice_txt_errormsg = 2131691649;
    public static final int groupchat_dice_txt_noparticipants = 2131691650;
    public static final int groupchat_dice_txt_nopoints_tips = 2131691651;
    public static final int groupchat_dice_txt_playtips = 2131691652;
    public static final int groupchat_dice_txt_win = 2131691653;
    public static final int groupchat_dice_txt_winner = 2131691654;
    public static final int groupchat_dice_txt_winnertips = 2131691655;
    public static final int groupchat_dice_txt_winnertips_other = 2131691656;
    public static final int groupchat_dice_txt_wintips = 2131691657;
    public static final int groupchat_dice_txt_wintips_you = 2131691658;
    public static final int groupchat_interest_txt_takephoto = 2131691659;
    public static final int groupchat_interest_txt_takevideo = 2131691660;
    public static final int groupchat_invited_txt_method = 2131691661;
    public static final int groupchat_invited_txt_wait = 2131691662;
    public static final int groupchat_manager_msg_closefuntips = 2131691663;
    public static final int groupchat_manager_msg_funopentips = 2131691664;
    public static final int groupchat_manager_msg_oldversiontips = 2131691665;
    public static final int groupchat_manager_msg_welcomejoin = 2131691666;
    public static final int groupchat_manager_title_mgroup = 2131691667;
    public static final int groupchat_manager_txt_datafuntips = 2131691668;
    public static final int groupchat_manager_txt_funtips = 2131691669;
    public static final int groupchat_manager_txt_welcomepartjoin = 2131691670;
    public static final int groupchat_meeting_txt_manchanneltips = 2131691671;
    public static final int groupchat_more_btn_warchannel = 2131691672;
    public static final int groupchat_more_txt_warching = 2131691673;
    public static final int groupchat_setting_btn_save = 2131691674;
    public static final int groupchat_setting_txt_qrcode = 2131691675;
    public static final int groupchat_setting_txt_qrcode2 = 2131691676;
    public static final int groupchat_siren_btn_try = 2131691677;
    public static final int groupchat_siren_txt_tryeffect = 2131691678;
    public static final int groupchat_sspeakers_btn_voice = 2131691679;
    public static final int groupchat_sspeakers_btn_word = 2131691680;
    public static final int groupchat_sspeakers_txt_canceltips = 2131691681;
    public static final int groupchat_sspeakers_txt_content = 2131691682;
    public static final int groupchat_sspeakers_txt_finishtips = 2131691683;
    public static final int groupchat_sspeakers_txt_lowtips = 2131691684;
    public static final int groupchat_sspeakers_txt_norighttips;
    public static final int groupchat_sspeakers_txt_push = 2131691686;
    public static final int groupchat_sspeakers_txt_sendconfirm = 2131691687;
    public static final int groupchat_sspeakers_txt_soundtips = 2131691688;
    public static final int groupchat_sspeakers_txt_untips;
    public static final int groupchat_sspeakers_txt_voicetips = 2131691690;
    public static final int groupchat_sspeakers_txt_wordtips = 2131691691;
    public static final int groupchat_txt_creating = 2131691692;
    public static final int groupchat_txt_gcfuntips = 2131691693;
    public static final int groupchat_txt_gcinputtips = 2131691694;
    public static final int groupchat_txt_herocard = 2131691695;
    public static final int groupchat_txt_interestphoto = 2131691696;
    public static final int groupchat_txt_interestvideo = 2131691697;
    public static final int groupchat_txt_joinfromqrcode = 2131691698;
    public static final int groupchat_txt_joinfromqrcode2 = 2131691699;
    public static final int groupchat_txt_joinwelcome = 2131691700;
    public static final int groupchat_txt_mcinputtips = 2131691701;
    public static final int groupchat_txt_member = 2131691702;
    public static final int groupchat_txt_name = 2131691703;
    public static final int groupchat_txt_nonename = 2131691704;
    public static final int groupchat_txt_qrcode_outdate = 2131691705;
    public static final int groupchat_txt_shareto_verify = 2131691706;
    public static final int groupchat_txt_title_single = 2131691707;
    public static final int groupchat_warchannel_btn_addmic = 2131691708;
    public static final int groupchat_warchannel_btn_close = 2131691709;
    public static final int groupchat_warchannel_btn_connect = 2131691710;
    public static final int groupchat_warchannel_btn_disconline = 2131691711;
    public static final int groupchat_warchannel_btn_habmicro = 2131691712;
    public static final int groupchat_warchannel_btn_micron = 2131691713;
    public static final int groupchat_warchannel_btn_noticeob = 2131691714;
    public static final int groupchat_warchannel_btn_overit = 2131691715;
    public static final int groupchat_warchannel_btn_speaking = 2131691716;
    public static final int groupchat_warchannel_btn_turnbackchat = 2131691717;
    public static final int groupchat_warchannel_btn_turnoffch = 2131691718;
    public static final int groupchat_warchannel_msg_createnotice = 2131691719;
    public static final int groupchat_warchannel_msg_createnoticeoff = 2131691720;
    public static final int groupchat_warchannel_msg_noticemsg = 2131691721;
    public static final int groupchat_warchannel_title_setofficer = 2131691722;
    public static final int groupchat_warchannel_txt_addofficer = 2131691723;
    public static final int groupchat_warchannel_txt_addofficertips = 2131691724;
    public static final int groupchat_warchannel_txt_bannedsbtips = 2131691725;
    public static final int groupchat_warchannel_txt_bebannedtips = 2131691726;
    public static final int groupchat_warchannel_txt_beovertips = 2131691727;
    public static final int groupchat_warchannel_txt_beusedtips = 2131691728;
    public static final int groupchat_warchannel_txt_cancelofficer = 2131691729;
    public static final int groupchat_warchannel_txt_ccedsys = 2131691730;
    public static final int groupchat_warchannel_txt_ccedtips = 2131691731;
    public static final int groupchat_warchannel_txt_ccmintips = 2131691732;
    public static final int groupchat_warchannel_txt_closenotice = 2131691733;
    public static final int groupchat_warchannel_txt_closetips = 2131691734;
    public static final int groupchat_warchannel_txt_cncfailsign = 2131691735;
    public static final int groupchat_warchannel_txt_cncmic = 2131691736;
    public static final int groupchat_warchannel_txt_cncmicsuc = 2131691737;
    public static final int groupchat_warchannel_txt_cncsign = 2131691738;
    public static final int groupchat_warchannel_txt_connected = 2131691739;
    public static final int groupchat_warchannel_txt_connectedofficer = 2131691740;
    public static final int groupchat_warchannel_txt_connecter = 2131691741;
    public static final int groupchat_warchannel_txt_connecttips = 2131691742;
    public static final int groupchat_warchannel_txt_createdinfo = 2131691743;
    public static final int groupchat_warchannel_txt_creatwait = 2131691744;
    public static final int groupchat_warchannel_txt_existtips = 2131691745;
    public static final int groupchat_warchannel_txt_exittips = 2131691746;
    public static final int groupchat_warchannel_txt_funtips1 = 2131691747;
    public static final int groupchat_warchannel_txt_funtips2 = 2131691748;
    public static final int groupchat_warchannel_txt_funtips3 = 2131691749;
    public static final int groupchat_warchannel_txt_gametips = 2131691750;
    public static final int groupchat_warchannel_txt_gbeovertips = 2131691751;
    public static final int groupchat_warchannel_txt_habmicrotips = 2131691752;
    public static final int groupchat_warchannel_txt_haveninfo = 2131691753;
    public static final int groupchat_warchannel_txt_isspeaking = 2131691754;
    public static final int groupchat_warchannel_txt_listeners = 2131691755;
    public static final int groupchat_warchannel_txt_manconnecttips = 2131691756;
    public static final int groupchat_warchannel_txt_manmeettips = 2131691757;
    public static final int groupchat_warchannel_txt_manusedtips = 2131691758;
    public static final int groupchat_warchannel_txt_me = 2131691759;
    public static final int groupchat_warchannel_txt_meettips = 2131691760;
    public static final int groupchat_warchannel_txt_microontips = 2131691761;
    public static final int groupchat_warchannel_txt_mintips = 2131691762;
    public static final int groupchat_warchannel_txt_ninetips = 2131691763;
    public static final int groupchat_warchannel_txt_noticesendtips = 2131691764;
    public static final int groupchat_warchannel_txt_numfull = 2131691765;
    public static final int groupchat_warchannel_txt_offexittips = 2131691766;
    public static final int groupchat_warchannel_txt_officertips = 2131691767;
    public static final int groupchat_warchannel_txt_officertitle = 2131691768;
    public static final int groupchat_warchannel_txt_overmyspeaktips = 2131691769;
    public static final int groupchat_warchannel_txt_oversuccess = 2131691770;
    public static final int groupchat_warchannel_txt_quittips = 2131691771;
    public static final int groupchat_warchannel_txt_recncsign = 2131691772;
    public static final int groupchat_warchannel_txt_repeattips = 2131691773;
    public static final int groupchat_warchannel_txt_sbclosenotice = 2131691774;
    public static final int groupchat_warchannel_txt_sbconnected = 2131691775;
    public static final int groupchat_warchannel_txt_sbexittips = 2131691776;
    public static final int groupchat_warchannel_txt_unccsys = 2131691777;
    public static final int groupchat_warchannel_txt_uncctips = 2131691778;
    public static final int groupchat_warchannel_txt_updatetips = 2131691779;
    public static final int groupchat_warchannel_txt_usvoicetips = 2131691780;
    public static final int groupchat_warchannel_txt_waitconnect = 2131691781;
    public static final int groupchat_warchannel_txt_waitsbconnect = 2131691782;
    /**
     * groupname_... sorts after every groupchat_... name because 'n' comes after 'c'. The value
     * therefore continues from groupchat_warchannel_txt_waitsbconnect at 2131691782.
     */
    public static final int groupname_edit_txt_limit1 = 2131691783;
    public static final int groupname_edit_txt_limit2 = 2131691784;
    public static final int groupprofile_btn_createsubg = 2131691785;
    public static final int groupprofile_medal_txt_effectivetime = 2131691786;
    public static final int groupprofile_medal_txt_integraldetails = 2131691787;
    public static final int groupprofile_medal_txt_obtainway = 2131691788;
    public static final int groupprofile_medal_txt_skills = 2131691789;
    public static final int groupprofile_member_txt_editpacketname = 2131691790;
    public static final int groupprofile_member_txt_edittips = 2131691791;
    public static final int groupprofile_member_txt_modtips = 2131691792;
    public static final int groupprofile_member_txt_nulltips = 2131691793;
    public static final int groupprofile_member_txt_ownertips = 2131691794;
    public static final int groupprofile_share_txt_codetips = 2131691795;
    public static final int groupprofile_share_txt_copysuccess = 2131691796;
    public static final int groupprofile_share_txt_facescan = 2131691797;
    public static final int groupprofile_share_txt_wgcontact = 2131691798;
    public static final int groupprofile_txt_createsubgtips = 2131691799;
    public static final int groupprofile_txt_groupmedal = 2131691800;
    /**
     * groupprofle_... sorts after every groupprofile_... name. The two spellings first differ at
     * their tenth character, where 'i' comes before 'l'. That places this entry at 2131691801,
     * after groupprofile_txt_groupmedal at 2131691800.
     */
    public static final int groupprofle_belonggame_btn_changegame = 2131691801;
    public static final int groupprofle_belonggame_txt_changeconfirm = 2131691802;
    /**
     * groups_... comes last because 's' sorts after 'p'. Both groups_ entries follow the
     * groupprofle_ pair, at 2131691803 and 2131691804.
     */
    public static final int groups_toastrepeat = 2131691803;
    /**
     * This is the highest value in the block. From 2131691479 up to 2131691804 the block spans
     * 2131691804 − 2131691479 + 1 = 326 consecutive values. 2131691804 is 15791843 below
     * Integer.MAX_VALUE (2147483647), so further consecutive entries stay within the positive int
     * range.
     */
    public static final int groups_toasttoofast = 2131691804;
}
