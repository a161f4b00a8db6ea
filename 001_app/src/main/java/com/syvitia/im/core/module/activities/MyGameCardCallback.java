/*
 * Turns the response listing the user's game cards into a MyCardInfoBean. It flattens the grouped
 * card lists into GameCardInfo rows, replaces all stored game cards with them, and returns the
 * rows together with the next skip value. On an error code the bean is returned with its fields as
 * constructed.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.model.GameCardItem;
import com.syvitia.android.im.core.response.GetMyGameCardResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.activities.model.MyCardInfoBean;

import java.util.ArrayList;
import java.util.List;

public final class MyGameCardCallback extends TransferCallback<GetMyGameCardResp, MyCardInfoBean> {

    private final ActivityModule module;
    private final int flag;

    public MyGameCardCallback(final ActivityModule module, final ResultCallback callback, int flag) {
        super(callback);
        this.module = module;
        this.flag = 0;
    }

    @Override
    protected MyCardInfoBean transfer(final int errCode, final String errMsg, final int responseCmdId, final GetMyGameCardResp data) {

        final MyCardInfoBean bean = new MyCardInfoBean();
        List<GameCardInfo> gameCardInfos = new ArrayList<>();
        if (errCode == 0) {
            // Walks iCount groups and, within each, that group's own iCount cards, so both arrays
            // must hold at least their counts. Example: groups of 2 and 3 cards give 5 rows, in
            // group order.
            for (int i = 0; i < data.iCount; i++) {
                for (int j = 0; j < data.ptGameCardArrayList[i].iCount; j++) {
                    GameCardItem gameCardItem = data.ptGameCardArrayList[i].ptGameCardList[j];
                    GameCardInfo gameCardInfo = new GameCardInfo();
                    // The card id is stored as a string and the flag is parsed through ValueUtils.
                    gameCardInfo.setICardId(String.valueOf(gameCardItem.iCardId));
                    gameCardInfo.setICount((int) gameCardItem.iCount);
                    gameCardInfo.setIFlag(ValueUtils.parseInt(gameCardItem.iFlag));
                    gameCardInfo.setIStatus(gameCardItem.iStatus);
                    gameCardInfo.setPcCardBgImg(gameCardItem.pcCardBgImg);
                    gameCardInfo.setPcCardBigImg(gameCardItem.pcCardBigImg);
                    gameCardInfo.setPcCardIcon(gameCardItem.pcCardIcon);
                    gameCardInfo.setPcCardImg(gameCardItem.pcCardImg);
                    gameCardInfo.setPcCardName(gameCardItem.pcCardName);
                    gameCardInfo.setPcSource(gameCardItem.pcSource);
                    gameCardInfos.add(gameCardInfo);
                }
            }
            // Saved before the bean is filled, so the table already matches when the caller gets
            // the result; a successful response with no cards clears every stored card.
            ActivityModule.saveGameCards(gameCardInfos, true, true);

            bean.iNextSkip = data.iNextSkip;
            bean.gameCardInfos = gameCardInfos;
        }

        return bean;

    }
}
