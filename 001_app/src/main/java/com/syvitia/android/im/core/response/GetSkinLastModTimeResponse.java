/*
 * Carries only the latest skin change time as a long.
 */
package com.syvitia.android.im.core.response;

public class GetSkinLastModTimeResponse extends  Response {
    public  long  iLastModTime; //皮肤最新修改时间
}
