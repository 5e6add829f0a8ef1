/*
 * Holds an error code and a list of items, each a title and a picture.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorMovieOperaData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String title;
        public String pic;
    }
}
