/*
 * Maps integer message types to ChatItemFactory instances, each pairing a holder class with one or
 * two layout resources, and resolves the right factory for a message or a view type. Some types
 * share one factory instance, such as 1 and 86, 3 and 4, 85 and 80, and 89 and 88, and some
 * layouts are reused by several holder classes. Each lookup falls back to the factory under key 90
 * when the message is null or its type has no entry. get unscales a view type before looking it
 * up, while getViewType and getItemFor use the raw message type.
 */
package chat.msg.list;

import android.util.SparseArray;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.collection.ValueScaleUtil;
import app.chat.holder.CallChatItem;
import app.chat.holder.ChatLogCardHolder;
import app.chat.holder.ChatTipsHolder;
import app.chat.holder.DiceMessageHolder;
import app.chat.holder.FriendCardHolder;
import app.chat.holder.FriendCardHolder2;
import app.chat.holder.FriendRequestHolder;
import app.chat.holder.GameEmojiHolder;
import app.chat.holder.GiftHolder;
import app.chat.holder.HeroCardHolder;
import app.chat.holder.ImageMessageHolder;
import app.chat.holder.ImageMessageHolder2;
import app.chat.holder.LinkMessageHolder;
import app.chat.holder.LiveRoomHolder;
import app.chat.holder.LocationHolder;
import app.chat.holder.NameCardItem;
import app.chat.holder.ShareMsgHolder;
import app.chat.holder.SnsMomentHolder;
import app.chat.holder.StickerMessageHolder;
import app.chat.holder.TranslationHolder;
import app.chat.holder.VideoChatItem;
import app.chat.holder.VoiceMessageItem;
import app.chat.bubble.BaseChatItemView;
import app.chat.bubble2.ChatNicknameBubble;
import app.chat.bubble2.ChatShareBubble;
import app.chat.bubble2.ChatSignInBubble;
import app.chat.bubble2.ChatTranslationBubble;
import app.chat.bubble2.ChatVoiceBubble;
import app.chat.bubble2.MeldeLorHolder;
import app.chat.bubble2.HtmlMessageHolder;
import app.chat.bubble2.MeetingMemberHolder;
import app.chat.bubble2.NameBubbleHolder;
import app.chat.bubble2.TextMessageHolder;
import app.chat.meldelor.ClickableBubbleHolder;
import app.chat.meldelor.MeldeLorBubbleHolder;
import app.chat.meldelor.UnionMeldelorItem;
import ui.chat.groupactivity.GroupCancelCell;
import ui.chat.groupactivity.GroupRegisterCell;
import ui.chat.groupactivity.MindStarCell;
import ui.chat.groupactivity.NewActivityCell;
import ui.chat.groupactivity.RankCell;
import ui.chat.groupactivity.UpdateActivityCell;
import app.chat.view.share.ShareTextHolder;
import app.chat.view.spread.SystemSpreadHolder;
import app.chat.listener.system.SystemAdMsgItem;
import app.chat.listener.system.SystemAdTextMsgItem;
import chat.view.item.ChatItemFactory;

public class ChatItemRegistry {

    /**
     * The array is keyed by message type, and SparseArray keeps int keys without boxing. The field
     * is public and mutable, so a later put with an existing key replaces that entry for every
     * lookup.
     */
    public SparseArray<ChatItemFactory> itemTypes = new SparseArray<>();


