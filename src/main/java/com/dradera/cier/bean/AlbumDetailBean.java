/*
 * Holds a code and a BookInfoBean with one book's metadata, its anchor info and its list of
 * sections. BookInfoBean and its two nested types implement Serializable, while the outer class
 * does not, so only the book info and what it holds can be serialized. All members are read
 * through getters only.
 */
package com.dradera.cier.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumDetailBean {

    private int code;
    private BookInfoBean book_info;

    public int getCode() {
        return code;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    /**
     * The figures mix types. play_num, final_price and is_pay are ints, while article_count and
     * book_status are strings, so callers compare or parse them differently.
     */
    public static class BookInfoBean implements Serializable {

        private int book_id;
        private String book_name;
        private String book_cover;
        private String book_status;
        private String author;
        private String anchor;
        /**
         * This is the nested BookInfoBean.AnchorInfoBean. Inside this class it hides the top-level
         * com.dradera.cier.bean.AnchorInfoBean of the same package.
         */
        private AnchorInfoBean anchor_info;
        private String first_tag_name;
        private int second_tag_id;
        private String second_tag_name;
        private int play_num;
        private String article_count;
        private int fav_info;
        private int pricetype;
        private int final_price;
        private int is_pay;
        /**
         * Null until set; getBook_articles returns this list itself, so changes made through it
         * reach the bean.
         */
        private List<BookArticlesBean> book_articles;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getBook_status() {
            return book_status;
        }

        public String getAuthor() {
            return author;
        }

        public String getAnchor() {
            return anchor;
        }

        public AnchorInfoBean getAnchor_info() {
            return anchor_info;
        }

        public String getFirst_tag_name() {
            return first_tag_name;
        }

        public int getSecond_tag_id() {
            return second_tag_id;
        }

        public String getSecond_tag_name() {
            return second_tag_name;
        }

        public int getPlay_num() {
            return play_num;
        }

        public String getArticle_count() {
            return article_count;
        }

        public int getFav_info() {
            return fav_info;
        }

        public int getPricetype() {
            return pricetype;
        }

        public int getFinal_price() {
            return final_price;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public List<BookArticlesBean> getBook_articles() {
            return book_articles;
        }

        /**
         * Carries an author image, name and description rather than the anchor_ fields that the
         * top-level AnchorInfoBean has.
         */
        public static class AnchorInfoBean implements Serializable {

            private String author_img;
            private String author_name;

            public String getAuthor_img() {
                return author_img;
            }

            public String getAuthor_name() {
                return author_name;
            }

            private String author_description;

            public String getAuthor_description() {
                return author_description;
            }
        }

        /**
         * One section of the book. Its length is kept twice, as the string duration and the int
         * durationtime, and its pay state is kept as the string pay_status.
         */
        public static class BookArticlesBean implements Serializable {

            private int id;
            private String section_title;
            private int section_index;
            private String audio;
            private String duration;
            private int durationtime;
            private String filesize;
            private String pay_status;

            public int getId() {
                return id;
            }

            public String getSection_title() {
                return section_title;
            }

            public int getSection_index() {
                return section_index;
            }

            public String getAudio() {
                return audio;
            }

            public String getDuration() {
                return duration;
            }

            public int getDurationtime() {
                return durationtime;
            }

            public String getFilesize() {
                return filesize;
            }

            public String getPay_status() {
                return pay_status;
            }
        }

        /**
         * Although declared after the nested types, book_outline is a field of BookInfoBean like
         * the ones above.
         */
        private String book_outline;

        public String getBook_outline() {
            return book_outline;
        }
    }
}
