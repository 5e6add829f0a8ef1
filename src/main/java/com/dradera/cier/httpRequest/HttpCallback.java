/*
 * Reports a download result: onSuccess or onFail, then always onFinish.
 */
package com.dradera.cier.httpRequest;

public interface HttpCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);

    void onFinish();
}