    public ChatItemRegistry() {
        // One local variable is reused for every registration. Each put stores the instance
        // current at that call, so reassigning the variable afterwards leaves earlier entries
        // unchanged.
        ChatItemFactory factory;
        factory = new ChatItemFactory(TranslationHolder.class, R.layout.chatting_item_text_msg_come, R.layout.chatting_item_text_msg_to);
        itemTypes.put(1, factory);
        // Types 1 and 86 hold the same factory object, so any state that factory keeps is shared
        // by both types.
        itemTypes.put(86, factory);

        factory = new ChatItemFactory(LinkMessageHolder.class, R.layout.chatting_item_text_msg_url_come, R.layout.chatting_item_text_msg_url_to);
        itemTypes.put(12, factory);

        factory = new ChatItemFactory(ImageMessageHolder2.class, R.layout.chatting_item_image_msg_come, R.layout.chatting_item_image_msg_to);
        itemTypes.put(3, factory);
        // Types 3 and 4 share one factory instance, just as 1 and 86 do.
        itemTypes.put(4, factory);

        factory = new ChatItemFactory(VoiceMessageItem.class, R.layout.chatting_item_voice_msg_come, R.layout.chatting_item_voice_msg_to);
        itemTypes.put(2, factory);

        factory = new ChatItemFactory(VideoChatItem.class, R.layout.chatting_item_video_msg_come, R.layout.chatting_item_video_msg_to);
        itemTypes.put(5, factory);

        factory = new ChatItemFactory(LocationHolder.class, R.layout.chatting_item_location_msg_come, R.layout.chatting_item_location_msg_to);
        itemTypes.put(48, factory);

        factory = new ChatItemFactory(NameCardItem.class, R.layout.chatting_item_friend_card_msg_come, R.layout.chatting_item_friend_card_msg_to);
        itemTypes.put(85, factory);
        // Types 85 and 80 share one NameCardItem factory.
        itemTypes.put(80, factory);

        factory = new ChatItemFactory(HeroCardHolder.class, R.layout.chatting_item_friend_card_msg_come, R.layout.chatting_item_friend_card_msg_to);
        // This factory uses the same pair of layouts as types 85 and 80 and differs only in its
        // holder class.
        itemTypes.put(78, factory);

        factory = new ChatItemFactory(ChatLogCardHolder.class, R.layout.chatting_item_collection_msg_come, R.layout.chatting_item_collection_msg_to);
        itemTypes.put(31, factory);

        factory = new ChatItemFactory(DiceMessageHolder.class, R.layout.chatting_item_dice_msg_come, R.layout.chatting_item_dice_msg_to);
        itemTypes.put(23, factory);

        factory = new ChatItemFactory(StickerMessageHolder.class, R.layout.chatting_item_emoji_msg_come, R.layout.chatting_item_emoji_msg_to);
        itemTypes.put(6, factory);

        factory = new ChatItemFactory(ImageMessageHolder.class, R.layout.chatting_item_custom_emoji_msg_come, R.layout.chatting_item_custom_emoji_msg_to);
        itemTypes.put(40, factory);

        factory = new ChatItemFactory(GameEmojiHolder.class, R.layout.chatting_item_emoji_gameroom_msg_come, R.layout.chatting_item_emoji_gameroom_msg_to);
        itemTypes.put(77, factory);

        factory = new ChatItemFactory(LiveRoomHolder.class, R.layout.chatting_item_live_msg_come, R.layout.chatting_item_live_msg_to);
        itemTypes.put(35, factory);

        factory = new ChatItemFactory(CallChatItem.class, R.layout.chatting_item_call_msg_come, R.layout.chatting_item_call_msg_to);
        itemTypes.put(89, factory);
        // Types 89 and 88 share one CallChatItem factory with separate come and to layouts.
        itemTypes.put(88, factory);

        // Type 91 uses the same holder class as 88 and 89 but has its own factory, with a single
        // layout and -1 in the second layout slot.
        factory = new ChatItemFactory(CallChatItem.class, R.layout.chatting_item_sys_call_msg, -1);
        itemTypes.put(91, factory);

        factory = new ChatItemFactory(ChatTipsHolder.class, R.layout.chatting_item_system_msg, -1);
        // A large key like 10000 costs nothing extra here, because SparseArray stores only the
        // keys actually put, sorted for binary search, instead of a slot for every index.
        itemTypes.put(10000, factory);

        factory = new ChatItemFactory(ShareMsgHolder.class, R.layout.chatting_item_gameinfo_msg_come, R.layout.chatting_item_gameinfo_to);
        itemTypes.put(37, factory);

        factory = new ChatItemFactory(SnsMomentHolder.class, R.layout.chatting_item_share_moment_msg_come, R.layout.chatting_item_share_moment_to);
        itemTypes.put(39, factory);

        factory = new ChatItemFactory(GiftHolder.class, R.layout.chatting_item_sharegift_msg_come, R.layout.chatting_item_sharegift_msg_to);
        itemTypes.put(38, factory);

        // Types 16, 84, 68, 24, 11, 29 and 28 each register a single layout with -1 as the second
        // argument.
        factory = new ChatItemFactory(SystemSpreadHolder.class, R.layout.chatting_item_pubuser_txtimg_msg, -1);
        itemTypes.put(16, factory);

        factory = new ChatItemFactory(SystemAdTextMsgItem.class, R.layout.chatting_item_system_ad_text_msg, -1);
        itemTypes.put(84, factory);

        factory = new ChatItemFactory(SystemAdMsgItem.class, R.layout.chatting_item_system_ad_msg, -1);
        itemTypes.put(68, factory);

        factory = new ChatItemFactory(MeetingMemberHolder.class, R.layout.chatting_item_union_wartime, -1);
        itemTypes.put(24, factory);

        factory = new ChatItemFactory(NameBubbleHolder.class, R.layout.chatting_item_union_waralarmor, -1);
        itemTypes.put(11, factory);

        factory = new ChatItemFactory(ChatVoiceBubble.class, R.layout.chatting_item_union_trumpt_voice, -1);
        itemTypes.put(29, factory);

        factory = new ChatItemFactory(ChatNicknameBubble.class, R.layout.chatting_item_union_trumpt_text, -1);
        itemTypes.put(28, factory);

        factory = new ChatItemFactory(ChatSignInBubble.class, R.layout.chatting_item_sign_score_come, R.layout.chatting_item_sign_score_to);
        // Type 32 has both a come and a to layout, unlike the single-layout entries just before
        // it.
        itemTypes.put(32, factory);

        factory = new ChatItemFactory(ChatTranslationBubble.class, R.layout.chatting_item_union_notice_msg_come, R.layout.chatting_item_union_notice_to);
        itemTypes.put(7, factory);

        factory = new ChatItemFactory(ChatShareBubble.class, R.layout.chatting_item_union_moment_msg_come, R.layout.chatting_item_union_moment_to);
        itemTypes.put(8, factory);

        factory = new ChatItemFactory(HtmlMessageHolder.class, R.layout.chatting_item_union_cheats, -1);
        itemTypes.put(36, factory);

        factory = new ChatItemFactory(MeldeLorHolder.class, R.layout.chatting_item_union_folks_msg_come, R.layout.chatting_item_union_folks_to);
        itemTypes.put(14, factory);

        // Types 27 and 26 point at the same layout resource but use different holder classes in
        // separate factory instances.
        factory = new ChatItemFactory(UnionMeldelorItem.class, R.layout.chatting_item_union_point_meldelor, -1);
        itemTypes.put(27, factory);

        factory = new ChatItemFactory(ClickableBubbleHolder.class, R.layout.chatting_item_union_point_meldelor_feizou, -1);
        itemTypes.put(30, factory);

        factory = new ChatItemFactory(MeldeLorBubbleHolder.class, R.layout.chatting_item_union_point_meldelor, -1);
        itemTypes.put(26, factory);

        factory = new ChatItemFactory(TextMessageHolder.class, R.layout.chatting_item_union_game_gift, -1);
        itemTypes.put(41, factory);

        // Types 22, 19, 17 and 18 all reuse the activity come and to layouts and differ only in
        // holder class, each with its own factory.
        factory = new ChatItemFactory(GroupRegisterCell.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to);
        itemTypes.put(22, factory);

        factory = new ChatItemFactory(GroupCancelCell.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to);
        itemTypes.put(19, factory);

        factory = new ChatItemFactory(NewActivityCell.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to);
        itemTypes.put(17, factory);

        factory = new ChatItemFactory(UpdateActivityCell.class, R.layout.chatting_item_activity_come, R.layout.chatting_item_activity_to);
        itemTypes.put(18, factory);

        factory = new ChatItemFactory(MindStarCell.class, R.layout.chatting_item_activity_remind, -1);
        itemTypes.put(20, factory);

        factory = new ChatItemFactory(RankCell.class, R.layout.chatting_item_activity_stat_come, R.layout.chatting_item_activity_stat_to);
        itemTypes.put(21, factory);

        factory = new ChatItemFactory(BaseChatItemView.class, R.layout.chatting_item_newmsg_dividing_line, -1);
        // Type 10 uses the base item class with a layout, while key 90 below uses the same class
        // with -1 for both layouts.
        itemTypes.put(10, factory);

        factory = new ChatItemFactory(ShareTextHolder.class, R.layout.chatting_item_room_invite, -1);
        itemTypes.put(92, factory);

        // Fallback for unknown message types
        factory = new ChatItemFactory(BaseChatItemView.class, -1, -1);
        // get, getViewType and getItemFor all resolve unknown types to this entry. Without key 90,
        // get and getItemFor would return null for those types, and createViewHolder would then
        // call a method on null.
        itemTypes.put(90, factory);

        factory = new ChatItemFactory(FriendCardHolder.class, R.layout.chatting_item_game_profile_share_msg_come, R.layout.chatting_item_game_profile_share_msg_to);
        itemTypes.put(94, factory);

        factory = new ChatItemFactory(FriendCardHolder2.class, R.layout.chatting_item_topic_share_msg_come, R.layout.chatting_item_topic_share_msg_to);
        itemTypes.put(95, factory);

        factory = new ChatItemFactory(FriendRequestHolder.class, R.layout.chatting_item_friendrequest_msg_come, -1);
        // Type 96 has only a come layout, with -1 as the second argument.
        itemTypes.put(96, factory);
    }


