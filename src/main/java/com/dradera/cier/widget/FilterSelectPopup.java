package com.dradera.cier.widget;

import android.content.Context;

import com.dradera.cier.bean.FenbeiDetailMenuBean;
import com.dradera.cier.listener.FenbeiConditionsLinsener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the income sources to filter the details by; a tap reports its index as a source choice.
 */
public class FilterSelectPopup extends ConditionSelectPopup {

    public FilterSelectPopup(Context context, List<FenbeiDetailMenuBean.SourcesBean> sources, int selectIndex,
                             FenbeiConditionsLinsener linsener) {
        super(context, titles(sources), selectIndex, linsener, false);
    }

    private static List<String> titles(List<FenbeiDetailMenuBean.SourcesBean> sources) {
        List<String> titles = new ArrayList<>();
        for (FenbeiDetailMenuBean.SourcesBean source : sources) {
            titles.add(source.getTitle());
        }
        return titles;
    }
}
