/*
 * Carries an album's share data as public fields: an error code plus the book's URL, name, outline
 * and cover.
 */
package com.dradera.cier.bean;

public class AlbumShareInfoBean {

    public int errorcode;
    public ResultBean result;

    public static class ResultBean {

        public String book_url;
        public String book_name;
        public String book_outline;
        public String book_cover;
    }
}