    public ChatItemFactory get(int type) {
        // The value passed in is a view type, so it is unscaled before the lookup. If the unscaled
        // value is 2, the VoiceMessageItem factory is returned. If it is 999, there is no entry
        // and the key 90 factory is returned.
        type = ValueScaleUtil.unscaleValue(type);
        ChatItemFactory factory = itemTypes.get(type);
        if (factory == null) {
            factory = itemTypes.get(90);
        }

        return factory;
    }


    public int getViewType(ChatMsg msg, boolean isCome) {
        if (msg == null) {
            // A null message yields 90 directly, without consulting any factory.
            return 90;
        }

        // The raw message type is used here without unscaling, unlike get.
        ChatItemFactory factory = itemTypes.get(msg.getMsgType());
        if (factory == null) {
            // An unregistered type also yields 90 directly, without asking a factory.
            return 90;
        }

        // The chosen factory derives the final view type from the message and isCome. For type 5,
        // the VideoChatItem factory decides the value.
        return factory.getItemType(msg, isCome);
    }


    public ChatItemFactory getItemFor(ChatMsg msg) {
        if (msg == null) {
            // A null message resolves to the key 90 factory, matching getViewType's fallback.
            return itemTypes.get(90);
        }

        // The lookup uses the message type unchanged, so type 86 returns the same factory object
        // stored under 1.
        ChatItemFactory factory = itemTypes.get(msg.getMsgType());
        if (factory == null) {
            // A type with no entry falls back to the key 90 factory, so a null result here can
            // only come from key 90 itself being absent.
            return itemTypes.get(90);
        }

        return factory;
    }

}
