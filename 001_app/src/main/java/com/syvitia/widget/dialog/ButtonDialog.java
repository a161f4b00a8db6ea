/*
 * Adds up to four buttons to the base dialog. The Builder stores each button's text and click
 * listener, and createWithStyle lets AppDialog.Builder build the dialog first, then finds the ok,
 * cancel, neutral and addition views in the same content view. A button with text is shown and
 * wired so a click calls its listener or, if it has none, dismisses the dialog. A button without
 * text is hidden together with its divider. A button standing alone gets symmetric margins, and a
 * positive button with no other text gets a separate background.
 */
package com.syvitia.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 按钮Dialog视图
 **/
public class ButtonDialog extends AppDialog {
    protected ButtonDialog() {
        super(null, 0);
    }

    public static class Builder extends AppDialog.Builder {
        /**
         * When set, it replaces every child of dialog_content_layout at build time.
         */
        public View customView;

        private String positiveText = null;
        public String negativeText = null;
        private String neutralText = null;
        public String additionalText = null;

        /**
         * Only setNeutralButton sets this, and it sets neutralText in the same step.
         */
        private boolean neutralEnabled = false;
        /**
         * additionalText and additionalEnabled are set directly on the fields; the extra button
         * appears only when both are set.
         */
        public boolean additionalEnabled = false;

        /**
         * A null listener makes the matching button simply dismiss the dialog.
         */
        DialogInterface.OnClickListener positiveListener = null;
        public DialogInterface.OnClickListener negativeListener = null;
        DialogInterface.OnClickListener neutralListener = null;
        public DialogInterface.OnClickListener additionalListener = null;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public final void setContentView(int layoutResID) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(layoutResID, null);
        }

        /**
         * Unlike the resource-id overloads, this accepts null text, which hides the positive
         * button at build time.
         */
        public final void setPositiveButton(String text,
                                            DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
        }

        public final void setPositiveButton(int textID,
                                            DialogInterface.OnClickListener listener) {
            // A zero id is ignored, keeping the previous text and listener.
            if (textID != 0) {
                this.positiveText = context.getString(textID);
                this.positiveListener = listener;
            }
        }

        public final void setNegativeButton(int textID,
                                            DialogInterface.OnClickListener listener) {
            if (textID != 0) {
                this.negativeText = context.getString(textID);
                this.negativeListener = listener;
            }
        }

        public final void setNeutralButton(int textID,
                                           DialogInterface.OnClickListener listener) {
            if (textID != 0) {
                this.neutralText = context.getString(textID);
                this.neutralListener = listener;
                this.neutralEnabled = true;
            }
        }

