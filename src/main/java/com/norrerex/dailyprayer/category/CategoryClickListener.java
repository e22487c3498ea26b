/*
 * Callbacks that a category row uses to report a tap on the row or on its favorite star.
 */
package com.norrerex.dailyprayer.category;

import com.norrerex.dailyprayer.data.models.CategoryData;

public interface CategoryClickListener {
    void onCategoryClick(CategoryData category);
    void onFavoriteClick(CategoryData category);
}
