package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards each finished request's error, status and raw response to
 * RequestHelper.dispatchCgiResult, together with the flag fixed at construction.
 */
public class FlaggedResultForwarder implements RequestHelper.GeneralRequestListener {
    public final RequestHelper service;
    public final boolean flag;
	public final RequestHelper.CgiCallback listener;
	
	public FlaggedResultForwarder(RequestHelper requestHelper, boolean flag, RequestHelper.CgiCallback listener) {
		this.service = requestHelper;
		this.flag = flag;
		this.listener = listener;
	}
	
	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr){
		RequestHelper.dispatchCgiResult(service, error, statuscode, responsestr, flag, listener);
	}
}
