// Stand-in for the Apptentive feedback SDK (apptentive.com.android.feedback, not served): keeps the
// registration, engaged events and custom data the app sends, in order, in SENT.
package apptentive.com.android.feedback;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Apptentive {

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    public static void register(Application application, ApptentiveConfiguration configuration) { SENT.add("register " + configuration.apptentiveKey); }
    public static void setPushNotificationIntegration(Context context, int provider, String token) { SENT.add("push " + provider); }
    public static void engage(String event) { SENT.add("engage " + event); }
    public static void addCustomDeviceData(String key, String value) { SENT.add("device " + key + "=" + value); }
    public static void addCustomPersonData(String key, String value) { SENT.add("person " + key + "=" + value); }
    public static void showMessageCenter() { SENT.add("messageCenter"); }
}
