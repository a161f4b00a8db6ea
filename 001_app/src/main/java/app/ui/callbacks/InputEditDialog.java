/*
 * Full-screen dialog for editing one text value and handing it back under a request code. Each
 * show* builder fills an InputConfig and calls createDialog. createDialog stores the config,
 * callback and request code before showInputView, because show() runs onCreate and onCreate reads
 * the config. onCreate sets up the title bar, initial text, length filter, character counter, line
 * limits and text watcher. Confirming validates the text and calls deliverResult, which closes the
 * dialog only when the callback agrees. Back and the title-bar back button both go through goBack,
 * which can ask before discarding edits.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.compat.RtlCompat;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinChangeListener;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;
import app.skin.SkinUtils;
import app.ui.dialog.DialogFactory;
import app.ui.util.ViewUtils;
import com.syvitia.util2.KeyboardUtil;
import app.contact.helper.ContactHelper;
import ui.statusbar.StatusBarUtil;

import java.util.regex.Pattern;

/**
 * Shared single-line / multi-line / expandable input sub-page.
 */
public class InputEditDialog extends Dialog implements View.OnClickListener, SkinChangeListener {

    /**
     * Matches any single line-feed or carriage-return character.
     */
    public static final Pattern newlinePattern = Pattern.compile("[\n\r]");

    public Context mContext;
    public InputConfig config;
    public InputCallback callback;
    public EditText editText;
    public TextView charCountView;
    /**
     * Color span for the counter when the length is above maxLength. normalSpan is used otherwise;
     * both are built in onCreate from skin colors t4 and t5.
     */
    public ForegroundColorSpan overLimitSpan;
    public ForegroundColorSpan normalSpan;
    /**
     * Set once in onCreate, and only true when the initial content was already longer than
     * maxLength. It decides whether a LengthFilter is installed and whether confirmInput must
     * check the length itself.
     */
    public boolean overLimit = false;
    /**
     * Passed back unchanged to InputCallback.onInputResult, so one callback can tell which field
     * was edited.
     */
    public int requestCode;

    /**
     * Created once per dialog and attached to the EditText at the end of onCreate, after the
     * initial text is set.
     */
    public final TextWatcher textWatcher = new InputTextWatcher(this);

    public InputEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Static accessors that expose the dialog's editor, config, result delivery and counter
     * refresh to code holding only the dialog reference.
     */
    public static EditText getEditText(InputEditDialog dialog) {
        return dialog.editText;
    }

    public static InputConfig getConfig(InputEditDialog dialog) {
        return dialog.config;
    }

    public static void dispatchResult(InputEditDialog dialog, String result) {
        dialog.deliverResult(result);
    }

    public static void refreshCharCount(InputEditDialog dialog, int length) {
        dialog.updateCharCount(length);
    }

    /**
     * Name editor: up to 30 characters, checked with ContactHelper on confirm. multiLine is true,
     * so the input type's capitalization flags are left as they are. Returns null if createDialog
     * refuses.
     */
    public static Dialog showNameEdit(Activity activity, String content,
                                      int requestCode, InputCallback contentListener) {
        InputConfig config = new InputConfig();
        config.title = activity.getString(R.string.profile_name_txt_name);
        config.subtitle = config.title;
        config.content = content;
        config.maxLength = 30;
        config.multiLine = true;
        config.filterSensitive = true;
        return createDialog(activity, config, requestCode, contentListener);
    }

