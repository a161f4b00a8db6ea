/*
 * Holds only the callback interface that the dialog click listeners report to, through onConfirm
 * or onCancel.
 */
package com.syvitia.android.fenbevo.ui.setting;

public final class ConfirmDialogs {

    public static interface ConfirmListener {

        void onConfirm();

        void onCancel();

    }

}
