/*
 * Pairs a game with whether it is installed, which starts as false.
 */
package app.special.adapter;

import com.syvitia.android.im.core.model.SpecialGameObj;

public class SpecialGameItem {
    public SpecialGameObj gameObj;
    public boolean installed;

    public SpecialGameItem() {
        installed = false;
    }

}
