/*
 * Public-field holder for an error code and one anchor's details, all strings: id, name, image,
 * description, and the sidelights title, text and image. Both classes implement Serializable.
 */
package com.dradera.cier.bean;

import java.io.Serializable;

public class AnchorInfoData implements Serializable {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean implements Serializable {

        public String anchor_id;
        public String anchor_name;
        public String anchor_img;
        public String anchor_description;
        public String anchor_sidelights_title;
        public String anchor_sidelights;
        public String anchor_sidelights_img;
    }
}
