/*
 * Mutable holder for one entry's creator and counts, built from a receive-info response, with a
 * slot for the current user's own receive record.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.model;

import com.syvitia.android.im.core.model.ReceiveRecord;

public class MeldeLorReceiver {
    public String headUrl;
    public String meldeLorName;
    public String meldeLorDec;
    public ReceiveRecord record;
    public int sex;
    public String pcCreatorNickName;
    public long iBagsCount;
    public String pcCreatorUserName;
    public long iCount;

    /**
     * Sets only the creator and count fields; record is assigned later by the presenter, and this
     * constructor leaves the other fields at their defaults.
     */
    public MeldeLorReceiver(String pcCreatorUserName, String pcCreatorNickName, long iBagsCount, long iCount) {
        this.pcCreatorUserName = pcCreatorUserName;
        this.pcCreatorNickName = pcCreatorNickName;
        this.iBagsCount = iBagsCount;
        this.iCount = iCount;
    }
}
