/*
 * Forwards a click on a bound-game entry to the BindGameAdapter's item listener as
 * onBindGameClick. The listener is read at click time, so it must be set before the user can
 * click.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.BindGameInfo;

public class BindGameClickListener implements View.OnClickListener {

    public final BindGameAdapter adapter;
    public final BindGameInfo bindGameInfo;

    public BindGameClickListener(BindGameAdapter adapter, BindGameInfo bindGameInfo) {
        this.adapter = adapter;
        this.bindGameInfo = bindGameInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.getItemListener().onBindGameClick(bindGameInfo);
    }
}