    /**
     * The request code picks the title, hint and length limit. The limit then picks the visible
     * line count. For example, 106 (group notice) gives 200 characters and 10 lines, 103 gives 80
     * and 4, and any unknown code gives an empty title, 40 characters and 2 lines.
     */
    public static void showGroupEdit(Activity activity, String content, long uninId,
                                     int requestCode, InputCallback contentListener) {
        String title = "";
        int maxLength = 30;
        int hintResId = -1;
        // Codes 105, 104 and 107 keep the default 30 characters. No lines value is set for 30, so
        // onCreate falls back to the default singleLine.
        switch (requestCode) {
            case 105: // group name
                title = activity.getString(R.string.group_profile_title_gname);
                break;
            case 106: // group notice
                title = activity.getString(R.string.group_profile_title_gnotice);
                hintResId = R.string.group_profile_btn_editnotice;
                // For the notice, the passed-in content is ignored. The text comes from the union
                // module's stored notice for uninId, or is empty when none is found.
                UnionNotice un = CoreProvider.getInstance().getUnionModule().getUnionNotice(uninId);
                content = (un == null) ? "" : un.getTTitle();
                maxLength = 200;
                break;
            case 104: // group belong game
                title = activity.getString(R.string.group_profile_txt_gbelonggame);
                hintResId = R.string.group_create_txt_belonggametips;
                break;
            case 103: // group intro
                title = activity.getString(R.string.group_profile_txt_gintro);
                hintResId = R.string.group_profile_gintroe_txt_gintrotips;
                maxLength = 80;
                break;
            case 107://chat room name
                title = activity.getString(R.string.chatroom_chatroomname);
                break;
            default:
                maxLength = 40;
                break;
        }

        InputConfig config = new InputConfig();
        config.title = title;
        config.content = content;
        config.maxLength = maxLength;
        config.multiLine = true;
        config.filterSensitive = true;
        // -1 marks "no hint", so only a real resource id is looked up.
        if (hintResId > 0) {
            config.hint = activity.getString(hintResId);
        }

        if (maxLength == 80) {
            config.lines = 4;
        } else if (maxLength == 40) {
            config.lines = 2;
        } else if (maxLength == 200) {
            config.lines = 10;
        }

        createDialog(activity, config, requestCode, contentListener);
    }

    /**
     * About editor: 80 characters over up to 4 lines. multiLine stays false, so onCreate switches
     * the keyboard to sentence capitalization. There is no sensitive-text check.
     */
    public static void showAboutEdit(Activity activity, String content,
                                     int requestCode, InputCallback contentListener) {
        InputConfig config = new InputConfig();
        config.title = activity.getString(R.string.profile_txt_about);
        config.subtitle = config.title;
        config.content = content;
        config.maxLength = 80;
        config.lines = 4;
        config.expandable = true;
        createDialog(activity, config, requestCode, contentListener);
    }

    public static void showRemarkEdit(Activity activity, String content,
                                      int requestCode, InputCallback contentListener) {
        InputConfig config = new InputConfig();
        config.title = activity.getString(R.string.me_profile_txt_remark);
        config.subtitle = activity.getString(R.string.me_profile_txt_remark2);
        config.content = content;
        config.maxLength = 50;
        config.multiLine = true;
        config.filterSensitive = true;
        createDialog(activity, config, requestCode, contentListener);
    }

    /**
     * Chat remark editor with a Save button. discardMessage makes back ask for confirmation when
     * the text differs from the starting content.
     */
    public static void showChatRemarkEdit(Activity activity, String content,
                                          int requestCode, InputCallback contentListener) {
        InputConfig config = new InputConfig();
        config.title = activity.getString(R.string.chat_set_txt_mod_remark);
        config.subtitle = config.title;
        config.confirmTextRes = R.string.btn_save;
        config.content = content;
        config.maxLength = 32;
        config.multiLine = true;
        config.expandable = true;
        config.filterSensitive = true;
        config.discardMessage = activity.getString(R.string.common_edit_msg_giveupedit);
        createDialog(activity, config, requestCode, contentListener);
    }

    /**
     * Returns null without showing anything when activity or config is null. Fields must be
     * assigned before showInputView, since show() triggers onCreate, which dereferences config.
     */
    public static Dialog createDialog(Activity activity, InputConfig config,
                                      int requestCode, InputCallback contentListener) {
        if (activity == null || config == null) {
            return null;
        }
        InputEditDialog dialog = new InputEditDialog(activity, R.style.InputActivityDialog);
        dialog.config = config;
        dialog.callback = contentListener;
        dialog.requestCode = requestCode;
        dialog.showInputView();
        return dialog;
    }

