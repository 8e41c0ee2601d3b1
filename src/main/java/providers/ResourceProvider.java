/*
 * Resolves resource ids through the Context it is given: plain and formatted strings, and float
 * values read through ResourcesCompat.
 */
package providers;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

/** The app's texts and values, for the classes that hold no context. */
public class ResourceProvider implements appconfig.ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }

    /**
     * Both format overloads pass args to Context.getString, so they return the same text.
     */
    public String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    public String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }

    public float getFloat(int id) {
        return ResourcesCompat.getFloat(context.getResources(), id);
    }
}
