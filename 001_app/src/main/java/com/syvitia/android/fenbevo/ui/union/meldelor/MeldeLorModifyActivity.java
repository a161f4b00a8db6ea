/*
 * Edits an existing union gift bag: its name, notes and sign count. Values arrive as intent extras
 * or are restored from saved state, and are shown in the form. Tapping the sign row opens a count
 * picker that writes straight into signCount. The modify button copies the trimmed fields into
 * bagName and notes and asks the presenter to update the bag. The presenter's reply either ends
 * the screen with the sent values as RESULT_OK, or shows an error toast and leaves the form open.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.common.BaseTipsProvider;
import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorReceiveContract;
import com.syvitia.android.fenbevo.ui.union.meldelor.presenter.MeldeLorReceivePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class MeldeLorModifyActivity extends BaseActivity implements View.OnClickListener {
    private long unionId;
    /**
     * signCount, bagName and notes are overwritten by the picker and the modify button, and these
     * current values are what onSaveInstanceState stores.
     */
    String meldeLorId;
    int signCount;
    String bagName;
    String notes;

    private Button modButton;
    private RelativeLayout signLayout;
    TextView signCountText;
    private EditText bagNameEdit;
    private EditText notesEdit;
    /**
     * Created on the first tap of the sign row and reused afterwards.
     */
    private GiftQualifyHint signPicker;

    @Override
    protected final ActivityPresenter createPresenter() {
        MeldeLorReceiveContract p = new MeldeLorReceivePresenter(new MeldeLorReceiveContract.UpdateView() {
            @Override
            public void onUpdateResult(int errCode, String meldeLorId) {
                // Replies arriving after the activity is destroyed are dropped.
                if (destroyed) {
                    return;
                }
                // Only a reply for this bag's id is handled; a reply for another id leaves the
                // waiting dialog up. meldeLorId must be non-null here.
                if (MeldeLorModifyActivity.this.meldeLorId.equals(meldeLorId)) {
                    showWaitingDialog(false);
                    if (errCode == 0) {
                        // These are the values sent in the request. They are set in onClick just
                        // before updateMeldeLor.
                        Intent intent = new Intent();
                        intent.putExtra("result_meldelor_id", MeldeLorModifyActivity.this.meldeLorId);
                        intent.putExtra("result_meldelor_signcount", MeldeLorModifyActivity.this.signCount);
                        intent.putExtra("result_meldelor_name", MeldeLorModifyActivity.this.bagName);
                        intent.putExtra("result_meldelor_notes", MeldeLorModifyActivity.this.notes);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The waiting dialog is already closed, and the form stays open with its
                        // input unchanged.
                        ErrorMessages.tryShowErrorToast(errCode);
                    }
                }
            }

            @Override
            public void onRoomIdResult(int errCode, Long roomId) {

            }
        });
        p.setUnbindJniOnPause(false);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldelor_mod);
        if (savedInstanceState != null) {
            // Restores under the same keys that onSaveInstanceState writes, so edited values, not
            // the original extras, come back after recreation.
            unionId = savedInstanceState.getLong("extrs_union_id", 0);
            meldeLorId = savedInstanceState.getString("extrs_meldelor_id");
            signCount = savedInstanceState.getInt("extrs_meldelor_signcount", 0);
            bagName = savedInstanceState.getString("extrs_meldelor_name");
            notes = savedInstanceState.getString("extrs_meldelor_notes");
        } else {
            unionId = getIntent().getLongExtra("extrs_union_id", 0L);
            meldeLorId = getIntent().getStringExtra("extrs_meldelor_id");
            signCount = getIntent().getIntExtra("extrs_meldelor_signcount", 0);
            bagName = getIntent().getStringExtra("extrs_meldelor_name");
            notes = getIntent().getStringExtra("extrs_meldelor_notes");
        }

        setBackFinish();
        setTitle(R.string.group_btn_gift);
        TextView moreText = (TextView) findViewById(R.id.more_txt);
        signLayout = (RelativeLayout) findViewById(R.id.sign_layout);
        signCountText = (TextView) findViewById(R.id.sign_txt);

        bagNameEdit = (EditText) findViewById(R.id.bagname_edit);
        notesEdit = (EditText) findViewById(R.id.notes_edit);
        modButton = (Button) findViewById(R.id.mod_btn);

        moreText.setVisibility(View.GONE);
        modButton.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        // A count of 0 or less leaves the layout's own text in place, whereas the picker below
        // shows the "none" string for 0.
        if (signCount > 0) {
            signCountText.setText(String.valueOf(signCount));
        }
        bagNameEdit.setText(bagName);
        // bagName and notes are dereferenced here, so both extras must be present; the cursor is
        // put at the end of each field.
        bagNameEdit.setSelection(bagName.length());
        notesEdit.setText(notes);
        notesEdit.setSelection(notes.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sign_layout:
            if (signPicker == null) {
                signPicker = new GiftQualifyHint();
            }
            // The picker opens at the current count, and a confirmed value replaces signCount at
            // once, before any update is sent.
            signPicker.showCountDialog(this, signCount, new BaseTipsProvider.CountCallback() {
                @Override
                public void onCountConfirmed(int signCount) {
                    MeldeLorModifyActivity.this.signCount = signCount;
                    if (MeldeLorModifyActivity.this.signCount == 0) {
                        signCountText.setText(R.string.group_txt_giftqualify_none);
                    } else {
                        signCountText.setText(String.valueOf(MeldeLorModifyActivity.this.signCount));
                    }
                }
            });
            break;
        case R.id.mod_btn:
            // Example: a name of "  " trims to empty and is replaced by the default gift name,
            // which is then both sent and returned in the result.
            bagName = bagNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(bagName)) {
                bagName = getString(R.string.group_txt_giftname_default);
            }
            notes = notesEdit.getText().toString().trim();
            // These field values are the ones onUpdateResult puts in the result; the dialog closes
            // when a reply for this id arrives.
            showWaitingDialog(true);
            ((MeldeLorReceiveContract) getPresenter()).updateMeldeLor(unionId, meldeLorId, bagName, notes, signCount);
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extrs_union_id", unionId);
        outState.putString("extrs_meldelor_id", meldeLorId);
        outState.putInt("extrs_meldelor_signcount", signCount);
        outState.putString("extrs_meldelor_name", bagName);
        outState.putString("extrs_meldelor_notes", notes);
    }

    /**
     * Static accessors read and write the given instance's fields; setSignCount changes the value
     * without updating signCountText.
     */
    public static String getMeldeLorId(MeldeLorModifyActivity o) {
        return o.meldeLorId;
    }

    public static int getSignCount(MeldeLorModifyActivity o) {
        return o.signCount;
    }

    public static void setSignCount(MeldeLorModifyActivity o, int value) {
        o.signCount = value;
    }
}
