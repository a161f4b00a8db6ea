/*
 * Connects a request task's GeneralCallback to a CgiCallback through
 * NetworkClient.handleGeneralResponse.
 */
package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Behaves like PlainResultForwarder: every result goes to NetworkClient.handleGeneralResponse with the
 * stored listener.
 */
public class PlainResultForwarderCopy implements NetworkClient.GeneralCallback {
    public final NetworkClient service;
	/**
	 * Not called here; it is handed to handleGeneralResponse with each result, and unlike the
	 * flagged forwarder no boolean goes with it.
	 */
	public final NetworkClient.CgiCallback listener;
	
	public PlainResultForwarderCopy(NetworkClient service, NetworkClient.CgiCallback listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr) {
		service.handleGeneralResponse(error, statuscode, responsestr, listener);
	}
}
