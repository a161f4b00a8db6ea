/*
 * Builds dialogs from a Builder that gathers a title, an inflated content view and the cancel
 * flags, then applies them all in createWithStyle. setContentView must be called before create,
 * because the title is written into the view's dialog_title child only at build time. For that
 * reason setTitle may come before or after setContentView. Subclass builders override
 * createWithStyle, call it first and keep working on the dialog and content view it leaves behind.
 */
package com.syvitia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 自定义Dialog
 **/
public class AppDialog extends Dialog {
    public AppDialog(Context context, int techStyle) {
        super(context, techStyle);
    }

    public static class Builder {

        public Context context = null;
        public String title = null;
        public View contentView = null;
        public boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A zero id is ignored, so any earlier title stays.
         */
        public final void setTitle(int titleID) {
            if (titleID != 0) {
                this.title = context.getString(titleID);
            }
        }

        public void setContentView(int layoutResID) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout params from the XML are dropped;
            // createWithStyle sizes the window instead.
            contentView = inflater.inflate(layoutResID, null);
        }

        /**
         * Uses the R.style.Dialog theme; pass any other theme to createWithStyle.
         */
        public AppDialog create() {
            return createWithStyle(R.style.Dialog);
        }

        public AppDialog createWithStyle(int style) {
            final AppDialog dialog = new AppDialog(context,
                    style);
            if (contentView != null) {
                TextView tvTitle = (TextView) contentView
                        .findViewById(R.id.dialog_title);
                if (tvTitle != null) {
                    // A null or empty title hides the view instead of leaving a blank line. Any
                    // other title is parsed as HTML, so markup in it is rendered.
                    if (TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(Html.fromHtml(title));
                    }
                }
            }
            if (contentView != null) {
                dialog.setContentView(contentView, new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.FILL_PARENT,
                        WindowManager.LayoutParams.FILL_PARENT));
                // Copies the window's current attributes first so its other settings survive, then
                // makes the window full width and only as tall as its content.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            // These flags apply even when no content view was set.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
