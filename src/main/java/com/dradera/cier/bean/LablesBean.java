/*
 * Holds a code and a list of tags, each an int id and a name; fields stay 0 or null unless filled
 * by reflection.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LablesBean {

    private int code;
    private List<TagsBean> tags;

    public int getCode() {
        return code;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
