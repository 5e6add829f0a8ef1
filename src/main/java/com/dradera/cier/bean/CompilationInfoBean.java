/*
 * Holds a code, a message and one compilation: its cover and book picture, name, subname, tag,
 * counts, outline, price fields, paid flag and list of books. With no setters or constructor, any
 * field not filled by reflection stays null or 0.
 */
package com.dradera.cier.bean;

import java.util.List;

public class CompilationInfoBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String cover;
        private String book_img;
        private String compilation_name;
        private String compilation_subname;
        private String compilation_tag;
        /**
         * sub_count and book_count are Strings; parse them before doing sums, for example "12"
         * becomes 12.
         */
        private String sub_count;
        private String book_count;
        private String outline;
        /**
         * price_id and price_fenbei are both Strings and are kept as two separate fields.
         */
        private String price_id;
        private String price_fenbei;
        /**
         * An int flag; it reads 0 when the field was never set.
         */
        private int is_pay;
        private List<BookListBean> book_list;

        public String getCover() {
            return cover;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getCompilation_name() {
            return compilation_name;
        }

        public String getCompilation_subname() {
            return compilation_subname;
        }

        public String getCompilation_tag() {
            return compilation_tag;
        }

        public String getSub_count() {
            return sub_count;
        }

        public String getBook_count() {
            return book_count;
        }

        public String getOutline() {
            return outline;
        }

        public String getPrice_id() {
            return price_id;
        }

        public String getPrice_fenbei() {
            return price_fenbei;
        }

        public int getIs_pay() {
            return is_pay;
        }

        /**
         * Null, not an empty list, when no book list was set.
         */
        public List<BookListBean> getBook_list() {
            return book_list;
        }

        public static class BookListBean {

            /**
             * An int id, while the outer price_id and counts are Strings.
             */
            private int book_id;

            public int getBook_id() {
                return book_id;
            }

            private String book_name;
            private String book_cover;

            public String getBook_name() {
                return book_name;
            }

            public String getBook_cover() {
                return book_cover;
            }
        }
    }
}
