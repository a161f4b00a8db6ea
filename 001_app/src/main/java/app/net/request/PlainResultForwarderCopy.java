package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Behaves like PlainResultForwarder: every result goes to RequestHelper.dispatchResult with the
 * stored listener.
 */
public class PlainResultForwarderCopy implements RequestHelper.GeneralRequestListener {
    public final RequestHelper service;
	public final RequestHelper.CgiCallback listener;
	
	public PlainResultForwarderCopy(RequestHelper service, RequestHelper.CgiCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr) {
		RequestHelper.dispatchResult(service, error, statuscode, responsestr, listener);
	}
}
