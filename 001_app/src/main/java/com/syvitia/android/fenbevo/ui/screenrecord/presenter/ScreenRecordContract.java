/*
 * Contract for the screen-record presenter: it inherits the LifecycleListener methods and nests an
 * empty callback interface.
 */
package com.syvitia.android.fenbevo.ui.screenrecord.presenter;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;

public interface ScreenRecordContract extends LifecycleListener{
    interface ScreenRecordCallback {

    }
}
