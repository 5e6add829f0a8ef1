// Stand-in for xUtils 2 (not served): only the members this app calls.
package com.lidroid.xutils.exception;

/** A database operation failed. */
public class DbException extends Exception {

    public DbException() {
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
