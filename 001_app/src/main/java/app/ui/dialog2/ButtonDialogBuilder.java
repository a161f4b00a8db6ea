/*
 * Adds up to four text buttons (positive, negative, neutral and an extra addition button) and an
 * optional custom view to the base builder. The setters only record text and listeners.
 * create(int) first lets the base builder apply the title and window, then finds each button by
 * id, shows the ones that have text, hides the rest and gives each a click listener that holds
 * this builder and the dialog. When only the positive button is left, it gets a rounded bottom
 * background.
 */
package app.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import app.skin.core.SkinManager;
import app.resources4.DrawableIds;
import app.resources4.ResourceId;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;

public class ButtonDialogBuilder extends AppDialog.Builder {
    /**
     * A null text hides that button. The int setters change the text only for a non-zero id, while
     * the String setters accept any value, including null.
     */
    public String positiveButtonText = null;
    public String negativeButtonText = null;
    public String neutralButtonText = null;
    public String additionButtonText = null;
    public View customView;
    /**
     * The neutral and addition buttons show only when their flag is also true. setNeutralButton
     * sets hasNeutralButton, but no setter in this class sets hasAdditionButton or
     * additionButtonText, so those are assigned through the public fields.
     */
    public boolean hasNeutralButton = false;
    public boolean hasAdditionButton = false;
    public DialogInterface.OnClickListener positiveListener = null;
    public DialogInterface.OnClickListener negativeListener = null;
    public DialogInterface.OnClickListener neutralListener = null;
    public DialogInterface.OnClickListener additionListener = null;

    /**
     * These static getters are called by the click listener classes at click time, so a listener
     * replaced after create is still the one that gets called.
     */
    public static DialogInterface.OnClickListener getPositiveListener(ButtonDialogBuilder context) {
        return context.positiveListener;
    }

    public static DialogInterface.OnClickListener getNegativeListener(ButtonDialogBuilder context) {
        return context.negativeListener;
    }

    public static DialogInterface.OnClickListener getNeutralListener(ButtonDialogBuilder context) {
        return context.neutralListener;
    }

    public static DialogInterface.OnClickListener getAdditionListener(ButtonDialogBuilder context) {
        return context.additionListener;
    }

