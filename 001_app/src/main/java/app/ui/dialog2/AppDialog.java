/*
 * Builds a Dialog from a view inflated from a layout. The builder collects a context, a title, a
 * content view and two cancel flags. create(int) writes the title into the layout's title view,
 * installs the layout and makes the window full width with its height fitted to the content. The
 * subclasses then fill buttons, lists or a message into the same content view after calling
 * create, so setContentView must run before create for any of that to show.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.resources4.ResourceId;
import app.resources4.StyleIds;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;

/**
 * A plain Dialog whose style id chooses the window theme.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        public Context context = null;
        public String title = null;
        public View contentView = null;

        /**
         * Both flags default to true, and create copies them onto the dialog.
         * canceledOnTouchOutside has no setter here, so it can only be changed through the field.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        
        public Builder(Context p_context) {
            this.context = p_context;
        }

        /**
         * Uses StyleIds.Dialog as the theme, so a subclass that overrides create(int) still runs
         * its own code through this overload.
         */
        public AppDialog create() {
            return this.create(StyleIds.Dialog);
        }

        public View getContentView() {
            return this.contentView;
        }

        public Context getContext() {
            return this.context;
        }

        public void setCancelable(boolean flag) {
            this.cancelable = flag;
        }

        public void setContentView(int layoutId) {
            // An SkinInflaterHolder context supplies its own inflater. Any other context uses the system
            // LayoutInflater service. The view is inflated without a parent, so layout_*
            // attributes on its root are ignored.
            if (context instanceof SkinInflaterHolder) {
                this.contentView = ((SkinInflaterHolder) context).getInflater().inflate(layoutId, null);
            } else {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.contentView = inflater.inflate(layoutId, null);
            }
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * A zero id leaves the current title as it is instead of calling getString.
         */
        public void setTitle(int titleId) {
            if (titleId != 0) {
                this.title = this.context.getString(titleId);
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AppDialog create(int p_styleId) {
            AppDialog dialog = new AppDialog(this.context, p_styleId);

            View layout = this.contentView;

            if (layout != null) {
                // The title view is optional, and a layout without dialog_title simply gets no
                // title. A null or empty title hides the view. Any other title is parsed as HTML,
                // so tags such as <b> are rendered.
                TextView titleView = (TextView) layout.findViewById(ResourceId.dialog_title);

                if (titleView != null) {
                    if (TextUtils.isEmpty(title)) {
                        titleView.setVisibility(View.GONE);
                    } else {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(Html.fromHtml(title));
                    }
                }
            }

            if (layout != null) {
                // The MATCH_PARENT params fill the window's content area. The attributes set below
                // then make the window full width but only as tall as its content.
                dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                // The current attributes are copied first, so only width and height change and
                // every other value the theme set is kept.
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }

}
