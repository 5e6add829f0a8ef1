/*
 * Public-field holder for an errorcode and a results object that carries one content string.
 */
package com.dradera.cier.bean;

public class NewsDetailData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {

        public String content;
    }
}
