package com.syvitia.skinpackage.wg;

public final class R {

    public static final class attr {
    }

    public static final class bool {
        //主界面背景图是否底部对齐
        public static final int skin_main_background_align_bottom=0x7f030000;
    }

    public static final class color {
        /** 内容页通用背景色,等于c5*/
        public static final int skin_color_c1 = 0x7f040000;
        /** tab背景色*/
        public static final int skin_color_c2 = 0x7f040002;
        /** tab文字背景色*/
        public static final int skin_color_c3 = 0x7f040003;
        /** 正文字体颜色*/
        public static final int skin_color_c4 = 0x7f040004;
        /** 主场景上交错背景色 1.标题2.输入框3.菜单*/
        public static final int skin_color_c5 = 0x7f040005;
        /** 默认分隔线颜色*/
        public static final int skin_color_c6 = 0x7f040006;
        /** 点触高亮背景*/
        public static final int skin_color_c7_1 = 0x7f040007;
        /** 点触高亮背景*/
        public static final int skin_color_c7_2 = 0x7f040008;
        /** 点触高亮背景 中间色 999开始*/
        public static final int skin_color_c8_1 = 0x7f040009;
        /** 点触高亮背景 中间色 999开始*/
        public static final int skin_color_c8_2 = 0x7f04000a;
        /** 默认背景色 选项背景*/
        public static final int skin_color_c9 = 0x7f04000b;
        /** 主场景上菜单栏tab背景颜色*/
        public static final int skin_color_c10 = 0x7f040001;

        public static final int skin_color_t1 = 0x7f04000c;
        public static final int skin_color_t2 = 0x7f040017;
        public static final int skin_color_t3 = 0x7f040022;
        public static final int skin_color_t4 = 0x7f040027;
        public static final int skin_color_t5 = 0x7f040028;
        public static final int skin_color_t6 = 0x7f040029;
        public static final int skin_color_t7 = 0x7f04002a;
        public static final int skin_color_t8 = 0x7f04002b;
        public static final int skin_color_t9 = 0x7f04002c;
        public static final int skin_color_t10 = 0x7f04000d;
        /** 被气泡选中变蓝前颜色*/
        public static final int skin_color_t9_1=0x7f04002d;
        /** 被气泡选中变蓝后颜色*/
        public static final int skin_color_t9_2=0x7f04002e;
        public static final int skin_color_t11 = 0x7f04000e;
        public static final int skin_color_t12 = 0x7f04000f;
        public static final int skin_color_t13 = 0x7f040010;
        public static final int skin_color_t14 = 0x7f040011;
        public static final int skin_color_t15 = 0x7f040012;
        public static final int skin_color_t16 = 0x7f040013;
        public static final int skin_color_t17 = 0x7f040014;
        public static final int skin_color_t18 = 0x7f040015;
        public static final int skin_color_t19 = 0x7f040016;
        public static final int skin_color_t20 = 0x7f040018;
        public static final int skin_color_t21 = 0x7f040019;
        public static final int skin_color_t22 = 0x7f04001a;
        public static final int skin_color_t23 = 0x7f04001b;
        public static final int skin_color_t24 = 0x7f04001c;
        public static final int skin_color_t25 = 0x7f04001d;
        public static final int skin_color_t26= 0x7f04001e;
        public static final int skin_color_t27= 0x7f04001f;
        public static final int skin_color_t28= 0x7f040020;
        public static final int skin_color_t29= 0x7f040021;
        public static final int skin_color_t30= 0x7f040023;
        public static final int skin_color_t31= 0x7f040024;
        public static final int skin_color_t32= 0x7f040025;
        public static final int skin_color_t33= 0x7f040026;
        public static final int skin_title_tab_selector = 0x7f040032;
        public static final int skin_color_main_tab_text= 0x7f04002f;
        public static final int skin_title_bar_right_text_negative_selector=0x7f040030;
        public static final int skin_title_bar_right_text_selector=0x7f040031;
    }

    public static final class dimen {
        public static final int skin_dimen_c7_3 = 0x7f050000;
        public static final int skin_dimen_c7_4 = 0x7f050001;
        public static final int skin_dimen_c8_3= 0x7f050002;
        public static final int skin_dimen_c8_4= 0x7f050003;
    }

    public static final class drawable {

