/*
 * ItemCallback that attaches one GroupMsgTextProvider, built once from the context in the
 * constructor, to every ChatMsgSender passed to onItem, so all those senders share it.
 */
package app.chat.forward;

import android.content.Context;

import app.chat.mention.GroupMsgTextProvider;
import app.listener.ItemCallback;
import app.chat.send.ChatMsgSender;

public final class ChatListenerInstaller implements ItemCallback<ChatMsgSender> {
  public final Context context;
  public GroupMsgTextProvider chatProvider;

  public ChatListenerInstaller(Context context) {
    this.context = context;
    this.chatProvider = new GroupMsgTextProvider(this.context);
  }

  @Override
  public void onItem(ChatMsgSender sender) {
    sender.attach(chatProvider);
  }
}
