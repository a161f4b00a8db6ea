package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards each finished request's error, status and raw response to NetworkClient.handleGeneralResponse
 * for the listener, with no flag.
 */
public class PlainResultForwarder implements NetworkClient.GeneralCallback {
    public final NetworkClient service;
	public final NetworkClient.CgiCallback listener;
	
	public PlainResultForwarder(NetworkClient service, NetworkClient.CgiCallback listener){
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr) {
		service.handleGeneralResponse(error, statuscode, responsestr, listener);
	}
}
