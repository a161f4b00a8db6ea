/*
 * Builds a fixed lookup from integer message-type codes to MessageViewFactory entries, each
 * pairing a holder class with an incoming layout and an outgoing layout. All entries are added in
 * the constructor, and the public itemTypes field is the only thing callers read afterwards. Some
 * codes share one factory instance, some share a layout under different holder classes, and
 * single-sided entries pass -1 as the outgoing layout. Since SparseArray.get returns null for a
 * key that was never put, a code missing from this table yields null rather than a default entry.
 */
package com.syvitia.android.fenbevo.ui.chat.handler;

import android.util.SparseArray;

import com.syvitia.android.fenbevo.ui.chat.bubble.holder.CollectionBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.DiceBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.GameEmojiBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.NameCardBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.StickerBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.TextBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.ShareMsgHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.HeroCardHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.ImageMsgHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.LiveVideoHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.LocationHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.GiftHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.ChatTipHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.TextMsgHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.VideoChatItem;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.VoiceChatItem;
import com.syvitia.android.fenbevo.ui.chat.item.system.text.SystemSpreadItem;
import com.syvitia.android.fenbevo.ui.chat.item.system.text.SystemLinkItem;
import com.syvitia.android.fenbevo.ui.chat.item.system.image.SystemSpreadImageItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.MeetingIntroBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble2.UnionChatBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble2.VoiceMessageBubble;
import com.syvitia.android.fenbevo.ui.chat.bubble2.NicknameItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.SignInItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.TranslationItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.ShareItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.HtmlTextItem;
import com.syvitia.android.fenbevo.ui.chat.bubble2.MeldeLorItem;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.meldelor.NewLevelMeldeLorHolder;
import com.syvitia.android.fenbevo.ui.chat.meldelor.GroupLevelMeldeLorHolder;
import com.syvitia.android.fenbevo.ui.chat.meldelor.ChristmasMeldeLorHolder;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityRegisterView;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityCancelView;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityNewView;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityMindStarView;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityStatView;
import com.syvitia.android.fenbevo.ui.chat.groupactivity.GroupActivityUpdateView;
import com.syvitia.android.fenbevo.ui.chat.message.holder.MessageViewFactory;
import com.syvitia.android.pelvobex.R;

/**
 * Each of the 45 type codes registered below is put exactly once, so no later put replaces an
 * earlier mapping. The order of puts does not matter to lookups, because SparseArray keeps its
 * keys sorted and binary-searches them.
 */
public final class MessageItemRegistry {

    // Message type -> holder class with incoming and outgoing layouts (-1 when there is none)
    public SparseArray<MessageViewFactory> itemTypes = new SparseArray<>();

