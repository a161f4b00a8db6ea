package app.resources;

// String resource ID constants.
public final class StringIds {
  /**
   * Every field here is a static final int with a constant initializer, so Java copies its value
   * into each class that reads it. If a value changes, every class that reads it must be rebuilt,
   * or that class keeps the old number. Values start at 0x7f0f0810 and rise by exactly one per
   * entry, in the same order as the names.
   */
  public static final int group_profile_txt_trconfirmtips=0x7f0f0810;

  /**
   * Names run in ASCII order, and each value is one more than the value above it: 0x7f0f0811 here
   * follows 0x7f0f0810. To add a name in the middle and keep both the order and the one-step
   * sequence, every entry below it must be renumbered.
   */
  public static final int group_profile_txt_trsuccesstips=0x7f0f0811;

  public static final int group_rankinglist_txt_title=0x7f0f0812;

  public static final int group_rankinglist_txt_titlebar=0x7f0f0813;

  public static final int group_set_btn_notic=0x7f0f0814;

  public static final int group_setting_btn_authman=0x7f0f0815;

  public static final int group_signin_btn_description=0x7f0f0816;

  public static final int group_signin_hint_max=0x7f0f0817;

  public static final int group_signin_hint_rankinglist=0x7f0f0818;

  public static final int group_signin_hint_rankinglist1=0x7f0f0819;

  public static final int group_signin_msg_notallow=0x7f0f081a;

  public static final int group_signin_txt_accrued=0x7f0f081b;

  public static final int group_signin_txt_btn=0x7f0f081c;

  public static final int group_signin_txt_continue=0x7f0f081d;

  public static final int group_signin_txt_description=0x7f0f081e;

  public static final int group_signin_txt_description2=0x7f0f081f;

  public static final int group_signin_txt_integration=0x7f0f0820;

  public static final int group_signin_txt_mess1=0x7f0f0821;

  public static final int group_signin_txt_mess2=0x7f0f0822;

  public static final int group_signin_txt_non=0x7f0f0823;

  public static final int group_signin_txt_succ=0x7f0f0824;

  public static final int group_title_profile=0x7f0f0825;

  public static final int group_txt_clicktocopy=0x7f0f0826;

  public static final int group_txt_delete=0x7f0f0827;

  public static final int group_txt_delete_sys=0x7f0f0828;

  public static final int group_txt_delete_sys2=0x7f0f0829;

  public static final int group_txt_deletetips=0x7f0f082a;

  public static final int group_txt_getthegift=0x7f0f082b;

  public static final int group_txt_gift_nulldata=0x7f0f082c;

  public static final int group_txt_gift_ok=0x7f0f082d;

  /**
   * In ASCII the underscore sorts before lowercase letters. That is why gift_nulldata, gift_ok and
   * gift_record come before giftcantget. This entry, 0x7f0f082e, is a separate constant from
   * giftrecord further down.
   */
  public static final int group_txt_gift_record=0x7f0f082e;

  public static final int group_txt_giftcantget=0x7f0f082f;

  public static final int group_txt_giftcode_example=0x7f0f0830;

  public static final int group_txt_giftedit=0x7f0f0831;

  public static final int group_txt_giftleft=0x7f0f0832;

  public static final int group_txt_giftlimit=0x7f0f0833;

  public static final int group_txt_giftlimit_checkin=0x7f0f0834;

  public static final int group_txt_giftname=0x7f0f0835;

  public static final int group_txt_giftname_default=0x7f0f0836;

  public static final int group_txt_giftnotes=0x7f0f0837;

  public static final int group_txt_giftnotes_url=0x7f0f0838;

  public static final int group_txt_giftnumber=0x7f0f0839;

  public static final int group_txt_giftnumber_2=0x7f0f083a;

  public static final int group_txt_giftqualify=0x7f0f083b;

  public static final int group_txt_giftqualify_none=0x7f0f083c;

  public static final int group_txt_giftqualify_tips=0x7f0f083d;

  public static final int group_txt_giftqualify_tipsnone=0x7f0f083e;