        @Override
        public AppDialog createWithStyle(int style) {
            // By this point the base builder has sized the window and filled the title; this
            // override only arranges the buttons in the same content view.
            AppDialog dialog = super.createWithStyle(style);

            // A final reference that the anonymous click handlers capture.
            final AppDialog dialog2 = dialog;
            View layout = this.contentView;
            TextView btnOK = null;
            if (layout != null) {
                btnOK = (TextView) layout.findViewById(R.id.dialog_btn_ok);
                TextView btnCancel = (TextView) layout
                        .findViewById(R.id.dialog_btn_cancel);
                TextView btnNeutral = (TextView) layout
                        .findViewById(R.id.dialog_btn_neutral);
                TextView btnAddition = (TextView) layout
                        .findViewById(R.id.dialog_btn_addition);

                View dividerLine1 = layout.findViewById(R.id.v_divide_1);
                View dividerLine2 = layout.findViewById(R.id.v_divide_2);

                // A custom view requires the layout to contain a dialog_content_layout ViewGroup.
                if (customView != null) {
                    ViewGroup contentLayout = (ViewGroup) layout
                            .findViewById(R.id.dialog_content_layout);
                    contentLayout.removeAllViews();
                    contentLayout.addView(customView);
                }
                // Positive text requires a dialog_btn_ok view in the layout, and its parent must
                // be a LinearLayout for the margin change below to work.
                if (positiveText != null) {
                    btnOK.setText(positiveText);
                    btnOK.setVisibility(View.VISIBLE);
                    // default strategy
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The listener field is read at click time, not at build time. A
                            // supplied listener replaces the default dismiss, so that listener
                            // must close the dialog itself if it needs to.
                            if (Builder.this.positiveListener != null) {
                                positiveListener.onClick(dialog2,
                                        DialogInterface.BUTTON_POSITIVE);
                            } else {
                                dialog2.dismiss();
                            }
                        }
                    });
                    // With no negative button, OK stands alone, so its right margin is set equal
                    // to its left to keep the gaps even.
                    if (this.negativeText == null) {
                        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnOK
                                .getLayoutParams();
                        btnParams.rightMargin = btnParams.leftMargin;
                        btnOK.setLayoutParams(btnParams);
                    }
                } else {
                    if (btnOK != null) {
                        btnOK.setVisibility(View.GONE);
                    }
                    // Hiding OK also hides the second divider.
                    if (dividerLine2 != null) {
                        dividerLine2.setVisibility(View.GONE);
                    }
                }
                // Negative text requires a dialog_btn_cancel view inside a LinearLayout, just as
                // OK does.
                if (negativeText != null) {
                    btnCancel.setText(negativeText);
                    btnCancel.setVisibility(View.VISIBLE);
                    // default strategy
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (Builder.this.negativeListener != null) {
                                negativeListener.onClick(dialog2,
                                        DialogInterface.BUTTON_NEGATIVE);
                            } else {
                                dialog2.dismiss();
                            }
                        }
                    });

                    // If cancel is the only one of the two main buttons, its left margin is
                    // mirrored on the right.
                    if (this.positiveText == null) {
                        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnCancel
                                .getLayoutParams();
                        btnParams.rightMargin = btnParams.leftMargin;
                        btnCancel.setLayoutParams(btnParams);
                    }
                } else {
                    if (btnCancel != null) {
                        btnCancel.setVisibility(View.GONE);
                    }
                    // The first divider is hidden together with the cancel button.
                    if (dividerLine1 != null) {
                        dividerLine1.setVisibility(View.GONE);
                    }
                }

                // Both conditions hold together, because setNeutralButton is the only place that
                // sets either field.
                if (neutralText != null && neutralEnabled) {
                    btnNeutral.setText(neutralText);
                    btnNeutral.setVisibility(View.VISIBLE);
                    // default strategy
                    btnNeutral.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (Builder.this.neutralListener != null) {
                                neutralListener.onClick(dialog2,
                                        DialogInterface.BUTTON_NEUTRAL);
                            } else {
                                dialog2.dismiss();
                            }
                        }
                    });
                    // The margins are mirrored only when neither the positive nor the negative
                    // button has text.
                    if (this.positiveText == null && this.negativeText == null) {
                        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnNeutral
                                .getLayoutParams();
                        btnParams.rightMargin = btnParams.leftMargin;
                        btnNeutral.setLayoutParams(btnParams);
                    }
                } else {
                    if (btnNeutral != null) {
                        btnNeutral.setVisibility(View.GONE);
                    }
                    // dividerLine2 is hidden when either the OK button or the neutral button is
                    // hidden.
                    if (dividerLine2 != null) {
                        dividerLine2.setVisibility(View.GONE);
                    }
                }

                // addition按钮。
                // 启用，且文案不为空
                if (additionalText == null || !additionalEnabled) {
                    if (btnAddition != null) {
                        btnAddition.setVisibility(View.GONE);
                    }
                } else {
                    if (btnAddition != null) {
                        btnAddition.setText(additionalText);
                        btnAddition.setVisibility(View.VISIBLE);
                        btnAddition.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                if (additionalListener != null) {
                                    // The extra button reports BUTTON_POSITIVE, the same code the
                                    // OK button reports, so a listener shared by both cannot tell
                                    // them apart by that argument.
                                    additionalListener.onClick(dialog2,
                                            DialogInterface.BUTTON_POSITIVE);
                                } else {
                                    dialog2.dismiss();
                                }
                            }
                        });
                    }
                }

            }
            if (layout != null) {
                dialog.setContentView(layout);
                // When the positive button has text and both negative and neutral are null, it
                // gets the single-button background in place of its layout default.
                if (positiveText != null) {
                    if (negativeText == null && neutralText == null) {
                        btnOK.setBackgroundResource(R.drawable.btn_dialog_primary_vertical_selector);
                    }
                }
            }
            // Returns the same instance the base builder created, now with its buttons wired.
            return dialog;
        }
    }
}
