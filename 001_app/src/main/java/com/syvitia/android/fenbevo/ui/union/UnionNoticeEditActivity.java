/*
 * Lets the user edit a union's notice text, with a list of saved notice templates under the
 * editor. Callers open it for a result through start or startWithContent. The starting text comes
 * from the intent extra; if that is empty, the presenter's cached title is shown first and then
 * loaded asynchronously, and onNoticeLoaded applies the loaded text only while contentChanged is
 * still false. Saving asks for confirmation and then calls postNotice; the callback closes the
 * loading view and, on success, finishes with RESULT_OK. Tapping a template copies it into the
 * editor, and a long press offers to delete it.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.NoticeTempAdapter;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.union.contract.NoticeView;
import com.syvitia.android.fenbevo.ui.union.presenter.UnionNoticePresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.DividerItemDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.NoticeTemp;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.widget.PressedImageButton;
import app.ui.dialog2.ItemListAdapter;

import java.util.List;

public class UnionNoticeEditActivity extends BaseActivity<NoticeView>
        implements View.OnClickListener {
    /**
     * Used only as the denominator in the counter label; the text watcher stops refreshing the
     * label for lengths above this value.
     */
    private final int MAX_NOTICE = 500;
    /**
     * Set by every text change seen by textWatcher, so an asynchronous notice load cannot
     * overwrite text the user or a template tap has already changed.
     */
    private boolean contentChanged;
    /**
     * Defaults to 0 when neither the intent nor the saved state carries the id.
     */
    long unionId;
    EditText contentEditText;
    private TextView countText;
    private PressedImageButton deleteButton;
    RelativeLayout emptyLayout;
    RecyclerView recyclerView;

    NoticeTempAdapter adapter;
    private String inputContent;

    @Override
    public final NoticeView createPresenter() {
        return new UnionNoticePresenter(noticeCallback);
    }

    public static void start(Activity activity, long id, int requestCode) {
        startWithContent(activity, id, "", requestCode);
    }

    public static void startWithContent(Activity activity, long id, String content, int requestCode) {
        Intent intent = new Intent(activity, UnionNoticeEditActivity.class);
        intent.putExtra("external_unionid", id);
        intent.putExtra("external_input_content", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notice_edit);
        // A null bundle means a fresh start, so values come from the intent. On recreation they
        // come from onSaveInstanceState, which stores the current editor text under the
        // input-content key, so edits survive recreation and skip the presenter load.
        if (bundle == null) {
            Intent intent = getIntent();
            this.unionId = intent.getLongExtra("external_unionid", 0);
            this.inputContent = intent.getStringExtra("external_input_content");
        } else {
            this.unionId = bundle.getLong("external_unionid", 0);
            this.inputContent = bundle.getString("external_input_content");
        }
        setTitle(R.string.group_profile_title_gnotice);
        bindBackToFinish();
        setRightTextRes(R.string.btn_save);
        setRightTextClickListener(this);

        contentEditText = (EditText) findViewById(R.id.et_input);
        countText = (TextView) findViewById(R.id.tv_count);
        deleteButton = ((PressedImageButton) findViewById(R.id.btn_delete));
        emptyLayout = ((RelativeLayout) findViewById(R.id.ll_notice_empty));
        recyclerView = ((RecyclerView) findViewById(R.id.lst_mode));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeTempAdapter(this);
        adapter.itemListener = itemListener;
        // Hides the keyboard when the list is touched; returning false lets the touch continue to
        // the item.
        adapter.touchListener = new BaseListAdapter.OnItemTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideSoftInput(contentEditText);
                return false;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 2, getResources()
                .getColor(R.color.list_divider)));
        loadNoticeTemps();
        // Null or empty content takes the presenter path: cached title now, fresh value later
        // through onNoticeLoaded.
        if (!TextUtils.isEmpty(inputContent)) {
            contentEditText.setText(inputContent);
        } else {
            NoticeView presenter = getPresenter();
            contentEditText.setText(presenter.getNoticeTitle(unionId));
            presenter.loadNoticeTitle(unionId);
        }
        // Places the cursor after the last character of whatever text was set.
        contentEditText.setSelection(contentEditText.getText().length());
        updateCount(contentEditText.getText().length());

        // Attached only after the initial setText calls, so filling the editor during onCreate
        // does not set contentChanged.
        contentEditText.addTextChangedListener(textWatcher);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("external_unionid", unionId);
        outState.putString("external_input_content", contentEditText.getText().toString());
    }

    /**
     * Reads the templates from the presenter and switches between the list and the empty layout;
     * the adapter is only given items when there is at least one.
     */
    private void loadNoticeTemps() {
        List<NoticeTemp> noticeTemps = getPresenter().getNoticeTemps();
        if (noticeTemps.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.setItems(noticeTemps);
        }
    }

    public final void updateCount(int count) {
        // Masking with 0xffffff drops the alpha byte, so a colour of 0xFF888888 becomes "888888".
        String color = Integer.toHexString(getResources().getColor(R.color.tip_text_B_color) & 0xffffff);
        // For count 12 this builds "12/<font color="#888888">500</font>", so only the limit is
        // drawn in the tip colour.
        String text = String.format("%d/<font color=\"#%s\">%d</font>", count, color, MAX_NOTICE);
        countText.setText(Html.fromHtml(text));
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        // Runs after every edit, including programmatic setText calls from the delete button,
        // template taps and onNoticeLoaded.
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            int length = content.length();
            // Lengths from 1 to 500 update the label and an empty field resets it to 0; any longer
            // length leaves the label at its last value.
            if (length > 0) {
                if (MAX_NOTICE >= length) {
                    updateCount(length);
                }
            } else {
                updateCount(0);
            }
            // The clear button is shown only while there is text to clear.
            if (length > 0) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            contentChanged = true;
        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Clearing goes through textWatcher, which hides this button and marks the content
                // as changed.
                contentEditText.setText("");
                break;
            case R.id.iv_add:
                IggAgent.getInstance().onEvent("05050104");
                NoticeTempAddActivity.start(this);
                break;
            case R.id.title_bar_right_txt_btn:
                // The text is captured when Save is tapped, so edits made while the dialog is open
                // are not posted.
                final String content = contentEditText.getText().toString();
                // An empty text shows the clear-notice prompt instead of the update prompt; cancel
                // has no listener and just closes the dialog.
                DialogUtils.showNoticeDialogMsgRes(this, getString(TextUtils.isEmpty(content) ? R.string.group_profile_gnotice_txt_cleartips : R.string.group_profile_gnotice_txt_updatetips), R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // A false result means the request was not sent, so a network error is
                        // shown instead of the loading view. A true result keeps the loading view
                        // up until noticeCallback reports back.
                        if (getPresenter().postNotice(content, unionId)) {
                            showLoadingRes(R.string.msg_waiting, true);
                        } else {
                            ToastUtil.showShortRes(R.string.network_tips_error);
                        }
                        dialog.dismiss();
                    }
                }, null).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK reloads the templates, which covers a template added
        // through NoticeTempAddActivity.
        if (resultCode == Activity.RESULT_OK) {
            loadNoticeTemps();
        }
    }

    NoticeView.NoticeCallback noticeCallback = new NoticeView.NoticeCallback() {
        @Override
        public final void onPostNoticeSuccess() {
            // Each callback hides the loading view that was shown when the post started.
            showLoadingRes(R.string.msg_waiting, false);
            ToastUtil.showShortRes(R.string.group_profile_gnotice_txt_updatesuccess);
            // -1 is Activity.RESULT_OK, which tells the caller the notice was updated.
            setResult(-1);
            finish();
        }

        @Override
        public final void onPostNoticeFailed() {
            showLoadingRes(R.string.msg_waiting, false);
            ToastUtil.showShortRes(R.string.network_tips_error);
        }

        @Override
        public final void onNoticeLoaded(String notice) {
            // Only show the loaded notice if the user has not edited the text yet
            if (!contentChanged) {
                contentEditText.setText(notice);
                contentEditText.setSelection(contentEditText.getText().length());
            }
        }
    };
    BaseListAdapter.OnItemActionListener<NoticeTemp> itemListener = new BaseListAdapter.OnItemActionListener<NoticeTemp>() {
        @Override
        public final void onItemClick(View view, final NoticeTemp item) {
            IggAgent.getInstance().onEvent("05050103");
            // Setting the text fires textWatcher, which sets contentChanged, so a notice load that
            // arrives later will not replace the template.
            contentEditText.setText(item.getContent());
            contentEditText.setSelection(contentEditText.getText().length());
        }

        @Override
        public final boolean onItemLongClick(final NoticeTemp item) {
            // A long press opens a one-item delete sheet. The adapter does not consume the long
            // press either way.
            ItemListAdapter data = new ItemListAdapter(UnionNoticeEditActivity.this, new String[]{getString(R.string.btn_delete)});
            Dialog dialog = DialogUtils.createListDialog(UnionNoticeEditActivity.this, null, data, new AdapterView.OnItemClickListener() {
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Deletes the template through the presenter first, then removes it from the
                    // list locally without reloading.
                    getPresenter().deleteNoticeTemp(item.getId());
                    NoticeTemp temp = item;
                    NoticeTempAdapter adapter = UnionNoticeEditActivity.this.adapter;
                    List data = adapter.getItems2();
                    // Searches the adapter's items by id. The index is offset by the header count
                    // because removeItem takes adapter positions, which include headers. If no id
                    // matches, nothing is removed.
                    int j = 0;
                    while (true) {
                        if (j >= data.size()) {
                            break;
                        } else if (temp.getId() == ((NoticeTemp) data.get(j)).getId()) {
                            adapter.removeItem(adapter.getHeaderCount() + j);
                            break;
                        } else {
                            j++;
                        }
                    }
                    // Once the last template is gone, the empty layout replaces the list, matching
                    // what loadNoticeTemps shows when there are no templates.
                    if (UnionNoticeEditActivity.this.adapter.getCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
            dialog.show();
            return false;
        }
    };

    /**
     * Static accessor that reads unionId from the given instance.
     */
    public static long getUnionId(UnionNoticeEditActivity o) {
        return o.unionId;
    }

    /**
     * Static accessor that reports whether textWatcher has seen any edit on the given instance.
     */
    public static boolean isContentChanged(UnionNoticeEditActivity o) {
        return o.contentChanged;
    }
}
