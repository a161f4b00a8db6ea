/*
 * Extends the spinner adapter contract with a getter and setter for the drop-down views' theme.
 */
package widget;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    public void setDropDownViewTheme(Resources.Theme theme);
    public Resources.Theme getDropDownViewTheme();
}
