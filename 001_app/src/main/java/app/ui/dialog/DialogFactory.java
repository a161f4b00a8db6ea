/*
 * Builds the app's dialogs, mostly by creating a MessageDialogBuilder over one of three layouts
 * and filling in title, message, optional custom view and one to three buttons before calling
 * create. Many methods only resolve string resources and delegate, ending in createTwoButtonDialog
 * or createInputDialog. The input dialog puts a length filter and a CharCountWatcher counter on
 * its field, list dialogs go through ListDialogBuilder, and date pickers choose their theme,
 * buttons and date limits by API level and device maker. Dialogs are returned unshown, except
 * input dialogs created with showNow set.
 */
package app.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.AnimRes;
import app.resources4.AppResourceIds;
import app.resources4.DrawableIds;
import core.res.app.LayoutRes;
import app.resources4.ResourceId;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.skin.core.SkinManager;
import app.ui.dialog2.AppDialog;
import app.ui.dialog2.ItemListAdapter;
import app.ui.dialog2.ListDialogBuilder;
import app.ui.dialog2.MessageDialogBuilder;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;

import java.util.Calendar;

/**
 * Factory methods for the app's dialogs.
 */
public class DialogFactory {

  /**
   * Both bounds are inclusive: with bounds 21 and 22, API 21 and API 22 return true and API 23
   * returns false.
   */
  public static boolean isSdkVersionBetween(int minSdkVersion, int maxSdkVersion) {
    final int currentVersion = Build.VERSION.SDK_INT;
    return (currentVersion >= minSdkVersion) && (currentVersion <= maxSdkVersion);
  }

