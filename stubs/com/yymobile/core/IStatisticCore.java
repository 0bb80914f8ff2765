// Stand-in for the host app's statistic core (maker SDK, not served; the plug-in reaches it only through CoreManager.getStatisticCore()).
package com.yymobile.core;

import java.util.Map;

public interface IStatisticCore {
    void reportEvent(String eventId, String label);

    void reportEventWithProperties(String eventId, String label, Map<String, String> properties);
}
