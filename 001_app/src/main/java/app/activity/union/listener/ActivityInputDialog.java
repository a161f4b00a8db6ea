/*
 * Shows a dialog where the user enters or edits registration text for an activity, with the
 * activity's extra text shown above the input and a button to translate it. show() loads the
 * stored activity detail, inflates the view and builds the dialog, and hands the OK button to a
 * TextInputConfirmListener together with the caller's callback. The translate button either
 * restores the original text when a translation is shown, or starts a translation through
 * TranslationManager with a TranslateResultListener. Pending translation requests are tracked in a
 * RefPool that is released on dismiss. Static accessors let other classes read and set the view
 * fields and state.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.resources.strings.CoreProvider;
import app.ref.RefPool;
import app.translate.TranslationManager;
import app.ui.dialog.DialogFactory;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

public class ActivityInputDialog implements View.OnClickListener, DialogInterface.OnDismissListener {


    public Context mContext;
    public ActivitiesDetail activitiesDetail;

    public View rootView;
    public TextView hintTextView;
    public TextView translateButton;
    public TextView translateContent;
    public EditText inputEditText;

    /**
     * Created on the first translation request and recycled and cleared on dismiss, so requests
     * still pending are dropped once the dialog closes.
     */
    public RefPool requestHandle;
    /**
     * True while the hint shows translated text; onClick reads it to choose between restoring the
     * original and requesting a translation. This class only resets it; setting it true goes
     * through setTranslationShow.
     */
    public boolean isTranslationShow = false;
    /**
     * Only stored and returned through the static getter and setter; nothing in this class starts
     * or stops it.
     */
    public AnimationDrawable loadingAnimation;

    public void show(Context context, final boolean isEdit, final String activityId, final String inputContentText, final ActivityInputCallback callback) {
        this.mContext = context;
        activitiesDetail = CoreProvider.getInstance().getActivitiesModule().findDetail(activityId);
        // Without a stored detail for the id, no view or dialog is built and the view fields stay
        // null.
        if (activitiesDetail == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_input_message_dialog, null);
        hintTextView = (TextView) rootView.findViewById(R.id.tv_hint);
        translateButton = (TextView) rootView.findViewById(R.id.translate_operator_txt);
        inputEditText = (EditText) rootView.findViewById(R.id.et_input);
        translateContent = (TextView) rootView.findViewById(R.id.tv_content_translate);

        translateButton.setOnClickListener(this);
        hintTextView.setText(activitiesDetail.getAdditionText());
        hintTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        inputEditText.setText(inputContentText);

        // isEdit picks the edit title or the first-entry title. OK goes to a
        // TextInputConfirmListener holding this dialog and the callback. Cancel gets no listener.
        Dialog dialog = DialogFactory.createResTitleViewDialog(rootView.getContext(),
                isEdit ? R.string.group_activity_title_registerinfoedit : R.string.group_activity_title_registerinfo,
                rootView,
                R.string.btn_ok, R.string.btn_cancel,
                new TextInputConfirmListener(this,callback), null
        );
        // Makes onDismiss run however the dialog closes, so pending translation requests are
        // always recycled.
        dialog.setOnDismissListener(this);
        dialog.show();

    }

    public interface ActivityInputCallback {
        void onInputConfirmed(String text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.translate_operator_txt) {
            // A shown translation is switched off by restoring the original hint text and the
            // button label; otherwise a new translation is requested.
            if(isTranslationShow) {
                translateButton.setText(R.string.message_chat_btn_translate);
                if(activitiesDetail!=null) {
                    hintTextView.setText(activitiesDetail.getAdditionText());
                }
                isTranslationShow = false;
            } else {
                requestTranslation();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (requestHandle != null) {
            requestHandle.recycleAll();
            requestHandle = null;
        }
    }


    /**
     * 请求活动信息翻译
     */
    public final void requestTranslation() {
        if (requestHandle == null) {
            requestHandle = new RefPool();
        }
        // The button is hidden while the request runs; this method does not make it visible again.
        translateButton.setVisibility(View.INVISIBLE);
        TranslateBean text = TranslationManager.fromActivitiesDetail(activitiesDetail,2);
        // The numbers 2 and 6 are passed to TranslationManager as they stand. The request is
        // registered in requestHandle, so dismissing the dialog recycles it.
        TranslationManager.getInstance().translate(6, text,new TranslateResultListener(this), requestHandle);
    }

    public static EditText getInputEditText(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.inputEditText;
    }

    public static AnimationDrawable getLoadingAnimation(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.loadingAnimation;
    }

    /**
     * Like setTranslationShow, this setter returns the value it stores.
     */
    public static AnimationDrawable setLoadingAnimation(ActivityInputDialog activityInputDialog, AnimationDrawable loadingAnimation) {
        activityInputDialog.loadingAnimation = loadingAnimation;
        return loadingAnimation;
    }

    public static TextView getTranslateContent(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.translateContent;
    }

    public static Context getContext(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.mContext;
    }

    public static TextView getHintView(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.hintTextView;
    }

    public static TextView getTranslateButton(ActivityInputDialog activityInputDialog) {
        return activityInputDialog.translateButton;
    }

    public static boolean setTranslationShow(ActivityInputDialog activityInputDialog, boolean translationShow) {
        activityInputDialog.isTranslationShow = translationShow;
        return translationShow;
    }
}
