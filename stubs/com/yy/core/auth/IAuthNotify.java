// Stand-in for the host app's IAuthNotify (maker host, not served): client class of the host's onLoginSucceed(long) callback.
package com.yy.core.auth;

public interface IAuthNotify {
}
