/*
 * Shows a dialog listing a game's detail entries and reports the chosen index through
 * GameSelectListener. In single-select mode a tap closes the dialog and reports that row at once.
 * In multi-select mode taps only move the highlight, and the confirm button reports the adapter's
 * current index. Cancel closes the dialog without a selection callback, while dismissListener is
 * forwarded on each dismissal.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GameSelectSimpleAdapter;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;

/**
 * 选择游戏详情的对话框
 */
public final class SelectGameDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Dialog dialog;

    private SelectGameBean selectedGame;
    private View contentView;
    private Context mContext;
    private ListView listView;
    private TextView confirmView;
    private TextView cancelView;
    private GameSelectSimpleAdapter gameAdapter;
    private GameSelectListener selectListener;
    /**
     * Public and read at dismiss time, so it can be assigned before or after show.
     */
    public DialogInterface.OnDismissListener dismissListener;
    private boolean multiSelect;

    public void show(Context context, SelectGameBean gameBean, boolean multiSelect, GameSelectListener selectListener) {
        // With no details, nothing is built or shown and no callback fires; any earlier dialog and
        // view fields are kept.
        if (gameBean.mGameDetails == null || gameBean.mGameDetails.size() == 0) {
            return;
        }
        this.mContext = context;
        this.selectedGame = gameBean;
        this.multiSelect = multiSelect;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_game, null);
        listView = (ListView) contentView.findViewById(R.id.listview);
        confirmView = (TextView) contentView.findViewById(R.id.tv_title_right);
        cancelView = (TextView) contentView.findViewById(R.id.tv_title_back);
        if (multiSelect) {
            confirmView.setVisibility(View.VISIBLE);
        } else {
            confirmView.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        gameAdapter = new GameSelectSimpleAdapter(context);
        gameAdapter.replaceAll2(gameBean.mGameDetails);
        // The highlight starts at the bean's stored index; -1 means no row, so confirm stays
        // disabled until a row is tapped.
        gameAdapter.selectedIndex = gameBean.selectedIndex;
        if (gameBean.selectedIndex == -1) {
            confirmView.setEnabled(false);
        }
        listView.setAdapter(gameAdapter);
        this.selectListener = selectListener;
       dialog = DialogUtils.createCustomViewDialog(contentView.getContext(), 0, contentView, 0, 0, null, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
		dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener is called, with the tapped row's position as
        // the index.
        if (!multiSelect) {
            dialog.dismiss();
            if (selectListener != null) {
                selectListener.onGameSelected(selectedGame, position);
            }
        } else {
            if (position != -1) {
                confirmView.setEnabled(true);
            }
            // Only the highlight moves here; the chosen index is delivered later by the confirm
            // button.
            gameAdapter.selectedIndex = position;
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without notifying selectListener; only dismissListener is forwarded.
            case R.id.tv_title_back:
                dialog.dismiss();
                break;
            case R.id.tv_title_right:
                dialog.dismiss();
                if (selectListener != null) {
                    // Reports the adapter's index rather than a tapped position, so a later tap
                    // replaces an earlier one.
                    selectListener.onGameSelected(selectedGame, gameAdapter.selectedIndex);
                }
                break;
        }
    }

    public interface GameSelectListener {

        void onGameSelected(SelectGameBean selectedGame, int selectedIndex);

    }
}
