/*
 * Response subclass that carries one page of MeldeLorInfo entries in ptList and adds nothing else.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MeldeLorInfo;

public class SearchMeldeLorByPageResponse extends Response {
    public MeldeLorInfo[] ptList;
}
