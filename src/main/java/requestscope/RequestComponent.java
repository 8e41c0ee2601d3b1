/*
 * Takes a ReferenceSender from the provider and gives it the module's reference, which is the
 * activity title. It then stores the sender in the activity's public field.
 */
package requestscope;

import app.request.ReferenceSender;
import javax.inject.Provider;
import request.RequestActivity;

public class RequestComponent {
    private final RequestModule module;
    private final Provider<ReferenceSender> senders;

    public RequestComponent(RequestModule module, Provider<ReferenceSender> senders) {
        this.module = module;
        this.senders = senders;
    }

    public void inject(RequestActivity activity) {
        ReferenceSender sender = senders.get();
        sender.setReference(module.provideReference());
        activity.referenceSender = sender;
    }
}
