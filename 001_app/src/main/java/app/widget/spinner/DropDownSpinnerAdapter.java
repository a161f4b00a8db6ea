package app.widget.spinner;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

/**
 * {@link SpinnerAdapter} with a separate theme for its dropdown views.
 */
public interface DropDownSpinnerAdapter extends SpinnerAdapter {

    /**
     * Sets the {@link Resources.Theme} to use for dropdown views.
     *
     * @param theme the theme to use for dropdown views
     */
    void setDropDownViewTheme(Resources.Theme theme);
    /**
     * Returns the theme to use for dropdown views.
     *
     * @return the theme to use for dropdown views
     * @see #setDropDownViewTheme(android.content.res.Resources.Theme)
     */
    Resources.Theme getDropDownViewTheme();
}
