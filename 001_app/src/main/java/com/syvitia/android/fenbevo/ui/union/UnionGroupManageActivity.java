/*
 * Manages a union's member titles: it reads a room id from the launching intent, hands it to a
 * TitleListPresenter and shows whatever title list the presenter reports back through
 * onTitleListLoaded. One editMode flag is flipped by the title-bar right button, the title-bar
 * back button and the system back key. Each flip only asks the presenter to reload, and the reload
 * callback is where the title bar, the add/save label and the adapter's selectMode are made to
 * match the flag. Row clicks open rename or delete dialogs that pass the item to the presenter and
 * show a waiting dialog, which later callbacks hide. Rows can be dragged through an
 * ItemTouchHelper that the adapter reaches via onStartDrag.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.UnionMemberTitleAdapter;
import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleEditView;
import com.syvitia.android.fenbevo.ui.union.presenter.TitleListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.touch.ItemDragStarter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.touch.SwipeItemTouchCallback;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;
import java.util.List;

public class UnionGroupManageActivity extends BaseActivity implements View.OnClickListener, MemberTitleEditView.MemberTitleEditCallback, ItemDragStarter {
    /**
     * Read only by onTitleListLoaded to pick browse or edit UI, so changing it has no visible
     * effect until a loadEditorData call leads to that callback.
     */
    private boolean editMode = false;
    private WrapRecyclerView recyclerView;
    private TextView addTitleText;
    private ItemTouchHelper itemTouchHelper;
    private UnionMemberTitleAdapter memberTitleAdapter;
    @Override
    protected final ActivityPresenter createPresenter() {
        return new TitleListPresenter(this);
    }

    /**
     * Stores the room id under the same extra key that onCreate reads; onCreate falls back to 0
     * when the extra is missing.
     */
    public static void start(Activity activity, long roomId) {
        activity.startActivity(new Intent(activity, UnionGroupManageActivity.class)
                .putExtra("chat_user_roomid", roomId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_group_manage);

        bindModel(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onUnionListLoaded(List<UnionInfo> list) {
                MemberTitleEditView editView = (MemberTitleEditView) getPresenter();
                for(UnionInfo info:list){
                    if(info.getUnionId().longValue() == editView.getRoomId()){
                        ((MemberTitleEditView) getPresenter()).loadEditorData();
                    }
                }
            }
            @Override
            public final void onUnionUpdated(int error_code, long roomId, long option) {
                showWaitingDialog(false);
                if (error_code != 0) {
                    ToastUtil.showText(ErrorMessages.getErrorMessage(error_code));
                }
                ((MemberTitleEditView) getPresenter()).loadEditorData();
            }

            @Override
            public final void onUnionFlagsUpdated(ArrayList<Long> list, List<Boolean> resp) {
                long mRoomId = ((MemberTitleEditView) getPresenter()).getRoomId();
                for(Long id :list){
                    if(mRoomId == id.longValue()){
                        finish();
                    }
                }
            }
        });

        setPresenterActive(false);

        setTitle(R.string.groupchat_txt_member);
        findTitleTextById(R.string.btn_yes);
        // This activity handles the right button, the back button and the title itself; onClick
        // tells them apart by view id.
        setTitleRightTextBtnClickListener(this);
        setBackClickListener(this);
        setTitleClickListener(this);
        findViewById(R.id.ll_add_title).setOnClickListener(this);
        recyclerView = (WrapRecyclerView) findViewById(R.id.lv_post);
        // Next the intent's room (0 when absent) is selected on the presenter; this must happen
        // before the loadEditorData at the end of onCreate and before any union-list callback,
        // since both depend on getRoomId.
        addTitleText = (TextView) findViewById(R.id.tv_add_title);

        ((MemberTitleEditView) getPresenter()).selectRoom(getIntent().getLongExtra("chat_user_roomid", 0L));

        memberTitleAdapter = new UnionMemberTitleAdapter(this, this);
        memberTitleAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public final void onItemClick(View view, int position) {
                final UnionMemberTitle unionMemberTitle = (UnionMemberTitle) memberTitleAdapter.getItems().get(position);
                switch (view.getId()) {
                    case R.id.tv_title_name://修改成员头衔名称
                    {
                        // Builds the input dialog and keeps its EditText so the current name can
                        // be filled in below.
                        final EditText editText = DialogUtils.findPasswordField(DialogUtils.createPasswordDialog(UnionGroupManageActivity.this,
                                0, R.string.btn_ok, R.string.btn_cancel, false, 20, new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        String name = DialogUtils.findPasswordField(dialog).getText().toString();
                                        // An empty name shows a tip and returns before dismiss()
                                        // is called here.
                                        if (name == null || name.equals("")) {
                                            ToastUtil.showResMessage(R.string.group_profile_title_txt_edittitletips);
                                            return;
                                        }
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                        // The new name is written into the item object itself
                                        // before the item is passed to the presenter's
                                        // removeTitleItem; the waiting dialog shown above is
                                        // hidden later by onTitleSaved, onUnionUpdated or
                                        // onTitleListLoaded.
                                        unionMemberTitle.setTTitleInfo(name);
                                        ((MemberTitleEditView) getPresenter()).removeTitleItem(unionMemberTitle);
                                    }
                                }, null));
                        if (editText != null) {
                            editText.setHint(R.string.group_profile_mycard_txt_gnametips);
                            // Prefills the current name and puts the cursor at its end, e.g. a
                            // 5-character name gives selection index 5.
                            if (!TextUtils.isEmpty(unionMemberTitle.getTTitleInfo())) {
                                editText.setText(unionMemberTitle.getTTitleInfo());
                                editText.setSelection(unionMemberTitle.getTTitleInfo().length());
                            }
                        }
                        break;
                    }
                    case R.id.iv_title_del_pic://删除成员头衔按钮
                        // On confirm, the item is passed to the presenter's addTitleItem while a
                        // waiting dialog is shown.
                        DialogUtils.createNoticeResDialog(UnionGroupManageActivity.this, R.string.group_profile_title_txt_deletetips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showWaitingDialog(true);
                                if (unionMemberTitle != null) {
                                    ((MemberTitleEditView) getPresenter()).addTitleItem(unionMemberTitle);
                                }
                            }
                        }, null).show();
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(memberTitleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Dragging is turned on for the adapter's callback, and the helper is kept in a field so
        // onStartDrag can start drags. The first loadEditorData comes after the adapter is
        // attached, because onTitleListLoaded writes into memberTitleAdapter.
        SwipeItemTouchCallback touchCallback = new SwipeItemTouchCallback(memberTitleAdapter);
        touchCallback.dragEnabled = true;
        this.itemTouchHelper = new ItemTouchHelper(touchCallback);
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
        ((MemberTitleEditView) getPresenter()).loadEditorData();

    }

    @Override
    public void onBackPressed() {
        // In edit mode the system back key leaves edit mode and reloads instead of closing the
        // screen.
        if (editMode) {
            editMode = !editMode;
            ((MemberTitleEditView) getPresenter()).loadEditorData();
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        MemberTitleEditView editView = (MemberTitleEditView) getPresenter();
        // The right button only flips the flag; the reload callback then hides this button and
        // relabels the back and add views.
        if (R.id.title_bar_right_txt_btn == v.getId()) {
            editMode = !editMode;
            editView.loadEditorData();
        } else if (R.id.rl_title_bar_back == v.getId()) {
            // The title-bar back button follows the same rule as onBackPressed: it finishes only
            // outside edit mode.
            if (!editMode) {
                finish();
            }else {
                editMode = false;
                editView.loadEditorData();
            }
        }

        // This switch runs after the if-chain for every click, but only the add-title row matches
        // here.
        switch (v.getId()) {
            case R.id.ll_add_title://添加成员头衔按钮
                // In edit mode the add row reads as save (set in onTitleListLoaded), and tapping
                // it only shows a fixed toast.
                if (editMode) {//编辑模式
                    ToastUtil.showText("111111111");
                }else {
                    // Refuses when the presenter's getEditMode() is 20 or more, e.g. 20 shows the
                    // limit tip and no dialog opens.
                    if(editView.getEditMode()>=20){
                        ToastUtil.showResMessage(R.string.group_profile_title_txt_limittips);
                        return;
                    }
                    // Logs an analytics event before the input dialog opens.
                    IggAgent.getInstance().onEvent("05040302");
                    final EditText editText = DialogUtils.findPasswordField(DialogUtils.createPasswordDialog(this,
                            0, R.string.common_btn_send, R.string.btn_cancel, false, 20, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    String name = DialogUtils.findPasswordField(dialog).getText().toString();
                                    // Same empty-name guard as rename; a non-empty name goes to
                                    // the presenter's setTitleName while a waiting dialog is
                                    // shown.
                                    if (name == null || name.equals("")) {
                                        ToastUtil.showResMessage(R.string.group_profile_title_txt_nonetitletips);
                                        return;
                                    }
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                    ((MemberTitleEditView) getPresenter()).setTitleName(name);
                                }
                            }, null));
                    if (editText != null) {
                        editText.setHint(R.string.group_profile_title_txt_edittitletips);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTitleSaved() {
        showWaitingDialog(false);
    }

    @Override
    public final void onTitleListLoaded(List<UnionMemberTitle> titles) {
        TitleBarView titleBar = this.titleBar;
        if (editMode) {
            titleBar.setTitleRightTextVisibility(View.INVISIBLE);
            titleBar.setTitleBackText(R.string.btn_cancel);
            addTitleText.setText(R.string.common_txt_save);
        }else {
            titleBar.setTitleRightTextVisibility(View.VISIBLE);
            titleBar.setTitleBackText(0);
            addTitleText.setText(R.string.group_profile_title_btn_addtitle);
        }
        // selectMode is set before setItems so the rows are bound with the current mode.
        memberTitleAdapter.selectMode = editMode;
        memberTitleAdapter.setItems(titles);
        showWaitingDialog(false);
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Static accessor so code outside the class can reach the adapter.
     */
    public static UnionMemberTitleAdapter getAdapter(UnionGroupManageActivity o) {
        return o.memberTitleAdapter;
    }
}
