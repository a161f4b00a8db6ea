/*
 * Abstract base that extends the GeTui SDK's GTIntentService and adds no behaviour.
 */
package com.syvitia.sdk.push;

import com.igexin.sdk.GTIntentService;

public abstract class IGGGeTuiIntentService extends GTIntentService {
}
