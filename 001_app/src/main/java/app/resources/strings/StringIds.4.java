package app.resources.strings;

/*
 * Constant ids of string resources.
 */
public final class StringIds {
	/**
	 * Each constant is a compile-time constant, so javac copies the literal into every class that
	 * reads it. A changed value reaches a reader only after that reader is recompiled. The values
	 * rise strictly in declaration order, so no two names here share an id, and any of them can be
	 * a case label in one switch without a duplicate-label error. All share the upper half 0x7f0f
	 * and have the top bit clear, so every value is a positive int.
	 */
	public static final int gamelive_app_txt_msgnone=0x7f0f0554;
	public static final int gamelive_app_txt_msgnoticetips=0x7f0f0555;
	public static final int gamelive_app_txt_msgpush=0x7f0f0556;
	public static final int gamelive_app_txt_msgsuspension=0x7f0f0557;
	public static final int gamelive_app_txt_newtfuntips=0x7f0f0558;
	public static final int gamelive_app_txt_noticeway=0x7f0f0559;
	public static final int gamelive_app_txt_onlineusers=0x7f0f055a;
	public static final int gamelive_app_txt_openpushtips=0x7f0f055b;
	public static final int gamelive_app_txt_otherdevicetips=0x7f0f055c;
	public static final int gamelive_app_txt_pausetips=0x7f0f055d;
	public static final int gamelive_app_txt_pcendtips=0x7f0f055e;
	public static final int gamelive_app_txt_screenlivetips=0x7f0f055f;
	public static final int gamelive_app_txt_sharecontent=0x7f0f0560;
	public static final int gamelive_app_txt_sharewg=0x7f0f0561;
	public static final int gamelive_app_txt_sheltertips=0x7f0f0562;
	public static final int gamelive_app_txt_titleillegal=0x7f0f0563;
	public static final int gamelive_app_txt_trycameratips=0x7f0f0564;
	public static final int gamelive_app_txt_turntocamera=0x7f0f0565;
	public static final int gamelive_app_txt_turntoscreen=0x7f0f0566;
	public static final int gamelive_app_txt_unrecotips=0x7f0f0567;
	public static final int gamelive_app_txt_unusualtips=0x7f0f0568;
	public static final int gamelive_app_txt_whitening=0x7f0f0569;
	public static final int gamelive_auth_btn_goauth=0x7f0f056a;
	public static final int gamelive_auth_btn_submitreview=0x7f0f056b;
	public static final int gamelive_auth_msg_approvednotice=0x7f0f056c;
	public static final int gamelive_auth_msg_failnotice=0x7f0f056d;
	public static final int gamelive_auth_title_chauthgame=0x7f0f056e;
	public static final int gamelive_auth_title_fillininfo=0x7f0f056f;
	public static final int gamelive_auth_title_gamebcauth=0x7f0f0570;
	public static final int gamelive_auth_title_gamebcprotocol=0x7f0f0571;
	public static final int gamelive_auth_title_submitsucc=0x7f0f0572;
	public static final int gamelive_auth_txt_authapproved=0x7f0f0573;
	public static final int gamelive_auth_txt_authingtips=0x7f0f0574;
	public static final int gamelive_auth_txt_chlangtips=0x7f0f0575;
	public static final int gamelive_auth_txt_emailverifytips=0x7f0f0576;
	public static final int gamelive_auth_txt_gameinfo=0x7f0f0577;
	public static final int gamelive_auth_txt_goauthtips=0x7f0f0578;
	public static final int gamelive_auth_txt_groundtips=0x7f0f0579;
	public static final int gamelive_auth_txt_howtoat=0x7f0f057a;
	public static final int gamelive_auth_txt_howtoqt=0x7f0f057b;
	public static final int gamelive_auth_txt_justgame=0x7f0f057c;
	public static final int gamelive_auth_txt_obligationat=0x7f0f057d;
	public static final int gamelive_auth_txt_obligationqt=0x7f0f057e;
	public static final int gamelive_auth_txt_submittips=0x7f0f057f;
	public static final int gamelive_auth_txt_ugrounds=0x7f0f0580;
	public static final int gamelive_auth_txt_ulanguage=0x7f0f0581;
	public static final int gamelive_auth_txt_whatitat=0x7f0f0582;
	public static final int gamelive_auth_txt_whatitqt=0x7f0f0583;
	public static final int gamelive_auth_txt_whatprivilegeat=0x7f0f0584;
	public static final int gamelive_auth_txt_whatprivilegeqt=0x7f0f0585;
	public static final int gamelive_minimize_txt_floatrighttips=0x7f0f0586;
	public static final int gamelive_setting_txt_ios11tips=0x7f0f0587;
	public static final int gamelive_setting_txt_pctips=0x7f0f0588;
	public static final int gamelive_title_live=0x7f0f0589;
	public static final int gamelive_txt_calltips=0x7f0f058a;
	public static final int gamelive_txt_replay=0x7f0f058b;
	public static final int gamepage_txt_bundle=0x7f0f058c;
	public static final int gamepage_txt_chatroom=0x7f0f058d;
	public static final int gamepage_txt_chintips=0x7f0f058e;
	public static final int gamepage_txt_keepcheckin=0x7f0f058f;
	public static final int gamepage_txt_main=0x7f0f0590;
	/**
	 * Entries are ordered by name as text, not by the number in the name. manage_10 through
	 * manage_17 sort before manage_2, so manage_10 is 0x7f0f0592 while manage_2 is 0x7f0f0598.
	 * Computing an id from the numeric suffix would land on the wrong string; refer to each one by
	 * its name.
	 */
	public static final int gamepage_txt_manage_1=0x7f0f0591;
	public static final int gamepage_txt_manage_10=0x7f0f0592;
	public static final int gamepage_txt_manage_13=0x7f0f0593;
	public static final int gamepage_txt_manage_14=0x7f0f0594;
	public static final int gamepage_txt_manage_15=0x7f0f0595;
	public static final int gamepage_txt_manage_16=0x7f0f0596;
	public static final int gamepage_txt_manage_17=0x7f0f0597;
	public static final int gamepage_txt_manage_2=0x7f0f0598;
	public static final int gamepage_txt_manage_3=0x7f0f0599;
	public static final int gamepage_txt_manage_4=0x7f0f059a;
	public static final int gamepage_txt_manage_5=0x7f0f059b;
	public static final int gamepage_txt_manage_6=0x7f0f059c;
	public static final int gamepage_txt_manage_7=0x7f0f059d;
	public static final int gamepage_txt_manage_8=0x7f0f059e;
	public static final int gamepage_txt_manage_9=0x7f0f059f;
	/**
	 * Up to here ids run one apart with no break. manage_p is 0x7f0f05a0, which is 0x7f0f0554 plus
	 * 0x4c (76), and it is the 76th entry after the first.
	 */
	public static final int gamepage_txt_manage_p=0x7f0f05a0;
	/**
	 * The same text order holds here. Plain mod is 0x7f0f05a1, mod10 to mod14 follow at 0x7f0f05a2
	 * to 0x7f0f05a6, and mod2 only comes at 0x7f0f05a7. There is no mod1, so mod plus a suffix is
	 * not a usable offset.
	 */
	public static final int gamepage_txt_mod=0x7f0f05a1;
	public static final int gamepage_txt_mod10=0x7f0f05a2;
	public static final int gamepage_txt_mod11=0x7f0f05a3;
	public static final int gamepage_txt_mod12=0x7f0f05a4;
	public static final int gamepage_txt_mod13=0x7f0f05a5;
	public static final int gamepage_txt_mod14=0x7f0f05a6;
	public static final int gamepage_txt_mod2=0x7f0f05a7;
	public static final int gamepage_txt_mod3=0x7f0f05a8;
	public static final int gamepage_txt_mod4=0x7f0f05a9;
	public static final int gamepage_txt_mod5=0x7f0f05aa;
	public static final int gamepage_txt_mod6=0x7f0f05ab;
	public static final int gamepage_txt_mod7=0x7f0f05ac;
	public static final int gamepage_txt_mod8=0x7f0f05ad;
	public static final int gamepage_txt_mod9=0x7f0f05ae;
	public static final int gamepage_txt_pointnotice=0x7f0f05af;
	public static final int gamepage_txt_predate=0x7f0f05b0;
	public static final int gamepage_txt_random=0x7f0f05b1;
	public static final int gamepage_txt_usergoroup=0x7f0f05b2;
	public static final int gameprofile_btn_ask=0x7f0f05b3;
	public static final int gameprofile_btn_golive=0x7f0f05b4;
	public static final int gameprofile_btn_post=0x7f0f05b5;
	public static final int gameprofile_discuss_txt_gameinfotips=0x7f0f05b6;
	public static final int gameprofile_discuss_txt_updateginfotips=0x7f0f05b7;
	public static final int gameprofile_group_txt_joined=0x7f0f05b8;
	public static final int gameprofile_txt_announcement=0x7f0f05b9;
	public static final int gameprofile_txt_applycelebs=0x7f0f05ba;
	public static final int gameprofile_txt_celebs=0x7f0f05bb;
	public static final int gameprofile_txt_discuss=0x7f0f05bc;
	public static final int gameprofile_txt_introduction=0x7f0f05bd;
	public static final int gameprofile_txt_noannounce=0x7f0f05be;
	public static final int gameprofile_txt_nocelebs=0x7f0f05bf;
	public static final int gameprofile_txt_nodiscuss=0x7f0f05c0;
	public static final int gameprofile_txt_nodiscussfm=0x7f0f05c1;
	public static final int gameprofile_txt_nogiftbag=0x7f0f05c2;
	public static final int gameprofile_txt_nogroup=0x7f0f05c3;
	public static final int gameprofile_txt_nolive=0x7f0f05c4;
	public static final int gameprofile_txt_noquestion=0x7f0f05c5;
	public static final int gameprofile_txt_sortbydefault=0x7f0f05c6;
	public static final int gameprofile_txt_sortbyheat=0x7f0f05c7;
	public static final int gameprofile_txt_sortbytime=0x7f0f05c8;
	public static final int gametool_btn_overrec=0x7f0f05c9;
	public static final int gametool_btn_screenshots=0x7f0f05ca;
	public static final int gametool_btn_startrec=0x7f0f05cb;
	public static final int gametool_cc_txt_heroupcalculator=0x7f0f05cc;
	public static final int gametool_multiaccounts_btn_creatico=0x7f0f05cd;
	public static final int gametool_multiaccounts_btn_delete=0x7f0f05ce;
	public static final int gametool_multiaccounts_btn_ok=0x7f0f05cf;
	public static final int gametool_multiaccounts_name=0x7f0f05d0;
	public static final int gametool_multiaccounts_name2=0x7f0f05d1;
	public static final int gametool_multiaccounts_name_warm=0x7f0f05d2;
	/**
	 * The intro suffixes jump from 4 to 6 with no gap in the ids. intro6 is 0x7f0f05dd, right
	 * after intro4 at 0x7f0f05dc. intro1 (0x7f0f05d9) plus 5 gives 0x7f0f05de, which is txt_noapp,
	 * not intro6.
	 */
	public static final int gametool_multiaccounts_txt_account1=0x7f0f05d3;
	public static final int gametool_multiaccounts_txt_account2=0x7f0f05d4;
	public static final int gametool_multiaccounts_txt_add=0x7f0f05d5;
	public static final int gametool_multiaccounts_txt_class1=0x7f0f05d6;
	public static final int gametool_multiaccounts_txt_class2=0x7f0f05d7;
	public static final int gametool_multiaccounts_txt_diyname=0x7f0f05d8;
	public static final int gametool_multiaccounts_txt_intro1=0x7f0f05d9;
	public static final int gametool_multiaccounts_txt_intro2=0x7f0f05da;
	public static final int gametool_multiaccounts_txt_intro3=0x7f0f05db;
	public static final int gametool_multiaccounts_txt_intro4=0x7f0f05dc;
	public static final int gametool_multiaccounts_txt_intro6=0x7f0f05dd;
	public static final int gametool_multiaccounts_txt_noapp=0x7f0f05de;
	public static final int gametool_multiaccounts_txt_testtip=0x7f0f05df;
	public static final int gametool_multiaccounts_usehelp=0x7f0f05e0;
	public static final int gametool_txt_accessright_floating=0x7f0f05e1;
	public static final int gametool_txt_added_toast=0x7f0f05e2;
	public static final int gametool_txt_nonedata=0x7f0f05e3;
	public static final int gametool_txt_nonedata2=0x7f0f05e4;
	public static final int gametool_txt_title=0x7f0f05e5;
	public static final int gametool_txt_toolbar=0x7f0f05e6;
	public static final int gametool_txt_toolbar_tips=0x7f0f05e7;
	public static final int gamevideo_btn_chlocal=0x7f0f05e8;
	public static final int gamevideo_btn_chscreencast=0x7f0f05e9;
	public static final int gamevideo_btn_pasteurl=0x7f0f05ea;
	public static final int gamevideo_btn_sharetovideolib=0x7f0f05eb;
	public static final int gamevideo_search_txt_game=0x7f0f05ec;
	public static final int gamevideo_search_txt_name=0x7f0f05ed;
	public static final int gamevideo_search_txt_user=0x7f0f05ee;
	public static final int gamevideo_title_localvedio=0x7f0f05ef;
	public static final int gamevideo_title_publishvideo=0x7f0f05f0;
	public static final int gamevideo_txt_attentionnum=0x7f0f05f1;
	public static final int gamevideo_txt_attentionvideo=0x7f0f05f2;
	public static final int gamevideo_txt_chcover=0x7f0f05f3;
	public static final int gamevideo_txt_comment=0x7f0f05f4;
	public static final int gamevideo_txt_myvideo=0x7f0f05f5;
	public static final int gamevideo_txt_nametips=0x7f0f05f6;
	public static final int gamevideo_txt_nodescribe=0x7f0f05f7;
	public static final int gamevideo_txt_publishcomment=0x7f0f05f8;
	public static final int gamevideo_txt_publishing=0x7f0f05f9;
	public static final int gamevideo_txt_relatevideo=0x7f0f05fa;
	public static final int gamevideo_txt_searchtips=0x7f0f05fb;
	public static final int gamevideo_txt_synshare=0x7f0f05fc;
	public static final int gamevideo_txt_ungetvideotips=0x7f0f05fd;
	public static final int gamevideo_txt_urlinputtips=0x7f0f05fe;
	public static final int gamevideo_txt_urlinputtitle=0x7f0f05ff;
	public static final int gamevideo_txt_vdescribetips=0x7f0f0600;
	public static final int gamevideo_txt_videodescribe=0x7f0f0601;
	public static final int gamevideo_txt_videoname=0x7f0f0602;
	/**
	 * The one-apart run breaks here. 0x7f0f0603 is skipped before this entry and 0x7f0f0605 before
	 * the next one. Adding an offset to an id from above this point to reach one below it gives a
	 * value that no name in this class holds.
	 */
	public static final int general_abnormal_uninstall_txt=0x7f0f0604;
	public static final int gif_post_tips1_btn=0x7f0f0606;
	public static final int gif_post_tips2_btn=0x7f0f0607;
	public static final int gif_post_tips_txt=0x7f0f0608;
	/**
	 * Seven values, 0x7f0f0609 through 0x7f0f060f, are skipped between gif_post_tips_txt and this
	 * entry.
	 */
	public static final int gourp_newshare_txt=0x7f0f0610;
	/**
	 * 0x7f0f0611 is skipped just before this entry. From here to the end the run is unbroken
	 * again: 0x7f0f0612 plus 164 (0xa4) is 0x7f0f06b6, the last id, 164 entries further on.
	 */
	public static final int group_activity_activitycacelteinfo2=0x7f0f0612;
	public static final int group_activity_activityregisterinfo2=0x7f0f0613;
	/**
	 * content1 to content5 take 0x7f0f0614 to 0x7f0f0618, and title1 to title5 follow at
	 * 0x7f0f0619 to 0x7f0f061d. For these ten values, title n equals content n plus 5. For
	 * example, content3 at 0x7f0f0616 plus 5 gives title3 at 0x7f0f061b.
	 */
	public static final int group_activity_activitytemplate_content1=0x7f0f0614;
	public static final int group_activity_activitytemplate_content2=0x7f0f0615;
	public static final int group_activity_activitytemplate_content3=0x7f0f0616;
	public static final int group_activity_activitytemplate_content4=0x7f0f0617;
	public static final int group_activity_activitytemplate_content5=0x7f0f0618;
	public static final int group_activity_activitytemplate_title1=0x7f0f0619;
	public static final int group_activity_activitytemplate_title2=0x7f0f061a;
	public static final int group_activity_activitytemplate_title3=0x7f0f061b;
	public static final int group_activity_activitytemplate_title4=0x7f0f061c;
	public static final int group_activity_activitytemplate_title5=0x7f0f061d;
	public static final int group_activity_activityupdateinfo=0x7f0f061e;
	public static final int group_activity_activityupdateinfo2=0x7f0f061f;
	public static final int group_activity_addtemplate_title=0x7f0f0620;
	public static final int group_activity_ask_cancelregister=0x7f0f0621;
	public static final int group_activity_ask_ifusetemplate=0x7f0f0622;
	public static final int group_activity_btn_all=0x7f0f0623;
	public static final int group_activity_btn_cancel=0x7f0f0624;
	public static final int group_activity_btn_cancelregister=0x7f0f0625;
	public static final int group_activity_btn_checkit=0x7f0f0626;
	/**
	 * The day buttons are in text order (fourteen, seven, thirty), not in order of length. Their
	 * ids 0x7f0f0627, 0x7f0f0631 and 0x7f0f0632 say nothing about duration.
	 */
	public static final int group_activity_btn_fourteenday=0x7f0f0627;
	/**
	 * join_tempgrou and the next name, join_tempgroup, are separate constants with separate ids,
	 * 0x7f0f0628 and 0x7f0f0629. Each refers to its own string, so one cannot stand in for the
	 * other.
	 */
	public static final int group_activity_btn_join_tempgrou=0x7f0f0628;
	public static final int group_activity_btn_join_tempgroup=0x7f0f0629;
	public static final int group_activity_btn_manager=0x7f0f062a;
	public static final int group_activity_btn_member=0x7f0f062b;
	public static final int group_activity_btn_myactivities=0x7f0f062c;
	public static final int group_activity_btn_myself=0x7f0f062d;
	public static final int group_activity_btn_publishposts=0x7f0f062e;
	public static final int group_activity_btn_quickpublishposts=0x7f0f062f;
	public static final int group_activity_btn_register=0x7f0f0630;
	public static final int group_activity_btn_sevenday=0x7f0f0631;
	public static final int group_activity_btn_thirtyday=0x7f0f0632;
	public static final int group_activity_btn_viewdatasheet=0x7f0f0633;
	public static final int group_activity_btn_viewposts=0x7f0f0634;
	public static final int group_activity_check=0x7f0f0635;
	public static final int group_activity_deletetemplate=0x7f0f0636;
	public static final int group_activity_deletetemplate_whether=0x7f0f0637;
	public static final int group_activity_edit_cannotmodify=0x7f0f0638;
	public static final int group_activity_edit_modify=0x7f0f0639;
	public static final int group_activity_edittemplate=0x7f0f063a;
	public static final int group_activity_edittemplate_title=0x7f0f063b;
	public static final int group_activity_eventdetails_title=0x7f0f063c;
	public static final int group_activity_mindmsg=0x7f0f063d;
	public static final int group_activity_mindname=0x7f0f063e;
	public static final int group_activity_mindstar=0x7f0f063f;
	public static final int group_activity_mindstar1=0x7f0f0640;
	public static final int group_activity_mindstar2=0x7f0f0641;
	public static final int group_activity_mindtime=0x7f0f0642;
	public static final int group_activity_msg_activitycacel=0x7f0f0643;
	public static final int group_activity_msg_cancel=0x7f0f0644;
	/**
	 * fai2 and fail on the next line are distinct constants. fai2 sorts first by text, so it gets
	 * the lower id, 0x7f0f0645 against 0x7f0f0646.
	 */
	public static final int group_activity_msg_cancelregister_fai2=0x7f0f0645;
	public static final int group_activity_msg_cancelregister_fail=0x7f0f0646;
	public static final int group_activity_msg_cancelregister_success=0x7f0f0647;
	public static final int group_activity_msg_cancelsuccess=0x7f0f0648;
	public static final int group_activity_msg_cannotcancel=0x7f0f0649;
	public static final int group_activity_msg_cannottempgroup=0x7f0f064a;
	public static final int group_activity_msg_cannotview=0x7f0f064b;
	public static final int group_activity_msg_deletetemplate_success=0x7f0f064c;
	public static final int group_activity_msg_joinontime=0x7f0f064d;
	public static final int group_activity_msg_register=0x7f0f064e;
	public static final int group_activity_msg_register_success=0x7f0f064f;
	public static final int group_activity_msg_registerfail1=0x7f0f0650;
	public static final int group_activity_msg_registerfail2=0x7f0f0651;
	public static final int group_activity_msg_registerfail3=0x7f0f0652;
	public static final int group_activity_msg_remindtimeerror=0x7f0f0653;
	public static final int group_activity_msg_share=0x7f0f0654;
	public static final int group_activity_msg_share2=0x7f0f0655;
	public static final int group_activity_msg_templatecontent=0x7f0f0656;
	public static final int group_activity_msg_templateinputtitle=0x7f0f0657;
	public static final int group_activity_msg_templatepurport=0x7f0f0658;
	public static final int group_activity_msg_templatesave_success=0x7f0f0659;
	public static final int group_activity_newactivityinfo=0x7f0f065a;
	public static final int group_activity_newactivityinform=0x7f0f065b;
	public static final int group_activity_newactivitytitle2=0x7f0f065c;
	public static final int group_activity_noremind=0x7f0f065d;
	public static final int group_activity_postscontent=0x7f0f065e;
	public static final int group_activity_register_num=0x7f0f065f;
	/**
	 * The four reminder names are in text order (24hour, 30min, 5min, 6hour), not in order of
	 * time. Choosing among them by id or by position in this list does not give the shortest or
	 * longest interval.
	 */
	public static final int group_activity_remind_24hour=0x7f0f0660;
	public static final int group_activity_remind_30min=0x7f0f0661;
	public static final int group_activity_remind_5min=0x7f0f0662;
	public static final int group_activity_remind_6hour=0x7f0f0663;
	public static final int group_activity_templatesave=0x7f0f0664;
	public static final int group_activity_tip_onlyadmin=0x7f0f0665;
	public static final int group_activity_tips_ifusetemplate=0x7f0f0666;
	public static final int group_activity_tips_ranklist=0x7f0f0667;
	public static final int group_activity_title_datasheet=0x7f0f0668;
	public static final int group_activity_title_error=0x7f0f0669;
	public static final int group_activity_title_quickrelease=0x7f0f066a;
	public static final int group_activity_title_registerinfo=0x7f0f066b;
	public static final int group_activity_title_registerinfoedit=0x7f0f066c;
	public static final int group_activity_title_sendto=0x7f0f066d;
	public static final int group_activity_txt_createtalktip=0x7f0f066e;
	public static final int group_activity_txt_datasheet1=0x7f0f066f;
	public static final int group_activity_txt_deletealready=0x7f0f0670;
	public static final int group_activity_txt_deletefail=0x7f0f0671;
	public static final int group_activity_txt_editposts=0x7f0f0672;
	public static final int group_activity_txt_gametip1=0x7f0f0673;
	public static final int group_activity_txt_gametip2=0x7f0f0674;
	public static final int group_activity_txt_gametip3=0x7f0f0675;
	public static final int group_activity_txt_initiator=0x7f0f0676;
	public static final int group_activity_txt_inputinfo1=0x7f0f0677;
	public static final int group_activity_txt_inputinfo2=0x7f0f0678;
	public static final int group_activity_txt_inputinfo3=0x7f0f0679;
	public static final int group_activity_txt_inputinfo4=0x7f0f067a;
	public static final int group_activity_txt_inputregisterinfo=0x7f0f067b;
	public static final int group_activity_txt_intro=0x7f0f067c;
	public static final int group_activity_txt_news=0x7f0f067d;
	public static final int group_activity_txt_noactivity1=0x7f0f067e;
	public static final int group_activity_txt_noactivity2=0x7f0f067f;
	public static final int group_activity_txt_nodata=0x7f0f0680;
	public static final int group_activity_txt_nomyactivity1=0x7f0f0681;
	public static final int group_activity_txt_nomyactivity2=0x7f0f0682;
	public static final int group_activity_txt_noposts=0x7f0f0683;
	public static final int group_activity_txt_nouserlimit=0x7f0f0684;
	public static final int group_activity_txt_ranklist=0x7f0f0685;
	public static final int group_activity_txt_register_allusercan=0x7f0f0686;
	public static final int group_activity_txt_register_notalluser=0x7f0f0687;
	public static final int group_activity_txt_register_num=0x7f0f0688;
	public static final int group_activity_txt_registered=0x7f0f0689;
	public static final int group_activity_txt_sendto=0x7f0f068a;
	/**
	 * settime1 to settime7 are contiguous, from 0x7f0f068b to 0x7f0f0691, so settime n is
	 * 0x7f0f068b plus n minus 1. For example, settime7 is 0x7f0f068b plus 6. This holds only while
	 * every suffix is one digit; a two-digit suffix would sort between settime1 and settime2.
	 */
	public static final int group_activity_txt_settime1=0x7f0f068b;
	public static final int group_activity_txt_settime2=0x7f0f068c;
	public static final int group_activity_txt_settime3=0x7f0f068d;
	public static final int group_activity_txt_settime4=0x7f0f068e;
	public static final int group_activity_txt_settime5=0x7f0f068f;
	public static final int group_activity_txt_settime6=0x7f0f0690;
	public static final int group_activity_txt_settime7=0x7f0f0691;
	public static final int group_activity_txt_suredelete=0x7f0f0692;
	public static final int group_activity_txt_time=0x7f0f0693;
	public static final int group_activity_txt_titletxt=0x7f0f0694;
	public static final int group_activity_txt_userfull=0x7f0f0695;
	public static final int group_activity_txt_userlimit=0x7f0f0696;
	/**
	 * The group_btn names start a new prefix right after the last group_activity entry. The ids
	 * stay one apart across the prefix change, so the id alone does not show which group a
	 * constant belongs to.
	 */
	public static final int group_btn_cancelmute=0x7f0f0697;
	public static final int group_btn_gift=0x7f0f0698;
	public static final int group_btn_mute6h=0x7f0f0699;
	public static final int group_card_title_perprofile=0x7f0f069a;
	public static final int group_card_txt=0x7f0f069b;
	public static final int group_chat_btn_open=0x7f0f069c;
	public static final int group_chat_txt_autotranfail=0x7f0f069d;
	public static final int group_chat_txt_autotransuccess=0x7f0f069e;
	public static final int group_chat_txt_autotrantips=0x7f0f069f;
	public static final int group_chat_txt_waralarm=0x7f0f06a0;
	public static final int group_chat_txt_waralarmlimit=0x7f0f06a1;
	public static final int group_chat_txt_warfire=0x7f0f06a2;
	public static final int group_chat_waralarm_btn_choosemember=0x7f0f06a3;
	public static final int group_chat_waralarm_btn_confirm=0x7f0f06a4;
	public static final int group_chat_waralarm_btn_entergroup=0x7f0f06a5;
	public static final int group_chat_waralarm_btn_ignore=0x7f0f06a6;
	public static final int group_chat_waralarm_btn_opengame=0x7f0f06a7;
	public static final int group_chat_waralarm_btn_sethighlevel=0x7f0f06a8;
	public static final int group_chat_waralarm_btn_setnotice=0x7f0f06a9;
	public static final int group_chat_waralarm_txt_alarmer=0x7f0f06aa;
	public static final int group_chat_waralarm_txt_alarmtime=0x7f0f06ab;
	public static final int group_chat_waralarm_txt_confirmtips=0x7f0f06ac;
	public static final int group_chat_waralarm_txt_fromgroup=0x7f0f06ad;
	public static final int group_chat_waralarm_txt_funtips=0x7f0f06ae;
	public static final int group_chat_waralarm_txt_funtips2=0x7f0f06af;
	public static final int group_chat_waralarm_txt_funtips4=0x7f0f06b0;
	public static final int group_chat_waralarm_txt_msgcontent=0x7f0f06b1;
	public static final int group_chat_waralarm_txt_notfound=0x7f0f06b2;
	public static final int group_chat_waralarm_txt_push=0x7f0f06b3;
	public static final int group_chat_waralarm_txt_successtips=0x7f0f06b4;
	public static final int group_chat_waralarm_txt_timenow=0x7f0f06b5;
	public static final int group_chat_warfire_btn_alarmnow=0x7f0f06b6;
}
