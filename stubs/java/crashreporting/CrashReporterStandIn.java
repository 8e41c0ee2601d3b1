// Stand-in for the crash-reporting service: keeps the custom keys and the non-fatal errors.
package crashreporting;

import crash.CrashReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReporterStandIn implements CrashReporter {

    public static final Map<String, String> KEYS = new ConcurrentHashMap<>();

    @Override public void setCustomKey(String key, String value) { KEYS.put(key, value); }
    @Override public void recordException(Throwable throwable) { KEYS.put("last_exception", String.valueOf(throwable.getMessage())); }
}
