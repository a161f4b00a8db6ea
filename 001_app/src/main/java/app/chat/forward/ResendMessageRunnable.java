/*
 * Runnable that passes a message's client id, current status and file path to the group fragment's
 * updateMsgFilePath, with the boolean flag fixed at false.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ResendMessageRunnable implements Runnable {
  public final ChatGroupFragment fragment;
  public final ChatMsg msg;

  public ResendMessageRunnable(ChatGroupFragment fragment, ChatMsg msg) {
    this.fragment = fragment;
    this.msg      = msg;
  }

  @Override
  public void run() {
    fragment.updateMsgFilePath(msg.getClientMsgID(), msg.getStatus().intValue(), false, msg.getFilePath());
  }
}
