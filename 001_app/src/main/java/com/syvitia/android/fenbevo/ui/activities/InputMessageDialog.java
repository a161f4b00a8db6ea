/*
 * Shows a dialog in which the user types or edits text for an activity. Above the input sits a
 * hint built from the activity's addition text, and that hint can be translated in place. show
 * looks up the activity detail, inflates the view and stores its widgets in fields that the
 * translate click handler and its callbacks use later. The OK button accepts only non-empty input
 * and hands it to the InputCallback. Translation requests are tied to an ApiCallbackRecycler that
 * is created lazily and released when the dialog is dismissed. Each show overwrites the fields, so
 * one instance tracks only the dialog it showed last.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.compat.RtlCompat;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.module.apicallback.ApiCallbackRecycler;
import com.syvitia.util2.DeviceUtil;

public final class InputMessageDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * If no detail is stored for activityId, the method returns without showing anything and the
     * callback never fires. allowEdit only chooses the title resource.
     */
    public final void show(final Context context, boolean allowEdit, String activityId, String text, final InputCallback callback) {
        /* 获取数据 */
        mContext = context;
        activitiesDetail = CoreModuleHolder.getInstance().getActivitiesModule().getDetail(activityId);
        if(activitiesDetail == null){
            return;
        }
        // The hint gets a scrolling movement method so that long addition text can scroll inside
        // its view.
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_input_message_dialog, null);
        hintView = (TextView) dialogView.findViewById(R.id.tv_hint);
        translateButton = (TextView) dialogView.findViewById(R.id.translate_operator_txt);
        inputEditText = (EditText) dialogView.findViewById(R.id.et_input);
        translateContentView = (TextView) dialogView.findViewById(R.id.tv_content_translate);
        translateButton.setOnClickListener(this);
        hintView.setText(activitiesDetail.getAdditionText());
        hintView.setMovementMethod(ScrollingMovementMethod.getInstance());
        inputEditText.setText(text);
        int strTitle = allowEdit ? R.string.group_activity_title_registerinfoedit : R.string.group_activity_title_registerinfo;
        Dialog dialog = DialogUtils.createCustomViewDialog(dialogView.getContext(), strTitle, dialogView, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String inputText = inputEditText.getText().toString();
                // Empty input only shows a toast. Only the non-empty branch calls dismiss and the
                // callback, so the callback never receives empty text.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showResId(R.string.group_activity_txt_inputinfo4);
                } else {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onInputConfirmed(inputEditText.getText().toString());
                    }
                }
            }
        }, null);
        // Registering this object as the dismiss listener lets onDismiss release the translation
        // recycler however the dialog is closed.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public interface InputCallback {
        void onInputConfirmed(String text);
    }

    @Override
    public void onClick(View v) {
        // show registers only the translate button with this handler, and any other id falls
        // through.
        switch (v.getId()) {
            case R.id.translate_operator_txt:
                // This works as a toggle. While a translation is shown, a tap restores the
                // original addition text and the button label without sending any request.
                if (isTranslationShow) {
                    translateButton.setText(R.string.message_chat_btn_translate);
                    if (activitiesDetail != null) {
                        hintView.setText(activitiesDetail.getAdditionText());
                    }
                    isTranslationShow = false;
                } else {
                    // The recycler is created on the first request and reused by later ones until
                    // onDismiss releases it.
                    if (translator == null) {
                        translator = new ApiCallbackRecycler();
                    }
                    // INVISIBLE hides the button but keeps its layout space, which blocks repeated
                    // taps while a request runs. onFail and onSuccess with non-empty content make
                    // it visible again.
                    translateButton.setVisibility(View.INVISIBLE);
                    // The request receives the translator recycler, the same object that onDismiss
                    // later calls releaseAll on.
                    TranslateHelper.getInstance2().translate(6, TranslateHelper.fromActivity(activitiesDetail, 2), new TranslateHelper.TranslateListener() {
                        @Override
                        public void onStart(int type, final TranslateBean data) {
                            // Marks this translateId as in progress in the shared resultCache.
                            TranslateHelper.resultCache.put(data.translateId, true);
                            // The loading view replaces the hint while the request runs.
                            translateContentView.setVisibility(View.VISIBLE);
                            hintView.setVisibility(View.GONE);
                            if (loadingAnimation == null) {
                                // The loading animation is the compound drawable at index 2 of
                                // translateContentView. It is fetched once and cached, and the
                                // cast requires that drawable to be an AnimationDrawable.
                                loadingAnimation = (AnimationDrawable) RtlCompat.getCompoundDrawablesCompat(translateContentView)[2];
                            }
                            loadingAnimation.start();
                        }

                        @Override
                        public void onSuccess(int type, final TranslateBean data) {
                            // When the decoded text is empty, nothing below runs, so the loading
                            // view and the hidden button stay as onStart left them.
                            final String content = TranslateHelper.decodeContent(data.translation);
                            if (!TextUtils.isEmpty(content)) {
                                if (loadingAnimation != null) {
                                    loadingAnimation.stop();
                                    // selectDrawable(0) rewinds the animation to its first frame,
                                    // so the next start begins from the beginning.
                                    loadingAnimation.selectDrawable(0);
                                }
                                translateContentView.setVisibility(View.GONE);
                                // The flag makes the next tap restore the original text instead of
                                // translating again.
                                isTranslationShow = true;
                                // Emoji codes in the translation are turned into spans before
                                // display.
                                hintView.setText(EmojiParser.toEmojiSpannableText(mContext, content));
                                hintView.setVisibility(View.VISIBLE);
                                translateButton.setVisibility(View.VISIBLE);
                                translateButton.setText(R.string.message_chat_btn_txtoriginal);
                            }
                        }

                        @Override
                        public void onFail(int type, final TranslateBean data, final String msg) {
                            if (loadingAnimation != null) {
                                loadingAnimation.stop();
                                loadingAnimation.selectDrawable(0);
                            }
                            translateContentView.setVisibility(View.GONE);
                            hintView.setVisibility(View.VISIBLE);
                            translateButton.setVisibility(View.VISIBLE);
                            translateButton.setText(R.string.message_chat_btn_translate);
                            // The toast depends on connectivity: offline gets the network error
                            // text, otherwise the translation failure text.
                            if (!DeviceUtil.isNetworkConnected(mContext)) {
                                ToastUtil.showResId(R.string.network_tips_error);
                            } else {
                                ToastUtil.showResId(R.string.message_chat_msg_transfai);
                            }
                        }
                    }, translator);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first translate tap, and null again after onDismiss.
     */
    ApiCallbackRecycler translator;
    /**
     * Cached by the first onStart and reused for later requests.
     */
    AnimationDrawable loadingAnimation;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the reference after releaseAll makes the next translate tap build a new
        // recycler.
        if (translator != null) {
            translator.releaseAll();
            translator = null;
        }
    }

    /**
     * True while hintView shows translated text. It decides which branch the translate tap takes.
     */
    boolean isTranslationShow = false;
    Context mContext;
    /**
     * show returns early while this is null, so the translate button only gets a listener once it
     * is set.
     */
    private ActivitiesDetail activitiesDetail;
    TextView hintView;
    TextView translateContentView;
    private EditText inputEditText;
    private View dialogView;
    TextView translateButton;
}