  /**
   * True only when the manufacturer reads samsung in any letter case and the device runs API 21 or
   * 22; createDatePickerDialog uses it to pick a separate picker theme.
   */
  public static boolean isSamsungLollipop() {
    return Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
        isSdkVersionBetween(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
  }

  /**
   * Standard layout used by most methods below; each call returns a fresh builder.
   */
  public static MessageDialogBuilder createNormalBuilder(Context context) {
    MessageDialogBuilder builder = new MessageDialogBuilder(context);
    builder.setContentView(LayoutRes.dialog_custom_normal);
    return builder;
  }

  /**
   * Vertical layout, used here for the three-button message dialog.
   */
  public static MessageDialogBuilder createVerticalBuilder(Context context) {
    MessageDialogBuilder builder = new MessageDialogBuilder(context);
    builder.setContentView(LayoutRes.dialog_custom_normal_vertical);
    return builder;
  }

  /**
   * Vertical layout variant used by createThreeButtonViewDialog.
   */
  public static MessageDialogBuilder createVerticalNoColorBuilder(Context context) {
    MessageDialogBuilder builder = new MessageDialogBuilder(context);
    builder.setContentView(LayoutRes.dialog_custom_normal_vertical_no_color);
    return builder;
  }

  /**
   * Create dialog with a title resource and OK & Cancel buttons
   */
  public static Dialog createMessageResDialog(Context context, int messageId, int titleId, int okTxtId,
      int cancelTxtId, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    // Resolves the message resource to text before delegating; title and button labels stay
    // resource ids until later.
    String message = context.getString(messageId);
    return createDialogWithTitleRes(context, message, titleId, okTxtId, cancelTxtId, okListener, cancelListener);
  }

  public static Dialog createDialogWithTitleRes(Context context, String msg, int titleId, int okStrId,
      int cancelStrId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    return createTwoButtonDialog(context, msg, context.getString(titleId), okStrId, cancelStrId, okListener,
        cancelListener);
  }

  public static Dialog createNoticeDialog(Context context, String msg, int okStrId, int cancelStrId,
      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    // Same shape as createTwoButtonDialog but with the fixed notice title instead of one supplied
    // by the caller.
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(StringIds.dlg_title_notice);
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    return builder.create();
  }

  /**
   * Non-full-screen case: a centred dialog holding only the given view, with no title or buttons
   * added here.
   */
  public static Dialog createViewDialog(Context context, View contentView) {
    return createViewFullScreenDialog(context, contentView, false);
  }

  /**
   * Looks up the input field that createInputDialog inflates, so button listeners can read its
   * text; returns null for a null or non-Dialog interface.
   */
  public static EditText findPasswordField(DialogInterface dialog) {
    if (dialog == null || !(dialog instanceof Dialog)) return null;

    return (EditText) ((Dialog)dialog).findViewById(ResourceId.edt_pwd);
  }

  public static Dialog createNoticeMessageResDialog(Context context, int msgId, int okStrId, int cancelStrId,
      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    return createDialogWithTitleRes(context, context.getString(msgId),
        StringIds.dlg_title_notice, okStrId, cancelStrId, okListener, cancelListener);
  }

  /**
   * Common end point for the title-resource variants above; button labels are resource ids.
   */
  public static Dialog createTwoButtonDialog(Context context, String msg, String title, int okStrId,
      int cancelStrId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setTitle(title);
    builder.setMessage(msg);
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    return builder.create();
  }

  public static Dialog createNoticeSingleButtonDialog(Context context, String msg, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(StringIds.dlg_title_notice);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  // Dialog with inputbox (Password input dialog)
  public static Dialog createCheckedNoticeDialog(Context context, int titleId, int okStrId, int cancelStrId,
      boolean pwInputType, int inputLen, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    // Passes 0 as the message so none is set, and goes through the path that shows the dialog
    // immediately.
    return createInputDialogWithTitleRes(context, titleId, 0, okStrId, cancelStrId, pwInputType, inputLen, okListener,
        cancelListener);
  }

  /**
   * Dialog with message, title and button texts
   */
  public static Dialog createDialogWithButtonTexts(Context context, String msg, String title, String okStr,
      String cancelStr, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(title);
    // The setters ending in 2 take ready-made button strings rather than resource ids.
    builder.setPositiveButton2(okStr, okListener);
    builder.setNegativeButton2(cancelStr, cancelListener);
    return builder.create();
  }

  public static Dialog createNoticeWithButtonTexts(Context context, String msg, String okStr, String cancelStr,
      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    return createDialogWithButtonTexts(context, msg, context.getString(StringIds.dlg_title_notice), okStr, cancelStr,
        okListener, cancelListener);
  }

  public static Dialog createMessageSingleButtonDialog(Context context, String msg, int okStrId,
      DialogInterface.OnClickListener okListener) {
    // No title is set here, unlike createMessageResSingleButtonDialog, which adds the notice
    // title.
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  public static Dialog createMessageResSingleButtonDialog(Context context, int msgResId, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msgResId);
    builder.setTitle(StringIds.dlg_title_notice);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  /**
   * Shows both the message and the custom view, with a single positive button.
   */
  public static Dialog createViewSingleButtonDialog(Context context, View view, String msg, String title, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(title);
    builder.setView(view);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  public static Dialog createOkDialog(Context context, String message, DialogInterface.OnClickListener positiveListener) {
    // Shortcut for a notice-titled dialog whose only button carries the standard OK string.
    return createNoticeSingleButtonDialog(context, message, StringIds.btn_ok, positiveListener);
  }

  public static Dialog createTitleResSingleButtonDialog(Context context, int msg, int titleId, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setTitle(titleId);
    builder.setMessage(msg);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  public static Dialog createTitledSingleButtonDialog(Context context, String msg, String title, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setTitle(title);
    builder.setMessage(msg);
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  public static Dialog createTitledNeutralDialog(Context context, String msg, String title, String okStr,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setTitle(title);
    builder.setMessage(msg);
    builder.setPositiveButton2(okStr, okListener);
    return builder.create();
  }

  public static Dialog createThreeButtonDialog(Context context, String msg, String title, int okStrId, int middleStrId,
      int cancelStrId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener middleListener,
      DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createVerticalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(title);
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    builder.setNeutralButton(middleStrId, middleListener);
    return builder.create();
  }

  /**
   * Full-screen mode uses the full-screen style, sets FLAG_FULLSCREEN on the window and sizes the
   * content to the screen width and height from DisplayUtils; otherwise the content keeps its own
   * size and the window gravity is set to centre.
   */
  public static Dialog createViewFullScreenDialog(Context context, View contentView, boolean isFullScreen) {
    Dialog dialog;
    if (isFullScreen) {
      dialog = new Dialog(context, StyleIds.Dialog_FullScreen);
      Window window = dialog.getWindow();
      if (window != null) window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(),
          DisplayUtils.getScreenHeight());
      dialog.setContentView(contentView, layoutParams);
    } else {
      dialog = new Dialog(context, StyleIds.Dialog);
      dialog.setContentView(contentView);
      dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }
    return dialog;
  }

  public static Dialog createCustomViewButtonTextDialog(Context context, String msg, String title, View contentView,
      String okStr, String cancelStr, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(title);
    builder.setView(contentView);
    builder.setPositiveButton2(okStr, okListener);
    builder.setNegativeButton2(cancelStr, cancelListener);
    return builder.create();
  }

  public static Dialog createCustomViewDialog(Context context, String msg, String title, View contentView, int okStrId,
      int cancelStrId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setMessage(msg);
    builder.setTitle(title);
    builder.setView(contentView);
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    return builder.create();
  }

  /**
   * Title is optional (pass in simply with title == 0 to not show a title)
   */
  public static Dialog createResTitleViewDialog(Context context, int titleId, View contentView, int okStrId,
      int cancelStrId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setView(contentView);
    if (titleId != 0) {
      builder.setTitle(titleId);
    }
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    return builder.create();
  }

  /**
   * Title is optional (pass in simply with title == 0 to not show a title)
   */
  public static Dialog createViewSingleButtonResTitleDialog(Context context, int titleId, View contentView, int okStrId,
      DialogInterface.OnClickListener okListener) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    builder.setView(contentView);
    if (titleId != 0) {
      builder.setTitle(titleId);
    }
    builder.setPositiveButton(okStrId, okListener);
    return builder.create();
  }

  public static Dialog createThreeButtonViewDialog(Context context, int titleId, View v, int okStrId,
      int middleStrId, int cancelStrId,
      DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener middleListener,
      DialogInterface.OnClickListener cancelListener) {
    // Vertical no-colour layout for a custom view with three buttons.
    MessageDialogBuilder builder = createVerticalNoColorBuilder(context);
    builder.setView(v);
    // As in the methods above, a titleId of 0 leaves the title unset.
    if (titleId != 0) {
      builder.setTitle(titleId);
    }
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);
    builder.setNeutralButton(middleStrId, middleListener);
    return builder.create();
  }

  /**
   * Title is optional (pass in simply with title == 0 to not show a title)
   */
  public static Dialog createInputDialogRes(Context context, int titleId, int okStrId, int cancelStrId,
      boolean pwInputType, int inputLen, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    // Title text is resolved only for a nonzero id; no message is set and the dialog is returned
    // without being shown.
    String title = (titleId != 0) ? context.getString(titleId) : null;
    return createInputDialog(context, title, null, okStrId, cancelStrId, pwInputType, inputLen, okListener,
        cancelListener, false);
  }

  public static Dialog createInputDialogWithTitleRes(Context context, int titleId, int messageId, int okStrId,
      int cancelStrId, boolean pwInputType, int inputLen, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    // Both ids use 0 for none, leaving that string null so createInputDialog skips the message;
    // this path shows the dialog at once.
    String message = (messageId != 0) ? context.getString(messageId) : null;
    String title = (titleId != 0) ? context.getString(titleId) : null;
    return createInputDialog(context, title, message, okStrId, cancelStrId, pwInputType, inputLen, okListener,
        cancelListener, true);
  }

  /**
   * Builds a dialog around the dialog_input_content layout, whose edt_pwd field is the one
   * findPasswordField returns later; button labels are resource ids.
   */
  public static Dialog createInputDialog(Context context, String title, String msg, int okStrId, int cancelStrId,
      boolean pwInputType, int inputLen, DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener, boolean showNow) {
    MessageDialogBuilder builder = createNormalBuilder(context);
    View inputView = View.inflate(context, LayoutRes.dialog_input_content, null);
    builder.setView(inputView);
    builder.setTitle(title);
    if (msg != null) builder.setMessage(msg);
    builder.setPositiveButton(okStrId, okListener);
    builder.setNegativeButton(cancelStrId, cancelListener);

    EditText editText = (EditText) inputView.findViewById(ResourceId.edt_pwd);
    // When pwInputType is false the field becomes plain text; when true the layout's own input
    // type is kept.
    if (!pwInputType) {
      editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    TextView tv = (TextView) inputView.findViewById(ResourceId.tv_input_chars);

    // An inputLen of 0 or below means no limit: no LengthFilter, the counter is hidden and the
    // watcher never redraws it. For inputLen 20 the field takes at most 20 characters and the
    // counter shows the count against 20. setFilters replaces any filters the layout set.
    boolean hasMaxLength = inputLen > 0;
    if (hasMaxLength) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLen)});
    tv.setVisibility(hasMaxLength ? View.VISIBLE : View.GONE);
    final int countColor;
    // Inside an SkinInflaterHolder, both the count colour and the field background come from the current
    // skin. Other contexts leave the field's layout background as it is.
    if (context instanceof SkinInflaterHolder) {
      countColor = SkinManager.getInstance().getColor(AppResourceIds.t1);
      DrawableTinter.setBackgroundCompat(editText, SkinManager.getInstance().getDrawable(DrawableIds.skinning_shape_radius10_c2));
    } else {
      countColor = android.support.v4.content.ContextCompat.getColor(context, AppResourceIds.t1);
    }
    // updateOnChange follows hasMaxLength, so the counter is redrawn only when it is visible.
    CharCountWatcher watcher = new CharCountWatcher(countColor, hasMaxLength, tv, inputLen);
    // Passing null draws the starting zero count before any typing, since null counts as length 0;
    // without it the counter would keep the layout's text until the first edit.
    watcher.afterTextChanged(null);
    editText.addTextChangedListener(watcher);
    Dialog dialog = builder.create();
    // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the input method so the soft
    // keyboard can open for the field.
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    // In this class only createInputDialogWithTitleRes, and so createCheckedNoticeDialog, passes
    // true here.
    if (showNow) {
      dialog.show();
    }
    return dialog;
  }

  public static Dialog createListDialog(Context context, String title, BaseAdapter adapter,
      AdapterView.OnItemClickListener listener) {
    // Same list dialog with no long-click listener.
    return createListDialogWithLongClick(context, title, adapter, listener, null);
  }

  public static Dialog createListDialogWithLongClick(Context context, String title, BaseAdapter adapter,
      AdapterView.OnItemClickListener listener, AdapterView.OnItemLongClickListener longClickListener) {
    // Uses the list layout; the adapter supplies the rows and the listeners receive row taps and
    // long presses.
    ListDialogBuilder builder = new ListDialogBuilder(context);
    builder.setContentView(LayoutRes.dialog_custom_list);
    builder.setAdapterAndListeners(adapter, listener, longClickListener);
    builder.setTitle(title);

    return builder.create();
  }

  /**
   * Passing the dialog from an earlier call as prevDialog updates its icon and text in place;
   * otherwise a new non-cancelable dialog is built from layout_apply_skin. processed chooses
   * between the finished state and the rotating in-progress state.
   */
  public static Dialog showSkinApplyDialog(Dialog prevDialog, Context context, boolean processed) {
    View contentView;
    Dialog dialog;
    if (prevDialog != null) {
      dialog = prevDialog;
      // For an existing dialog the views are found through the window's decor view, which holds
      // the inflated content.
      contentView = dialog.getWindow().getDecorView();
    } else {
      AppDialog.Builder builder = new AppDialog.Builder(context);
      builder.setCancelable(false);
      builder.setContentView(LayoutRes.layout_apply_skin);
      contentView = builder.getContentView();
      dialog = builder.create();
    }
    ImageView headerIv = (ImageView) contentView.findViewById(ResourceId.iv_skin_apply_status);
    TextView headerDesc = (TextView) contentView.findViewById(ResourceId.tv_skin_apply_message);
    if (processed) {
      // Stops a rotation started by an earlier in-progress call before switching to the finished
      // icon.
      headerIv.clearAnimation();
      headerIv.setImageResource(DrawableIds.ic_skin_applied);
      headerDesc.setText(StringIds.peeling_success_txt_msg);
    } else {
      Animation rotation = AnimationUtils.loadAnimation(context, AnimRes.anim_rotate);
      // A linear interpolator keeps the rotation at a constant speed instead of easing in and out.
      rotation.setInterpolator(new LinearInterpolator());
      headerDesc.setText(StringIds.peeling_replace_txt_msg);
      headerIv.setImageResource(DrawableIds.ic_skin_appling);
      headerIv.startAnimation(rotation);
    }
    return dialog;
  }

  /**
   * month is taken counting from 1 and converted to the picker's 0-based month, so month 3 opens
   * the picker at index 2. On API 11 and up, picking is limited to the span from the first day of
   * 1900 up to now.
   */
  public static DatePickerDialog createDatePickerDialog(final Context context, DatePickerDialog.OnDateSetListener listener,
      int year, int month, int day) {
    DatePickerDialog datePickerDialog;

    // Below API 21 the dialog gets its own OK/Cancel buttons, so its built-in callback is not set
    DatePickerDialog.OnDateSetListener dialogListener =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? listener : null;

    // setMinDate and setMaxDate, reached through getDatePicker, exist only from API 11, so older
    // devices use MaxDateDatePickerDialog, which enforces only the upper limit and receives
    // listener directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      int themeId = isSamsungLollipop() ? StyleIds.MyDatePickerStyle_b : StyleIds.MyDatePickerStyle;
      datePickerDialog = new DatePickerDialog(context, themeId, dialogListener, year, month - 1, day);
      // Only year, month and day are set, so the minimum keeps the current time of day.
      Calendar minCalendar = Calendar.getInstance();
      minCalendar.set(Calendar.YEAR, 1900);
      minCalendar.set(Calendar.MONTH, Calendar.JANUARY);
      minCalendar.set(Calendar.DAY_OF_MONTH, 1);

      datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
      // The maximum is the current moment, so future dates cannot be picked.
      datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

      // API 11 to 20 replaces both buttons with listeners that dismiss and clear focus, the OK one
      // also delivering the picked date; the built-in callback was left null above so the date
      // reaches listener only through the OK button.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
            context.getString(android.R.string.ok),
            new DatePickerOkListener(listener));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            context.getString(android.R.string.cancel),
            new DatePickerCancelListener());
      }
    } else {
      datePickerDialog = new MaxDateDatePickerDialog(context, StyleIds.MyDatePickerStyle,
          listener, year, month - 1, day);
    }

    // Back can cancel the dialog, but a touch outside it cannot.
    datePickerDialog.setCancelable(true);
    datePickerDialog.setCanceledOnTouchOutside(false);

    return datePickerDialog;
  }

  /**
   * Show a dialog to pick Gender
   */
  public static Dialog createGenderDialog(Context context, View.OnClickListener femaleListener,
      View.OnClickListener maleListener) {
    // Row order matters: index 0 is female and index 1 male, matching the argument order
    // ChoiceItemClickListener maps to positions 0 and 1.
    String[] stringArray = new String[] {
        context.getResources().getString(StringIds.txt_female),
        context.getResources().getString(StringIds.txt_male)
    };

    ItemListAdapter adapter = new ItemListAdapter(context, stringArray);
    // No title is passed.
    return DialogFactory.createListDialog(context, null, adapter,
        new ChoiceItemClickListener(femaleListener, maleListener));
  }

}
