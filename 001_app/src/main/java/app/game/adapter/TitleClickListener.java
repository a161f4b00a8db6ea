/*
 * Turns a tap on a section title's more view into the ChatRoomListener callback for that section.
 * The section comes from the type of the bean that bindTitle set as the view's tag.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;

import app.imageshow.glide.ViewTags;

public class TitleClickListener implements View.OnClickListener {
    private final GameProfileChatRoomAdapter adapter;
    private final GameProfileChatRoomAdapter.ChatRoomViewHolder holder;

    public TitleClickListener(GameProfileChatRoomAdapter.ChatRoomViewHolder holder, GameProfileChatRoomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewTags.getDefaultTag(v) != null
                && ViewTags.getDefaultTag(v) instanceof GameProfileChatRoomBean) {
            GameProfileChatRoomBean bean = (GameProfileChatRoomBean) ViewTags.getDefaultTag(v);
            if(adapter.getListener()!=null) {
                // Types 0 and 2 both call onRoomTitleMoreClicked. Types 4, 6 and 8 call the first,
                // second and third group callbacks, and other types make no call. For example, a
                // tagged bean with type 6 calls onSecondGroupTitleMoreClicked.
                switch (bean.type) {
                    case 0:
                    case 2:
                        adapter.getListener().onRoomTitleMoreClicked();
                        break;
                    case 4:
                        adapter.getListener().onFirstGroupTitleMoreClicked();
                        break;
                    case 6:
                        adapter.getListener().onSecondGroupTitleMoreClicked();
                        break;
                    case 8:
                        adapter.getListener().onThirdGroupTitleMoreClicked();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
