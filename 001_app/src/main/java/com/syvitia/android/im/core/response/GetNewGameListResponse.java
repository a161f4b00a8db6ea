/*
 * Game list data: BannerItem banners, followed and recommended games as SKBuiltinString_t arrays,
 * and GameTagItem tags. Banners, followed and recommended games each have a count field, the tag
 * list has none, and all four arrays are null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BannerItem;
import com.syvitia.android.im.core.model.GameTagItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetNewGameListResponse extends Response {
    public long iBannerItemCount;
    public long iFollowGameCount;
    public long iRecommendGameCount;
    public BannerItem[] ptBannerItemList;
    public SKBuiltinString_t[] ptFollowGameList;
    public GameTagItem[] ptGameTagList;
    public SKBuiltinString_t[] ptRecommendGameList;
}
