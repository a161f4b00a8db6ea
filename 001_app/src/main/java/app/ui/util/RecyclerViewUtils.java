/*
 * Makes four calls with 0 and one with false on the RecyclerView's item animator; the final cast
 * requires that animator to be an Sa, otherwise a ClassCastException is thrown.
 */
package app.ui.util;

import a.b.j.i.Sa;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * 关闭item动画
     */
    public static void disableItemAnimations(RecyclerView recyclerView){

        recyclerView.getItemAnimator().Wb(0);
        recyclerView.getItemAnimator().Xb(0);
        recyclerView.getItemAnimator().Yb(0);
        recyclerView.getItemAnimator().Zb(0);
        ((Sa) recyclerView.getItemAnimator()).Rd(false);
    }
}
