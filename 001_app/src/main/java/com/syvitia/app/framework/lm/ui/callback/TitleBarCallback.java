/*
 * Interface with two callbacks: onSelected receives an int position, and onCancel2 takes no
 * arguments.
 */
package com.syvitia.app.framework.lm.ui.callback;

public interface TitleBarCallback {
    
    void onSelected(int pos);
    
    void onCancel2();
    
}
