/*
 * Response wrapping an InformationModule array; the array is null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationModule;

public class GetInformationModulesResp extends Response {
    public InformationModule[] ptList;
}
