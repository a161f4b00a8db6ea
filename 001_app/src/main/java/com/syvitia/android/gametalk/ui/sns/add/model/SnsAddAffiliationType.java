/*
 * Two values that SNSAddParams writes by ordinal, so their order matters.
 */
package com.syvitia.android.gametalk.ui.sns.add.model;

public enum SnsAddAffiliationType {
    GAME,
    UNION
}