    /**
     * Every entry is created eagerly on construction, so a registry is complete as soon as it
     * exists and needs no separate setup call.
     */
    public MessageItemRegistry() {
        // The same factory object is stored under keys 1 and 86, so looking up either code returns
        // one identical instance.
        MessageViewFactory factory = new MessageViewFactory(TextMsgHolder.class, R.layout.chatting_item_text_msg_come, R.layout.chatting_item_text_msg_to);
        itemTypes.put(1, factory);
        itemTypes.put(86, factory);

        // Reassigning the local variable does not disturb keys 1 and 86, because the array already
        // holds a reference to the earlier object; the variable is only reused as a scratch slot.
        factory = new MessageViewFactory(TextMsgHolder.class, R.layout.chatting_item_text_msg_url_come, R.layout.chatting_item_text_msg_url_to);
        itemTypes.put(12, factory);

        // Keys 3 and 4 share this one image factory and its pair of layouts.
        factory = new MessageViewFactory(ImageMsgHolder.class, R.layout.chatting_item_image_msg_come, R.layout.chatting_item_image_msg_to);
        itemTypes.put(3, factory);
        itemTypes.put(4, factory);

        factory = new MessageViewFactory(VoiceChatItem.class, R.layout.chatting_item_voice_msg_come, R.layout.chatting_item_voice_msg_to);
        itemTypes.put(2, factory);

        factory = new MessageViewFactory(VideoChatItem.class, R.layout.chatting_item_video_msg_come, R.layout.chatting_item_video_msg_to);
        itemTypes.put(5, factory);

        factory = new MessageViewFactory(LocationHolder.class, R.layout.chatting_item_location_msg_come, R.layout.chatting_item_location_msg_to);
        itemTypes.put(48, factory);

        // Codes 85 and 80 share a single NameCardBubble factory.
        factory = new MessageViewFactory(NameCardBubble.class, R.layout.chatting_item_friend_card_msg_come, R.layout.chatting_item_friend_card_msg_to);
        itemTypes.put(85, factory);
        itemTypes.put(80, factory);

        // HeroCardHolder reuses the friend-card layouts from the entry above but sits in a
        // separate factory, so the layout must suit both holder classes.
        factory = new MessageViewFactory(HeroCardHolder.class, R.layout.chatting_item_friend_card_msg_come, R.layout.chatting_item_friend_card_msg_to);
        itemTypes.put(78, factory);

        factory = new MessageViewFactory(CollectionBubble.class, R.layout.chatting_item_collection_msg_come, R.layout.chatting_item_collection_msg_to);
        itemTypes.put(31, factory);


        // Each of the next few entries has its own holder and layout pair and serves a single
        // code.
        factory = new MessageViewFactory(DiceBubble.class, R.layout.chatting_item_dice_msg_come, R.layout.chatting_item_dice_msg_to);
        itemTypes.put(23, factory);

        factory = new MessageViewFactory(StickerBubble.class, R.layout.chatting_item_emoji_msg_come, R.layout.chatting_item_emoji_msg_to);
        itemTypes.put(6, factory);

        factory = new MessageViewFactory(GameEmojiBubble.class, R.layout.chatting_item_emoji_gameroom_msg_come, R.layout.chatting_item_emoji_gameroom_msg_to);
        itemTypes.put(77, factory);

        factory = new MessageViewFactory(LiveVideoHolder.class, R.layout.chatting_item_live_msg_come,R.layout.chatting_item_live_msg_to);
        itemTypes.put(35, factory);

        // Codes 89 and 88 share this two-sided factory, while code 91 gets a separate TextBubble
        // factory with only one layout and -1 for the outgoing side.
        factory =new MessageViewFactory(TextBubble.class,R.layout.chatting_item_call_msg_come,R.layout.chatting_item_call_msg_to);
        itemTypes.put(89, factory);
        itemTypes.put(88, factory);
        itemTypes.put(91,new MessageViewFactory(TextBubble.class,R.layout.chatting_item_sys_call_msg,-1));


        // Code 10000 is far above the other keys, but SparseArray stores only the keys actually
        // put, so the gap costs no extra slots.
        itemTypes.put(10000, new MessageViewFactory(ChatTipHolder.class, R.layout.chatting_item_system_msg,-1));
        itemTypes.put(37, new MessageViewFactory(ShareMsgHolder.class, R.layout.chatting_item_gameinfo_msg_come, R.layout.chatting_item_gameinfo_to));
        itemTypes.put(38, new MessageViewFactory(GiftHolder.class, R.layout.chatting_item_sharegift_msg_come, R.layout.chatting_item_sharegift_msg_to));

        // From here on most entries pass -1 as the second layout, meaning the type has one layout
        // and no outgoing variant; codes 32, 7, 8 and 14 are exceptions with both layouts.
        itemTypes.put(16, new MessageViewFactory(SystemSpreadImageItem.class, R.layout.chatting_item_pubuser_txtimg_msg, -1));
        itemTypes.put(84, new MessageViewFactory(SystemLinkItem.class, R.layout.chatting_item_system_ad_text_msg,-1));
        itemTypes.put(68, new MessageViewFactory(SystemSpreadItem.class, R.layout.chatting_item_system_ad_msg,-1));
        itemTypes.put(24, new MessageViewFactory(MeetingIntroBubble.class, R.layout.chatting_item_union_wartime,-1));
        itemTypes.put(11, new MessageViewFactory(UnionChatBubble.class, R.layout.chatting_item_union_waralarmor,-1));
        itemTypes.put(29, new MessageViewFactory(VoiceMessageBubble.class, R.layout.chatting_item_union_trumpt_voice,-1));
        itemTypes.put(28, new MessageViewFactory(NicknameItem.class, R.layout.chatting_item_union_trumpt_text,-1));
        itemTypes.put(32, new MessageViewFactory(SignInItem.class, R.layout.chatting_item_sign_score_come, R.layout.chatting_item_sign_score_to));
        itemTypes.put(7, new MessageViewFactory(TranslationItem.class, R.layout.chatting_item_union_notice_msg_come, R.layout.chatting_item_union_notice_to));
        itemTypes.put(8, new MessageViewFactory(ShareItem.class, R.layout.chatting_item_union_moment_msg_come, R.layout.chatting_item_union_moment_to));
        itemTypes.put(36, new MessageViewFactory(HtmlTextItem.class, R.layout.chatting_item_union_cheats,-1));
        itemTypes.put(14, new MessageViewFactory(MeldeLorItem.class, R.layout.chatting_item_union_folks_msg_come, R.layout.chatting_item_union_folks_to));
        // Codes 27 and 26 both use chatting_item_union_point_meldelor, while code 30 uses its own
        // layout, so a change to the shared layout affects two holder classes.
        itemTypes.put(27, new MessageViewFactory(NewLevelMeldeLorHolder.class, R.layout.chatting_item_union_point_meldelor,-1));
        // The factory for code 30 is built into the local variable first and then put, which
        // behaves the same as the inline puts around it.
        factory = new MessageViewFactory(GroupLevelMeldeLorHolder.class, R.layout.chatting_item_union_point_meldelor_feizou,-1);
        itemTypes.put(30,factory);
        // This uses the same layout as type 27 but a different holder class, so that layout has to
        // suit both NewLevelMeldeLorHolder and ChristmasMeldeLorHolder.
        factory = new MessageViewFactory(ChristmasMeldeLorHolder.class, R.layout.chatting_item_union_point_meldelor,-1);
        itemTypes.put(26,factory);

        // Codes 22, 19, 17 and 18 use the same come/to activity layouts, but each has its own
        // factory with a different holder class, so editing those layouts affects all four.
        itemTypes.put(22, new MessageViewFactory(GroupActivityRegisterView.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to));
        itemTypes.put(19, new MessageViewFactory(GroupActivityCancelView.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to));
        itemTypes.put(17, new MessageViewFactory(GroupActivityNewView.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to));
        itemTypes.put(18, new MessageViewFactory(GroupActivityUpdateView.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to));
        // Code 20 is the only entry in this activity group with a single layout and -1 for the
        // outgoing side.
        itemTypes.put(20, new MessageViewFactory(GroupActivityMindStarView.class, R.layout.chatting_item_activity_remind,-1));
        itemTypes.put(21, new MessageViewFactory(GroupActivityStatView.class, R.layout.chatting_item_activity_stat_come, R.layout.chatting_item_activity_stat_to));
        // The plain MessageItemBase class is used as the holder for code 10, which has one layout
        // and no outgoing variant.
        itemTypes.put(10, new MessageViewFactory(MessageItemBase.class, R.layout.chatting_item_newmsg_dividing_line,-1));
        // Code 90 passes -1 for both layouts, so any caller that inflates a layout from this entry
        // must handle the case where there is no layout at all.
        itemTypes.put(90, new MessageViewFactory(MessageItemBase.class, -1,-1));
    }
}
