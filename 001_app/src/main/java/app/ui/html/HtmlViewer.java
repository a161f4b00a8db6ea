package app.ui.html;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the views that show a web page or an embedded video (a YouTube link) inside a moment or
 * the moment editor: a WebView loading the URL, with an optional close button. Each view is kept
 * under its URL until released.
 */
public class HtmlViewer {

    private final Context context;
    private final Map<String, WebView> pages = new HashMap<>();

    public HtmlViewer(Context context) {
        this.context = context;
    }

    public HtmlViewer(View owner) {
        this(owner.getContext());
    }

    /** A page view for the URL; the close button (tagged with the URL) shows only with a listener. */
    public View createView(String url, View.OnClickListener closeListener, View.OnClickListener clickListener) {
        return build(url, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, closeListener, clickListener);
    }

    public View createView(String url, int width, int height) {
        return build(url, width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, null, null);
    }

    public View createVideoView(String url, View.OnClickListener closeListener, View.OnClickListener clickListener) {
        return createView(url, closeListener, clickListener);
    }

    private View build(String url, int width, int height, View.OnClickListener closeListener, View.OnClickListener clickListener) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView shown = pages.get(url);
        if (shown == null || shown.getWindowToken() == null) {
            release(url);
        }
        WebView web = new WebView(context);
        web.loadUrl(url);
        pages.put(url, web);
        layout.addView(web, new RelativeLayout.LayoutParams(width, height));
        if (closeListener != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTag(url);
            close.setOnClickListener(closeListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            layout.addView(close, lp);
        }
        if (clickListener != null) {
            layout.setOnClickListener(clickListener);
        }
        return layout;
    }

    /** Stops and drops the page kept under the key (its URL). */
    public void release(String key) {
        WebView web = pages.remove(key);
        if (web != null) {
            web.destroy();
        }
    }

    /** Goes back in the page that has history; false when none has. */
    public boolean onBackPressed() {
        for (WebView web : pages.values()) {
            if (web.canGoBack()) {
                web.goBack();
                return true;
            }
        }
        return false;
    }
}
