/*
 * Response subclass for group sign-in data: the own score and sign-in time, today's sign count, a
 * maximum score count, and SignScore and SignInRecord lists, each list with its own next-skip
 * value.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SignInRecord;
import com.syvitia.android.im.core.model.SignScore;

public class SyncGroupSignInRecordResponse extends Response {
    public long iMaxSignScoreCount;
    public long iMySignInScore;
    public long iMySignInTime;
    public long iSignRecordNextSkip;
    public long iSignScoreNextSkip;
    public long iTodaySignCount;
    public SignScore[] ptScoreList;
    public SignInRecord[] ptSignInList;
}
