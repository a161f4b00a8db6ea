/*
 * Runnable that starts the post animation view's in-animation through the static runInAnimation
 * helper, so the call can be posted and run later.
 */
package app.ui.widget;

import com.syvitia.android.fenbevo.ui.widget.MainActivityPostAnimView;

public class PostAnimStarter implements Runnable {
    public final MainActivityPostAnimView animView;

    public PostAnimStarter(MainActivityPostAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void run() {
        MainActivityPostAnimView.runInAnimation(animView);
    }
}
