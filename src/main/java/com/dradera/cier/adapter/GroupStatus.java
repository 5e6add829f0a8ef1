package com.dradera.cier.adapter;

/**
 * The words shown for the status of a group row (app_user_group_list, app_search_group).
 */
final class GroupStatus {

    private GroupStatus() {
    }

    static String text(String status) {
        if ("joined".equals(status)) {
            return "已加入";
        } else if ("isfull".equals(status)) {
            return "已满";
        } else if ("notfull".equals(status)) {
            return "申请加入";
        } else if ("joining".equals(status)) {
            return "审核中";
        }
        return "";
    }
}
