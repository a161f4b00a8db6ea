/*
 * Builds and shows a full-width popup above an anchor view, holding a grid of mini game items with
 * one column per item and an arrow centered over the anchor's parent. The click listener must be
 * set before show, since show hands it to a new adapter; each show creates a new PopupWindow and
 * replaces the field, and dismiss closes the one created last.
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

import app.chat.adapter.MediaGridPagerAdapter;
import app.chat.adapter.MediaItemAdapter;
import app.skin.callback.SkinViewFactory;
import app.util.DisplayUtils;

import java.util.List;

/**
 * <p>
 * Mini game popup ui builder and show it.
 */
public class MiniGamePopup {

    public Context context;
    public LayoutInflater inflater;

    public PopupWindow popupWindow;
    public MediaGridPagerAdapter.OnItemClickListener listener;

    public SkinViewFactory chatInfo;

    public MiniGamePopup(Context context, LayoutInflater inflater, SkinViewFactory chatInfo) {
        this.context = context;
        this.inflater = inflater;
        this.chatInfo = chatInfo;
    }

    public static PopupWindow getPopup(MiniGamePopup popup) {
        return popup.popupWindow;
    }

    /**
     * Dismiss tool-popup.
     */
    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    public void setListener(MediaGridPagerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchorView, List<MediaItemBean> itemList) {
        View view = inflater.inflate(R.layout.layout_popup_chat_mini_game, null);

        // Holds the screen position of the anchor's parent, not of the anchor; x centers the grid
        // and arrow, y places the popup above it.
        int[] anchorViewLocation = new int[2];
        View parent = (View) anchorView.getParent();
        parent.getLocationOnScreen(anchorViewLocation);


        View arrowView = view.findViewById(R.id.iv_arrow);
        GridView gridTools = (GridView) view.findViewById(R.id.gv_tools);

        // Measuring with a zero spec, which is unspecified, gives the arrow's natural width before
        // layout.
        arrowView.measure(0, 0);
        int arrowViewLeftPosition = anchorViewLocation[0] + (parent.getWidth() - arrowView.getMeasuredWidth()) / 2;

        // show tools popup ui
        popupWindow = new PopupWindow(view, DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);


        final int count = itemList.size();
        if (count > 0) {
            // Each item gets a quarter of the screen, divided first: on a 1080 px screen 3 items
            // give 270 * 3 = 810, and a parent at x 400 that is 280 wide gives a margin of 400 +
            // (280 - 810) / 2 = 135. With no items the grid keeps its layout size.
            int width = DisplayUtils.getScreenWidth() / 4 * count;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridTools.getLayoutParams();
            params.width = width;
            params.leftMargin = anchorViewLocation[0] + (parent.getWidth() - width) / 2;
            gridTools.setNumColumns(count);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        params.leftMargin = arrowViewLeftPosition;

        MediaItemAdapter adapter = new MediaItemAdapter(itemList, inflater, chatInfo);
        gridTools.setAdapter(adapter);


        adapter.setOnItemClickListener(listener);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.animation_pophint);
        popupWindow.setOnDismissListener(new ToolsDismissListener(this));
        view.measure(0, 0);
        // y is the parent's top minus the popup's measured height, so the popup's bottom edge
        // meets the parent's top.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, anchorViewLocation[1] - view.getMeasuredHeight());
    }
}
