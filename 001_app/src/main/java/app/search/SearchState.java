/*
 * Holds one page of network search results plus the query and the paging markers; hasMore starts
 * true.
 */
package app.search;

import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import java.util.List;

public class SearchState {

    public boolean hasMore = true;
    public List<NetSearchBean> results;
    public int liveCount;
    public int iSkip;
    public int iSkipCount;
    public int iStudioPageMark;
    public String searchStr;
    public NetSearchType searchType;

}