  /**
   * This is giftrecord, not gift_record above. It is 0x7f0f083f, seventeen entries later (0x83f −
   * 0x82e = 0x11 = 17). Swapping the two gives a different string ID with no compile error.
   */
  public static final int group_txt_giftrecord=0x7f0f083f;

  public static final int group_txt_giftrevoke=0x7f0f0840;

  public static final int group_txt_giftrevoke_notice=0x7f0f0841;

  public static final int group_txt_giftrevoke_tips=0x7f0f0842;

  public static final int group_txt_giftrunout=0x7f0f0843;

  public static final int group_txt_giftrunout_24h=0x7f0f0844;

  public static final int group_txt_muted=0x7f0f0845;

  public static final int group_txt_mutedcancel=0x7f0f0846;

  public static final int group_txt_mutemsgbox=0x7f0f0847;

  public static final int group_txt_redeemcode=0x7f0f0848;

  public static final int group_txt_redeemcode_24h=0x7f0f0849;

  public static final int group_txt_redeemcode_tips=0x7f0f084a;

  public static final int group_txt_someoneget=0x7f0f084b;

  public static final int group_txt_timeleft=0x7f0f084c;

  /**
   * Every group_ name comes before every groupchat_ name because '_' sorts before 'c'. The
   * sequence carries straight across the boundary, from 0x7f0f084c above to 0x7f0f084d here.
   */
  public static final int groupchat_add_txt_fail=0x7f0f084d;

  /**
   * A name sorts before any longer name that starts with it, so fail comes before fail1. The
   * values stay consecutive even where the numeric suffixes do not: fail2 at 0x7f0f084f is
   * followed by fail5 at 0x7f0f0850.
   */
  public static final int groupchat_add_txt_fail1=0x7f0f084e;

  public static final int groupchat_add_txt_fail2=0x7f0f084f;

  public static final int groupchat_add_txt_fail5=0x7f0f0850;

  public static final int groupchat_add_txt_sspeakers=0x7f0f0851;

  public static final int groupchat_btn_join=0x7f0f0852;

  public static final int groupchat_button_dice=0x7f0f0853;

  public static final int groupchat_chatsetting_txt_displaypacket=0x7f0f0854;

  public static final int groupchat_chatsetting_txt_packettips=0x7f0f0855;

  public static final int groupchat_confirm_txt_cancle=0x7f0f0856;

  public static final int groupchat_create_member_btn_done=0x7f0f0857;

  public static final int groupchat_create_member_title_choice=0x7f0f0858;

  public static final int groupchat_created_btn_confirm=0x7f0f0859;

  public static final int groupchat_created_chatname_txt_classmate=0x7f0f085a;

  public static final int groupchat_created_chatname_txt_colleague=0x7f0f085b;

  public static final int groupchat_created_chatname_txt_family=0x7f0f085c;

  public static final int groupchat_created_invite_txt_limit=0x7f0f085d;

  public static final int groupchat_created_txt_fail1=0x7f0f085e;

  public static final int groupchat_created_txt_fail2=0x7f0f085f;

  public static final int groupchat_created_txt_fail3=0x7f0f0860;

  public static final int groupchat_created_txt_fail4=0x7f0f0861;

  public static final int groupchat_created_txt_fail5=0x7f0f0862;

  public static final int groupchat_created_txt_limit=0x7f0f0863;

  public static final int groupchat_created_txt_name=0x7f0f0864;

  public static final int groupchat_dice_button_again=0x7f0f0865;

  public static final int groupchat_dice_button_details=0x7f0f0866;

  public static final int groupchat_dice_button_ok=0x7f0f0867;

  public static final int groupchat_dice_button_play=0x7f0f0868;

  public static final int groupchat_dice_button_points=0x7f0f0869;

  public static final int groupchat_dice_button_rule=0x7f0f086a;

  public static final int groupchat_dice_button_rules=0x7f0f086b;

  /**
   * buttontips sorts after button_rules because '_' comes before 't'. This places it after all the
   * button_ entries at 0x7f0f086c.
   */
  public static final int groupchat_dice_buttontips=0x7f0f086c;

