package app.net.request;

import com.syvitia.sdk.error.IGGException;

/**
 * Forwards each finished request's error, status and raw response to
 * NetworkClient.handleCgiResponse, together with the flag fixed at construction.
 */
public class FlaggedResultForwarder implements NetworkClient.GeneralCallback {
    public final NetworkClient service;
    public final boolean flag;
	public final NetworkClient.CgiCallback listener;
	
	public FlaggedResultForwarder(NetworkClient requestHelper, boolean flag, NetworkClient.CgiCallback listener) {
		this.service = requestHelper;
		this.flag = flag;
		this.listener = listener;
	}
	
	@Override
	public void onGeneralRequestFinished(IGGException error, Integer statuscode, String responsestr){
		service.handleCgiResponse(error, statuscode, responsestr, flag, listener);
	}
}
