/*
 * Holds an error code and one book's details: ids, name, cover, outline, author and anchor info,
 * counts as Strings, flags and prices as ints, and its chapters. Chapters implement Comparable, so
 * a list of them can be put in chapter order with Collections.sort or List.sort.
 */
package com.dradera.cier.bean;

import java.util.List;

public class BookInfoData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {

        public String book_id;
        public String book_name;
        public String book_cover;
        public String book_outline;
        public String author;
        public String anchor;
        public String anchor_id;
        public AnchorInfoBean anchor_info;
        public String first_tag_id;
        public String article_count;
        public String share_num;
        public int fav_info;
        public int ispublic;
        public int pricetype;
        public int final_price;
        /**
         * Nothing here sorts this list; sort it to get chapter order.
         */
        public List<BookArticlesBean> book_articles;

        public static class AnchorInfoBean {

            public String author_name;
            public String author_img;
            public String author_description;
        }

        public static class BookArticlesBean implements Comparable<BookArticlesBean> {

            public int id;
            public String section_title;
            public int section_index;
            public String audio;
            public String duration;
            public int durationtime;
            public String filesize;
            public String pay_status;
            public int fav_info;

            /**
             * Chapter order: by section_index.
             */
            @Override
            public int compareTo(BookArticlesBean o) {
                // Integer.compare avoids the overflow a subtraction could hit; for example
                // section_index 3 against 7 gives a negative result, so 3 sorts first, and equal
                // indexes give 0, so a stable sort keeps their order.
                return Integer.compare(section_index, o.section_index);
            }
        }
    }
}
