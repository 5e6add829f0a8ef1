// Stand-in for the OpenInstall SDK (not served): only the members this app calls. It hands the app the data the intent carries.
package com.fm.openinstall.model;

import java.io.Serializable;

/** The channel code and the bound data (often a JSON string) a link carried. */
public class AppData implements Serializable {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
