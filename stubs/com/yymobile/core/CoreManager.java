// Stand-in for the host app's CoreManager (maker SDK, not served): reads the cores registered in CoreFactory.
package com.yymobile.core;

public final class CoreManager {
    public static <T> T getCore(Class<T> type) {
        return CoreFactory.getCore(type);
    }

    public static IStatisticCore getStatisticCore() {
        return CoreFactory.getCore(IStatisticCore.class);
    }
}