        public static final int default_item_2_selector = 0x7f020000;
        public static final int default_item_selector = 0x7f020001;
        public static final int skin_color_live_tab_text = 0x7f02000a;
        public static final int skin_edittext_background_focused = 0x7f02000b;
        public static final int skin_edittext_background_normal = 0x7f02000c;
        public static final int skin_edittext_background_selector = 0x7f02000d;
        public static final int skin_ic_default_background = 0x7f020059;
        public static final int skin_ic_find_activities= 0x7f02005a;
        //------------------------------------main tab start----------------------------------
        public static final int skin_main_tab_contact_selector = 0x7f0200a2;
        public static final int skin_main_tab_find_selector = 0x7f0200a3;
        public static final int skin_main_tab_infomation_selector = 0x7f0200a4;
        public static final int skin_main_tab_live_record_selector = 0x7f0200a5;
        public static final int skin_main_tab_live_selector = 0x7f0200a6;
        public static final int skin_main_tab_me_selector = 0x7f0200a7;
        public static final int skin_main_tab_message_selector = 0x7f0200a8;
        //-------------------------------find start----------------------------
        public static final int skin_ic_find_gameassistant= 0x7f02005f;
        public static final int skin_ic_find_skin= 0x7f020067;
        public static final int skin_ic_find_bundle= 0x7f02005b;
        public static final int skin_ic_find_game_tools= 0x7f02005e;
        public static final int skin_ic_find_friends_posts= 0x7f02005c;
        public static final int skin_ic_find_group_posts= 0x7f020060;
        public static final int skin_ic_me_arrow= 0x7f02006d;
        public static final int skin_ic_find_fun_photos= 0x7f02005d;
        public static final int skin_ic_find_live= 0x7f020061;
        public static final int skin_ic_title= 0x7f02007c;
        public static final int skin_ic_find_questions= 0x7f020065;
        public static final int skin_ic_find_walk= 0x7f020069;
        public static final int skin_ic_find_people= 0x7f020063;
        public static final int skin_ic_find_questions_org= 0x7f020066;
        public static final int skin_ic_find_qr= 0x7f020064;
        public static final int skin_ic_find_nearby_players= 0x7f020062;
        public static final int skin_ic_find_sticher= 0x7f020068;
//------------------------skin_main_tab---------------------------------------
        public static final int skin_ic_toolbar=0x7f020093;
        public static final int skin_ic_toolbar_find=0x7f020099;
        public static final int skin_ic_toolbar_me=0x7f0200a0;
        public static final int skin_ic_toolbar_chat=0x7f020095;
        public static final int skin_ic_toolbar_contacts=0x7f020097;
        public static final int skin_ic_toolbar_live=0x7f02009d;
        public static final int skin_ic_toolbar_live2=0x7f02009e;
        public static final int skin_ic_toolbar_add_live=0x7f020094;
        public static final int skin_ic_title_main=0x7f0200ac;

//------------------------titlebar start----------------------------------
        public static final int skin_ic_titlebar_return=0x7f02008c;//返回箭头,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_return_org=0x7f02008d;//返回箭头,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_add=0x7f02007e;//加号,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_more=0x7f020086;//更多,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_reminding=0x7f02008b;//分享,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_bulletin=0x7f02007f;//公告,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_mute=0x7f020087;//免打扰,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_history=0x7f020084;//历史记录,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_search=0x7f02008e;//搜索,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_my=0x7f020088;//我的,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_set=0x7f020091;//设置,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_sendto=0x7f020090;//转发,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_sorting=0x7f020092;//排序,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_friends=0x7f020081;//好友,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_help_org=0x7f020083;//帮助,selector;(正常xx,点触xx)
        public static final int skin_ic_titlebar_bulletin2=0x7f020080;//公告2,没有静音
        public static final int skin_ic_titlebar_publishing=0x7f02008a;//发布
        public static final int skin_ic_titlebar_news=0x7f020089;//信息
        public static final int skin_ic_titlebar_send=0x7f02008f;//发送
        public static final int skin_ic_titlebar_gifts=0x7f020082;//礼物
        public static final int skin_ic_titlebar_language=0x7f020085;//语言，地址type
//------------------------toolbar start------------------------------------
        public static final int skin_ic_toolbar_chat2=0x7f020096;//聊天
        public static final int skin_ic_toolbar_find2=0x7f02009a;//发现
        public static final int skin_ic_toolbar_me2=0x7f0200a1;//我的
        public static final int skin_ic_toolbar_contacts2=0x7f020098;//联系人
        public static final int skin_ic_toolbar_live3=0x7f02009f;//直播
        public static final int skin_ic_toolbar_information2=0x7f02009c;//消息

//------------------------contact start----------------------------------------
        public static final int skin_ic_contacts_referral_group=0x7f020058;//引荐群
        public static final int skin_ic_contacts_people=0x7f020057;//人名片
        public static final int skin_ic_contacts_chatroom=0x7f020053;//聊天室
        public static final int skin_ic_contacts_friends=0x7f020054;//好友
        public static final int skin_ic_contacts_officialaccounts=0x7f020056;//官方账号
        public static final int skin_ic_contacts_nearby_players=0x7f020055;//附近玩家



//----------------------------chat start----------------------------------
        public static final int skin_ic_chat_send=0x7f020046;//发送
        public static final int skin_ic_chat_speak=0x7f020049;//喇叭
        public static final int skin_ic_chat_tips_background=0x7f02004a;//消息提示tips背景
        public static final int skin_ic_chat_video=0x7f02004b;//视频播放按钮 对方
        public static final int skin_ic_chat_video_me=0x7f02004c;//视频播放按钮 我的
        public static final int skin_ic_chat_voice=0x7f02004d;//语言播放按钮 对方
        public static final int skin_ic_chat_voice_me=0x7f020050;//语言播放按钮,我的
        public static final int skin_ic_chat_box=0x7f020011;//聊天主界面 菜单面板背景
        public static final int skin_ic_chat_box_activities=0x7f020012;//聊天主界面 菜单面板-活动
        public static final int skin_ic_chat_box_colle=0x7f020013;//聊天主界面 菜单面板-收藏
        public static final int skin_ic_chat_box_dice=0x7f020014;//聊天主界面 菜单面板-骰子
        public static final int skin_ic_chat_box_dice_wars=0x7f020015;//聊天主界面 菜单面板-骰子比大小
        public static final int skin_ic_chat_box_gamea=0x7f020016;//聊天主界面 菜单面板-游戏宝箱
        public static final int skin_ic_chat_box_location=0x7f020017;//聊天主界面 菜单面板-地理位置
        public static final int skin_ic_chat_box_minigames=0x7f020018;//聊天主界面 菜单面板-迷你游戏
        public static final int skin_ic_chat_box_namecard=0x7f020019;//聊天主界面 菜单面板-名片
        public static final int skin_ic_chat_box_phone=0x7f02001a;//聊天主界面 菜单面板-打电话
        public static final int skin_ic_chat_box_photo=0x7f02001b;//聊天主界面 菜单面板-相片
        public static final int skin_ic_chat_box_record=0x7f02001c;//聊天主界面 菜单面板-语音录制
        public static final int skin_ic_chat_box_siren=0x7f02001d;
        public static final int skin_ic_chat_box_smallspeaker=0x7f02001e;
        public static final int skin_ic_chat_box_video_chat=0x7f02001f;//聊天主界面 菜单面板-语音聊天
        public static final int skin_ic_chat_box_videos=0x7f020020;//聊天主界面 菜单面板-小视频
        public static final int skin_ic_chat_box_waitimemeet=0x7f020021;//聊天主界面 菜单面板-等待中
        public static final int skin_ic_chat_box_waitimemeet2=0x7f020022;
        public static final int skin_ic_chat_box_warchannel=0x7f020023;//聊天主界面 菜单面板-圣战频道
        public static final int skin_ic_chat_bubble_mark=0x7f020024;//聊天主界面+号移动menu打开后,其他位置设置半透明
        public static final int skin_ic_chat_bubbles=0x7f020025;//气泡来
        public static final int skin_ic_chat_bubbles_press=0x7f02002e;//气泡来
        public static final int skin_ic_chat_bubbles_leader=0x7f020029;//气泡来 箭头
        public static final int skin_ic_chat_bubbles_press_leader=0x7f02002f;//气泡来 箭头
        public static final int skin_ic_chat_bubbles_me=0x7f02002a;//气泡去
        public static final int skin_ic_chat_bubbles_me_press=0x7f02002c;//气泡去
        public static final int skin_ic_chat_bubbles_me_leader=0x7f02002b;//气泡去 箭头
        public static final int skin_ic_chat_bubbles_me_press_leader=0x7f02002d;//气泡去 箭头
        public static final int skin_chat_bubbles_centre_selector=0x7f020002;
        public static final int skin_chat_bubbles_come_leader_selector=0x7f020003;
        public static final int skin_chat_bubbles_come_selector=0x7f020004;
        public static final int skin_chat_bubbles_to_leader_selector=0x7f020005;
        public static final int skin_chat_bubbles_to_selector=0x7f020006;
        public static final int skin_ic_chat_empty_group=0x7f020035;//空群聊
        public static final int skin_ic_chat_empty_search=0x7f020036;//无结果
        public static final int skin_ic_chat_point=0x7f020040;//红点
        public static final int skin_ic_chat_phone=0x7f02003e;//电话
        public static final int skin_ic_chat_phone_me=0x7f02003f;//电话 去
        public static final int skin_ic_chat_search=0x7f020044;
        public static final int skin_ic_chat_search_chat=0x7f020045;//聊天搜索
        public static final int skin_ic_chat_list_search=0x7f02003a;
        //聊天主界面,语音播放动画,用selector实现
        public static final int skin_voice_play_come_animation=0x7f0200a9;
        public static final int skin_voice_play_to_animation=0x7f0200aa;
        //聊天主界面,发送按钮selector

