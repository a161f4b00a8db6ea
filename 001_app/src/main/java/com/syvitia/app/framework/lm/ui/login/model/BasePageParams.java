/*
 * Empty common base type for the page parameter holders ProfileParams and JumpXmlParams.
 */
package com.syvitia.app.framework.lm.ui.login.model;

public abstract class BasePageParams {
}
