/*
 * Response wrapping a GongLve array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GongLve;

public class GongLveResponse extends Response {
    public GongLve[] ptList;
}
