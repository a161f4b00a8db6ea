/*
 * Shows a dialog in which the user picks either "none" or a specific sign count, and passes the
 * chosen number to a listener when OK is pressed. show2 inflates the layout, stores its views in
 * fields, and wires two image toggles, a text watcher and the dialog buttons. updateSignCount
 * brings the toggle images, the edit field and the prompt into line with one mode. The listeners
 * use the fields that show2 fills, so updateSignCount only works after show2 has looked up the
 * views.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.KeyboardUtil;

public final class MeldeLorSignDialog {
      View dialogView;
      TextView promptText;
      private ImageView noneImage;
      private ImageView signCountImage;
      EditText signCountEdit;

      /**
       * signCount sets the starting mode: 0 selects "none", a positive value pre-fills the field,
       * and a negative value selects count mode with an empty field.
       */
      public final void show2(Context context, int signCount, final SignCountListener signCountListener) {
         this.dialogView = LayoutInflater.from(context).inflate(R.layout.layout_meldelor_sign, null);
         this.promptText = (TextView)this.dialogView.findViewById(R.id.prompt_txt);
         this.noneImage = (ImageView)this.dialogView.findViewById(R.id.none_img);
         this.signCountImage = (ImageView)this.dialogView.findViewById(R.id.signcount_img);
         this.signCountEdit = (EditText)this.dialogView.findViewById(R.id.signcount_Edit);
         // Has to come after all four findViewById calls, because updateSignCount uses every view
         // field.
         this.updateSignCount(signCount);
         this.noneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               MeldeLorSignDialog.this.updateSignCount(0);
            }
         });
         this.signCountImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Passing -1 switches to count mode with an empty field, so any number typed
               // earlier is not restored.
               MeldeLorSignDialog.this.updateSignCount(-1);
            }
         });
         this.signCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
               // This runs for the user's typing and also for setText calls in updateSignCount.
               // For "5" the prompt is the tips string formatted with "5"; for empty text it goes
               // back to the "none" prompt.
               String text = editable.toString();
               if (!TextUtils.isEmpty(text)) {
                  MeldeLorSignDialog.this.promptText.setText(MeldeLorSignDialog.this.dialogView.getContext().getString(R.string.group_txt_giftqualify_tips, text));
                  return;
               }
               MeldeLorSignDialog.this.promptText.setText(R.string.group_txt_giftqualify_tipsnone);
            }
         });
         DialogUtils.showViewDialog(this.dialogView.getContext(), R.string.group_txt_giftqualify, this.dialogView, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               // Empty text, from "none" mode or a cleared field, gives 0, so the listener gets
               // the same value in both cases.
               String text = MeldeLorSignDialog.this.signCountEdit.getText().toString().trim();
               int count = 0;
               if (!TextUtils.isEmpty(text)) {
                  count = Integer.parseInt(text);
               }
               // A null listener is allowed; the dialog still closes, and nothing is reported.
               if (signCountListener != null) {
                  signCountListener.onSignCountSelected(count);
               }
            }
         }, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
         }).show();
      }

      /**
       * 0 means "none" mode. Any other value enables the edit field and highlights the count image
       * instead.
       */
      final void updateSignCount(int signCount) {
         if (signCount == 0) {
            this.noneImage.setImageResource(R.drawable.ic_selected);
            this.signCountImage.setImageResource(R.drawable.ic_selected_white_no);
            this.signCountEdit.setEnabled(false);
            this.signCountEdit.setText("");
            this.promptText.setText(R.string.group_txt_giftqualify_tipsnone);
            return;
         }
         this.noneImage.setImageResource(R.drawable.ic_selected_white_no);
         this.signCountImage.setImageResource(R.drawable.ic_selected);
         this.signCountEdit.setEnabled(true);
         if (signCount > 0) {
            this.signCountEdit.setText(String.valueOf(signCount));
            // Puts the cursor after the pre-filled digits so that typing adds to them.
            this.signCountEdit.setSelection(this.signCountEdit.length());
            this.promptText.setText(this.dialogView.getContext().getString(R.string.group_txt_giftqualify_tips, signCount));
         } else {
            this.signCountEdit.setText("");
            this.promptText.setText(R.string.group_txt_giftqualify_tipsnone);
         }
         // Focus and the keyboard are only requested in count mode, never in "none" mode.
         this.signCountEdit.requestFocus();
         KeyboardUtil.showKeyboard(this.signCountEdit);
      }

   /**
    * Gets the final count on OK, where 0 means no count was entered.
    */
   public interface SignCountListener {
      void onSignCountSelected(int count);
   }
}
