// Stand-in for the host app's IAuthCore (maker host, not served): the signed-in user.
package com.yy.core.auth;

public interface IAuthCore {
    boolean isLogined();

    long getUserId();

    String getToken();
}
