// Stand-in for xUtils 2 (not served): only the members this app calls.
package com.lidroid.xutils.http;

/** A running HTTP task; only its states are used here. */
public class HttpHandler<T> {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }
}
