/*
 * Builds and shows a game-version picker. show inflates a list, fills a GameSelectAdapter from the
 * bean's game details and wraps the list in a DialogFactory dialog with OK and cancel actions. In
 * single-select mode a row tap closes the dialog and reports the pick at once; in multi-select
 * mode taps only move the adapter's selection and enable OK, and SelectGameConfirmListener reports
 * the result. The static getters give the companion listeners access to the dialog, bean, adapter
 * and dismiss listener, so show must run before any of them is used.
 */
package app.profile.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.GameSelectAdapter;
import app.ui.dialog.DialogFactory;

/**
 * Dialog that lets the user choose a game version from a list.
 */
public class SelectGameDialog implements AdapterView.OnItemClickListener {

    private Context mContext;
    private View contentView;

    private ListView listView;
    private Dialog dialog;
    private TextView okButton;
    /**
     * Set on each show call; decides whether a row tap reports a pick immediately or only marks a
     * selection.
     */
    private boolean multiSelect;
    private GameSelectAdapter adapter;

    /**
     * Can be set before or after show, because DialogDismissForwarder reads it on each dismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private SelectGameBean selectGameBean;
    private OnGameSelectedListener gameSelectedListener;

    public static Dialog getDialog(SelectGameDialog selectGameDialog) {
        return selectGameDialog.dialog;
    }

    public static SelectGameBean getSelectedGame(SelectGameDialog selectGameDialog) {
        return selectGameDialog.selectGameBean;
    }

    public static GameSelectAdapter getAdapter(SelectGameDialog selectGameDialog) {
        return selectGameDialog.adapter;
    }

    public static DialogInterface.OnDismissListener getDismissListener(SelectGameDialog selectGameDialog) {
        return selectGameDialog.dismissListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single-select mode the tapped position is reported as it is, not the adapter's stored
        // selection.
        if (!multiSelect) {
            dialog.dismiss();

            if (gameSelectedListener != null) {
                gameSelectedListener.onGameSelected(selectGameBean, position);
            }

        } else {
            // A position of -1 leaves the OK button state unchanged, but it is still stored in the
            // adapter as the selection.
            if (position != -1) {
                okButton.setEnabled(true);
            }

            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show(Context context, SelectGameBean bean,
                     boolean multiSelect, OnGameSelectedListener gameSelectedListener) {

        // A null or empty game list shows nothing and leaves every field unchanged, so the getters
        // keep returning values from any earlier show.
        if (bean.mGameDetails == null || bean.mGameDetails.size() == 0) {
            return;
        }

        mContext = context;
        selectGameBean = bean;
        this.multiSelect = multiSelect;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = inflater.inflate(R.layout.dialog_select_game, null);

        listView = (ListView) contentView.findViewById(R.id.listview);

        // The OK button only shows when multiSelect is set
        int okText = multiSelect ? R.string.btn_ok : 0;
        // Row taps come back to onItemClick, which relies on dialog, adapter and okButton; all
        // three are assigned further down in this method.
        listView.setOnItemClickListener(this);

        adapter = new GameSelectAdapter(context);
        adapter.replaceItems(bean.mGameDetails);
        // The bean's selectedIndex preselects a row; when it is -1, the OK button is disabled
        // below.
        adapter.setSelectedPosition(bean.selectedIndex);
        listView.setAdapter(adapter);

        this.gameSelectedListener = gameSelectedListener;

        // The confirm listener is passed in both modes; only okText differs, being 0 in
        // single-select mode.
        dialog = DialogFactory.createResTitleViewDialog(contentView.getContext(),
                                                        R.string.me_game_title_chooseversion,
                                                        contentView,
                                                        okText, R.string.btn_cancel,
                                                        new SelectGameConfirmListener(this, gameSelectedListener),
                                                        new DialogDismissClickListener(this));

        // The OK button is looked up by R.id.dialog_btn_ok in the dialog's layout so that row taps
        // can enable it later.
        okButton = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
        if (bean.selectedIndex == -1) {
            okButton.setEnabled(false);
        }

        dialog.setOnDismissListener(new DialogDismissForwarder(this));
        dialog.show();
    }

    /**
     * Callback used both by onItemClick in single-select mode and by SelectGameConfirmListener in
     * multi-select mode.
     */
    public interface OnGameSelectedListener {

        /**
         * Notify that user has selected a game.
         *
         * @param  game        The SelectGameBean shown in the dialog
         * @param  position    The int position of selected item
         *
         */
        void onGameSelected(SelectGameBean game, int position);
    }
}
