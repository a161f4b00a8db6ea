/*
 * Sits between a request task, which calls onGeneralRequestFinished, and a CgiCallback, which only
 * hears from NetworkClient.handleCgiResponse.
 */
package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards like FlaggedResultForwarder: the fEncrypted value given at construction goes to
 * NetworkClient.handleCgiResponse with every result.
 */
public class FlaggedResultForwarderCopy implements NetworkClient.GeneralCallback {
    public final NetworkClient service;
	/**
	 * Never changes after construction, so one instance passes the same value for every result it
	 * forwards.
	 */
	public final boolean fEncrypted;
	public final NetworkClient.CgiCallback listener;
	
	public FlaggedResultForwarderCopy(NetworkClient service, boolean fEncrypted, NetworkClient.CgiCallback listener) {
		this.service = service;
		this.fEncrypted = fEncrypted;
		this.listener = listener;
	}
	
	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr){
		service.handleCgiResponse(error, statuscode, responsestr, fEncrypted, listener);
	}
}
