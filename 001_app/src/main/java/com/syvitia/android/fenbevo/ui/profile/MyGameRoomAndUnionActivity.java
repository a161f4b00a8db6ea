/*
 * Shows the user's game rooms and unions and lets each be made visible or hidden, through a
 * GroupPrivacyPresenter that this activity creates and casts to GroupPrivacyView. onCreate sets up
 * the list in its empty state, calls dismissLoading and chooses the tip bar from isPrivate. The
 * presenter reports back through onRoomsLoaded, which turns rooms and unions into GroupPrivacyBean
 * rows, and through onPrivacySaved after each change. A checkbox tap asks for confirmation, flips
 * the bean's flag at once and sends it to the presenter; a failed save flips it back.
 */
package com.syvitia.android.fenbevo.ui.profile;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.adapter.UnionSelectGameAdapter;
import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.profile.game.GroupPrivacyView;
import com.syvitia.android.fenbevo.ui.profile.detail.GroupPrivacyPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class MyGameRoomAndUnionActivity extends BaseActivity
        implements View.OnClickListener, GroupPrivacyView.GroupPrivacyCallback {
    /**
     * Holds the GroupPrivacyBean rows built in onRoomsLoaded; item clicks read them back by
     * position.
     */
    UnionSelectGameAdapter groupAdapter;
    private LinearLayout noGroupLayout;
    private WrapRecyclerView groupList;

    private LinearLayout tipLayout;
    private ImageView closeButton;

    @Override
    protected final ActivityPresenter createPresenter() {
        // getPresenter() is cast to GroupPrivacyView throughout, so the presenter made here must
        // implement that interface or those casts throw ClassCastException.
        return new GroupPrivacyPresenter(MyGameRoomAndUnionActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gameroom_union);
        setTitle(R.string.profile_title_groupprivacy);
        noGroupLayout = (LinearLayout) findViewById(R.id.ll_no_group);
        groupList = (WrapRecyclerView) findViewById(R.id.lv_showlist);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        groupList.setLayoutManager(new LinearLayoutManager(MyGameRoomAndUnionActivity.this));
        groupAdapter = new UnionSelectGameAdapter(MyGameRoomAndUnionActivity.this);
        groupList.setAdapter(groupAdapter);
        groupAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only taps on the row's checkbox act; other views in the row fall to default and
                // are ignored.
                switch (view.getId()) {
                    case R.id.ckx_select: {
                        GroupPrivacyBean groupPrivacyBean = (GroupPrivacyBean) groupAdapter.getItems().get(position);
                        if (groupPrivacyBean != null) {
                            // The dialog text follows the current state: a visible group is asked
                            // to become hidden, a hidden one to become visible.
                            if (groupPrivacyBean.isGroupVisible()) {
                                DialogUtils.createNoticeResDialog(MyGameRoomAndUnionActivity.this, R.string.profile_txt_groupprivacy_invisible, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Records an analytics event for the hide choice before
                                        // the change is sent.
                                        IGGAgent.getInstance().onEvent("04010032");
                                        dialog.dismiss();
                                        // The waiting dialog and the flag are set before the
                                        // presenter answers; onPrivacySaved closes the dialog,
                                        // restores the flag on failure and redraws on success.
                                        showWaitingDialog(true);
                                        groupPrivacyBean.setGroupVisible(false);
                                        ((GroupPrivacyView) getPresenter()).setPrivacy(groupPrivacyBean, false);
                                    }
                                }, null).show();
                            } else {
                                DialogUtils.createNoticeResDialog(MyGameRoomAndUnionActivity.this, R.string.profile_txt_groupprivacy_visible, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same steps as the hide branch, with its own event and
                                        // the opposite flag.
                                        IGGAgent.getInstance().onEvent("04010031");
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                        groupPrivacyBean.setGroupVisible(true);
                                        ((GroupPrivacyView) getPresenter()).setPrivacy(groupPrivacyBean, true);
                                    }
                                }, null).show();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        setBackFinish();
        // The list starts hidden behind the empty view until onRoomsLoaded reports data.
        showEmptyState(true);
        closeButton.setOnClickListener(this);
        ((GroupPrivacyView) getPresenter()).dismissLoading();
        // The tip bar is shown only when the presenter reports isPrivate false; closing it later
        // calls setOpenJoin(true).
        if (((GroupPrivacyView) getPresenter()).isPrivate()) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the empty view and the list so exactly one of them is visible.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            noGroupLayout.setVisibility(View.VISIBLE);
            groupList.setVisibility(View.GONE);
        } else {
            noGroupLayout.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event finishes; repeats from holding the key are ignored. false
        // is returned for every key, so no event is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void onRoomsLoaded(List<GameRoomInfo> rooms, List<UnionInfo> unions) {
        // Null and empty lists count the same; the empty view shows only when both are empty.
        if ((rooms == null || rooms.size() == 0) && (unions == null || unions.size() == 0)) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            // Rooms come first with bean type 0, then unions with type 1; each section's first
            // non-null entry gets firstIndex true. For example, rooms [r1, null, r2] and unions
            // [u1] give beans r1 (first), r2, u1 (first).
            ArrayList<GroupPrivacyBean> list = new ArrayList<>();
            if (rooms != null) {
                boolean first = true;
                for (GameRoomInfo gameRoomInfo : rooms) {
                    if (gameRoomInfo != null) {
                        GroupPrivacyBean b = new GroupPrivacyBean();
                        b.setBeanType(0);
                        // bit 0x800 set means the group is hidden
                        if ((gameRoomInfo.getContactType().getBitVal() & 0x800L) != 0) {
                            b.setGroupVisible(false);
                        } else {
                            b.setGroupVisible(true);
                        }
                        b.setGameroomInfo(gameRoomInfo);
                        b.setFirstIndex(first);
                        list.add(b);
                        first = false;
                    }
                }
            }
            if (unions != null) {
                boolean first = true;
                for (UnionInfo unionInfo : unions) {
                    if (unionInfo != null) {
                        GroupPrivacyBean b = new GroupPrivacyBean();
                        b.setBeanType(1);
                        // Same visibility test as for rooms, read from the union's contact type.
                        if ((unionInfo.getContactType().getBitVal() & 0x800L) != 0) {
                            b.setGroupVisible(false);
                        } else {
                            b.setGroupVisible(true);
                        }
                        b.setUnionInfo(unionInfo);
                        b.setFirstIndex(first);
                        list.add(b);
                        first = false;
                    }
                }
            }
            // The adapter receives the built list in one call, after both sections are added.
            groupAdapter.setItems(list);
        }
    }

    @Override
    public final void onPrivacySaved(int code, GroupPrivacyBean privacy, boolean show) {
        // Closes the waiting dialog opened by the confirm button, whatever the outcome.
        showWaitingDialog(false);
        // On failure the local flag is restored and an error toast is shown. The list is not redrawn.
        if (code != 0) {
            if (privacy != null) {
                privacy.setGroupVisible(!show);
            }
            ErrorMessages.showErrorToast(code);
        } else {
            // On success the rows are redrawn with the flag already set in the dialog handler.
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the tip calls setOpenJoin(true) on the presenter and hides the bar for this
            // screen.
            case R.id.iv_close:
                ((GroupPrivacyView) getPresenter()).setOpenJoin(true);
                tipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
