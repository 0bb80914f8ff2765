// Stand-in for the host app's IStatisticCore implementation (maker host, not served): records the events reported.
package com.yymobile.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostStatisticCore implements IStatisticCore {
    public final List<String> events = new ArrayList<>();

    @Override
    public void reportEvent(String eventId, String label) {
        events.add(eventId + "/" + label);
    }

    @Override
    public void reportEventWithProperties(String eventId, String label, Map<String, String> properties) {
        events.add(eventId + "/" + label + " " + properties);
    }
}