  public static final int groupchat_dice_countdown=0x7f0f086d;

  public static final int groupchat_dice_failtips2=0x7f0f086e;

  public static final int groupchat_dice_failtips3=0x7f0f086f;

  public static final int groupchat_dice_jackpot=0x7f0f0870;

  public static final int groupchat_dice_msg=0x7f0f0871;

  public static final int groupchat_dice_msg_win=0x7f0f0872;

  public static final int groupchat_dice_msgtype=0x7f0f0873;

  public static final int groupchat_dice_participans=0x7f0f0874;

  public static final int groupchat_dice_pointsgain=0x7f0f0875;

  public static final int groupchat_dice_pointstoken=0x7f0f0876;

  public static final int groupchat_dice_rule1=0x7f0f0877;

  public static final int groupchat_dice_rule2=0x7f0f0878;

  public static final int groupchat_dice_rule3=0x7f0f0879;

  public static final int groupchat_dice_rule4=0x7f0f087a;

  public static final int groupchat_dice_rule5=0x7f0f087b;

  public static final int groupchat_dice_rule6=0x7f0f087c;

  public static final int groupchat_dice_tips_limits=0x7f0f087d;

  public static final int groupchat_dice_tips_win=0x7f0f087e;

  public static final int groupchat_dice_title_rules=0x7f0f087f;

  public static final int groupchat_dice_txt_endtips=0x7f0f0880;

  public static final int groupchat_dice_txt_errormsg=0x7f0f0881;

  public static final int groupchat_dice_txt_noparticipants=0x7f0f0882;

  public static final int groupchat_dice_txt_nopoints_tips=0x7f0f0883;

  public static final int groupchat_dice_txt_playtips=0x7f0f0884;

  public static final int groupchat_dice_txt_win=0x7f0f0885;

  public static final int groupchat_dice_txt_winner=0x7f0f0886;

  public static final int groupchat_dice_txt_winnertips=0x7f0f0887;

  public static final int groupchat_dice_txt_winnertips_other=0x7f0f0888;

  public static final int groupchat_dice_txt_wintips=0x7f0f0889;

  public static final int groupchat_dice_txt_wintips_you=0x7f0f088a;

  public static final int groupchat_interest_txt_takephoto=0x7f0f088b;

  public static final int groupchat_interest_txt_takevideo=0x7f0f088c;

  public static final int groupchat_invited_txt_method=0x7f0f088d;

  public static final int groupchat_invited_txt_wait=0x7f0f088e;

  public static final int groupchat_manager_msg_closefuntips=0x7f0f088f;

  public static final int groupchat_manager_msg_funopentips=0x7f0f0890;

  public static final int groupchat_manager_msg_oldversiontips=0x7f0f0891;

  public static final int groupchat_manager_msg_welcomejoin=0x7f0f0892;

  public static final int groupchat_manager_title_mgroup=0x7f0f0893;

  public static final int groupchat_manager_txt_datafuntips=0x7f0f0894;

  public static final int groupchat_manager_txt_funtips=0x7f0f0895;

  public static final int groupchat_manager_txt_welcomepartjoin=0x7f0f0896;

  public static final int groupchat_meeting_txt_manchanneltips=0x7f0f0897;

  public static final int groupchat_more_btn_warchannel=0x7f0f0898;

  public static final int groupchat_more_txt_warching=0x7f0f0899;

  public static final int groupchat_setting_btn_save=0x7f0f089a;

  public static final int groupchat_setting_txt_qrcode=0x7f0f089b;

  public static final int groupchat_setting_txt_qrcode2=0x7f0f089c;

  public static final int groupchat_siren_btn_try=0x7f0f089d;

  public static final int groupchat_siren_txt_tryeffect=0x7f0f089e;

  public static final int groupchat_sspeakers_btn_voice=0x7f0f089f;

  public static final int groupchat_sspeakers_btn_word=0x7f0f08a0;

  public static final int groupchat_sspeakers_txt_canceltips=0x7f0f08a1;

