/*
 * Turns a billing result into an IGGException: the listed negative response codes pick one of two
 * error codes, and the raw response code is attached as the underlying exception.
 */
package com.syvitia.sdk.payment.google;

import com.syvitia.sdk.error.IGGException;

import app.push.error.ErrorFactory;

import com.android.trivialdrives.util.IabResult;

/**
 * Maps in-app billing results to IGGException.
 *
 */
public class PaymentErrorMapper
{

	public IGGException mapResponse(IabResult respond)
	{
		// Returned unchanged for a null result, and kept for any response not listed below, such
		// as -1009 or 0.
		IGGException result = IGGException.fromCodeAndSituation("120301", "20");
		if (null != respond)
		{
			IGGException error = IGGException.fromCode(respond.getResponse()+"");
			switch (respond.getResponse()) {
				case -1012:
				case -1011: {
					result = ErrorFactory.createErrorWithCode("120104", "20", respond.getResponse());
					break;
				}
				case -1010:
				case -1008:
				case -1007:
				case -1006:
				case -1005:
				case -1004:
				case -1003:
				case -1002:
				case -1001:
				case -1000:
				{
					result = ErrorFactory.createErrorWithCode("120302", "20", respond.getResponse());
					break;
				}
			}
			result.setUnderlyingException(error);
		}
		return result;
	}
}
