/*
 * Receives the contact search view's callbacks and applies them to a ContactFragment. It shows the
 * search keyword, toasts error codes and opens a chat for a clicked member. It also inserts header
 * rows into result lists. Several callbacks call showWaitDialog(false), which closes the wait
 * dialog that other handlers in this package open with showWaitDialog(true) before a request.
 */
package app.contacts;

import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import findfriend.contract.ContactSearchView;
import app.parse.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for search results
 */
public class ContactFragmentAdapterListener implements ContactSearchView.ContactSearchListener {
    public final ContactFragment fragment;

    public ContactFragmentAdapterListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchStart() {
        // There is nothing to show when ContactFragment.e returns null, because its user name is
        // the keyword passed on.
        if (ContactFragment.e(fragment) == null) {
            return;
        }

        ((ContactSearchView) ContactFragment.f(fragment)).showKeyword(ContactFragment.e(fragment).getUserName());
    }

    @Override
    public void onSearchTypeChanged(int errCode) {
        fragment.showWaitDialog(false);
        ToastUtil.showShort(ErrorMessages.get(errCode));
    }

    @Override
    public void onMemberClicked(long userId) {
        fragment.showWaitDialog(false);
        // ChatRoomUtils turns the user id into a chat id before ChatLauncher opens the
        // conversation.
        String fenneVanId = ChatRoomUtils.makeFenneVanId(userId);
        ChatLauncher.startChat(ContactFragment.g(fragment), fenneVanId);
    }

    @Override
    public void onSearchResult(List<SearchBean> searchList, int exactMatches, int headFlag, int gameRoomFlag, int position, int channel) {

        // Headers are inserted into this copy, so the caller's searchList stays unchanged.
        List<SearchBean> list = new ArrayList<SearchBean>(searchList);
        list.clear();
        list.addAll(searchList);

        // A zero flag asks for a header, and channel picks between the game-room and union-bind
        // types. position must lie between 0 and the list size, or add throws.
        if (gameRoomFlag == 0) {
            SearchBean headSearchBean = new SearchBean();
            if (channel == 0) {
                headSearchBean.setType(ContactBeanType.HEADGAMEROOM);
            } else {
                headSearchBean.setType(ContactBeanType.UNIONBIND);
            }
            list.add(position, headSearchBean);
        }

        // This header goes in at the same index after the game-room header, so it lands in front
        // of it. With [a,b,c], position 2 and both flags 0, the list becomes [a,b,HEAD,game-room
        // header,c].
        if (headFlag == 0) {
            SearchBean headSearchBean = new SearchBean();
            headSearchBean.setType(ContactBeanType.HEAD);
            list.add(position, headSearchBean);
        }

        ContactFragment.d(fragment).setItems(list);
    }

    @Override
    public void onVerifyResult(int errCode, VerifyChatRoomMemberResponse response) {
        fragment.showWaitDialog(false);
        if (errCode == 0) {
            ToastUtil.showShort(fragment.getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }
}
