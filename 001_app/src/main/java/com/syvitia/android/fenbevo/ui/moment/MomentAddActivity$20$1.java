/*
 * Runnable that clears the activity's emojiOpening flag, reached through the enclosing
 * MomentAddActivity$20 instance, when it runs.
 */
package com.syvitia.android.fenbevo.ui.moment;

final class MomentAddActivity$20$1 implements Runnable {
    final MomentAddActivity$20 outer;

    MomentAddActivity$20$1(MomentAddActivity$20 momentAddActivity$20) {
        this.outer = momentAddActivity$20;
    }

    @Override
    public final void run() {
        this.outer.activity.emojiOpening = false;
    }
}
