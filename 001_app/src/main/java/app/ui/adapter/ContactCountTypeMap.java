/*
 * Builds a lookup table indexed by ContactCountType ordinal: FRIEND gets 1, CHATROOM gets 2, and
 * every other ordinal stays 0.
 */
package app.ui.adapter;

import com.syvitia.android.fenbevo.model.ContactCountType;

// Maps ContactCountType ordinals to switch case numbers.
public class ContactCountTypeMap {

    public static final int[] $SwitchMap$com$igg$android$fenbevo$model$ContactCountType = new int[ContactCountType.values().length];

    static {
        // Each assignment has its own try block. A constant missing from the enum at run time
        // raises NoSuchFieldError and leaves only that slot at 0.
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.FRIEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.CHATROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
