/*
 * Management screen for a room's member titles: list, add, rename, delete, and a switch that turns
 * titles on or off for the room. Each change goes through the UnionGroupManagePresenter created
 * here as UnionTitlePresenter, with a loading indicator shown first. The presenter answers through
 * showTitles or onLoadError, and both hide the indicator. A union module listener reloads titles
 * when this room's union data loads or a union is deleted. It also closes the screen when the room
 * id appears among the loaded member ids. The room id comes from the "chat_user_roomid" extra and
 * is set on the presenter before the first loadTitles.
 */
package com.syvitia.android.fenbevo.ui.union;

import app.listener.Listener;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.adapter.TitleManageAdapter;
import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.union.contract.UnionGroupManagePresenter;
import app.chatroom.member.UnionTitlePresenter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.ToastUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.listener.union.UnionListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleManageActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UnionGroupManagePresenter.Callback {

    public static void start(Activity context, long groupId) {
        Intent intent = new Intent(context, TitleManageActivity.class);
        intent.putExtra("chat_user_roomid", groupId);
        context.startActivity(intent);
    }

    private TitleManageAdapter adapter;
    private ListView lvTitles;
    /**
     * Row callbacks from TitleManageAdapter for renaming and deleting a single title.
     */
    TitleManageAdapter.Listener adapterListener = new TitleManageAdapter.Listener() {
        @Override
        public void onEdit(final UnionMemberTitle title) {
            // The input field is fetched from the dialog twice: here to pre-fill it, and in the
            // click handler to read it.
            EditText et = DialogUtils.getPasswordField(DialogUtils.showInputDialog(TitleManageActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 20, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditText etTitle = DialogUtils.getPasswordField(dialog);
                    String tag = etTitle.getText().toString();
                    // An empty entry shows a hint toast and returns without dismissing, so the
                    // dialog stays open for another try.
                    if (tag == null || tag.equals("")) {
                        ToastUtil.showShortRes(R.string.group_profile_title_txt_edittitletips);
                        return;
                    }
                    dialog.dismiss();
                    showLoadingRes(R.string.msg_waiting, true);
                    // The title object is changed in place before it is passed to updateTitle.
                    title.setTTitleInfo(tag);
                    ((UnionGroupManagePresenter) getPresenter()).updateTitle(title);
                }
            }, null));

            if (et != null) {
                et.setHint(R.string.group_profile_mycard_txt_gnametips);
                // Pre-fills the current title with the cursor at its end; an empty title leaves
                // only the hint.
                if (!TextUtils.isEmpty(title.getTTitleInfo())) {
                    et.setText(title.getTTitleInfo());
                    et.setSelection(title.getTTitleInfo().length());
                }
            }
        }

        @Override
        public void onDelete(final UnionMemberTitle title) {
            // Deletion waits for the OK button; cancel has no listener and only closes the dialog.
            DialogUtils.showNoticeDialogRes(TitleManageActivity.this, R.string.group_profile_title_txt_deletetips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showLoadingRes(R.string.msg_waiting, true);
                    if(null!=title){
                        ((UnionGroupManagePresenter) getPresenter()).deleteTitle(title);
                    }
                }
            }, null).show();
        }
    };
    private CheckBox chkShowTitle;

    @Override
    protected final LifecycleListener createPresenter() {
        return new UnionTitlePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_manage);

        registerModuleListener(ImCore.getInstance().getUnionModule(), new UnionListenerAdapter() {

            @Override
            public void onUnionsLoaded(List<UnionInfo> unionInfoList) {
                UnionGroupManagePresenter presenter = (UnionGroupManagePresenter) getPresenter();
                for (UnionInfo unionInfo : unionInfoList) {
                    // Each union id is compared with the room id, so a list with several matching
                    // entries reloads once per match.
                    if (unionInfo.getUnionId().longValue() == presenter.getRoomId()) {
                        ((UnionGroupManagePresenter) getPresenter()).loadTitles();
                    }
                }
            }

            @Override
            public void onUnionDeleted(int code, long roomId, long unionId) {
                // Hides the indicator shown for a pending change. A non-zero code becomes an error
                // toast, and the titles are reloaded either way.
                showLoading(null, false, true);
                if (code != 0) {
                    ToastUtil.showShortText(ErrorMessages.getErrorText(code));
                }
                ((UnionGroupManagePresenter) getPresenter()).loadTitles();
            }

            @Override
            public void onUnionMemberIdsLoaded(ArrayList<Long> unionIds) {
                long roomId = ((UnionGroupManagePresenter) getPresenter()).getRoomId();
                for (Long unionId : unionIds) {
                    // Finding this room's id among the loaded ids closes the screen.
                    if (roomId == unionId.longValue()) {
                        finish();
                    }
                }
            }
        });

        setPresenterEnabled(false);

        setTitle(R.string.groupchat_txt_member);
        bindBackToFinish();
        findViewById(R.id.ll_add_title).setOnClickListener(this);
        lvTitles = (ListView) findViewById(R.id.lv_post);

        chkShowTitle = (CheckBox) findViewById(R.id.chkbox_show_title);
        chkShowTitle.setOnCheckedChangeListener(this);

        ((UnionGroupManagePresenter) getPresenter()).setRoomId(getIntent().getLongExtra("chat_user_roomid", 0));
        adapter = new TitleManageAdapter(this);
        adapter.listener = adapterListener;
        lvTitles.setAdapter(adapter);

        ((UnionGroupManagePresenter) getPresenter()).loadTitles();
    }

    @Override
    public void onClick(View v) {
        UnionGroupManagePresenter presenter = (UnionGroupManagePresenter) getPresenter();
        switch (v.getId()) {
            case R.id.ll_add_title:
                // A room holds at most 20 titles: with 19 the input dialog opens, with 20 only the
                // limit toast appears.
                if (presenter.getTitleCount() >= 20) {
                    ToastUtil.showShortRes(R.string.group_profile_title_txt_limittips);
                    break;
                }

                Analytics.getInstance().onEvent("05040302");
                EditText et = DialogUtils.getPasswordField(DialogUtils.showInputDialog(this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 20, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText etTitle = DialogUtils.getPasswordField(dialog);
                        String tag = etTitle.getText().toString();
                        // Same empty check as renaming, with its own toast; the dialog stays open.
                        if (tag == null || tag.equals("")) {
                            ToastUtil.showShortRes(R.string.group_profile_title_txt_nonetitletips);
                            return;
                        }
                        dialog.dismiss();
                        showLoadingRes(R.string.msg_waiting, true);
                        ((UnionGroupManagePresenter) getPresenter()).addTitle(tag);
                    }
                }, null));
                if (et != null) {
                    et.setHint(R.string.group_profile_title_txt_edittitletips);
                }
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a user's touch counts. The setChecked call in showTitles changes the box without
        // pressing it, so that call does not start another toggle.
        if (!buttonView.isPressed()) {
            return;
        }
        UnionGroupManagePresenter presenter = (UnionGroupManagePresenter) getPresenter();
        switch (buttonView.getId()) {
            case R.id.chkbox_show_title:
                // The analytics event is logged only when the switch is turned off.
                if (!isChecked) {
                    Analytics.getInstance().onEvent("05040301");
                }
                showLoadingRes(R.string.msg_waiting, true);
                // The box's new state is not sent. The presenter flips its own flag, and
                // showTitles later sets the box from isTitleEnabled.
                presenter.toggleTitleEnabled();
                break;
        }
    }

    @Override
    public final void onLoadError() {
        // Hides the loading indicator shown before the failed request.
        showLoading(null, false, true);
    }

    @Override
    public final void showTitles(List<UnionMemberTitle> titles) {
        adapter.setItems(titles);
        // Brings the checkbox in line with the presenter's flag after every load.
        chkShowTitle.setChecked(((UnionGroupManagePresenter) getPresenter()).isTitleEnabled());
        showLoading(null, false, true);
    }
}
