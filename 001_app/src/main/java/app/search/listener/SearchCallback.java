/*
 * Callback that receives a network search type and the text to search for.
 */
package app.search.listener;

import com.syvitia.im.core.module.search.NetSearchType;

public interface SearchCallback{
        void onSearch(NetSearchType type, String content);
    }
