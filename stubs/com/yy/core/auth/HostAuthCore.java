// Stand-in for the host app's IAuthCore implementation (maker host, not served): starts logged out, keeps the sign-in it is given.
package com.yy.core.auth;

public class HostAuthCore implements IAuthCore {
    public boolean logined;
    public long userId;
    public String token;

    @Override
    public boolean isLogined() {
        return logined;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public String getToken() {
        return token;
    }
}