  public static final int groupchat_sspeakers_txt_content=0x7f0f08a2;

  public static final int groupchat_sspeakers_txt_finishtips=0x7f0f08a3;

  public static final int groupchat_sspeakers_txt_lowtips=0x7f0f08a4;

  public static final int groupchat_sspeakers_txt_norighttips=0x7f0f08a5;

  public static final int groupchat_sspeakers_txt_push=0x7f0f08a6;

  public static final int groupchat_sspeakers_txt_sendconfirm=0x7f0f08a7;

  public static final int groupchat_sspeakers_txt_soundtips=0x7f0f08a8;

  public static final int groupchat_sspeakers_txt_untips=0x7f0f08a9;

  public static final int groupchat_sspeakers_txt_voicetips=0x7f0f08aa;

  public static final int groupchat_sspeakers_txt_wordtips=0x7f0f08ab;

  public static final int groupchat_txt_creating=0x7f0f08ac;

  public static final int groupchat_txt_gcfuntips=0x7f0f08ad;

  public static final int groupchat_txt_gcinputtips=0x7f0f08ae;

  public static final int groupchat_txt_herocard=0x7f0f08af;

  public static final int groupchat_txt_interestphoto=0x7f0f08b0;

  public static final int groupchat_txt_interestvideo=0x7f0f08b1;

  public static final int groupchat_txt_joinfromqrcode=0x7f0f08b2;

  public static final int groupchat_txt_joinfromqrcode2=0x7f0f08b3;

  public static final int groupchat_txt_joinwelcome=0x7f0f08b4;

  public static final int groupchat_txt_mcinputtips=0x7f0f08b5;

  public static final int groupchat_txt_member=0x7f0f08b6;

  public static final int groupchat_txt_name=0x7f0f08b7;

  public static final int groupchat_txt_nonename=0x7f0f08b8;

  public static final int groupchat_txt_qrcode_outdate=0x7f0f08b9;

  public static final int groupchat_txt_shareto_verify=0x7f0f08ba;

  public static final int groupchat_txt_title_single=0x7f0f08bb;

  public static final int groupchat_warchannel_btn_addmic=0x7f0f08bc;

  public static final int groupchat_warchannel_btn_close=0x7f0f08bd;

  public static final int groupchat_warchannel_btn_connect=0x7f0f08be;

  public static final int groupchat_warchannel_btn_disconline=0x7f0f08bf;

  public static final int groupchat_warchannel_btn_habmicro=0x7f0f08c0;

  public static final int groupchat_warchannel_btn_micron=0x7f0f08c1;

  public static final int groupchat_warchannel_btn_noticeob=0x7f0f08c2;

  public static final int groupchat_warchannel_btn_overit=0x7f0f08c3;

  public static final int groupchat_warchannel_btn_speaking=0x7f0f08c4;

  public static final int groupchat_warchannel_btn_turnbackchat=0x7f0f08c5;

  public static final int groupchat_warchannel_btn_turnoffch=0x7f0f08c6;

  public static final int groupchat_warchannel_msg_createnotice=0x7f0f08c7;

  public static final int groupchat_warchannel_msg_createnoticeoff=0x7f0f08c8;

  public static final int groupchat_warchannel_msg_noticemsg=0x7f0f08c9;

  public static final int groupchat_warchannel_title_setofficer=0x7f0f08ca;

  public static final int groupchat_warchannel_txt_addofficer=0x7f0f08cb;

  public static final int groupchat_warchannel_txt_addofficertips=0x7f0f08cc;

  public static final int groupchat_warchannel_txt_bannedsbtips=0x7f0f08cd;

  public static final int groupchat_warchannel_txt_bebannedtips=0x7f0f08ce;

  public static final int groupchat_warchannel_txt_beovertips=0x7f0f08cf;

  public static final int groupchat_warchannel_txt_beusedtips=0x7f0f08d0;

  public static final int groupchat_warchannel_txt_cancelofficer=0x7f0f08d1;

  public static final int groupchat_warchannel_txt_ccedsys=0x7f0f08d2;

