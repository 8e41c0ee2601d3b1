package appconfig;

import android.content.Context;

public class DefaultResourceProvider implements ResourceProvider {
    private final Context context;

    public DefaultResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }
}
