package app.chatroom.listener2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSettingActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.photo.SelectPhotoLauncher;

public class ChatRoomAvatarClickListener implements AdapterView.OnItemClickListener {

  public final ChatRoomSettingActivity activity;

  public ChatRoomAvatarClickListener(ChatRoomSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item id selects the action, not the position: the menu reports its label string ids as
    // item ids. Any other id does nothing.
    if (id == R.string.me_txt_avatar_custom) {
      SelectPhotoLauncher.startSelect(activity, 201, true, 0, false, 1, true, false, 0, false, false, true);
    } else if (id == R.string.me_txt_avatar_official) {
      SelectGameAvatarActivity.launch(activity, 100);
    }
  }
}
