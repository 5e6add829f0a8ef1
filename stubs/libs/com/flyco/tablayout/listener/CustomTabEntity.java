// Stand-in for FlycoTabLayout (not served): only the members this app calls.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout. An icon id of 0 means the tab shows no icon. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
