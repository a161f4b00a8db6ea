/*
 * A single callback interface with no arguments, used to signal that an action happened.
 */
package com.syvitia.android.fenbevo.ui.collection.listener;

public interface ActionListener {

    void onActionPerformed();
}
