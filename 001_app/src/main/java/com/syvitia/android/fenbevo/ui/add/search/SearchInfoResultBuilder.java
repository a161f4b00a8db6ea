/*
 * Background job that turns a search reply into two SearchInfoResult categories: index 0 holds
 * news items and index 1 holds moments. News text is taken directly or parsed with NewsContent,
 * depending on the object type. Each moment is parsed from its XML payload and filled from the
 * SnsObject fields, then SearchInfoPresenter gives it a title and a snippet.
 * SearchInfoResultHandler copies the returned list into the presenter's results.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.fenbevo.model.SearchInfoBean;
import com.syvitia.android.fenbevo.model.SearchInfoResult;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.im.core.moment.MomentXmlUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

final class SearchInfoResultBuilder implements Callable {
    final SearchInfoPresenter presenter;
    final ContactSearchWrapper wrapper;

    SearchInfoResultBuilder(SearchInfoPresenter presenter, ContactSearchWrapper wrapper) {
        this.presenter = presenter;
        this.wrapper = wrapper;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList<SearchInfoBean> newsInfoList = new ArrayList<>();
        ArrayList<SearchInfoBean> artSearchList = new ArrayList<>();

        SearchInfoResult[] searchResults = new SearchInfoResult[2];

        //新闻
        for (InformationObject informationObject : wrapper.resultNews) {
            SearchInfoBean bean = new SearchInfoBean(informationObject);
            // An item with a null description skips this block, and its displayStr is left as the
            // constructor set it.
            if (informationObject.pcObjectDesc != null) {
                // Type 1 uses the description as plain text, type 3 takes the parsed desc, type 2
                // takes the first photo's desc when there are photos, and any other type gets
                // null.
                if (informationObject.iObjectType == 1L) {
                    bean.displayStr = informationObject.pcObjectDesc;
                } else if (informationObject.iObjectType == 3L) {
                    NewsContent content = new NewsContent(informationObject.pcObjectDesc);
                    bean.displayStr = content.desc;
                } else if (informationObject.iObjectType == 2L) {
                    NewsContent content = new NewsContent(informationObject.pcObjectDesc);
                    if (content.photos != null && content.photos.size() > 0) {
                        bean.displayStr = content.photos.get(0).desc;
                    }
                } else {
                    bean.displayStr = null;
                }
            }
            bean.type = 0;
            newsInfoList.add(bean);
        }
        SearchInfoResult newsResult = new SearchInfoResult(0, newsInfoList, wrapper.iNewsHitCount, wrapper.iNewsSkip);
        searchResults[0] = newsResult;

        //动态
        for (SnsObject snsObject : wrapper.resultSns) {
            if (snsObject.tObjectDesc != null && snsObject.tObjectDesc.pcBuff != null) {
                long time = System.currentTimeMillis();
                // Only the first iLen bytes are decoded, with the platform default charset, since
                // none is given.
                String momentXml = new String(snsObject.tObjectDesc.pcBuff, 0, snsObject.tObjectDesc.iLen);
                Moment moment = MomentXmlUtil.parseMoment(momentXml);
                // A moment whose XML does not parse is left out of the list but still appears in
                // the timing log.
                if (moment != null) {
                    // Must run before getDisplayText, because it sets the can-view flag that
                    // chooses between the 100-character cut and the keyword crop.
                    SearchInfoPresenter.fillMomentFromSns(snsObject, moment);

                    SearchInfoBean sbean = new SearchInfoBean(moment);
                    // getMomentTitle and getDisplayText run on this background thread and read
                    // presenter.keyword and presenter.paint from it.
                    sbean.link = presenter.getMomentTitle(moment);
                    sbean.type = 1;
                    sbean.displayStr = presenter.getDisplayText(moment);
                    artSearchList.add(sbean);
                }
                // Logs the milliseconds spent on each moment at debug level.
                long passTime = System.currentTimeMillis() - time;
                LogUtils.debug("SearchInfo", String.valueOf(passTime));
            }
        }
        SearchInfoResult artResult = new SearchInfoResult(1, artSearchList, wrapper.iSnsHitCount, wrapper.iSnsSkip);
        searchResults[1] = artResult;


        return Arrays.asList(searchResults);
    }

}
