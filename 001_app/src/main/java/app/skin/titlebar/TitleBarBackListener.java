/*
 * Click handler for a secondary title bar's back control: each click finishes the activity passed
 * in at construction, whichever view was clicked.
 */
package app.skin.titlebar;

import android.app.Activity;
import android.view.View;

import com.pelvobex.appres.base.titlebar.SecondTitleBarView;

public class TitleBarBackListener implements View.OnClickListener {

    public final SecondTitleBarView titleBarView;
    public final Activity activity;

    public TitleBarBackListener(SecondTitleBarView titleBarView, Activity activity) {
        this.titleBarView = titleBarView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
