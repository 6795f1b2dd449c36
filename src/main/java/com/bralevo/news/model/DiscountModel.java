/*
 * Discount list from fetchDiscounts. isHot and isRecommend turn is_hot and is_recommend into
 * booleans, and each is true only for the exact string "1".
 */
package com.bralevo.news.model;

import java.util.List;

public class DiscountModel {
    public List<DiscountItem> data;

    public class DiscountItem{
        public String id;
        public String title;
        public String title2;
        public String content;
        public String picture;
        public String category_id;
        public String source_image;
        public String source_name;
        public String source_id;
        public String is_hot; //0:不是热门折扣 1：热门折扣
        public String is_recommend; //0:不是推荐折扣 1：推荐折扣
        /**
         * is_valid and is_delete stay raw strings with no boolean helper.
         */
        public String is_valid;
        public String is_delete;
        public String url;
        public String add_time;
        public String read_count;

        public boolean isHot(){
            return "1".equals(is_hot);
        }

        public boolean isRecommend(){
            return "1".equals(is_recommend);
        }
    }
}
