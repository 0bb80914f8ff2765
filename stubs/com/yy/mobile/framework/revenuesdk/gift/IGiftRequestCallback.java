// Stand-in for the revenue SDK's IGiftRequestCallback (maker SDK, not served): a request's answer.
package com.yy.mobile.framework.revenuesdk.gift;

public interface IGiftRequestCallback<T> {
    void onFail(int errcode, String msg);

    void onSuccess(T data);
}
