/*
 * Turns a contact search reply into a ContactSearchWrapper for AbstractResultCallback. The
 * conversion is left to FriendModule.getSearchResult, which gets the result code, the searched
 * name kept from the constructor and the raw response, so its rules for failed or empty replies
 * apply here.
 */
package app.group.module;

import com.syvitia.android.im.core.response.SearchContactResponse;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

/**
 * 搜索联系人的回调
 */
public class SearchContactCallback extends AbstractResultCallback<SearchContactResponse, ContactSearchWrapper> {
    public final String userName;
    public final FriendModule module;

    /**
     * 好友搜索的构造函数
     *
     * @param module 回调的处理所在的模块
     * @param userName 被搜索的好友的 UserName
     */
    public SearchContactCallback(FriendModule module, CacheHolder holder, String userName) {
        super(holder);
        this.module = module;
        this.userName = userName;
    }

    @Override
    public ContactSearchWrapper transform(int code, String message, int extra, SearchContactResponse response) {
        return FriendModule.getSearchResult(code, this.userName, response);
    }
}
