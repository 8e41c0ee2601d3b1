package app.di;

import app.request.ReferenceSender;
import app.request.ReferenceSubmitter;

/** The request and form screens' bindings: their screen view goes out through a ReferenceSubmitter. */
public class RequestBindingsModule {

    public ReferenceSender provideReferenceSender(ReferenceSubmitter submitter) {
        return submitter;
    }
}
