/*
 * Maps each ContactCountType constant to a fixed case number from 1 to 7, so a switch over that
 * enum can look up its case by the constant's ordinal. The single static array is filled once,
 * when the class loads, and is read-only afterwards.
 */
package app.contacts;

import com.syvitia.android.fenbevo.model.ContactCountType;

public class ContactCountSwitchMap {
    /**
     * The array has one slot per enum constant and is indexed by ordinal; any ordinal left
     * unassigned keeps the default 0.
     */
    public static final int[] $SwitchMap$com$igg$android$fenbevo$model$ContactCountType = new int[ContactCountType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError only for that entry; its slot stays 0 and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.FRIEND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.PUBUSER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.GAMEROOM.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.CHATROOM.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.RECOMMEND.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.GAMEUSER.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$igg$android$fenbevo$model$ContactCountType[ContactCountType.NEARUSER.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