  public static final int groupchat_warchannel_txt_ccedtips=0x7f0f08d3;

  public static final int groupchat_warchannel_txt_ccmintips=0x7f0f08d4;

  public static final int groupchat_warchannel_txt_closenotice=0x7f0f08d5;

  public static final int groupchat_warchannel_txt_closetips=0x7f0f08d6;

  public static final int groupchat_warchannel_txt_cncfailsign=0x7f0f08d7;

  public static final int groupchat_warchannel_txt_cncmic=0x7f0f08d8;

  public static final int groupchat_warchannel_txt_cncmicsuc=0x7f0f08d9;

  public static final int groupchat_warchannel_txt_cncsign=0x7f0f08da;

  public static final int groupchat_warchannel_txt_connected=0x7f0f08db;

  public static final int groupchat_warchannel_txt_connectedofficer=0x7f0f08dc;

  public static final int groupchat_warchannel_txt_connecter=0x7f0f08dd;

  public static final int groupchat_warchannel_txt_connecttips=0x7f0f08de;

  public static final int groupchat_warchannel_txt_createdinfo=0x7f0f08df;

  public static final int groupchat_warchannel_txt_creatwait=0x7f0f08e0;

  public static final int groupchat_warchannel_txt_existtips=0x7f0f08e1;

  public static final int groupchat_warchannel_txt_exittips=0x7f0f08e2;

  public static final int groupchat_warchannel_txt_funtips1=0x7f0f08e3;

  public static final int groupchat_warchannel_txt_funtips2=0x7f0f08e4;

  public static final int groupchat_warchannel_txt_funtips3=0x7f0f08e5;

  public static final int groupchat_warchannel_txt_gametips=0x7f0f08e6;

  public static final int groupchat_warchannel_txt_gbeovertips=0x7f0f08e7;

  public static final int groupchat_warchannel_txt_habmicrotips=0x7f0f08e8;

  public static final int groupchat_warchannel_txt_haveninfo=0x7f0f08e9;

  public static final int groupchat_warchannel_txt_isspeaking=0x7f0f08ea;

  public static final int groupchat_warchannel_txt_listeners=0x7f0f08eb;

  public static final int groupchat_warchannel_txt_manconnecttips=0x7f0f08ec;

  public static final int groupchat_warchannel_txt_manmeettips=0x7f0f08ed;

  public static final int groupchat_warchannel_txt_manusedtips=0x7f0f08ee;

  public static final int groupchat_warchannel_txt_me=0x7f0f08ef;

  public static final int groupchat_warchannel_txt_meettips=0x7f0f08f0;

  public static final int groupchat_warchannel_txt_microontips=0x7f0f08f1;

  public static final int groupchat_warchannel_txt_mintips=0x7f0f08f2;

  public static final int groupchat_warchannel_txt_ninetips=0x7f0f08f3;

  public static final int groupchat_warchannel_txt_noticesendtips=0x7f0f08f4;

  public static final int groupchat_warchannel_txt_numfull=0x7f0f08f5;

  public static final int groupchat_warchannel_txt_offexittips=0x7f0f08f6;

  public static final int groupchat_warchannel_txt_officertips=0x7f0f08f7;

  public static final int groupchat_warchannel_txt_officertitle=0x7f0f08f8;

  public static final int groupchat_warchannel_txt_overmyspeaktips=0x7f0f08f9;

  public static final int groupchat_warchannel_txt_oversuccess=0x7f0f08fa;

  public static final int groupchat_warchannel_txt_quittips=0x7f0f08fb;

  public static final int groupchat_warchannel_txt_recncsign=0x7f0f08fc;

  public static final int groupchat_warchannel_txt_repeattips=0x7f0f08fd;

  public static final int groupchat_warchannel_txt_sbclosenotice=0x7f0f08fe;

  public static final int groupchat_warchannel_txt_sbconnected=0x7f0f08ff;

  public static final int groupchat_warchannel_txt_sbexittips=0x7f0f0900;

  public static final int groupchat_warchannel_txt_unccsys=0x7f0f0901;

