/*
 * Public-field holder for one page of rooms: a code, a total, the next offset and entries with
 * title, picture, view count and video URL.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LiveRoomListData {

    public int code;
    public int total;
    public int next_offset;
    public List<ResultBean> result;

    public static class ResultBean {

        public String title;
        public String pic_url;
        public String view_count;
        public String video_url;
    }
}
