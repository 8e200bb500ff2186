/*
 * Retrofit declaration of the book server's three endpoints. Each returns an RxJava Observable
 * that BookPresenterImpl subscribes to, and each path is relative to the base URL set in
 * RetrofitClient.createApiServer.
 */
package com.soldalix.readsagebookeveryday.utils.retrofit;

import com.soldalix.readsagebookeveryday.databean.ArticleDetailCallbackBean;
import com.soldalix.readsagebookeveryday.databean.BaseCallbackData;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The book server's interfaces.
 */
public interface ApiServer {

    @GET("getSectionList")
    Observable<SectionListCallbackBean> getSectionList(@Query("chapter") String chapter, @Query("top") String top);

    @GET("getSectionDetail")
    Observable<ArticleDetailCallbackBean> getArticleContent(@Query("mediatype") String mediatype, @Query("id") String id,
                                                            @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * FormUrlEncoded puts content in the POST body as a form field, not in the query string.
     */
    @FormUrlEncoded
    @POST("addAdvice")
    Observable<BaseCallbackData> addadvice(@Field("content") String content);
}
