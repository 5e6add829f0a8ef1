package com.dradera.cier.widget;

import android.content.Context;

import com.dradera.cier.bean.FenbeiDetailMenuBean;
import com.dradera.cier.listener.FenbeiConditionsLinsener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the months to filter the income details by; a tap reports its index as a month choice.
 */
public class MonthSelectPopup extends ConditionSelectPopup {

    public MonthSelectPopup(Context context, List<FenbeiDetailMenuBean.MonthsBean> months, int selectIndex,
                            FenbeiConditionsLinsener linsener) {
        super(context, dates(months), selectIndex, linsener, true);
    }

    private static List<String> dates(List<FenbeiDetailMenuBean.MonthsBean> months) {
        List<String> dates = new ArrayList<>();
        for (FenbeiDetailMenuBean.MonthsBean month : months) {
            dates.add(month.getDate());
        }
        return dates;
    }
}
