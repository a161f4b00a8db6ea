/*
 * Pairs each real-name verification review state with an integer code: submitted 0, authorized 1,
 * denied 2, unauthorized -1, unknown -2.
 */
package com.syvitia.sdk.realname.bean;

/**
 * 该枚举类用于实名认证审核的认证状态.
 *
 */
public enum IGGRealNameVerificationState {

	/**
	 * 提交接口审核结果.
	 */
	IGGRealNameVerificationSumbitted(0),

	/**
	 * 提交接口审核通过.
	 */
	IGGRealNameVerificationAuthorized(1),

	/**
	 * 提交接口审核拒绝.
	 */
	IGGRealNameVerificationDenied(2),

	/**
	 * 默认的未认证状态.
	 */
	IGGRealNameVerificationUnauthorized(-1),

	/**
	 * 默认的异常状态.
	 */
	IGGRealNameVerificationUnknow(-2);

	/**
	 * Read directly by callers; the five codes are distinct, so each identifies one state.
	 */
	public int value;

	/**
	 * @param value
	 * 状态对应的整数值
	 */
	private IGGRealNameVerificationState(int value) {
		this.value = value;
	}
}
