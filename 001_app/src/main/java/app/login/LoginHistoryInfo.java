package app.login;

import com.syvitia.android.im.core.model.GameCategoryByLang;

/**
 * Plain holder for the last-login record with buffer fields as strings, filled by
 * LoginHistoryCallback and serialized with Gson into prefs.
 */
public class LoginHistoryInfo {

    public String tAccount;
    public byte cRegType;
    public long iGameBelongId;
    public long iAttrCount;
    public GameCategoryByLang[] ptAttrList;
    public long iFansCount;
    public String tDefaultName;
    public String tIcon;
    public String tIconThumb;
    public long iIsSimpleServer;

}
