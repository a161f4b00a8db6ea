/*
 * Clears the activity's keyboard-visible flag; the global layout listener posts it 300 ms after
 * each layout.
 */
package com.syvitia.android.fenbevo.ui.moment;

class MomentAddActivity$16$1 implements Runnable {
    final MomentAddActivity$16 this$1;

    MomentAddActivity$16$1(MomentAddActivity$16 momentAddActivity$16) {
        this.this$1 = momentAddActivity$16;
    }

    @Override
    public void run() {
        this.this$1.activity.mKeyboardVisible = false;
    }
}
