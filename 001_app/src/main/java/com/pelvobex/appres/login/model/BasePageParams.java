/*
 * Empty common supertype that page parameter classes such as ProfileParams and JumpXmlParams
 * extend.
 */
package com.pelvobex.appres.login.model;

public abstract class BasePageParams {
}
