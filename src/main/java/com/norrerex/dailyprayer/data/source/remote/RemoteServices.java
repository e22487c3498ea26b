package com.norrerex.dailyprayer.data.source.remote;

import com.norrerex.dailyprayer.data.models.CategoryData;

import i.b_2;
import i.y.d_2;
import i.y.k;
import i.y.p;
import i.y.t;

import java.util.List;

/**
 * Endpoints of the site's WordPress REST API. Each method returns a call object that has not run
 * yet, so callers decide when it runs.
 */
public interface RemoteServices {
    @k
    b_2<String> sendToken(@t String url);

    /**
     * Asks for 25 posts in a single page with no page parameter, so posts beyond the first 25 are
     * never fetched by this method.
     */
    @d_2("/wp-json/wp/v2/posts?per_page=25")
    b_2<List<CategoryData>> getCategories();

    @d_2("wp-json/wp/v2/posts")
    b_2<List<CategoryData>> getSearchCategories(@p("search") String search);
}
