/*
 * Turns a new-content list response into a GetNewContentListCallBack and keeps the request
 * parameters it was built with, so the result can be matched to the query that produced it. On
 * success, those parameters and the raw response go through NewContentModule.buildCallBack. On
 * failure, the callback is built directly from the stored request position.
 */
package newcontent.module;

import com.syvitia.android.im.core.response.GetNewContentListResponse;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListCallBack;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListData;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;
import com.syvitia.util2.LogUtils;

public class NewContentListHandler
		extends AbstractResultCallback<GetNewContentListResponse, GetNewContentListCallBack> {
	public final NewContentModule module;
	public final long gameId;
	public final long contentQueryType;
	public final long skip;
	public final String lastSequence;
	public final long getType;
	public final String getSecondType;
	public final String userName;
	/**
	 * Passed to buildCallBack only on success; the error branch always reports isRefresh as false,
	 * whatever was requested.
	 */
	public final boolean isRefresh;

	public NewContentListHandler(NewContentModule module, CacheHolder<GetNewContentListCallBack> callback, long iGameId,
			long contentQueryType, long iSkip, String lastSequence, long getType, String getSecondType,
			String userName, boolean isRefresh) {
		super(callback);
		this.module = module;
		this.gameId = iGameId;
		this.contentQueryType = contentQueryType;
		this.skip = iSkip;
		this.lastSequence = lastSequence;
		this.getType = getType;
		this.getSecondType = getSecondType;
		this.userName = userName;
		this.isRefresh = isRefresh;
	}

	@Override
	public GetNewContentListCallBack transform(int errCode, String errMsg, int identity, GetNewContentListResponse reponse) {
		LogUtils.debug("NewContentModule", "requestGetNewContentList_onResponse_iRet:" + errCode);
		// Zero is the only success code. The data object carries the raw response and every
		// request field, so buildCallBack needs nothing else from this handler.
		if (errCode == 0) {
			GetNewContentListData data = new GetNewContentListData();
			data.iRet = errCode;
			data.respData = reponse;
			data.iGameId = gameId;
			data.iContentQueryType = contentQueryType;
			data.requestSkip = skip;
			data.requestLastSequence = lastSequence;
			data.requestGetType = getType;
			data.requestGetSecondType =getSecondType;
			data.requestUserName = userName;
			return NewContentModule.buildCallBack(module, data, isRefresh);
		} else {
			// On any nonzero code, the callback echoes the requested skip and sequence as the next
			// position and sets isExistMore to true. For example, a failed request at skip 40
			// yields nextSkip 40, so the next position equals the failed one.
			GetNewContentListCallBack back = new GetNewContentListCallBack();
			back.iRet = errCode;
			back.requestGetType = getType;
			back.nextSkip = skip;
			back.nextSequence = lastSequence;
			back.isRefresh = false;
			back.isExistMore = true;
			
			return back;
		}
	}
}
