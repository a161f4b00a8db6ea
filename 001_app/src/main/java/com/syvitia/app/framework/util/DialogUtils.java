/*
 * Builds the app's dialogs through static factory methods. Most message and confirm variants start
 * from createBuilder, then fill in the message, title, custom view and button labels and
 * listeners, and return builder.create(); when the caller gives no title, many of them use
 * R.string.dlg_title_notice. The resource-id overloads either resolve strings with
 * context.getString and pass them down a chain to the String-based builders, or hand the ids to
 * the builder's setters. Other factories create plain Dialog, AppDialog, ListDialogBuilder or
 * DatePickerDialog instances directly. Only the input dialog is shown before it is returned; every
 * other factory returns its dialog unshown.
 */
package com.syvitia.app.framework.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.AppDialog;
import com.syvitia.widget.dialog.ListDialogBuilder;
import com.syvitia.widget.dialog.MessageDialog;

import java.util.Calendar;

/**
 * Holds no state; every member is static.
 */
public final class DialogUtils {

    /**
     * Resolves messageResId here; createTitleResDialog then resolves titleResId, and
     * createTitledDialog builds the dialog from the two resulting Strings.
     */
    public static Dialog createMessageResDialog(Context context, int messageResId,
                                     int titleResId,
                                     int okResId, int cancelResId,
                                     DialogInterface.OnClickListener onOkListener,
                                     DialogInterface.OnClickListener onCancelListener) {
        // getString throws Resources.NotFoundException for an id that is not a string resource,
        // including 0, so callers must pass a real id.
        String message = context.getString(messageResId);
        return createTitleResDialog(context, message, titleResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createTitleResDialog(Context context, String message,
                                 int titleResId,
                                 int okResId, int cancelResId,
                                 DialogInterface.OnClickListener onOkListener,
                                 DialogInterface.OnClickListener onCancelListener) {
        String title = context.getString(titleResId);
        return createTitledDialog(context, message, title, okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * End of the String chain: message and title are written straight into the builder fields, and
     * both buttons are set from label ids with their listeners.
     */
    public static Dialog createTitledDialog(Context context, String message,
                                 String title,
                                 int okResId, int cancelResId,
                                 DialogInterface.OnClickListener onOkListener,
                                 DialogInterface.OnClickListener onCancelListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.title = title;
        builder.setPositiveButton(okResId, onOkListener);
        builder.setNegativeButton(cancelResId, onCancelListener);
        return builder.create();
    }

    /**
     * Same inputs as createTitleResDialog without a title id; the chain runs
     * createNoticeResDialog, then createTitleResDialog, then createTitledDialog, always with the
     * notice title.
     */
    public static Dialog createNoticeResDialog(Context context, int messageResId,
                                int okResId, int cancelResId,
                                DialogInterface.OnClickListener onOkListener,
                                DialogInterface.OnClickListener onCancelListener) {
        String message = context.getString(messageResId);
        return createTitleResDialog(context, message, R.string.dlg_title_notice,
                okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * The button labels are literal strings rather than resource ids. The negative button is set
     * through the negativeText and negativeListener fields instead of a setter.
     */
    public static Dialog createTextButtonsDialog(Context context, String message,
                                  String okText, String cancelText,
                                  DialogInterface.OnClickListener onOkListener,
                                  DialogInterface.OnClickListener onCancelListener) {
        String title = context.getString(R.string.dlg_title_notice);
        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.title = title;
        builder.setPositiveButton(okText, onOkListener);
        builder.negativeText = cancelText;
        builder.negativeListener = onCancelListener;
        return builder.create();
    }

    /**
     * Takes an already resolved message and passes the notice title id to the builder's setTitle,
     * rather than resolving it with getString first.
     */
    public static Dialog createNoticeDialog(Context context, String message,
                             int okResId, int cancelResId,
                             DialogInterface.OnClickListener onOkListener,
                             DialogInterface.OnClickListener onCancelListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.setTitle(R.string.dlg_title_notice);
        builder.setPositiveButton(okResId, onOkListener);
        builder.setNegativeButton(cancelResId, onCancelListener);
        return builder.create();
    }

    /**
     * Passes both message and title to the builder as resource ids. createMessageResDialog instead
     * resolves them to Strings before they reach the builder.
     */
    public static Dialog createNoticeDialog(Context context, int messageResId, int titleResId,
                             int okResId, int cancelResId,
                             DialogInterface.OnClickListener onOkListener,
                             DialogInterface.OnClickListener onCancelListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.setMessage(messageResId);
        builder.setTitle(titleResId);
        builder.setPositiveButton(okResId, onOkListener);
        builder.setNegativeButton(cancelResId, onCancelListener);
        return builder.create();
    }

    /**
     * Shared starting point for every MessageDialog in this class. It returns a new builder on
     * each call, with the dialog_custom_normal layout already set, so callers can keep customizing
     * it before create().
     */
    public static MessageDialog.Builder createBuilder(Context context) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setContentView(R.layout.dialog_custom_normal);
        return builder;
    }

    /**
     * Single-button notice dialog: only the positive button is set, and the message and notice
     * title go to the builder as ids.
     */
    public static Dialog createResMessageDialog(Context context, int messageResId,
                                int okResId, DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.setMessage(messageResId);
        builder.setTitle(R.string.dlg_title_notice);
        builder.setPositiveButton(okResId, onOkListener);
        return builder.create();
    }

    /**
     * Combines a String message and title with a caller-supplied view in customView and a single
     * positive button.
     */
    public static Dialog createViewDialog(Context context, View iconMsgTextView, String message, String title,
                               int okResId, DialogInterface.OnClickListener onOkListener) {

        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.title = title;
        builder.customView = iconMsgTextView;
        builder.setPositiveButton(okResId, onOkListener);
        return builder.create();
    }

    /**
     * Two-button notice with a String message; it forwards unchanged to createNoticeDialog.
     */
    public static Dialog createMessageDialog(Context context, String message, int okResId, int cancelResId,
                                  DialogInterface.OnClickListener onOkListener,
                                  DialogInterface.OnClickListener onCancelListener) {
        return createNoticeDialog(context, message, okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * One-button counterpart of the overload above; the title is always the notice title.
     */
    public static Dialog createMessageDialog(Context context, String message,
                                  int okResId, DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.setTitle(R.string.dlg_title_notice);
        builder.setPositiveButton(okResId, onOkListener);
        return builder.create();
    }

    /**
     * Sets a fixed acknowledgement label and passes null as its listener, so the caller gets no
     * callback when the button is pressed.
     */
    public static Dialog createLockedDialog(Context context, int resourceId, int timeUnlock) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.setMessage(resourceId);
        builder.setPositiveButton(R.string.login_txt_account_locked_i_know, null);
        return builder.create();
    }

    /**
     * Fixes the button label to R.string.btn_ok and continues through createMessageDialog(Context,
     * String, int, listener), which adds the notice title.
     */
    public static Dialog createOkDialog(Context context, String message, DialogInterface.OnClickListener onOkListener) {
        return createMessageDialog(context, message, R.string.btn_ok, onOkListener);
    }

    /**
     * The caller chooses the title, message and button label, all as resource ids.
     */
    public static Dialog createTitledOkDialog(Context context, int messageResId, int titleResId, int okKey,
                               DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.setTitle(titleResId);
        builder.setMessage(messageResId);
        builder.setPositiveButton(okKey, onOkListener);
        return builder.create();
    }

    /**
     * String title and message with the button label given as a resource id.
     */
    public static Dialog createTitledResButtonDialog(Context context, String message, String title,
                                              int okKey,
                                              DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.setPositiveButton(okKey, onOkListener);
        return builder.create();
    }

    /**
     * Same as createTitledResButtonDialog, except that the button label is literal text.
     */
    public static Dialog createTitledTextButtonDialog(Context context, String message, String title,
                                              String okText,
                                              DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.setPositiveButton(okText, onOkListener);
        return builder.create();
    }

    /**
     * With full set, uses the Dialog_FullScreen style, sets FLAG_FULLSCREEN to hide the status bar
     * and sizes the content to ScreenUtil's screen width and height. Otherwise it uses the Dialog
     * style, keeps the view's own layout and centers the window.
     */
    public static Dialog createFullScreenDialog(Context context, View view, boolean full) {
        Dialog dialog;
        if (full){
            dialog = new Dialog(context, R.style.Dialog_FullScreen);
            Window window = dialog.getWindow();
            // getWindow() can return null, so the fullscreen flag is applied only when a window
            // exists.
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // These explicit pixel sizes take the place of any size the view's own layout params
            // would request.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
            dialog.setContentView(view, params);
        } else {
            dialog = new Dialog(context, R.style.Dialog);
            dialog.setContentView(view);
            // Edits the window's current attributes object in place instead of calling
            // setAttributes.
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        return dialog;
    }

    /**
     * Stretches the window to the display width and places it at the caller's gravity; for
     * example, Gravity.BOTTOM pins a full-width panel to the bottom edge.
     */
    public static Dialog createGravityDialog(Context context, View view, int gravity) {
        Dialog dialog = new Dialog(context, R.style.DialogNoSpace);
        dialog.setContentView(view);
        Display screenSize = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = screenSize.getWidth();
        lp.gravity = gravity;
        // setAttributes hands the changed width and gravity back to the window so that they take
        // effect.
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Two-button dialog that combines a String message and title with a custom view.
     */
    public static Dialog createViewButtonsDialog(Context context, String message, String title, View view,
                                 int okResId, int cancelResId, DialogInterface.OnClickListener onOkListener,
                                 DialogInterface.OnClickListener onCancelListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.message = message;
        builder.title = title;
        builder.customView = view;
        builder.setPositiveButton(okResId, onOkListener);
        builder.setNegativeButton(cancelResId, onCancelListener);
        return builder.create();
    }

    /**
     * A titleResId of 0 skips setTitle. No message is set here, so customView supplies the body.
     */
    public static Dialog createCustomViewDialog(Context context, int titleResId, View customView,
                                           int okResId, int cancelResId,
                                           DialogInterface.OnClickListener onOkListener,
                                           DialogInterface.OnClickListener onCancelListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.customView = customView;
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setPositiveButton(okResId, onOkListener);
        builder.setNegativeButton(cancelResId, onCancelListener);
        return builder.create();
    }

    /**
     * One-button variant of createCustomViewDialog, with the same rule that 0 means no title.
     */
    public static Dialog createCustomViewOkDialog(Context context, int titleResId, View customView,
                                         int okResId, DialogInterface.OnClickListener onOkListener) {
        MessageDialog.Builder builder = createBuilder(context);
        builder.customView = customView;
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setPositiveButton(okResId, onOkListener);
        return builder.create();
    }

    /**
     * Always uses R.string.btn_cancel for the negative button and passes 0 as the label id, so the
     * builder's message stays unset.
     */
    public static Dialog createPasswordDialog(Context context, int titleResId, int positiveRes, int labelRes,
                                 boolean password, int maxChars,
                                 DialogInterface.OnClickListener onOkListener,
                                 DialogInterface.OnClickListener onCancelListener) {
        return createPasswordInputDialog(context, titleResId, 0, positiveRes,
                R.string.btn_cancel, password, maxChars, onOkListener, onCancelListener);
    }

    /**
     * Inflates dialog_input_content as the custom view and wires up its title, edit field, clear
     * button and optional character counter, then creates and shows the dialog. Button listeners
     * can fetch the typed text through findPasswordField. A 0 title or label id means that item is
     * absent.
     */
    public static Dialog createPasswordInputDialog(Context context, int titleResId, int labelRes, int positiveRes,
                                       int negativeRes, boolean password, int maxChars,
                                       DialogInterface.OnClickListener onOkListener,
                                       DialogInterface.OnClickListener onCancelListener) {

        // Zero ids become null here, so getString is never called with 0.
        String label = labelRes != 0 ? context.getString(labelRes) : null;
        String title = titleResId != 0 ? context.getString(titleResId) : null;
        MessageDialog.Builder builder = createBuilder(context);

        View view = View.inflate(context, R.layout.dialog_input_content, null);

        builder.customView = view;
        if (label != null) {
            builder.message = label;
        }
        builder.setPositiveButton(positiveRes, onOkListener);
        builder.setNegativeButton(negativeRes, onCancelListener);

        // The visible title is this layout's own TextView; the builder's title field is never set
        // by this method, and an empty title hides the view.
        final TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        if (TextUtils.isEmpty(title))
            titleView.setVisibility(View.GONE);
        else
            titleView.setText(title);

        final EditText editText = (EditText) view.findViewById(R.id.edt_pwd);

        // In password mode, the input type declared by the layout is kept; plain mode replaces it
        // with TYPE_CLASS_TEXT.
        if (!password) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //button clear
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText(null) empties the field and fires the counter's afterTextChanged, so the
                // count drops back to 0.
                editText.setText(null);
            }
        });

        // A maxChars of 0 or less applies no length filter and never fills tv_input_chars.
        if (maxChars > 0) {
            // limit the max characters
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxChars) });

            final TextView countView = (TextView) view.findViewById(R.id.tv_input_chars);

            TextWatcher textWatcher = new TextWatcher() {

                // One span instance is created per dialog and reused on every counter update.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.BLACK);

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Null comes only from the priming call below and counts as 0. For example,
                    // with maxChars 20 and five characters typed, current is 5, and 5 and 20 go to
                    // RtlHelper.applySpansToInts.
                    int current = s == null ? 0 : s.length();
                    countView.setText(RtlHelper.applySpansToInts(current, maxChars, colorSpan, null));
                }
            };
            // Primes the counter with 0 before any typing, so it is filled in as soon as the
            // dialog opens.
            textWatcher.afterTextChanged(null);
            editText.addTextChangedListener(textWatcher);
        }

        Dialog dialog = builder.create();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the soft keyboard, so the
        // EditText can receive typed input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Unlike every other factory here, this one shows the dialog before returning it.
        dialog.show();
        return dialog;
    }

    /**
     * Looks up edt_pwd in the dialog's views. It returns null for a null or non-Dialog argument,
     * and also when no view carries that id.
     */
    public static EditText findPasswordField(DialogInterface dialog) {
        return dialog != null && dialog instanceof Dialog ? (EditText) ((Dialog) dialog).findViewById(R.id.edt_pwd) : null;
    }

    /**
     * Builds a ListDialogBuilder with the dialog_custom_list layout. A null listener leaves
     * itemListener unset; any other listener is wrapped in an ItemClickListener with a null second
     * argument.
     */
    public static Dialog createListDialog(Context context, String title, BaseAdapter adapter,
                           AdapterView.OnItemClickListener listener) {
        ListDialogBuilder builder = new ListDialogBuilder(context);
        builder.setContentView(R.layout.dialog_custom_list);
        builder.adapter = adapter;
        if (listener != null) {
            builder.itemListener = new ListDialogBuilder.ItemClickListener(listener, null);
        }
        builder.title = title;
        return builder.create();
    }


    /**
     * Works in two calls. First pass a null dialog with isFinish false: this creates a
     * non-cancelable AppDialog showing the rotating in-progress state. Then pass that same dialog
     * back with isFinish true to switch it to the applied state. A dialog passed in is searched
     * through its decor view, so it must contain iv_skin_apply_status and tv_skin_apply_message.
     */
    public static Dialog applySkinDialog(Dialog dialog, Context context, boolean isFinish) {
        View view;
        if (dialog != null) {
            view = dialog.getWindow().getDecorView();
        } else {
            AppDialog.Builder builder = new AppDialog.Builder(context);
            builder.cancelable = false;
            builder.setContentView(R.layout.layout_apply_skin);
            view = builder.contentView;
            dialog = builder.create();
        }
        ImageView ivSkinApplyState = view.findViewById(R.id.iv_skin_apply_status);
        TextView tvSkinApplyMsg = view.findViewById(R.id.tv_skin_apply_message);

        if (isFinish){
            // Stops the rotation started by the in-progress call before the finished icon is
            // swapped in.
            ivSkinApplyState.clearAnimation();
            ivSkinApplyState.setImageResource(R.drawable.ic_skin_applied);
            tvSkinApplyMsg.setText(R.string.peeling_success_txt_msg);
        } else {
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
            // LinearInterpolator keeps the rotation at a constant speed, with no easing at the
            // start or end of each turn.
            rotate.setInterpolator(new LinearInterpolator());
            tvSkinApplyMsg.setText(R.string.peeling_replace_txt_msg);
            ivSkinApplyState.setImageResource(R.drawable.ic_skin_appling);
            ivSkinApplyState.startAnimation(rotate);
        }
        return dialog;
    }

    /**
     * month is 1-based and is converted by month - 1 to DatePickerDialog's 0-based month, so 3
     * (March) becomes 2. The listener receives the framework's 0-based month in return. Returned
     * unshown, cancelable by back but not by outside touches.
     */
    public static DatePickerDialog createDatePickerDialog(Context mContext, final DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog datePickerDialog;
        // Below Lollipop, the framework listener is replaced by null and the custom OK button
        // below reports the date instead. From Lollipop on, the caller's listener goes straight to
        // the dialog.
        DatePickerDialog.OnDateSetListener calendarListener = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? null : onDateSetListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            boolean isSamsungAndroid5 = false;
            // The manufacturer match matters only on API 21 and 22, where it selects
            // MyDatePickerStyle_b instead of MyDatePickerStyle.
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                isSamsungAndroid5 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
            }
            int style = isSamsungAndroid5 ? R.style.MyDatePickerStyle_b : R.style.MyDatePickerStyle;
            datePickerDialog = new DatePickerDialog(mContext, style, calendarListener, year, month - 1, day);
            // The earliest selectable day is 1 January 1900 (month 0 is January); the time of day
            // stays at the current time from getInstance().
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(Calendar.YEAR, 1900);
            minCalendar.set(Calendar.MONTH, 0);
            minCalendar.set(Calendar.DAY_OF_MONTH, 1);
            datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
            // The latest selectable moment is now, so no future date can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            // Below Lollipop both buttons are replaced. OK dismisses the dialog, clears focus and
            // reports the picker's year, 0-based month and day; Cancel only dismisses and clears
            // focus.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        mContext.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(11)
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DatePicker datePicker = ((DatePickerDialog) dialog)
                                        .getDatePicker();
                                datePicker.clearFocus();
                                if (onDateSetListener != null) {
                                    onDateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                }
                            }
                        });
                datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        mContext.getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(11)
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((DatePickerDialog) dialog).getDatePicker()
                                        .clearFocus();
                            }
                        });
            }
        } else {
            // Before Honeycomb, the caller's listener is passed directly. onDateChanged compares
            // each new date with minCalendar, which holds the creation time: dates at or before it
            // pass through, and later ones snap the picker back to minCalendar's day. So picking
            // tomorrow resets the picker to today.
            datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerStyle, onDateSetListener, year, month - 1, day) {
                Calendar minCalendar = Calendar.getInstance();
                Calendar date = Calendar.getInstance();

                @Override
                public void onDateChanged(DatePicker view, int year,
                                          int month, int day) {
                    date.set(year, month, day);
                    if (date.compareTo(minCalendar) <= 0) {
                        super.onDateChanged(view, year, month, day);
                    } else {
                        view.updateDate(minCalendar.get(Calendar.YEAR),
                                minCalendar.get(Calendar.MONTH),
                                minCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
            };
        }
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(false);
        return datePickerDialog;
    }

    /**
     * Shows female and male options from dialog_gender. A tap calls genderListener.onClick with
     * this dialog and 2 for layout_female or 1 for layout_male. genderListener must not be null,
     * and the dialog is not dismissed here, so the listener decides when to close it.
     */
    public static Dialog createGenderDialog(Context context, final DialogInterface.OnClickListener genderListener) {
        AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.setContentView(R.layout.dialog_gender);
        View view = builder.contentView;
        final AppDialog dailog = builder.create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.layout_female) {
                    genderListener.onClick(dailog, 2);
                } else if (id == R.id.layout_male) {
                    genderListener.onClick(dailog, 1);
                }
            }
        };
        view.findViewById(R.id.layout_female).setOnClickListener(listener);
        view.findViewById(R.id.layout_male).setOnClickListener(listener);
        return dailog;
    }

    // The names the screens call the dialogs above by.

    public static Dialog createDialog(Context context, int messageResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeResDialog(context, messageResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createDialog(Context context, String message, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeDialog(context, message, okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * Resolves both message and title ids through createMessageResDialog.
     */
    public static Dialog createDialog(Context context, int messageResId, int titleResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createMessageResDialog(context, messageResId, titleResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * Like the other show-prefixed aliases except the input ones, this returns the dialog without
     * calling show().
     */
    public static Dialog showDialog(Context context, int messageResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeResDialog(context, messageResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog showDialog(Context context, int messageResId, int okResId, DialogInterface.OnClickListener onOkListener) {
        return createResMessageDialog(context, messageResId, okResId, onOkListener);
    }

    public static Dialog showDialog(Context context, String message, String title, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createTitledResButtonDialog(context, message, title, okResId, onOkListener);
    }

    public static Dialog showDialog(Context context, int titleResId, int labelRes, int positiveRes, int negativeRes,
            boolean password, int maxChars, DialogInterface.OnClickListener onOkListener,
            DialogInterface.OnClickListener onCancelListener) {
        return createPasswordInputDialog(context, titleResId, labelRes, positiveRes, negativeRes, password, maxChars,
                onOkListener, onCancelListener);
    }

    public static Dialog showConfirmDialog(Context context, int messageResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeResDialog(context, messageResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createConfirmDialog(Context context, int messageResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeResDialog(context, messageResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog buildConfirmDialog(Context context, int messageResId, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeResDialog(context, messageResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createConfirm(Context context, String message, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeDialog(context, message, okResId, cancelResId, onOkListener, onCancelListener);
    }

    /**
     * Takes a String message, not a resource id, and forwards to createNoticeDialog.
     */
    public static Dialog showNoticeDialogMsgRes(Context context, String message, int okResId, int cancelResId,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createNoticeDialog(context, message, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createTitledConfirm(Context context, String message, int titleResId, int okResId,
            int cancelResId, DialogInterface.OnClickListener onOkListener,
            DialogInterface.OnClickListener onCancelListener) {
        return createTitleResDialog(context, message, titleResId, okResId, cancelResId, onOkListener, onCancelListener);
    }

    public static Dialog createTextConfirmDialog(Context context, String message, String okText, String cancelText,
            DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return createTextButtonsDialog(context, message, okText, cancelText, onOkListener, onCancelListener);
    }

    /**
     * Resource-id overload; createResMessageDialog adds the notice title.
     */
    public static Dialog createMessageDialog(Context context, int messageResId, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createResMessageDialog(context, messageResId, okResId, onOkListener);
    }

    /**
     * Fixes the button label to R.string.btn_ok by going through createOkDialog.
     */
    public static Dialog createMessageDialog(Context context, String message, DialogInterface.OnClickListener onOkListener) {
        return createOkDialog(context, message, onOkListener);
    }

    public static Dialog showOkDialogRes(Context context, int messageResId, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createResMessageDialog(context, messageResId, okResId, onOkListener);
    }

    public static Dialog createTipDialog(Context context, int messageResId, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createResMessageDialog(context, messageResId, okResId, onOkListener);
    }

    public static Dialog createAlertDialog(Context context, String message, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createMessageDialog(context, message, okResId, onOkListener);
    }

    public static Dialog createAlert(Context context, String message, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createMessageDialog(context, message, okResId, onOkListener);
    }

    public static Dialog showDialogWithTitleRes(Context context, int messageResId, int titleResId, int okResId,
            DialogInterface.OnClickListener onOkListener) {
        return createTitledOkDialog(context, messageResId, titleResId, okResId, onOkListener);
    }

    /**
     * Takes positiveRes before labelRes, as createPasswordDialog does; showDialog's input overload
     * takes labelRes before positiveRes, so the argument order differs between them.
     */
    public static Dialog createInputDialog(Context context, int titleResId, int positiveRes, int labelRes,
            boolean password, int maxChars, DialogInterface.OnClickListener onOkListener,
            DialogInterface.OnClickListener onCancelListener) {
        return createPasswordDialog(context, titleResId, positiveRes, labelRes, password, maxChars, onOkListener,
                onCancelListener);
    }

    /**
     * Same argument order and behavior as createInputDialog, and the dialog is already showing
     * when it returns.
     */
    public static Dialog showInputDialog(Context context, int titleResId, int positiveRes, int labelRes,
            boolean password, int maxChars, DialogInterface.OnClickListener onOkListener,
            DialogInterface.OnClickListener onCancelListener) {
        return createPasswordDialog(context, titleResId, positiveRes, labelRes, password, maxChars, onOkListener,
                onCancelListener);
    }

    /**
     * getEditText, findEditText and getInputEditText all return findPasswordField's result: the
     * edt_pwd field, or null.
     */
    public static EditText getEditText(DialogInterface dialog) {
        return findPasswordField(dialog);
    }

    public static EditText findEditText(DialogInterface dialog) {
        return findPasswordField(dialog);
    }

    public static EditText getInputEditText(DialogInterface dialog) {
        return findPasswordField(dialog);
    }

    /**
     * showActionSheet and createActionSheet both forward unchanged to createListDialog, and
     * neither shows the dialog.
     */
    public static Dialog showActionSheet(Context context, String title, BaseAdapter adapter,
            AdapterView.OnItemClickListener listener) {
        return createListDialog(context, title, adapter, listener);
    }

    public static Dialog createActionSheet(Context context, String title, BaseAdapter adapter,
            AdapterView.OnItemClickListener listener) {
        return createListDialog(context, title, adapter, listener);
    }
}
