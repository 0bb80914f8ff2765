// Stand-in for the host app's user profile (maker host, not served): plain data the host fills.
package com.yy.core.profile;

public class UserInfo {
    public long uid;
    public long yyno;
    public String nick = "";
    public int gender;
    public String intro;
    public String birthday = "";
    public String avatar = "";
}
