/*
 * Forwards every click to the share activity's handleViewClick, passing the clicked view on
 * unchanged.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskShareActivity;

public class AskShareClickListener implements View.OnClickListener {

    public final AskShareActivity owner;

    public AskShareClickListener(AskShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.handleViewClick(view);
    }

}
