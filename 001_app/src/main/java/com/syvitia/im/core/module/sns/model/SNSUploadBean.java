/*
 * Holds an upload result: return code, client media id and three url forms.
 */
package com.syvitia.im.core.module.sns.model;

public class SNSUploadBean {
    public int iRet;
    public String clientMediaID;
    public String strUrl;
    public String strOrgUrl;
    public String strThumbUrl;
}
