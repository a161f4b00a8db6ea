package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards each finished request's error, status and raw response to RequestHelper.dispatchResult
 * for the listener, with no flag.
 */
public class PlainResultForwarder implements RequestHelper.GeneralRequestListener {
    public final RequestHelper service;
	public final RequestHelper.CgiCallback listener;
	
	public PlainResultForwarder(RequestHelper service, RequestHelper.CgiCallback listener){
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr) {
		RequestHelper.dispatchResult(service, error, statuscode, responsestr, listener);
	}
}
