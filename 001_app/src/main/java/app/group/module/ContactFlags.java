/*
 * Accumulates pending changes to contact flag bits. flagMask records which bits were touched and
 * bitVal holds their new values. isFlaggedContact tests mask 4 in the bit value of the contact
 * type returned by CoreProvider's logger; a missing contact type counts as not flagged.
 */
package app.group.module;

import app.resources.strings.CoreProvider;

import com.syvitia.im.core.dao.model.ContactType;

public class ContactFlags {

    public String userName;
    public long flagMask;
    public long bitVal;

    public ContactFlags(final String userName) {
        this.userName = userName;
    }

    public static boolean isFlaggedContact(final String userName) {
        final ContactType contactType = CoreProvider.getInstance().getLogger().getContactType(userName);
        return contactType != null && (contactType.getBitVal() & 4) != 0;
    }

    public ContactFlags setBasicFlags(final boolean flag) {
        // 44 is masks 4, 8 and 32 together, so this includes mask 4, the bit that isFlaggedContact
        // tests. 896 below is masks 128, 256 and 512.
        setFlag(44L, flag);
        return this;
    }

    public ContactFlags setExtendedFlags(final boolean flag) {
        setFlag(896L, flag);
        return this;
    }

    /**
     * Bits only ever accumulate in flagMask, and the last call wins in bitVal. Example: setFlag(8,
     * true) then setFlag(8, false) leaves 8 in flagMask but clears it in bitVal.
     */
    public final void setFlag(final long bit, final boolean flag) {
        flagMask |= bit;
        if (flag) {
            bitVal |= bit;
        } else {
            bitVal &= ~bit;
        }
    }

}
