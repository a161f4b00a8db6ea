/*
 * Main-thread handler that turns the text stored in its PointToast into a visible toast; it acts
 * on any message it receives and does not check msg.what.
 */
package app.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import core.res.app.LayoutRes;
import app.res.strings.ViewIds;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public class ToastHandler extends Handler {
    public final PointToast pointToast;

    /**
     * 初始化信息
     *
     * @param pointToast
     * @param looper
     */
    public ToastHandler(PointToast pointToast, Looper looper) {
        super(looper);
        this.pointToast = pointToast;
    }

    @Override
    public void handleMessage(Message msg) {

        // Null text, blank text and the literal string "null" are skipped, so a message handled
        // after the text was cleared shows nothing.
        if (PointToast.getText(pointToast) == null || TextUtils.isEmpty(PointToast.getText(pointToast).trim()) || "null".equals(PointToast.getText(pointToast))) {
            return;
        }

        // The previous toast is cancelled so that only one is on screen at a time.
        if (PointToast.getToast(pointToast) != null) {
            PointToast.getToast(pointToast).cancel();
        }

        if (PointToast.getContext(pointToast) != null) {

            View layout = PointToast.getInflater(pointToast).inflate(LayoutRes.layout_toast_point, null);

            TextView ftv = (TextView) layout.findViewById(ViewIds.toast_text);
            ftv.setText(PointToast.getText(pointToast));

            if (AppDebugFlags.debug) {
                LogUtils.errorLink("PointToast: " + PointToast.getText(pointToast));
            }

            // makeText supplies the LENGTH_LONG duration and a toast object, and setView then
            // replaces its default view with the inflated layout that holds the text.
            PointToast.setToast(pointToast, Toast.makeText(PointToast.getContext(pointToast), PointToast.getText(pointToast), Toast.LENGTH_LONG));
            PointToast.getToast(pointToast).setView(layout);
            PointToast.getToast(pointToast).show();
        }
        // Clearing the text marks it as used, even when no context was available to show it.
        PointToast.setText(pointToast, null);
    }
}