        public static final int skin_ic_chat_send_icon=0x7f020047;//发送icon
        public static final int skin_ic_chat=0x7f02000e;//聊天tab 点触
        public static final int skin_ic_chat_add=0x7f02000f;//聊天主界面+号 正常
        public static final int skin_ic_chat_background=0x7f020010;

        public static final int skin_ic_chat_openkeyboard=0x7f02003d;//打开键盘图片
        public static final int skin_ic_chat_closekeyboard=0x7f020034;//关闭键盘图片
        public static final int skin_ic_chat_keyboard=0x7f020039;//键盘图片
        public static final int skin_chat_input_background_selector=0x7f020008;//聊天主界面输入框selector,android:src
        public static final int skin_chat_emoji_tab_selector=0x7f020007;//聊天主界面输入框,表情面板tabselector,android:src
        public static final int skin_chat_union_notice_selector=0x7f020009;
        public static final int skin_ic_chat_mute_small=0x7f02003c;//免打扰小图标
        public static final int skin_ic_chat_shipped=0x7f020048;//送达小图标
        public static final int skin_ic_chat_refresh=0x7f020043;//精英小图标
        public static final int skin_ic_chat_voice2=0x7f02004e;//语音 黄色
        public static final int skin_ic_chat_voice_me2=0x7f020051;//语音 蓝色
        public static final int skin_ic_chat_expression=0x7f020037;//聊天主界面 表情
        public static final int skin_ic_chat_read=0x7f020042;//通知  对象已读 送达
        public static final int skin_ic_chat_bubbles3=0x7f020026;//自己发的 视频语音等气泡  单个来
        public static final int skin_ic_chat_bubbles4=0x7f020027;//自己单个去
        public static final int skin_ic_chat_bubbles5=0x7f020028;//自己发的 视频语音等气泡  单个去
        public static final int skin_ic_chat_cancel=0x7f020030;//去菜 邀请取消
        public static final int skin_ic_chat_history=0x7f020038;//名片下 查看节点状态笔记
        public static final int skin_ic_chat_centre_bubbles=0x7f020031;//中置
        public static final int skin_ic_chat_centre_bubbles_press=0x7f020032;//中置点触
        public static final int skin_ic_chat_voice3=0x7f02004f;//语言播放按钮 出现两个小黄点
        public static final int skin_ic_chat_voice_me3=0x7f020052;//语言播放按钮  出现两个小蓝点
        //帮助入口
        public static final int skin_ic_chat_close=0x7f020033;
        //退出主页
        public static final int skin_ic_chat_management=0x7f02003b;
//----------------------------chat end-----------------------------------

