/*
 * Callback a list row uses to report which category was tapped.
 */
package com.norrerex.dailyprayer.main.favorite;

import com.norrerex.dailyprayer.data.models.CategoryData;

public interface CategoryClickListener {
    void onCategoryClick(CategoryData category);
}
