/*
 * Shows and edits role titles for one game room. The owner's title (type 2) is display-only, while
 * tapping the admin row lists the room's titles and assigns the chosen one, or clears it, for role
 * type 4. UnionTitlePresenter holds the room id and the selected title type.
 * refreshPermissionLabels reads both rows from it and records the admin's current type for the
 * list dialog. After a successful update, the labels are re-read and a UnionEvent with action 1000
 * is posted, which the member card handles by refreshing.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.gameroom.member.UnionTitleContract;
import com.syvitia.android.fenbevo.ui.gameroom.member.impl.UnionTitlePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Permission setting page
 */
public class GameRoomPermissionManageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Owner and admin labels, both filled by refreshPermissionLabels.
     */
    private TextView ownerPermissionText;
    private TextView adminPermissionText;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The anonymous view hides the waiting dialog on every result. On success it re-reads the
        // labels and posts action 1000. On failure it only shows the error toast.
        return new UnionTitlePresenter(new UnionTitleContract.UnionTitleView() {
            @Override
            public void onTitleUpdated(int errorCode) {
                // error tips
                showWaitingDialog(false);
                if (errorCode == 0) {
                    refreshPermissionLabels();

                    UnionEvent event = new UnionEvent();
                    event.action = 1000;
                    EventBus.getDefault().post(event);
                } else  {
                    ErrorMessages.showErrorToast(errorCode);
                }
            }
        });
    }

    /**
     * Unlike the member card launchers, this adds no FLAG_ACTIVITY_NEW_TASK, so the context passed
     * in must be an Activity.
     */
    public static void launch(Context context, long roomId) {
        context.startActivity(new Intent(context, GameRoomPermissionManageActivity.class).putExtra("extra_roomid", roomId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameroom_permissionmng);
        setBackFinish();
        setTitle(R.string.gamegroup_member_title_positionset);

        ownerPermissionText = (TextView) findViewById(R.id.tv_owner_permission);
        adminPermissionText = (TextView) findViewById(R.id.tv_admin_permission);

        ((UnionTitleContract)getPresenter()).setRoomId(getIntent().getLongExtra("extra_roomid", 0));

        // Only the admin row is clickable; the owner row is display-only.
        findViewById(R.id.rl_admin).setOnClickListener(this);

        refreshPermissionLabels();
    }

    /**
     * Fills the owner row from title type 2 and the admin row from type 4. The admin's type is
     * stored as the selected type, or -1 when there is none, and onClick uses it to mark the
     * current choice.
     */
    final void refreshPermissionLabels() {
        UnionTitleContract presenter= (UnionTitleContract) getPresenter();

        UnionMemberTitle groupOwnerTitle = presenter.getMemberTitle(2L);
        if (groupOwnerTitle != null) {
            ownerPermissionText.setText(groupOwnerTitle.getTTitleInfo());
        } else {
            ownerPermissionText.setText(R.string.common_txt_null);
        }

        UnionMemberTitle adminTitle = presenter.getMemberTitle(4L);
        if(adminTitle != null) {
            presenter.setSelectedTitleType(adminTitle.getITitleType());
            adminPermissionText.setText(adminTitle.getTTitleInfo());
            // Colour A marks an assigned admin title and colour B the prompt shown when none is
            // set.
            adminPermissionText.setTextColor(getResources().getColor(R.color.tip_text_A_color));
        } else {
            presenter.setSelectedTitleType(-1);
            adminPermissionText.setText(R.string.gamegroup_positionset_txt_chpacket);
            adminPermissionText.setTextColor(getResources().getColor(R.color.tip_text_B_color));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_admin:
                // set permission for admin

                IggAgent.getInstance().onEvent("07010101");
                UnionTitleContract presenter= (UnionTitleContract) getPresenter();
                final List<UnionMemberTitle> titles = presenter.getTitlesWithMembers();
                String[] titlesStr;
                int selectIndex = -1;
                long adminTitleType = presenter.getSelectedTitleType();

                // One slot more than the title list, for the clear item. For example, 3 titles
                // give 4 labels, and index 3 clears.
                titlesStr = new String[titles.size() + 1];
                for (int i = 0; i < titles.size(); i++) {
                    titlesStr[i] = titles.get(i).getTTitleInfo();
                    if (titles.get(i).getITitleType() == adminTitleType) {
                        selectIndex = i;
                    }
                }
                // last item clears the admin title
                titlesStr[titles.size()] = getString(R.string.gamegroup_positionset_btn_clear);

                PermissionListAdapter adapter = new PermissionListAdapter(this, titlesStr);
                adapter.showClearItem = true;
                // selectIndex stays -1 when no title matches the stored type, so the list then
                // marks nothing.
                if (selectIndex != -1) {
                    adapter.selectedIndex = selectIndex;
                } else {
                    adapter.selectedIndex = -1;
                }

                DialogUtils.createListDialog(this, null, adapter,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                                // Nothing happens unless checkLogin(true) passes. Index
                                // titles.size() is the clear item and sends -1 as the title type
                                // for role 4. Any other index sends that title's type.
                                if (checkLogin(true)) {
                                    showProgressRes(R.string.msg_operating, true);
                                    // clear admin
                                    if (which == titles.size()) {
                                        IggAgent.getInstance().onEvent("07010103");
                                        ((UnionTitleContract)getPresenter()).updateMemberTitle(-1L, 4L);
                                    } else {
                                        IggAgent.getInstance().onEvent("07010102");
                                        ((UnionTitleContract)getPresenter()).updateMemberTitle(titles.get(which).getITitleType(), 4L);
                                    }
                                }

                            }
                        }).show();

                break;
        }
    }
}
