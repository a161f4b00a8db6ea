package com.syvitia.sdk.account.emailauthentication;

/**
 * 邮箱状态
 */
public enum IGGAccountEmailAuthentication$IGGCandidateState {
    /**
     * Constant names keep their spelling as written, since valueOf matches them exactly.
     */
    AVALIABLE, AVALIABLE_BOUND_IN_OTHER_GAME, UNAVAIABLE
}
