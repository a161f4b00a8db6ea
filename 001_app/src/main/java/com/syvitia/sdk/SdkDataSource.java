/*
 * Supplies two info beans to the SDK, which holds it in IGGSDK.dataSource.
 */
package com.syvitia.sdk;

import com.syvitia.sdk.bean.BeanPlaceholder;
import com.syvitia.sdk.bean.StringHolder;

public interface SdkDataSource {

    BeanPlaceholder getPrimaryInfo();

    StringHolder getSecondaryInfo();
}
