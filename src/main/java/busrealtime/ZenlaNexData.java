package busrealtime;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributes;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributesLive;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributesTimetable;

/** One departure: type 2 carries live attributes, type 3 timetabled ones. */
public class ZenlaNexData {
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_TIMETABLE = 3;

    private int type;
    private JsonObject attributes;

    public int getType() {
        return type;
    }

    /** The attributes as the class their type names. */
    public ZenlaNexDataAttributes getAttributes() {
        return new Gson().fromJson(attributes, type == TYPE_LIVE
                ? ZenlaNexDataAttributesLive.class : ZenlaNexDataAttributesTimetable.class);
    }
}
