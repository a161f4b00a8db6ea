/*
 * Update check result: new version, force and grade flags, a URL, title and content text, and
 * lists of start pages and auth background images.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AuthBgImg;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.StartPage;

public class AppNewUpdateResponse extends Response {
    /**
     * A single byte, unlike the long flags beside it.
     */
    public byte cForceUpdateFlag;
    public long iGradeFlag;
    public long iNewVersion;
    public long iStartPageCount;
    public String pcUrl;
    public AuthBgImg[] ptAuthBgImgList;
    public StartPage[] ptStartPageList;
    public SKBuiltinString_t tUpdateContent = new SKBuiltinString_t();
    public SKBuiltinString_t tUpdateTitle = new SKBuiltinString_t();
}
