// Stand-in for the vivo push SDK (not served): only the members this app calls. Push is not available here (not a vivo phone).
package com.vivo.push;

public interface IPushActionListener {

    /** state 0 means success; any other value is a failure. */
    void onStateChanged(int state);
}
