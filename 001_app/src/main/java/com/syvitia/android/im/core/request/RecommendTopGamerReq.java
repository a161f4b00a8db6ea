package com.syvitia.android.im.core.request;

/**
 * The top gamers recommended to the current user; the request carries nothing of its own.
 */
public class RecommendTopGamerReq extends Request {
}
