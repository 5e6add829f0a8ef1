/*
 * Builds the fixed choices for a picker, each pairing a label with a minute count; PickerView
 * shows each label through getText.
 */
package com.dradera.cier.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import top.defaults.view.PickerView;

public class TimerCloseData implements PickerView.PickerItem {

    public String text;
    public int minute;

    public TimerCloseData(String text, int minute) {
        this.text = text;
        this.minute = minute;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Returns a new list on each call, ordered 0, 10, 20, 30, 60, 90 minutes.
     */
    public static List<TimerCloseData> getTimerCloseData(Context context) {
        List<TimerCloseData> list = new ArrayList<>();
        // The first entry uses 0 minutes and a label without a number, unlike the rest, where the
        // label matches the minute count.
        list.add(new TimerCloseData("播完当前声音", 0));
        list.add(new TimerCloseData("10分钟", 10));
        list.add(new TimerCloseData("20分钟", 20));
        list.add(new TimerCloseData("30分钟", 30));
        list.add(new TimerCloseData("60分钟", 60));
        list.add(new TimerCloseData("90分钟", 90));
        return list;
    }
}
