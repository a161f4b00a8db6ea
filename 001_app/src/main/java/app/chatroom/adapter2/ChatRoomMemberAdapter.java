/*
 * Lists chat-room members in a RecyclerView, one row per member with display name and avatar, and
 * reports row taps to the listener with that row's member. addMembers appends and refreshes at
 * once, while clear empties the list without a refresh, so a refresh must follow it.
 */
package app.chatroom.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.BigRoomMemberItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<BigRoomMemberItem> members = new ArrayList<>();
  public ChatRoomMemberClickListener listener;

  /**
   * Appends rather than replaces, so passing the same items twice shows them twice.
   */
  public void addMembers(List<BigRoomMemberItem> members) {
    this.members.addAll(members);
    notifyDataSetChanged();
  }

  @Override public ChatRoomMemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ChatRoomMemberViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_room_act_list, viewGroup, false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ChatRoomMemberViewHolder holder = (ChatRoomMemberViewHolder) viewHolder;
    // The second argument is true for every row except the first.
    holder.bind(members.get(i), i != 0);
  }

  public void clear(){
    members.clear();
  }

  @Override public int getItemCount() {
    return members == null ? 0 : members.size();
  }

  /**
   * Returns the live list rather than a copy; changes made through it need a refresh to show.
   */
  public List<BigRoomMemberItem> getMembers() {
    return members;
  }

  public void setListener(ChatRoomMemberClickListener listener) {
    this.listener = listener;
  }

  class ChatRoomMemberViewHolder extends RecyclerView.ViewHolder {

    public CommonList1 commonList;

    public BigRoomMemberItem bigRoomMemberItem;

    public ChatRoomMemberViewHolder(View itemView) {
      super(itemView);
      commonList = itemView.findViewById(R.id.rl_container);
      commonList.updateAvatarSize();

      // The member is read at click time, so the tap reports the last member bound here, or null
      // before any bind.
      itemView.setOnClickListener((v) -> {
        if (listener != null){
          listener.onMemberClick(bigRoomMemberItem);
        }
      });
    }

    public void bind(BigRoomMemberItem bigRoomMemberItem, boolean showTopLine){
      this.bigRoomMemberItem = bigRoomMemberItem;
      commonList.getTvName().setText(bigRoomMemberItem.tDisplayName.pcBuff);
      commonList.getIvAvatar().loadUserAvatarAlt(bigRoomMemberItem.tUserName.pcBuff, bigRoomMemberItem.pcSmallHeadImgUrl);
    }
  }

  public interface ChatRoomMemberClickListener{
    void onMemberClick(BigRoomMemberItem bigRoomMemberItem);
  }
}
