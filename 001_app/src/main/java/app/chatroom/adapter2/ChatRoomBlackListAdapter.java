/*
 * Backs a RecyclerView list of blacklisted chat-room members. Each row shows the member's display
 * name, avatar and a remove icon, and taps on the row or the icon go to the registered listener
 * with the member bound to that row. Removal by user name searches a copy of the list on a
 * background task, then removes the match and refreshes on the UI thread. addMembers and clear
 * change the list without notifying the adapter, so the caller must refresh afterwards; clearAll
 * refreshes by itself.
 */
package app.chatroom.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bolts.Task;

import com.syvitia.android.im.core.model.BigRoomMemberItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.util.DisplayUtils;
import app.skin.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<BigRoomMemberItem> members = new ArrayList<>();
  public String keyWord;
  public ChatRoomBlackListListener listener;

  /**
   * Appends to the current items and does not call notifyDataSetChanged, so new rows appear only
   * after the caller triggers a refresh.
   */
  public void addMembers(List<BigRoomMemberItem> members) {
    this.members.addAll(members);
  }

  public void removeMemberByUserName(String username){
    if (username == null)return;
    // The background search iterates this copy, so changes made to members on the UI thread in the
    // meantime cannot disturb the loop; the item found is then removed from the live list.
    final List<BigRoomMemberItem> snapshot = new ArrayList<>(members);
    Task.callInBackground(()->{
      BigRoomMemberItem target = null;
      for (BigRoomMemberItem item : snapshot){
        // Only the first entry with this user name is taken, so a duplicate user name leaves later
        // entries in place.
        if (item.tUserName.pcBuff.equals(username)){
          target = item;
          break;
        }
      }
      return target;
    }).continueWith((task)->{
      // This continuation runs on the UI thread executor; a null result means no member matched,
      // and the list is left unchanged without a refresh.
      if (task.getResult() != null){
        members.remove(task.getResult());
        notifyDataSetChanged();
      }
      return null;
    }, Task.UI_THREAD_EXECUTOR);
  }

  public void clear() {
    members.clear();
  }

  @Override public int getItemCount() {
    return members == null ? 0 : members.size();
  }

  public void setKeyWord(String keyword) {
    this.keyWord = keyword;
  }

  public void clearAll() {
    members.clear();
    notifyDataSetChanged();
  }

  public void setListener(ChatRoomBlackListListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ChatRoomBlackListViewHolder holder = (ChatRoomBlackListViewHolder) viewHolder;
    // The second argument is true for every row except the first.
    holder.bind(members.get(i), i != 0);
  }

  @Override public ChatRoomBlackListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ChatRoomBlackListViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_room_black_list, viewGroup, false));
  }

  public interface ChatRoomBlackListListener {
    void onRemoveClick(BigRoomMemberItem bigRoomMemberItem);

    void onMemberClick(BigRoomMemberItem bigRoomMemberItem);
  }

  class ChatRoomBlackListViewHolder extends RecyclerView.ViewHolder {

    public CommonList1 commonList;
    public PressedImageButton removeButton;

    public BigRoomMemberItem bigRoomMemberItem;

    public ChatRoomBlackListViewHolder(View itemView) {
      super(itemView);

      commonList = itemView.findViewById(R.id.view_list1);
      commonList.updateAvatarSize();

      // The remove icon is built in code as a 17dp square, fit-centered, and appended to the row's
      // own layout.
      removeButton = new PressedImageButton(itemView.getContext());

      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(DisplayUtils.dpToPx(17.0F), DisplayUtils.dpToPx(17.0F));
      removeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      commonList.addChildWithParams(removeButton, params);

      SkinManager.getInstance()
          .setImageSkin(removeButton, R.drawable.svg_setting_blacklist, R.color.c10);

      // The keyword is read once, when the holder is created, so setKeyWord only reaches holders
      // created after it is called.
      commonList.getTvName().setKeyWord(keyWord);

      // Both click handlers read bigRoomMemberItem at click time, so they report the member most
      // recently bound to this holder, which is null before the first bind.
      removeButton.setOnClickListener((v) -> {
        if (listener != null) {
          listener.onRemoveClick(bigRoomMemberItem);
        }
      });

      itemView.setOnClickListener((v) -> {
        if (listener != null) {
          listener.onMemberClick(bigRoomMemberItem);
        }
      });
    }

    public void bind(BigRoomMemberItem bigRoomMemberItem, boolean showTopLine) {
      this.bigRoomMemberItem = bigRoomMemberItem;
      commonList.getTvName().setText(bigRoomMemberItem.tDisplayName.pcBuff);
      commonList.getIvAvatar()
          .loadAvatar(bigRoomMemberItem.tUserName.pcBuff, bigRoomMemberItem.pcSmallHeadImgUrl);
    }
  }
}
