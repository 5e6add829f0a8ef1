// Stand-in for the OpenInstall SDK (not served): only the members this app calls. It hands the app the data the intent carries.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
