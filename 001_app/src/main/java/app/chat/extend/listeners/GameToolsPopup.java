/*
 * Builds a full-width popup grid of game assistants above the anchor's parent view. showToolsPopup
 * gets the group's IGameBelong value through getGroupBelong, loads the assistant list once and
 * caches it on the MediaItemBean, then sizes the grid and places the arrow. It also attaches
 * GameToolItemClickListener and GameToolsDismissListener, and both reach the window through
 * getPopupWindow. popupWindow is replaced on each call, so those listeners and dismissWindow act
 * on the latest window.
 */
package app.chat.extend.listeners;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinViewFactory;
import app.ui.adapter.GameAssistantAdapter;
import app.util.DisplayUtils;
import app.game.storage.MingleConfig;

import java.util.List;

public class GameToolsPopup {
    public PopupWindow popupWindow;
    public String groupId;
    public LayoutInflater inflater;
    public SkinViewFactory helper;

    public GameToolsPopup(String groupId, LayoutInflater inflater, SkinViewFactory helper) {
        this.inflater = inflater;
        this.helper = helper;
        this.groupId = groupId;
    }
    
    public static PopupWindow getPopupWindow(GameToolsPopup popup) {
        return popup.popupWindow;
    }

    public void dismissWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the IGameBelong value for a chat room from its union info, or for a game room from
     * its room info. It returns 0 when the id is neither kind or no info is found.
     */
    public long getGroupBelong() {
        long belong = 0;
        if (ChatRoomUtils.isChatRoom(groupId)) {
            UnionInfo info = CoreProvider.getInstance().getUnionModule().getUnionInfo(groupId);
            if (info != null) {
                belong = info.getIGameBelong();
            }
        } else if (ChatRoomUtils.isGameRoom(groupId)) {
            GameRoomInfo info = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(groupId);
            if (info != null) {
                belong = info.getIGameBelong();
            }
        }
        return belong;
    }

    public void showToolsPopup(View anchor, MediaItemBean bean) {
        View container = inflater.inflate(R.layout.layout_popup_game_tools, null);

        // calculate arrow position
        int[] position = new int[2];
        View bottom = (View) anchor.getParent();
        bottom.getLocationOnScreen(position);
        View arrow = container.findViewById(R.id.iv_arrow);
        arrow.measure(0, 0);
        // Centers the arrow under the anchor's parent: with screen x 100, parent width 200 and
        // arrow width 20, arrowX is 100 + 90 = 190. measure(0, 0) measures with no constraints, so
        // the arrow's width is known before layout.
        final int arrowX = position[0] + (bottom.getWidth() - arrow.getMeasuredWidth()) / 2;

        popupWindow = new PopupWindow(container, DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        GridView gridView = (GridView) container.findViewById(R.id.gv_tools);

        long belong = getGroupBelong();
        // A value of 0 stops here, before any grid, listener or show setup.
        if (belong == 0) {
            // the group belongs to no game
            return;
        }

        List<GameAssistantInfo> infos = bean.getGameAssistantInfos();
        if (infos == null) {
            infos = CoreProvider.getInstance().getGameAssistantModule().getGameAssistants(belong, MingleConfig.getLanguageCode());
            bean.setGameAssistantInfos(infos);
        }

        if (infos != null && infos.size() != 0) {
            int width = DisplayUtils.dpToPx(46);
            int marginVertical = DisplayUtils.dpToPx(19);
            int marginTop = DisplayUtils.dpToPx(18);

            // Row count includes one extra cell, capped at 4: 3 assistants give (3 + 1) / 4 + 1 =
            // 2 rows.
            int line = (infos.size() + 1) / 4 + 1;
            if (line > 4) {
                line = 4;
            }
            ViewGroup.LayoutParams gridLayoutParams = gridView.getLayoutParams();
            // Two rows give 2 × 46 + 19 + 2 × 18 = 147 dp, converted to pixels.
            gridLayoutParams.height = width * line + (line - 1) * marginVertical + marginTop * 2;

            ViewGroup.MarginLayoutParams arrowLayoutParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
            arrowLayoutParams.leftMargin = arrowX;
            final Context context = anchor.getContext();
            GameAssistantAdapter adapter = new GameAssistantAdapter(context, infos);
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new GameToolItemClickListener(this, bean, context, adapter));

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(R.style.animation_pophint);
            popupWindow.setOnDismissListener(new GameToolsDismissListener(this));
            
            // measure after all needed params are set
            container.measure(0, 0);
            // The y offset puts the popup's measured bottom at the top of the anchor's parent, so
            // the grid opens above it.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, position[1] - container.getMeasuredHeight());
        }
    }
}
