/*
 * Takes a new sender from the provider on each inject, sets the module's reference on it, and only
 * then assigns it to the activity's field.
 */
package form;

import activity.FormModule;
import app.request.ReferenceSender;
import javax.inject.Provider;

public class FormComponent {
    private final FormModule module;
    private final Provider<ReferenceSender> senders;

    public FormComponent(FormModule module, Provider<ReferenceSender> senders) {
        this.module = module;
        this.senders = senders;
    }

    public void inject(FormActivity activity) {
        ReferenceSender sender = senders.get();
        sender.setReference(module.provideReference());
        activity.referenceSender = sender;
    }
}
