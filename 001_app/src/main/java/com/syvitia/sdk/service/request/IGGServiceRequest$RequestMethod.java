/*
 * Five request method constants, with UPDATE listed beside the standard HTTP verbs.
 */
package com.syvitia.sdk.service.request;

public enum IGGServiceRequest$RequestMethod {
    POST, GET, UPDATE, PUT, PATCH
}
