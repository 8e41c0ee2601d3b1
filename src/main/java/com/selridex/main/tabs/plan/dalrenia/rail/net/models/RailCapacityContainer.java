package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

import java.util.HashMap;

/** Backend model: RailCapacityContainer, a train's capacity by calling point code. */
public class RailCapacityContainer {
    public HashMap<String, RailCapacity> data;
}
