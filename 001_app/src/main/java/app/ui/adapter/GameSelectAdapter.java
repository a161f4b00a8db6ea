package app.ui.adapter;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.view.CommonFeed2_7;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

/**
 * Single-choice game list. Only the row at selectedPosition shows as checked.
 */
public class GameSelectAdapter extends BaseListAdapter<SelectGameDetail> {
    public final int defaultPosition = 0;
    /**
     * Starts at 0, so the first row is checked until set otherwise.
     */
    public int selectedPosition;

    public GameSelectAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This does not notify the list. A refresh is needed for the checkmarks to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition =  position;
    }

    /**
     * Inflates only when no recycled view is given. Margins, background, text and check state are
     * then reset on every call so a reused view is fully rebound.
     */
    public final View fillItemView(View convertView, ViewGroup parent, int position, SelectGameDetail selectGameDetail) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_select_simple, parent, false);
        }
        final CommonFeed2_7 rl_col_container = ViewFinder.findView(convertView, R.id.feed2_7);
        // The same dimension is used for the top and bottom margins of the container.
        int topMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(rl_col_container, 0, topMargin,  0, topMargin);
        rl_col_container.initFeedView();
        rl_col_container.setBackgroundResource(R.color.transparent);

        CheckBox rb_isSelect = ViewFinder.findView(convertView, R.id.iv_isSelect);
        rl_col_container.getIvAvatar().setAvatarGame(selectGameDetail.getPcSmallImgUrl());
        // Long game names may wrap. The second tip line is always hidden.
        rl_col_container.getTvName().setSingleLine(false);
        rl_col_container.getTvName().setText(selectGameDetail.getPcGameName());
        rl_col_container.getTvSecondTip().setVisibility(View.GONE);

        // Both branches set the check so recycled rows never keep a stale one.
        if (position == selectedPosition) {
            rb_isSelect.setChecked(true);
        } else {
            rb_isSelect.setChecked(false);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectGameDetail item = getItem(position);
        return fillItemView(convertView, parent, position, item);
    }

    /**
     * With a single view type, any recycled view is valid input for fillItemView.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
