/*
 * Read-only holder for an errorcode and two lists of word entries, search_word and
 * user_search_word, whose item classes each expose only a name.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SearchKeywordData {

    private int errorcode;
    private List<SearchWordBean> search_word;
    private List<UserSearchWordBean> user_search_word;

    public int getErrorcode() {
        return errorcode;
    }

    public List<SearchWordBean> getSearch_word() {
        return search_word;
    }

    public List<UserSearchWordBean> getUser_search_word() {
        return user_search_word;
    }

    /**
     * This is a separate class from UserSearchWordBean despite having the same shape, so the two
     * lists cannot be swapped without converting their items.
     */
    public static class SearchWordBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class UserSearchWordBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
