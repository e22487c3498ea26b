/*
 * Retrofit declarations for the remote calls: a token POST whose relative URL is built by the
 * caller, a fixed page of up to 25 posts, and a post search.
 */
package com.norrerex.dailyprayer.data.source.remote;

import com.norrerex.dailyprayer.data.models.CategoryData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

public interface RemoteServices {
    @POST
    Call<String> sendToken(@Url String url);

    @GET("/wp-json/wp/v2/posts?per_page=25")
    Call<List<CategoryData>> getCategories();

    /**
     * Without a leading slash, this path resolves against the base URL's path, unlike the path
     * above, which resolves from the host root.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<CategoryData>> getSearchCategories(@Query("search") String search);
}