    public ButtonDialogBuilder(Context p_context) {
        super(p_context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public AppDialog create(int stylesId) {
        AppDialog dialog = super.create(stylesId);

        TextView okButton = null;//确定
        TextView cancelButton = null;
        TextView neutralButton = null;//中立 
        TextView additionButton = null;

        View contentView = this.getContentView();

        if (contentView != null) {
            okButton = (TextView) contentView.findViewById(ResourceId.dialog_btn_ok);
            cancelButton = (TextView) contentView.findViewById(ResourceId.dialog_btn_cancel);
            neutralButton = (TextView) contentView.findViewById(ResourceId.dialog_btn_neutral);
            additionButton = (TextView) contentView.findViewById(ResourceId.dialog_btn_addition);
            //设置自定义的View
            if (customView != null) {
                // The custom view is added as the last child of dialog_content_layout, after
                // whatever children the layout already holds.
                ViewGroup layout_content = (ViewGroup) contentView.findViewById(ResourceId.dialog_content_layout);
                layout_content.addView(customView);
            }

            if (positiveButtonText != null) {
                okButton.setText(positiveButtonText);
                okButton.setVisibility(View.VISIBLE);
                okButton.setOnClickListener(new PositiveClickListener(this, dialog));
                //没有取消按钮时，右边距与左边距一致
                if (negativeButtonText == null) {
                    // The cast needs the button's parent to be a LinearLayout. For example,
                    // margins of left 16 and right 8 become 16 on both sides.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    params.rightMargin = params.leftMargin;
                    okButton.setLayoutParams(params);
                }

            } else if (okButton != null) {
                okButton.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                cancelButton.setText(negativeButtonText);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new NegativeClickListener(this, dialog));
                //没有确定按钮时，右边距与左边距一致
                if (positiveButtonText == null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                    params.rightMargin = params.leftMargin;
                    cancelButton.setLayoutParams(params);
                }
            } else if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }

            // The neutral button needs both text and hasNeutralButton. Its margins are made equal
            // only when both the positive and the negative button are missing.
            if (neutralButtonText != null && hasNeutralButton) {
                neutralButton.setText(neutralButtonText);
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));
                if (positiveButtonText == null && negativeButtonText == null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) neutralButton.getLayoutParams();
                    params.rightMargin = params.leftMargin;
                    neutralButton.setLayoutParams(params);
                }
            } else if (neutralButton != null) {
                neutralButton.setVisibility(View.GONE);
            }
            // Unlike the branches above, this one also checks that the view exists, so a layout
            // with no addition button is accepted.
            if (additionButtonText != null && hasAdditionButton&&additionButton!=null) {
                additionButton.setText(additionButtonText);
                additionButton.setVisibility(View.VISIBLE);
                additionButton.setOnClickListener(new AdditionClickListener(this, dialog));
            } else if (additionButton != null) {
                additionButton.setVisibility(View.GONE);
            }
        }

        if (contentView != null) {
            // Installs the content view again, this time with default layout params. The base
            // create has already installed it with MATCH_PARENT params.
            dialog.setContentView(contentView);
            //只剩确定按钮时候，加上背景
            if (positiveButtonText != null && negativeButtonText == null && neutralButtonText == null) {
                // An SkinInflaterHolder context takes the drawable from SkinManager. Any other context
                // passes the context and the same id to b_2.m.
                if (getContext() instanceof SkinInflaterHolder) {
                    // The check above looks at the neutral text, not at hasNeutralButton, so
                    // neutral text on its own is enough to stop the rounded background.
                    DrawableTinter.setBackgroundCompat(okButton, SkinManager.getInstance().getDrawable(DrawableIds.skinning_btn_dialog_primary_round20_bottom));
                } else {
                    DrawableTinter.setBackgroundCompat(okButton, ContextCompat.getDrawable(getContext(), DrawableIds.skinning_btn_dialog_primary_round20_bottom));
                }
            }
        }

        return dialog;
    }

    @Override
    public void setContentView(int layoutId) {
        LayoutInflater inflater;
        // Chooses the inflater the same way the base class does, but hands the result to
        // setContentView(View) to be stored.
        if (getContext() instanceof SkinInflaterHolder) {
            inflater = ((SkinInflaterHolder) (getContext())).getInflater();
        } else {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        setContentView(inflater.inflate(layoutId, null));
    }

    /**
     * A zero text id is ignored, which keeps any earlier text and listener. A null listener leaves
     * the button to just close the dialog.
     */
    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        if (textId != 0) {
            this.negativeButtonText = getContext().getString(textId);
            this.negativeListener = listener;
        }
    }

    /**
     * Along with the text and listener, this turns on hasNeutralButton, which create needs before
     * it will show the button.
     */
    public void setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        if (textId != 0) {
            this.neutralButtonText = getContext().getString(textId);
            this.neutralListener = listener;
            hasNeutralButton = true;
        }
    }

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        if (textId != 0) {
            this.positiveButtonText = getContext().getString(textId);
            this.positiveListener = listener;
        }
    }

    /**
     * The view is only stored here and is added in create. The return type is AppDialog.Builder,
     * so calls chained after it lose the button setters.
     */
    public AppDialog.Builder setView(View v) {
        this.customView = v;
        return this;
    }

    /**
     * The String setters skip any check, so passing null text hides the button again.
     */
    public void setNegativeButton2(String btnTxt, final DialogInterface.OnClickListener listener) {
        this.negativeButtonText = btnTxt;
        this.negativeListener = listener;
    }

    public void setPositiveButton2(String btnTxt, final DialogInterface.OnClickListener listener) {
        this.positiveButtonText = btnTxt;
        this.positiveListener = listener;

    }

}
