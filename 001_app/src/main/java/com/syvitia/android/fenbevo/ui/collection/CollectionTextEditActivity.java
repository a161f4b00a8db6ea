/*
 * Edits the text of one saved collection item, looked up by the id in the intent, and fills the
 * editor with its text. The Done button in the title bar is enabled only while the text is
 * non-empty and differs from the original. Done sends the new text to the presenter, whose
 * callback either shows the error message or returns RESULT_OK and closes the screen. Leaving with
 * changed, non-empty text asks for confirmation first, from both the title back button and the
 * system back key.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.util2.KeyboardUtil;

/**
 * 文本收藏编辑
 *
 */
public class CollectionTextEditActivity extends BaseActivity implements TextWatcher {
    // string: collection_id
    private long iCollectionId;
    private CollectionItem mItem;
    private EditText editText;
    private String originalText;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new CollectionPresenter(new CollectionView.CollectionEditCallback() {
            @Override
            public final void onModifyError(final int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public final void onItemModified() {
                showWaitingDialog(false);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 101 is the request code returned to the caller, and the id travels in the collection_id
     * extra.
     */
    public static void launchForEdit(final Activity context, final long id, final int collection) {
        Intent intent = new Intent(context, CollectionTextEditActivity.class);
        intent.putExtra("collection_id", id);
        context.startActivityForResult(intent, 101);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_text_edit);
        setTitle(R.string.my_collection_btn_edittxt);
        // 完成按钮
        findTitleTextById(R.string.common_complete);
        setTitleRightEnable(false);
        editText = (EditText) findViewById(R.id.ed_input);
        Intent intent = getIntent();
        // A missing extra gives 0. If no item is found for the id the screen closes, and the
        // return keeps the setup below from using a null item.
        iCollectionId = intent.getLongExtra("collection_id", 0);

        mItem = ((CollectionView) getPresenter()).getItem(iCollectionId);
        if (mItem == null) {
            finish();
            return;
        }
        // Kept for comparison with the edited text, both for enabling Done and for the exit
        // prompt.
        originalText = mItem.getTxtContent();
        editText.setText(mItem.getTxtContent());
        // Places the cursor at the end of the loaded text.
        editText.setSelection(mItem.getTxtContent().length());
        editText.addTextChangedListener(this);
        // 完成
        setTitleRightTextBtnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View v) {
                showWaitingDialog(true);
                KeyboardUtil.hideSoftInput(editText);
                ((CollectionView) getPresenter()).modifyItem(mItem, editText.getText().toString());
            }
        });
        setBackClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View v) {
                if (canExitEditor()) {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true when leaving is allowed at once, meaning the text is empty or unchanged.
     * Otherwise it shows the confirmation and returns false, and OK in that dialog finishes the
     * screen itself. Example: original abc edited to abcd prompts, while text cleared to empty
     * leaves without a prompt.
     */
    private boolean canExitEditor() {
        if (!TextUtils.isEmpty(editText.getText().toString())
                && !editText.getText().toString().equals(originalText)) {
            DialogUtils.createNoticeResDialog(this, R.string.my_collection_txt_exiteditor, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    finish();
                }
            }, null).show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        String text = s.toString();
        // With original abc, typing abcd enables Done, and deleting back to abc or to empty
        // disables it again.
        if (!TextUtils.isEmpty(text) && text.length() != 0) {
            if (text.equals(originalText)) {
                setTitleRightEnable(false);
            } else {
                setTitleRightEnable(true);
            }
        } else {
            setTitleRightEnable(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (canExitEditor()) {
            super.onBackPressed();
        }
    }
}
