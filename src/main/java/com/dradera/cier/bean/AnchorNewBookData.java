/*
 * Holds an error code and one book rather than a list: its id, name, picture, outline, fav_num and
 * audio, all as Strings.
 */
package com.dradera.cier.bean;

public class AnchorNewBookData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {

        public String book_id;
        public String book_name;
        public String book_img;
        public String book_outline;
        public String fav_num;
        public String audio;
    }
}
