/*
 * Collects flag changes for one user name as two masks and reads one bit of that user's stored
 * contact row. setFlagBits records in flagsSet which bits were touched and in flagValues their new
 * state.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;

public final class ContactFlags {
    
    String userName;
    long flagsSet;
    long flagValues;
    
    public ContactFlags(String userName) {
        this.userName = userName;
    }
    
    public final ContactFlags setNotifyBits(boolean on) {
        setFlagBits(44L, on);
        return this;
    }
    
    public final void setFlagBits(long bits, boolean value) {
        // Touched bits stay in flagsSet even when cleared. For example, flagValues 5, bits 4 and
        // value false leave flagsSet with 4 set and flagValues at 5 & ~4 = 1.
        this.flagsSet |= bits;
        if (value) {
            this.flagValues |= bits;
        } else {
            this.flagValues &= ~bits;
        }
    }
    
    /**
     * This makes the core module ready before the DAO is reached. A missing row gives false.
     */
    public static boolean isLimitedContact(String userName) {
        CoreModuleHolder.getInstance().ensureInitialized();
        ContactType contactType = ContactModule.loadContactType(userName);
        return contactType != null && (contactType.getBitVal() & 4L) != 0;
    }
    
}