  public static final int groupchat_warchannel_txt_uncctips=0x7f0f0902;

  public static final int groupchat_warchannel_txt_updatetips=0x7f0f0903;

  public static final int groupchat_warchannel_txt_usvoicetips=0x7f0f0904;

  public static final int groupchat_warchannel_txt_waitconnect=0x7f0f0905;

  public static final int groupchat_warchannel_txt_waitsbconnect=0x7f0f0906;

  /**
   * groupname_ follows the last groupchat_ entry, since 'n' sorts after 'c'. The value continues
   * one step on, from 0x7f0f0906 to 0x7f0f0907.
   */
  public static final int groupname_edit_txt_limit1=0x7f0f0907;

  public static final int groupname_edit_txt_limit2=0x7f0f0908;

  public static final int groupprofile_btn_createsubg=0x7f0f0909;

  public static final int groupprofile_medal_txt_effectivetime=0x7f0f090a;

  public static final int groupprofile_medal_txt_integraldetails=0x7f0f090b;

  public static final int groupprofile_medal_txt_obtainway=0x7f0f090c;

  public static final int groupprofile_medal_txt_skills=0x7f0f090d;

  public static final int groupprofile_member_txt_editpacketname=0x7f0f090e;

  public static final int groupprofile_member_txt_edittips=0x7f0f090f;

  public static final int groupprofile_member_txt_modtips=0x7f0f0910;

  public static final int groupprofile_member_txt_nulltips=0x7f0f0911;

  public static final int groupprofile_member_txt_ownertips=0x7f0f0912;

  public static final int groupprofile_share_txt_codetips=0x7f0f0913;

  public static final int groupprofile_share_txt_copysuccess=0x7f0f0914;

  public static final int groupprofile_share_txt_facescan=0x7f0f0915;

  public static final int groupprofile_share_txt_wgcontact=0x7f0f0916;

  public static final int groupprofile_txt_createsubgtips=0x7f0f0917;

  public static final int groupprofile_txt_groupmedal=0x7f0f0918;

  /**
   * groupprofle_ sorts after every groupprofile_ entry because the tenth characters differ and 'i'
   * comes before 'l'. Names that look alike can therefore sit apart in this list. Here the two
   * spellings are adjacent, but the values differ: 0x7f0f0918 above and 0x7f0f0919 here.
   */
  public static final int groupprofle_belonggame_btn_changegame=0x7f0f0919;

  public static final int groupprofle_belonggame_txt_changeconfirm=0x7f0f091a;

  /**
   * groups_ sorts before groupshare_ because '_' comes before 'h'. The two toast entries take
   * 0x7f0f091b and 0x7f0f091c, ahead of the groupshare_ block.
   */
  public static final int groups_toastrepeat=0x7f0f091b;

  public static final int groups_toasttoofast=0x7f0f091c;

  public static final int groupshare_btn_continue=0x7f0f091d;

  public static final int groupshare_btn_open=0x7f0f091e;

  public static final int groupshare_txt_nodate=0x7f0f091f;

  public static final int groupshare_txt_open_error=0x7f0f0920;

  public static final int groupshare_txt_open_none=0x7f0f0921;

  public static final int groupshare_txt_pop_introduce=0x7f0f0922;

  public static final int groupshare_txt_pop_stop=0x7f0f0923;

  public static final int groupshare_txt_title=0x7f0f0924;

  /**
   * guildcheck_ follows all group-prefixed names, since 'u' sorts after 'r' at the second
   * character. The sequence continues from 0x7f0f0924 to 0x7f0f0925.
   */
  public static final int guildcheck_btn_reviewtogether=0x7f0f0925;

  public static final int guildcheck_msg_official=0x7f0f0926;

  public static final int guildcheck_txt_chaguild=0x7f0f0927;

  public static final int guildcheck_txt_conccder=0x7f0f0928;

  public static final int guildcheck_txt_concnum=0x7f0f0929;

  public static final int guildcheck_txt_concptdis=0x7f0f092a;

  public static final int guildcheck_txt_concptnum=0x7f0f092b;

