package com.belrito.newslibrary.net;

import com.belrito.newslibrary.bean.NewsCountResult;
import com.belrito.newslibrary.bean.PostCallback;
import com.belrito.newslibrary.bean.RequestResult;
import com.belrito.newslibrary.bean.TagsDetailResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** The news server's calls that the library makes. */
public interface NewsService {
    /** Counts of news per target, each sent with the time it was last read. */
    @POST("news/count")
    Observable<RequestResult<List<NewsCountResult>>> getNewsCounts(@Body Map<String, Long> readTimes);

    /** Top and child tags of a news target with its first page of news. */
    @POST("news/tags")
    Observable<RequestResult<TagsDetailResult>> getTagsDetail(@Query("id") String id, @Query("parentTagId") long parentTagId,
                                                              @Query("childTagId") long childTagId, @Query("readTime") long readTime,
                                                              @Body PostCallback callback);

    /** The next page of news of a child tag; the callback carries the paging state. */
    @POST("news/list")
    Observable<RequestResult<TagsDetailResult>> requestNews(@Query("id") String id, @Query("parentTagId") long parentTagId,
                                                            @Query("childTagId") long childTagId, @Query("readTime") long readTime,
                                                            @Body PostCallback callback);
}
