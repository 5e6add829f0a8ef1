/*
 * Holds a code and one anchor's profile: image, name, description, follow, fans and reward fields,
 * a store URL and a book list. InfoBean and its nested BookListBean implement Serializable; the
 * outer class does not. It is a different class from
 * com.dradera.cier.anchorClientBean.AnchorInfoBean, which has an id but not these extra fields.
 */
package com.dradera.cier.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorInfoBean {

    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        private String anchor_img;
        private String anchor_name;
        private String anchor_description;
        /**
         * follow, fans, reward, reward_count and group_count are strings, while only is_follow is
         * an int.
         */
        private String follow;
        private String fans;
        private String reward;
        private String reward_count;
        private String group_count;
        private int is_follow;
        private String store_url;
        /**
         * Null until set; getBook_list returns the stored list itself.
         */
        private List<BookListBean> book_list;

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_description() {
            return anchor_description;
        }

        public String getFollow() {
            return follow;
        }

        public String getFans() {
            return fans;
        }

        public String getReward() {
            return reward;
        }

        public String getReward_count() {
            return reward_count;
        }

        public String getGroup_count() {
            return group_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getStore_url() {
            return store_url;
        }

        public List<BookListBean> getBook_list() {
            return book_list;
        }

        /**
         * Has a book id, name, cover and outline like BooksBean in the anchorClientBean package,
         * but as a separate Serializable type.
         */
        public static class BookListBean implements Serializable {
            private int book_id;

            private String book_name;

            private String book_cover;

            private String book_outline;

            public int getBook_id() {
                return book_id;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getBook_cover() {
                return book_cover;
            }

            public String getBook_outline() {
                return book_outline;
            }
        }
    }
}