    /**
     * A SkinInflaterHolder context inflates through its own inflater. Any exception from
     * inflating or showing is printed and swallowed, so the caller still gets the dialog object
     * even when nothing appears.
     */
    public final void showInputView() {
        try {
            if (mContext instanceof SkinInflaterHolder) {
                setContentView(((SkinInflaterHolder) mContext).getInflater().inflate(R.layout.activity_input_edit, null));
            } else {
                setContentView(R.layout.activity_input_edit);
            }

            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window tint is reapplied when the skin changes, so the status bar follows the new theme.
     * This only works while the listener is registered.
     */
    @Override
    public void onSkinChanged() {
        applyWindowTint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();

        applyWindowTint();
        TitleBarView titleBar = TitleBarView.findTitleBar(getWindow());
        // The skin listener is registered only when a title bar exists, and dismiss removes it
        // again.
        if (titleBar != null) {
            SkinViewFactory factory = mContext instanceof BaseActivity ?
                    ((BaseActivity) mContext).getPostStatus() : null;
            SkinManager.getInstance().addSkinChangeListener(this);
            titleBar.applyStyle(factory, R.drawable.skinning_ic_title,
                    TitleBarView.getDefaultTintColor(),
                    TitleBarView.getDefaultTtitleColor(), SkinUtils.isSkinLoaded());
            titleBar.setTitle(this.config.title);
            // A confirmTextRes of 0 means unset, so the button falls back to the generic OK text.
            int resId = this.config.confirmTextRes == 0 ? R.string.btn_ok : this.config.confirmTextRes;
            titleBar.setRightTextRes(resId);
            titleBar.setTitleRightTextBtnClickListener(this);
            titleBar.setBackClickListener(this);
        }

        overLimitSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t4));
        normalSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t5));
        charCountView = (TextView) findViewById(R.id.tv_input_chars);
        editText = (EditText) findViewById(R.id.et_input);
        TextView tvPromp = (TextView) findViewById(R.id.tv_promp);
        if (!TextUtils.isEmpty(this.config.hint)) {
            editText.setHint(this.config.hint);
        }
        // Null content is treated as empty for the length check, the prompt and the initial text.
        String content = this.config.content == null ? "" : this.config.content;
        // Example: 35 initial characters with maxLength 30 gives overLimit true. The prompt is
        // shown and no LengthFilter is added, so the text is not cut but confirm is blocked until
        // it is 30 or fewer.
        overLimit = content.length() > this.config.maxLength;
        if (overLimit) {
            tvPromp.setVisibility(View.VISIBLE);
        } else {
            tvPromp.setVisibility(View.GONE);
        }
        editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            int length = content.length();
            // The runnable is posted to the view's queue instead of run now, so it acts after the
            // current layout pass.
            editText.post(new SelectEndRunnable(this));
        }

        // maxLength -1 means unlimited. The counter is hidden and any filters are cleared.
        if (this.config.maxLength == -1) {
            charCountView.setVisibility(View.GONE);
            editText.setFilters(new InputFilter[0]);
        } else {
            // The filter is set after setText, so it limits only later typing and never trims the
            // starting text.
            if (!overLimit) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.config.maxLength)});
            }
            updateCharCount(content == null ? 0 : (content.length()));
        }

        // A positive lines value wins over singleLine. Since singleLine defaults to true, a config
        // without lines gets a one-line editor.
        if (this.config.lines > 0) {
            editText.setMaxLines(this.config.lines);
        } else if (this.config.singleLine) {
            editText.setSingleLine();
        }

        // For single-purpose text, word capitalization is replaced by sentence capitalization by
        // clearing one flag bit and setting the other.
        if (!this.config.multiLine) {
            int type = editText.getInputType();
            type &= ~InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            type |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            editText.setInputType(type);
        }
        // The watcher is added after the initial setText, so loading the content does not fire it.
        editText.addTextChangedListener(textWatcher);
        editText.requestFocus();
    }

    /**
     * Colors the count with overLimitSpan when length is above maxLength. For example, 31 against
     * 30 uses the t4 span and 30 uses the t5 span.
     */
    public final void updateCharCount(int length) {
        charCountView.setText(RtlCompat.buildIntPairSpannable(
                length,
                config.maxLength,
                length > config.maxLength ? overLimitSpan : normalSpan,
                null));
    }

    /**
     * Runs the checks in order: minimum length, the over-limit case, then the sensitive-text
     * check. Any failing check returns and leaves the dialog open.
     */
    public final void confirmInput() {
        String inputStr = editText.getText().toString();
        // The minimum is enforced only when a minLengthTip is set, and the tip is shown as a
        // toast.
        if (config.minLength != -1 && inputStr.length() < config.minLength) {
            if (!TextUtils.isEmpty(config.minLengthTip)) {
                ToastUtil.showShort(config.minLengthTip);
                return;
            }
        }
        // Needed only when overLimit is set, because in every other case the LengthFilter already
        // stops longer input.
        if (overLimit && inputStr.length() > config.maxLength) {
            return;
        }
        // An exception thrown by the ContactHelper check is swallowed, and the text then continues
        // as if it passed.
        if (config.filterSensitive) {
            try {
                if (ContactHelper.isUnsupported(inputStr)) {
                    ToastUtil.showResShort(R.string.regist_txt_nickname_limit);
                    return;
                }
            } catch (Exception e) {
                // Ignored.
            }
        }
        // The keyboard is hidden before either the confirmation dialog or the result delivery.
        KeyboardUtil.hideKeyboard(editText);

        // With a confirmMessage, the result is not delivered here. The captured text goes to
        // ApplyTextClickListener, attached to the notice dialog's OK button.
        if (!TextUtils.isEmpty(config.confirmMessage)) {
            DialogFactory.createNoticeDialog(getContext(), config.confirmMessage,
                    R.string.btn_ok, R.string.btn_cancel, new ApplyTextClickListener(this, inputStr), null)
                    .show();
        } else {
            deliverResult(inputStr);
        }
    }

    /**
     * 调用结果的回调函数接口.
     */
    public interface InputCallback {
        /**
         * Return true to let the dialog close. Return false to keep it open, for example after
         * rejecting the value.
         */
        boolean onInputResult(int requestCode, String result);
    }

    /**
     * Holds every setting read by onCreate and the confirm and back handlers. For minLength and
     * maxLength, -1 means no limit; for confirmTextRes, 0 means the default OK text.
     */
    public static class InputConfig {
        public String title;
        public String subtitle;
        public int confirmTextRes;
        public String confirmMessage;
        public String content;
        public String hint;
        public int minLength = -1;
        public String minLengthTip;
        public int maxLength = -1;
        public int lines;
        /**
         * Defaults to true, so any config without a positive lines value gets a one-line editor.
         */
        public boolean singleLine = true;
        public boolean expandable = false;
        public boolean multiLine = false;
        public boolean filterSensitive = false;
        /**
         * When set, goBack asks before closing if the text was changed.
         */
        public String discardMessage;
    }

    /**
     * Uses the skin's color for the default status-bar color. Dark icons are chosen when that
     * color is light, so the icons stay readable.
     */
    public final void applyWindowTint() {
        if (mContext == null) {
            return;
        }

        int color = SkinManager.getInstance().getColor(BaseActivity.getDefaultStatusBarColor());

        ViewUtils.setStatusBarColor(getContext(), getWindow(), color);
        StatusBarUtil.applyDarkIcons(getWindow(), StatusBarUtil.isLightColor(color));
    }

    /**
     * Unregisters the skin listener on every close path, including deliverResult, back and the
     * title-bar back button.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        SkinManager.getInstance().removeSkinChangeListener(this);
    }

    /**
     * 回传结果
     *
     * @param result
     */
    public final void deliverResult(String result) {
        // With no callback, the dialog just closes. Otherwise it closes only when onInputResult
        // returns true.
        if (callback == null) {
            dismiss();
        } else if (callback.onInputResult(requestCode, result)) {
            dismiss();
        }
    }

    /**
     * Returns true when closing is allowed: there is no discard message, or the text equals the
     * original content exactly (null content counts as empty).
     */
    public final boolean goBack() {
        if (TextUtils.isEmpty(config.discardMessage)
                || editText.getText().toString().equals(config.content == null ? "" : config.content)) {
            return true;
        }
        // The notice dialog is shown on top, and false is returned so the caller does not close
        // this dialog.
        DialogFactory.createNoticeDialog(getContext(), config.discardMessage,
                R.string.btn_ok, R.string.btn_cancel, new HideKeyboardClickListener(this), null).show();
        return false;
    }

    @Override
    public void onBackPressed() {
        // System back follows the same discard rule as the title-bar back button.
        if (goBack()) {
            super.onBackPressed();
        }
    }

    /**
     * The title bar's back and right text button both route here, and are told apart by their
     * fixed ids.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.titleBarBackId) {
            if (goBack()) {
                dismiss();
            }
        } else if (v.getId() == TitleBarView.titleBarRightTxtBtnId) {
            this.confirmInput();
        }
    }
}
