package activity;

import form.FormActivity;

/** Module of one form screen: its screen name is its title. */
public class FormModule {
    private final FormActivity activity;

    public FormModule(FormActivity activity) {
        this.activity = activity;
    }

    public String provideReference() {
        return String.valueOf(activity.getTitle());
    }
}
