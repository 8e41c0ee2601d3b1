package requestscope;

import request.RequestActivity;

/** Module of one payment request screen: its screen name is its title. */
public class RequestModule {
    private final RequestActivity activity;

    public RequestModule(RequestActivity activity) {
        this.activity = activity;
    }

    public String provideReference() {
        return String.valueOf(activity.getTitle());
    }
}
