/*
 * Forwards a click to the BindGameAdapter's item listener as onSettingsClick, reading that
 * listener at click time.
 */
package app.ui.adapter;

import android.view.View;

public class SettingsClickListener implements View.OnClickListener {

    public final BindGameAdapter adapter;

    public SettingsClickListener(BindGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.getItemListener().onSettingsClick();
    }
}