  public static final int guildcheck_txt_concrank=0x7f0f092c;

  public static final int guildcheck_txt_conctimedis=0x7f0f092d;

  public static final int guildcheck_txt_conctimenum=0x7f0f092e;

  public static final int guildcheck_txt_createinfo=0x7f0f092f;

  public static final int guildcheck_txt_culturerank=0x7f0f0930;

  public static final int guildcheck_txt_dayavemsg=0x7f0f0931;

  public static final int guildcheck_txt_dayavesiren=0x7f0f0932;

  public static final int guildcheck_txt_daymsgmost=0x7f0f0933;

  public static final int guildcheck_txt_daymsgnum=0x7f0f0934;

  public static final int guildcheck_txt_eventave=0x7f0f0935;

  public static final int guildcheck_txt_eventnum=0x7f0f0936;

  public static final int guildcheck_txt_firstmb=0x7f0f0937;

  public static final int guildcheck_txt_gnum=0x7f0f0938;

  public static final int guildcheck_txt_halloffame=0x7f0f0939;

  public static final int guildcheck_txt_hofblank=0x7f0f093a;

  public static final int guildcheck_txt_hofcmder=0x7f0f093b;

  public static final int guildcheck_txt_hofjoinfirst=0x7f0f093c;

  public static final int guildcheck_txt_hoflucky=0x7f0f093d;

  public static final int guildcheck_txt_hofmsgmost=0x7f0f093e;

  public static final int guildcheck_txt_hofpostmost=0x7f0f093f;

  public static final int guildcheck_txt_hofsirenmost=0x7f0f0940;

  public static final int guildcheck_txt_msgimone=0x7f0f0941;

  public static final int guildcheck_txt_msgnum=0x7f0f0942;

  public static final int guildcheck_txt_msgrank=0x7f0f0943;

  public static final int guildcheck_txt_muguild=0x7f0f0944;

  public static final int guildcheck_txt_muguild2017=0x7f0f0945;

  public static final int guildcheck_txt_mydayave=0x7f0f0946;

  public static final int guildcheck_txt_myjoinday=0x7f0f0947;

  public static final int guildcheck_txt_myjoininfo=0x7f0f0948;

  public static final int guildcheck_txt_myjoinme=0x7f0f0949;

  public static final int guildcheck_txt_mymsg=0x7f0f094a;

  public static final int guildcheck_txt_myname=0x7f0f094b;

  public static final int guildcheck_txt_mypande=0x7f0f094c;

  public static final int guildcheck_txt_mysirennum=0x7f0f094d;

  public static final int guildcheck_txt_mysirenrank=0x7f0f094e;

  public static final int guildcheck_txt_postmost=0x7f0f094f;

  public static final int guildcheck_txt_postnum=0x7f0f0950;

  public static final int guildcheck_txt_reviewtime=0x7f0f0951;

  public static final int guildcheck_txt_sirendaytime=0x7f0f0952;

  public static final int guildcheck_txt_sireneventime=0x7f0f0953;

  public static final int guildcheck_txt_sirenimone=0x7f0f0954;

  public static final int guildcheck_txt_sirenmost=0x7f0f0955;

  public static final int guildcheck_txt_sirennum=0x7f0f0956;

  public static final int guildcheck_txt_sirenpeak=0x7f0f0957;

  public static final int guildcheck_txt_sirenrank=0x7f0f0958;

  public static final int hatroom_button_open=0x7f0f0959;

  public static final int historymessage_follow_txt_nothing=0x7f0f095a;

  public static final int historymessage_txt_nomessage=0x7f0f095b;

  public static final int historymessage_unfollow_txt_nothing=0x7f0f095c;

  public static final int homepage_txt_moments=0x7f0f095d;

  /**
   * This is the last entry, at 0x7f0f095e. From 0x7f0f0810 through here the class holds 0x95e −
   * 0x810 + 1 = 0x14f = 335 constants, one per name, so no two names share a value. Any new name
   * sorting after this one would take 0x7f0f095f.
   */
  public static final int homepage_txt_recommended=0x7f0f095e;
}
