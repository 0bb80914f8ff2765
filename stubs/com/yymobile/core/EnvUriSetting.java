// Stand-in for the host app's EnvUriSetting (maker host, not served): the server environment the host runs against.
package com.yymobile.core;

public enum EnvUriSetting {
    Dev, Test, Product;

    public static EnvUriSetting uriSetting = Product;

    public static EnvUriSetting getUriSetting() {
        return uriSetting;
    }
}
