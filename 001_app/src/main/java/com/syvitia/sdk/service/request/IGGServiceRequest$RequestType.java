/*
 * Three request type constants with no attached values or behaviour.
 */
package com.syvitia.sdk.service.request;

public enum IGGServiceRequest$RequestType{
    UNFLAT_STRUCT, FLAT_STRUCT, GENERAL;
}
