/*
 * Serializable holder for an anti-addiction spending rule: a switch saying whether the rule
 * applies and a per-period cost quota stored as a float. Both are exposed through plain getters
 * and setters.
 */
package com.syvitia.sdk.payment.bean;

import java.io.Serializable;

public class IGGPaymentPurchaseRestriction implements Serializable {

	public boolean antiAddictionEnable; // 限制是否需要生效
	
	public float antiAddictionPeriodCostQuota;

	public boolean isAntiAddictionEnable() {
		return antiAddictionEnable;
	}

	public void setAntiAddictionEnable(boolean antiAddictionEnable) {
		this.antiAddictionEnable = antiAddictionEnable;
	}

	public float getAntiAddictionPeriodCostQuota() {
		return antiAddictionPeriodCostQuota;
	}

	public void setAntiAddictionPeriodCostQuota(float antiAddictionPeriodCostQuota) {
		this.antiAddictionPeriodCostQuota = antiAddictionPeriodCostQuota;
	}
	
}
