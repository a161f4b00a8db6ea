package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameEvaluation;

/**
 * GameEvaluation page with an int next skip.
 */
public class GetGameEvaluationResp extends Response {
    public int iNextSkip;
    public GameEvaluation[] ptList;
}