        //------------------------me start----------------------------------------
        //关于
        public static final int skin_ic_me_about=0x7f02006a;
        //金币
        public static final int skin_ic_me_gold=0x7f020073;
        //赞
        public static final int skin_ic_me_got=0x7f020074;
        //邀请
        public static final int skin_ic_me_invitation=0x7f020075;
        //设置
        public static final int skin_ic_me_settings=0x7f020079;
        //我的二维码
        public static final int skin_ic_me_code=0x7f020070;
        //账户
        public static final int skin_ic_me_account=0x7f02006b;
        //游戏添加
        public static final int skin_ic_me_game_add=0x7f020072;
        //喜欢
        public static final int skin_ic_me_mycolle=0x7f020076;
        //我的积分
        public static final int skin_ic_me_mypoints=0x7f020077;
        //好评
        public static final int skin_ic_me_rate=0x7f020078;
        //活动
        public static final int skin_ic_me_activities=0x7f02006c;
        //名片
        public static final int skin_ic_me_card=0x7f02006f;
        //连接
        public static final int skin_ic_me_connect=0x7f020071;
        //二级页面 右侧向右箭头
        public static final int skin_ic_me_arrow_org=0x7f02006e;


        //消息
        public static final int skin_ic_toolbar_information=0x7f02009b;
        //侧边栏 背景颜色
        public static final int skin_ic_chat_point2=0x7f020041;
        //消息 评论
        public static final int skin_ic_stories_comments=0x7f02007a;
        //消息 浏览
        public static final int skin_ic_stories_view=0x7f02007b;
        public static final int skin_ic_title_chat=0x7f02007d;
        public static final int skin_ic_title_chat_2=0x7f0200ab;

    }

}
