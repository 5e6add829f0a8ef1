/*
 * Read-only holder for a code and a list of gift entries with id, name, picture and integer price;
 * RewardGiftData copies these entries into RewardGiftBean objects.
 */
package com.dradera.cier.bean;

import java.util.List;

public class MailGiftBean {

    private int code;
    /**
     * Null unless filled; RewardGiftData.getMailGiftList returns an empty list in that case.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String pic;
        private int price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getPrice() {
            return price;
        }
    }
}
