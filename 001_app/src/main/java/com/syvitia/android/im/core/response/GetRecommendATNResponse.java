package com.syvitia.android.im.core.response;

public class GetRecommendATNResponse extends Response {
}
