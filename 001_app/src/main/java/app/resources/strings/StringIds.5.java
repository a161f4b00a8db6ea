package app.resources.strings;

// String resource IDs for group chat, group creation, group profile and group meeting screens.
public final class StringIds {
    /**
     * Each value is a compile-time constant, so the Java compiler copies it into every class that
     * reads it. Changing a value here leaves older compiled callers holding the old number until
     * they are rebuilt too.
     */
    public final static  int  group_chat_warfire_btn_confirm	=  0x7f0f06b7; 
    public final static  int  group_chat_warfire_txt_alarmed	=  0x7f0f06b8; 
    public final static  int  group_chat_warfire_txt_confirmtips	=  0x7f0f06b9; 
    public final static  int  group_chat_warfire_txt_fireer	=  0x7f0f06ba; 
    public final static  int  group_chat_warfire_txt_firetime	=  0x7f0f06bb; 
    public final static  int  group_chat_warfire_txt_funtips	=  0x7f0f06bc; 
    public final static  int  group_chat_warfire_txt_funtips2	=  0x7f0f06bd; 
    public final static  int  group_chat_warfire_txt_msgcontent	=  0x7f0f06be; 
    public final static  int  group_chat_warfire_txt_push	=  0x7f0f06bf; 
    public final static  int  group_chat_warfire_txt_repeattips	=  0x7f0f06c0; 
    /**
     * group_chatsetting_ comes after every group_chat_warfire_ entry because '_' (0x5F) sorts
     * before 's' (0x73). The character after "group_chat" decides the order.
     */
    public final static  int  group_chatsetting_btn_clickon	=  0x7f0f06c1; 
    public final static  int  group_chatsetting_txt_alarmnotice	=  0x7f0f06c2; 
    public final static  int  group_chatsetting_txt_alarmpm	=  0x7f0f06c3; 
    public final static  int  group_chatsetting_txt_alarmpmtips	=  0x7f0f06c4; 
    public final static  int  group_chatsetting_txt_autotran	=  0x7f0f06c5; 
    public final static  int  group_chatsetting_txt_autotrantips	=  0x7f0f06c6; 
    public final static  int  group_chatsetting_txt_chatnoticesettips	=  0x7f0f06c7; 
    public final static  int  group_chatsetting_txt_chatnoticesettips2	=  0x7f0f06c8; 
    public final static  int  group_chatsetting_txt_chatswitch	=  0x7f0f06c9; 
    public final static  int  group_chatsetting_txt_dontnotice	=  0x7f0f06ca; 
    public final static  int  group_chatsetting_txt_moreset	=  0x7f0f06cb; 
    public final static  int  group_chatsetting_txt_msgmutetips	=  0x7f0f06cc; 
    public final static  int  group_chatsetting_txt_msgnotice	=  0x7f0f06cd; 
    public final static  int  group_chatsetting_txt_msgnoticemantips	=  0x7f0f06ce; 
    public final static  int  group_chatsetting_txt_msgnoticetips	=  0x7f0f06cf; 
    public final static  int  group_chatsetting_txt_msgnoticetips2	=  0x7f0f06d0; 
    public final static  int  group_chatsetting_txt_msgofftips	=  0x7f0f06d1; 
    public final static  int  group_chatsetting_txt_onlyunread	=  0x7f0f06d2; 
    public final static  int  group_chatsetting_txt_othersnotice	=  0x7f0f06d3; 
    public final static  int  group_chatsetting_txt_rejectanynotice	=  0x7f0f06d4; 
    public final static  int  group_chatsetting_txt_sspeakernotice	=  0x7f0f06d5; 
    public final static  int  group_chatsetting_txt_sspeakers	=  0x7f0f06d6; 
    public final static  int  group_chatsetting_txt_sspeakerstips	=  0x7f0f06d7; 
    public final static  int  group_chatsetting_txt_turnontips	=  0x7f0f06d8; 
    public final static  int  group_chatsetting_txt_unreadandsiren	=  0x7f0f06d9; 
    public final static  int  group_chatsetting_txt_waralarm	=  0x7f0f06da; 
    /**
     * The same underscore rule puts group_create_ (0x7f0f06db to 0x7f0f06e2) ahead of
     * group_creategroup_ (from 0x7f0f06e3), since '_' sorts before 'g'.
     */
    public final static  int  group_create_msg_progress	=  0x7f0f06db; 
    public final static  int  group_create_txt_belonggametips	=  0x7f0f06dc; 
    public final static  int  group_create_txt_giveuptips	=  0x7f0f06dd; 
    public final static  int  group_create_txt_member	=  0x7f0f06de; 
    public final static  int  group_create_txt_nonenametips	=  0x7f0f06df; 
    public final static  int  group_create_txt_setnametips	=  0x7f0f06e0; 
    public final static  int  group_create_txt_setphototips	=  0x7f0f06e1; 
    public final static  int  group_create_txt_succsharetips	=  0x7f0f06e2; 
    public final static  int  group_creategroup_btn_next	=  0x7f0f06e3; 
    public final static  int  group_creategroup_chgame_title_createname	=  0x7f0f06e4; 
    public final static  int  group_creategroup_chgame_txt_addgamertips	=  0x7f0f06e5; 
    public final static  int  group_creategroup_chgame_txt_choosed	=  0x7f0f06e6; 
    public final static  int  group_creategroup_chgame_txt_hot	=  0x7f0f06e7; 
    public final static  int  group_creategroup_chgame_txt_others	=  0x7f0f06e8; 
    public final static  int  group_creategroup_chgame_txt_searchnull	=  0x7f0f06e9; 
    public final static  int  group_creategroup_chgame_txt_searchtips	=  0x7f0f06ea; 
    public final static  int  group_creategroup_title_addgame	=  0x7f0f06eb; 
    public final static  int  group_creategroup_title_chgame	=  0x7f0f06ec; 
    public final static  int  group_creategroup_title_editinfo	=  0x7f0f06ed; 
    public final static  int  group_creategroup_txt_loadingfail	=  0x7f0f06ee; 
    public final static  int  group_creategroup_txt_result	=  0x7f0f06ef; 
    public final static  int  group_dialog_txt_type_chatroom	=  0x7f0f06f0; 
    public final static  int  group_dissolvepush	=  0x7f0f06f1; 
    public final static  int  group_err_ingroupname_none	=  0x7f0f06f2; 
    public final static  int  group_function_txt_activity_choicetime	=  0x7f0f06f3; 
    public final static  int  group_function_txt_activitycontent	=  0x7f0f06f4; 
    public final static  int  group_function_txt_activitycontentmsg1	=  0x7f0f06f5; 
    public final static  int  group_function_txt_activitymark1	=  0x7f0f06f6; 
    public final static  int  group_function_txt_activitymark2	=  0x7f0f06f7; 
    public final static  int  group_function_txt_activitymark3	=  0x7f0f06f8; 
    public final static  int  group_function_txt_activitymark4	=  0x7f0f06f9; 
    public final static  int  group_function_txt_activitymark5	=  0x7f0f06fa; 
    public final static  int  group_function_txt_activitymsg	=  0x7f0f06fb; 
    /**
     * activitymsg10 and activitymsg11 sit before activitymsg2 because digits are compared one
     * character at a time: "1" < "2", so "10" < "2". The values follow that text order, not the
     * numeric suffix.
     */
    public final static  int  group_function_txt_activitymsg10	=  0x7f0f06fc; 
    public final static  int  group_function_txt_activitymsg11	=  0x7f0f06fd; 
    public final static  int  group_function_txt_activitymsg2	=  0x7f0f06fe; 
    public final static  int  group_function_txt_activitymsg3	=  0x7f0f06ff; 
    /**
     * The low byte rolls over here: 0x7f0f06ff + 1 = 0x7f0f0700. This is ordinary hex carry within
     * the same one-step run, not a jump.
     */
    public final static  int  group_function_txt_activitymsg5	=  0x7f0f0700; 
    public final static  int  group_function_txt_activitymsg6	=  0x7f0f0701; 
    public final static  int  group_function_txt_activitymsg7	=  0x7f0f0702; 
    public final static  int  group_function_txt_activitymsg8	=  0x7f0f0703; 
    public final static  int  group_function_txt_activitymsg9	=  0x7f0f0704; 
    public final static  int  group_function_txt_activitynum	=  0x7f0f0705; 
    public final static  int  group_function_txt_activityrelease	=  0x7f0f0706; 
    public final static  int  group_function_txt_activityremind	=  0x7f0f0707; 
    public final static  int  group_function_txt_activityshare	=  0x7f0f0708; 
    public final static  int  group_function_txt_activitytheme	=  0x7f0f0709; 
    public final static  int  group_function_txt_activitythememsg	=  0x7f0f070a; 
    public final static  int  group_function_txt_activitytime	=  0x7f0f070b; 
    public final static  int  group_function_txt_activitytime1	=  0x7f0f070c; 
    public final static  int  group_function_txt_activitytitle1	=  0x7f0f070d; 
    /**
     * The activitytxt entries follow activitytitle1 because "tx" sorts after "ti". Their suffixes
     * 4 to 7 again take the next four values, 0x7f0f070e to 0x7f0f0711.
     */
    public final static  int  group_function_txt_activitytxt4	=  0x7f0f070e; 
    public final static  int  group_function_txt_activitytxt5	=  0x7f0f070f; 
    public final static  int  group_function_txt_activitytxt6	=  0x7f0f0710; 
    public final static  int  group_function_txt_activitytxt7	=  0x7f0f0711; 
    public final static  int  group_function_txt_groupactivity	=  0x7f0f0712; 
    /**
     * group_gnotice_ precedes group_grouplevel_ because 'n' sorts before 'r' at the third letter
     * after "group_g".
     */
    public final static  int  group_gnotice_fastpost_txt_ex1	=  0x7f0f0713; 
    public final static  int  group_gnotice_fastpost_txt_ex2	=  0x7f0f0714; 
    public final static  int  group_gnotice_fastpost_txt_ex3	=  0x7f0f0715; 
    public final static  int  group_gnotice_fastpost_txt_ex4	=  0x7f0f0716; 
    public final static  int  group_gnotice_fastpost_txt_ex5	=  0x7f0f0717; 
    public final static  int  group_gnotice_title_addtemplate	=  0x7f0f0718; 
    public final static  int  group_gnotice_txt_addtips	=  0x7f0f0719; 
    public final static  int  group_gnotice_txt_edittemplate	=  0x7f0f071a; 
    public final static  int  group_gnotice_txt_fastpost	=  0x7f0f071b; 
    public final static  int  group_gnotice_txt_giveupemplate	=  0x7f0f071c; 
    public final static  int  group_gnotice_txt_limitedtips	=  0x7f0f071d; 
    public final static  int  group_grouplevel_msg_notmember	=  0x7f0f071e; 
    public final static  int  group_grouplevel_title_levelgiftpagintroduce	=  0x7f0f071f; 
    public final static  int  group_grouplevel_txt_averageamount	=  0x7f0f0720; 
    public final static  int  group_grouplevel_txt_contributionlist	=  0x7f0f0721; 
    public final static  int  group_grouplevel_txt_getnumber	=  0x7f0f0722; 
    public final static  int  group_grouplevel_txt_level	=  0x7f0f0723; 
    public final static  int  group_grouplevel_txt_levelgiftpag	=  0x7f0f0724; 
    public final static  int  group_grouplevel_txt_levelgiftpagintroduce1	=  0x7f0f0725; 
    public final static  int  group_grouplevel_txt_levelgiftpagintroduce2	=  0x7f0f0726; 
    public final static  int  group_grouplevel_txt_levelgiftpagintroduce3	=  0x7f0f0727; 
    public final static  int  group_grouplevel_txt_nodata	=  0x7f0f0728; 
    public final static  int  group_groupmember_checkall	=  0x7f0f0729; 
    /**
     * group_level1_warning and group_level2_warning take adjacent values 0x7f0f072a and
     * 0x7f0f072b. The digit decides their order.
     */
    public final static  int  group_level1_warning	=  0x7f0f072a; 
    public final static  int  group_level2_warning	=  0x7f0f072b; 
    public final static  int  group_manage_txt_post	=  0x7f0f072c; 
    public final static  int  group_manage_txt_post1	=  0x7f0f072d; 
    public final static  int  group_manage_txt_post2	=  0x7f0f072e; 
    public final static  int  group_manage_txt_post3	=  0x7f0f072f; 
    public final static  int  group_meeting_ask_shut1	=  0x7f0f0730; 
    public final static  int  group_meeting_ask_shut2	=  0x7f0f0731; 
    public final static  int  group_meeting_btn_close	=  0x7f0f0732; 
    public final static  int  group_meeting_btn_setspokesman	=  0x7f0f0733; 
    public final static  int  group_meeting_btn_star2	=  0x7f0f0734; 
    public final static  int  group_meeting_btn_start	=  0x7f0f0735; 
    public final static  int  group_meeting_msg_cannotspeak	=  0x7f0f0736; 
    public final static  int  group_meeting_msg_closed	=  0x7f0f0737; 
    public final static  int  group_meeting_msg_closed_yourself	=  0x7f0f0738; 
    public final static  int  group_meeting_msg_notallowed	=  0x7f0f0739; 
    public final static  int  group_meeting_msg_notallowed2	=  0x7f0f073a; 
    public final static  int  group_meeting_msg_setfail	=  0x7f0f073b; 
    public final static  int  group_meeting_msg_shutup	=  0x7f0f073c; 
    public final static  int  group_meeting_msg_speak	=  0x7f0f073d; 
    public final static  int  group_meeting_msg_started	=  0x7f0f073e; 
    public final static  int  group_meeting_msg_startfail	=  0x7f0f073f; 
    public final static  int  group_meeting_txt_intro1	=  0x7f0f0740; 
    public final static  int  group_meeting_txt_intro2	=  0x7f0f0741; 
    public final static  int  group_meeting_txt_intro3	=  0x7f0f0742; 
    public final static  int  group_meeting_txt_intro3_yourself	=  0x7f0f0743; 
    public final static  int  group_meeting_txt_sendmessagefail	=  0x7f0f0744; 
    public final static  int  group_meeting_txt_setspokesman	=  0x7f0f0745; 
    public final static  int  group_meeting_txt_shutup	=  0x7f0f0746; 
    /**
     * group_member_txt_ (0x7f0f0747 to 0x7f0f074f) comes before group_members_txt_ (0x7f0f0750),
     * again because '_' sorts before 's'.
     */
    public final static  int  group_member_txt_addhighleveltips	=  0x7f0f0747; 
    public final static  int  group_member_txt_addhighsb	=  0x7f0f0748; 
    public final static  int  group_member_txt_addonehightips	=  0x7f0f0749; 
    public final static  int  group_member_txt_cancelhighleveltips	=  0x7f0f074a; 
    public final static  int  group_member_txt_cancelhighsb	=  0x7f0f074b; 
    public final static  int  group_member_txt_cancelonehightips	=  0x7f0f074c; 
    public final static  int  group_member_txt_guide	=  0x7f0f074d; 
    public final static  int  group_member_txt_highlevel	=  0x7f0f074e; 
    public final static  int  group_member_txt_highlevelmanager	=  0x7f0f074f; 
    public final static  int  group_members_txt_member	=  0x7f0f0750; 
    public final static  int  group_members_txt_remove	=  0x7f0f0751; 
    public final static  int  group_message_btn_transform	=  0x7f0f0752; 
    public final static  int  group_message_join_friends_txt	=  0x7f0f0753; 
    /**
     * group_moments_ sorts before group_msg_ because 'o' comes before 's' after "group_m".
     */
    public final static  int  group_moments_txt_momentsheet	=  0x7f0f0754; 
    public final static  int  group_moments_txt_postmoment	=  0x7f0f0755; 
    public final static  int  group_msg_appointadmin	=  0x7f0f0756; 
    public final static  int  group_msg_appointadminyou	=  0x7f0f0757; 
    public final static  int  group_msg_btn_creategroup	=  0x7f0f0758; 
    public final static  int  group_msg_btn_searchgroup	=  0x7f0f0759; 
    public final static  int  group_msg_create	=  0x7f0f075a; 
    public final static  int  group_msg_dissolution	=  0x7f0f075b; 
    public final static  int  group_msg_editgroupname	=  0x7f0f075c; 
    public final static  int  group_msg_gift	=  0x7f0f075d; 
    public final static  int  group_msg_playerjion	=  0x7f0f075e; 
    public final static  int  group_msg_playerleave	=  0x7f0f075f; 
    public final static  int  group_msg_playerremove	=  0x7f0f0760; 
    public final static  int  group_msg_removeadmin	=  0x7f0f0761; 
    public final static  int  group_msg_removeadminyou	=  0x7f0f0762; 
    public final static  int  group_msg_someonejion	=  0x7f0f0763; 
    public final static  int  group_msg_someoneleave	=  0x7f0f0764; 
    public final static  int  group_msg_someoneremove	=  0x7f0f0765; 
    public final static  int  group_msg_tranfergroup	=  0x7f0f0766; 
    public final static  int  group_msg_tranfergroupyou	=  0x7f0f0767; 
    public final static  int  group_msg_txt_inputgroupid	=  0x7f0f0768; 
    public final static  int  group_msg_txt_joingroupguide	=  0x7f0f0769; 
    public final static  int  group_msg_txt_notfoundtips	=  0x7f0f076a; 
    public final static  int  group_mycard_txt_cardfuntips	=  0x7f0f076b; 
    public final static  int  group_newcomer_txt_alreadycomein	=  0x7f0f076c; 
    public final static  int  group_newcomer_txt_applyfor	=  0x7f0f076d; 
    public final static  int  group_newcomer_txt_bindgame	=  0x7f0f076e; 
    public final static  int  group_newcomer_txt_directlyinto	=  0x7f0f076f; 
    public final static  int  group_newcomer_txt_entergroup	=  0x7f0f0770; 
    public final static  int  group_newcomer_txt_hotgame	=  0x7f0f0771; 
    public final static  int  group_newcomer_txt_joinguild	=  0x7f0f0772; 
    public final static  int  group_newcomer_txt_myguild	=  0x7f0f0773; 
    public final static  int  group_newcomer_txt_needapply	=  0x7f0f0774; 
    public final static  int  group_newcomer_txt_recommend1	=  0x7f0f0775; 
    public final static  int  group_newcomer_txt_recommend2	=  0x7f0f0776; 
    public final static  int  group_newcomer_txt_recommend3	=  0x7f0f0777; 
    public final static  int  group_newcomer_txt_recommend4	=  0x7f0f0778; 
    public final static  int  group_nosignin_txt_btn	=  0x7f0f0779; 
    /**
     * The four onlinetime entries take consecutive values 0x7f0f077a to 0x7f0f077d in the order
     * day, hour, minute, now, which is their alphabetical order.
     */
    public final static  int  group_onlinetime_day	=  0x7f0f077a; 
    public final static  int  group_onlinetime_hour	=  0x7f0f077b; 
    public final static  int  group_onlinetime_minute	=  0x7f0f077c; 
    public final static  int  group_onlinetime_now	=  0x7f0f077d; 
    public final static  int  group_pointsgiftbag_btn_checkother	=  0x7f0f077e; 
    public final static  int  group_pointsgiftbag_btn_checkpointsdetail	=  0x7f0f077f; 
    public final static  int  group_pointsgiftbag_btn_checkpointsintro	=  0x7f0f0780; 
    public final static  int  group_pointsgiftbag_btn_get	=  0x7f0f0781; 
    public final static  int  group_pointsgiftbag_btn_getpointsbag	=  0x7f0f0782; 
    public final static  int  group_pointsgiftbag_msg_lowversionintro	=  0x7f0f0783; 
    public final static  int  group_pointsgiftbag_msg_nobag	=  0x7f0f0784; 
    public final static  int  group_pointsgiftbag_title_getintro	=  0x7f0f0785; 
    public final static  int  group_pointsgiftbag_txt_bestluck	=  0x7f0f0786; 
    public final static  int  group_pointsgiftbag_txt_cacellation	=  0x7f0f0787; 
    public final static  int  group_pointsgiftbag_txt_daylist	=  0x7f0f0788; 
    public final static  int  group_pointsgiftbag_txt_getdetail	=  0x7f0f0789; 
    public final static  int  group_pointsgiftbag_txt_getintro	=  0x7f0f078a; 
    public final static  int  group_pointsgiftbag_txt_getpagdetail1	=  0x7f0f078b; 
    public final static  int  group_pointsgiftbag_txt_getpagdetail2	=  0x7f0f078c; 
    public final static  int  group_pointsgiftbag_txt_getpagdetail3	=  0x7f0f078d; 
    public final static  int  group_pointsgiftbag_txt_grouplv	=  0x7f0f078e; 
    public final static  int  group_pointsgiftbag_txt_howtomoretime	=  0x7f0f078f; 
    public final static  int  group_pointsgiftbag_txt_mainlist	=  0x7f0f0790; 
    public final static  int  group_pointsgiftbag_txt_newbag	=  0x7f0f0791; 
    public final static  int  group_pointsgiftbag_txt_newbag2	=  0x7f0f0792; 
    public final static  int  group_pointsgiftbag_txt_newlevelbag	=  0x7f0f0793; 
    public final static  int  group_pointsgiftbag_txt_nobag	=  0x7f0f0794; 
    public final static  int  group_pointsgiftbag_txt_nostock	=  0x7f0f0795; 
    public final static  int  group_pointsgiftbag_txt_points	=  0x7f0f0796; 
    public final static  int  group_pointsgiftbag_txt_success	=  0x7f0f0797; 
    public final static  int  group_pointsgiftbag_txt_timeout	=  0x7f0f0798; 
    public final static  int  group_pointsgiftbag_txt_timeout2	=  0x7f0f0799; 
    public final static  int  group_pointsgiftbag_txt_timeover	=  0x7f0f079a; 
    public final static  int  group_post_empty	=  0x7f0f079b; 
    /**
     * From here to the end, every name shares the group_profile_ prefix. Their order is decided by
     * the text after it: "addmember" < "autotransfer" < "btn" and so on.
     */
    public final static  int  group_profile_addmember_title_choosefriend	=  0x7f0f079c; 
    public final static  int  group_profile_autotransfer_msg1	=  0x7f0f079d; 
    public final static  int  group_profile_autotransfer_msg2	=  0x7f0f079e; 
    public final static  int  group_profile_autotransfer_msg3	=  0x7f0f079f; 
    public final static  int  group_profile_btn_application	=  0x7f0f07a0; 
    public final static  int  group_profile_btn_dismiss	=  0x7f0f07a1; 
    public final static  int  group_profile_btn_editgname	=  0x7f0f07a2; 
    public final static  int  group_profile_btn_editnotice	=  0x7f0f07a3; 
    public final static  int  group_profile_btn_groupsetting	=  0x7f0f07a4; 
    public final static  int  group_profile_btn_quit	=  0x7f0f07a5; 
    public final static  int  group_profile_btn_quitandtransfer	=  0x7f0f07a6; 
    public final static  int  group_profile_btn_setfrontcover	=  0x7f0f07a7; 
    public final static  int  group_profile_btn_setphoto	=  0x7f0f07a8; 
    public final static  int  group_profile_btn_transfer	=  0x7f0f07a9; 
    public final static  int  group_profile_btn_viewlarge	=  0x7f0f07aa; 
    public final static  int  group_profile_card_txt_gnamebeedit	=  0x7f0f07ab; 
    public final static  int  group_profile_card_txt_gnameedittips	=  0x7f0f07ac; 
    public final static  int  group_profile_common_txt_null	=  0x7f0f07ad; 
    public final static  int  group_profile_create_time	=  0x7f0f07ae; 
    public final static  int  group_profile_create_txt_copyurltips	=  0x7f0f07af; 
    public final static  int  group_profile_delete_edit_hint	=  0x7f0f07b0; 
    public final static  int  group_profile_gcard_btn_cancelmanaer	=  0x7f0f07b1; 
    public final static  int  group_profile_gcard_btn_exclude	=  0x7f0f07b2; 
    public final static  int  group_profile_gcard_btn_sendalarm	=  0x7f0f07b3; 
    public final static  int  group_profile_gcard_btn_setmanaer	=  0x7f0f07b4; 
    public final static  int  group_profile_gcard_txt_cancelmanaertips	=  0x7f0f07b5; 
    public final static  int  group_profile_gcard_txt_cancelmanasuccess	=  0x7f0f07b6; 
    public final static  int  group_profile_gcard_txt_excludesuccess	=  0x7f0f07b7; 
    public final static  int  group_profile_gcard_txt_excludetips	=  0x7f0f07b8; 
    public final static  int  group_profile_gcard_txt_manatfulltips	=  0x7f0f07b9; 
    public final static  int  group_profile_gcard_txt_nosettitle	=  0x7f0f07ba; 
    public final static  int  group_profile_gcard_txt_setmanaertips	=  0x7f0f07bb; 
    public final static  int  group_profile_gcard_txt_setmanasuccess	=  0x7f0f07bc; 
    public final static  int  group_profile_gcard_txt_settitletips	=  0x7f0f07bd; 
    public final static  int  group_profile_gintroe_txt_gintrotips	=  0x7f0f07be; 
    public final static  int  group_profile_gnotice_btn_noticeconfirm	=  0x7f0f07bf; 
    public final static  int  group_profile_gnotice_btn_noticeunread	=  0x7f0f07c0; 
    public final static  int  group_profile_gnotice_msg_push	=  0x7f0f07c1; 
    public final static  int  group_profile_gnotice_txt_cleartips	=  0x7f0f07c2; 
    public final static  int  group_profile_gnotice_txt_haveread	=  0x7f0f07c3; 
    public final static  int  group_profile_gnotice_txt_nonetips	=  0x7f0f07c4; 
    public final static  int  group_profile_gnotice_txt_noticefail	=  0x7f0f07c5; 
    public final static  int  group_profile_gnotice_txt_noticesuccess	=  0x7f0f07c6; 
    public final static  int  group_profile_gnotice_txt_unread	=  0x7f0f07c7; 
    public final static  int  group_profile_gnotice_txt_updatesuccess	=  0x7f0f07c8; 
    public final static  int  group_profile_gnotice_txt_updatetips	=  0x7f0f07c9; 
    public final static  int  group_profile_id	=  0x7f0f07ca; 
    public final static  int  group_profile_join_request	=  0x7f0f07cb; 
    public final static  int  group_profile_join_union	=  0x7f0f07cc; 
    public final static  int  group_profile_member_btn_addmember	=  0x7f0f07cd; 
    public final static  int  group_profile_member_btn_title	=  0x7f0f07ce; 
    public final static  int  group_profile_member_txt_lord	=  0x7f0f07cf; 
    public final static  int  group_profile_member_txt_manager	=  0x7f0f07d0; 
    public final static  int  group_profile_msg_get_info_null	=  0x7f0f07d1; 
    public final static  int  group_profile_mycard_txt_gname	=  0x7f0f07d2; 
    public final static  int  group_profile_mycard_txt_gnametips	=  0x7f0f07d3; 
    public final static  int  group_profile_mycard_txt_gphoto	=  0x7f0f07d4; 
    public final static  int  group_profile_mycard_txt_gtitle	=  0x7f0f07d5; 
    public final static  int  group_profile_setting_txt_msgtop	=  0x7f0f07d6; 
    public final static  int  group_profile_setting_txt_ogtips	=  0x7f0f07d7; 
    public final static  int  group_profile_setting_txt_opengroup	=  0x7f0f07d8; 
    public final static  int  group_profile_share_btn_more	=  0x7f0f07d9; 
    public final static  int  group_profile_share_txt_copyurl	=  0x7f0f07da; 
    public final static  int  group_profile_share_txt_friend	=  0x7f0f07db; 
    public final static  int  group_profile_share_txt_line	=  0x7f0f07dc; 
    public final static  int  group_profile_share_txt_qcode	=  0x7f0f07dd; 
    public final static  int  group_profile_share_txt_recgroup	=  0x7f0f07de; 
    public final static  int  group_profile_share_txt_saveqcode	=  0x7f0f07df; 
    public final static  int  group_profile_share_txt_scanfb	=  0x7f0f07e0; 
    public final static  int  group_profile_share_txt_sharegroup	=  0x7f0f07e1; 
    public final static  int  group_profile_share_txt_waitfb	=  0x7f0f07e2; 
    /**
     * group_profile_tag_mj sorts ahead of group_profile_title_ because 'a' comes before 'i' after
     * "group_profile_t".
     */
    public final static  int  group_profile_tag_mj	=  0x7f0f07e3; 
    public final static  int  group_profile_title_assign	=  0x7f0f07e4; 
    public final static  int  group_profile_title_btn_addtitle	=  0x7f0f07e5; 
    public final static  int  group_profile_title_btn_assign	=  0x7f0f07e6; 
    public final static  int  group_profile_title_btn_clear	=  0x7f0f07e7; 
    public final static  int  group_profile_title_gname	=  0x7f0f07e8; 
    public final static  int  group_profile_title_gnotice	=  0x7f0f07e9; 
    public final static  int  group_profile_title_membercard	=  0x7f0f07ea; 
    public final static  int  group_profile_title_txt_deletetips	=  0x7f0f07eb; 
    public final static  int  group_profile_title_txt_displaytitle	=  0x7f0f07ec; 
    public final static  int  group_profile_title_txt_edittitletips	=  0x7f0f07ed; 
    public final static  int  group_profile_title_txt_limittips	=  0x7f0f07ee; 
    public final static  int  group_profile_title_txt_nonetitletips	=  0x7f0f07ef; 
    /**
     * group_profile_transfer_ sorts after group_profile_title_ ('r' after 'i'). It also sorts
     * before group_profile_txt_ ('r' before 'x').
     */
    public final static  int  group_profile_transfer_msg1	=  0x7f0f07f0; 
    public final static  int  group_profile_transfer_msg2	=  0x7f0f07f1; 
    public final static  int  group_profile_transfer_msg3	=  0x7f0f07f2; 
    public final static  int  group_profile_txt_applicasuccess	=  0x7f0f07f3; 
    public final static  int  group_profile_txt_applicationtips	=  0x7f0f07f4; 
    public final static  int  group_profile_txt_copytoplate	=  0x7f0f07f5; 
    public final static  int  group_profile_txt_dismisstips	=  0x7f0f07f6; 
    public final static  int  group_profile_txt_dissuccesstips	=  0x7f0f07f7; 
    public final static  int  group_profile_txt_exportplist	=  0x7f0f07f8; 
    public final static  int  group_profile_txt_exportplist2	=  0x7f0f07f9; 
    public final static  int  group_profile_txt_founddays	=  0x7f0f07fa; 
    public final static  int  group_profile_txt_gbelonggame	=  0x7f0f07fb; 
    public final static  int  group_profile_txt_gid	=  0x7f0f07fc; 
    public final static  int  group_profile_txt_gintro	=  0x7f0f07fd; 
    public final static  int  group_profile_txt_glimitedtips	=  0x7f0f07fe; 
    public final static  int  group_profile_txt_gmember	=  0x7f0f07ff; 
    /**
     * A second carry happens here: 0x7f0f07ff + 1 = 0x7f0f0800, still one step after the previous
     * line.
     */
    public final static  int  group_profile_txt_invitesuccesstips	=  0x7f0f0800; 
    public final static  int  group_profile_txt_membershiplist	=  0x7f0f0801; 
    public final static  int  group_profile_txt_mycard	=  0x7f0f0802; 
    public final static  int  group_profile_txt_nonemycard	=  0x7f0f0803; 
    public final static  int  group_profile_txt_quitgrouptips	=  0x7f0f0804; 
    /**
     * This is the last entry. 0x7f0f0805 - 0x7f0f06b7 = 334 steps after the first line, which
     * matches the 335 constants above.
     */
    public final static  int  group_profile_txt_quitsuccesstips	=  0x7f0f0805; 
}
