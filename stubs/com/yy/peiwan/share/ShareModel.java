// Stand-in for the host app's ShareModel (maker host, not served): plain data.
package com.yy.peiwan.share;

public class ShareModel {
    public String title;
    public String text;
    public String imageUrl;
    public String url;
}
