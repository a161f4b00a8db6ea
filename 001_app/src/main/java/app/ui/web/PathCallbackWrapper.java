/*
 * Adapts a Uri-array callback to a delegate by converting each Uri to its path string and
 * forwarding the String array; a null array is forwarded as null.
 */
package app.ui.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebChromeClient;

public class PathCallbackWrapper implements ValueCallback<Uri[]>{
    public final ValueCallback delegate;
    public final BrowserWebChromeClient client;
    
    public PathCallbackWrapper(BrowserWebChromeClient client, ValueCallback delegate) {
        this.client = client;
        this.delegate = delegate;
    }
    
    @Override
    public void onReceiveValue(Uri[] value) {
        String[] path = null;
        if (value != null) { 
            path = new String[value.length];
            for (int i = 0; i < value.length; i++) {
                // getPath returns null for opaque URIs, leaving that entry null in the forwarded
                // array.
                path[i] = value[i].getPath();
            }
        }
        this.delegate.onReceiveValue(path);
    }
    
}
