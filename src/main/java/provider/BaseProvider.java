package provider;

import delegate.Delegate;

/** Hands out the delegate; subclasses choose another by the running SDK level. */
public class BaseProvider {

    public Delegate createDelegate() {
        return new Delegate();
    }
}
