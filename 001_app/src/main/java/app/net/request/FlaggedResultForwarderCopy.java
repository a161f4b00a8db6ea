package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards like FlaggedResultForwarder: the fEncrypted value given at construction goes to
 * RequestHelper.dispatchCgiResult with every result.
 */
public class FlaggedResultForwarderCopy implements RequestHelper.GeneralRequestListener {
    public final RequestHelper service;
	public final boolean fEncrypted;
	public final RequestHelper.CgiCallback listener;
	
	public FlaggedResultForwarderCopy(RequestHelper service, boolean fEncrypted, RequestHelper.CgiCallback listener) {
		this.service = service;
		this.fEncrypted = fEncrypted;
		this.listener = listener;
	}
	
	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr){
		RequestHelper.dispatchCgiResult(service, error, statuscode, responsestr, fEncrypted, listener);
	}
}
