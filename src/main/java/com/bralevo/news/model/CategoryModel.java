/*
 * Category list from fetchCategoryItems and fetchDiscountCategories; each item is an id and a
 * name.
 */
package com.bralevo.news.model;

import java.util.List;

public class CategoryModel {
    public List<CategoryItem> data;

    public class CategoryItem{
        public String id;
        public String category_name;
    }
}
