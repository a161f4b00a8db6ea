/*
 * Sets a view's tooltip with the platform method on API 26 and later, and otherwise through a
 * compatibility implementation.
 */
package widget;

import android.os.Build;
import android.view.View;

public class TooltipHelper {

    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
        } else {
            TooltipCompatImpl.setTooltip(view, tooltipText);
        }
    }
}
