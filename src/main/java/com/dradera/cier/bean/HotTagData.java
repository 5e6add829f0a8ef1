/*
 * Holds an error code and a list of tags, each an id and a name. Tags implement Serializable and
 * have setters, so they can be built in code and passed through Java serialization; the outer
 * class can do neither.
 */
package com.dradera.cier.bean;

import java.io.Serializable;
import java.util.List;

public class HotTagData {

    private int errorcode;
    private List<ResultBean> result;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }
    }
}
