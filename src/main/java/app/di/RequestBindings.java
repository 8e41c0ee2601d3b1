/*
 * Entry points that inject request and form activities: each static helper calls the
 * AppComponent's requestBindings with a fresh RequestBindingsModule, builds a child component
 * around a module that wraps the given activity, and injects that activity. The two build methods
 * declared here return the request and form components the helpers use.
 */
package app.di;

import activity.FormModule;
import com.selridex.app.AppComponent;
import form.FormComponent;
import form.FormActivity;
import request.RequestActivity;
import requestscope.RequestComponent;
import requestscope.RequestModule;

public interface RequestBindings {
    static void bindPayment(AppComponent component, RequestActivity act) {
        component.requestBindings(new RequestBindingsModule())
            .buildRequest(new RequestModule(act))
            .inject(act);
    }

    static void bindForm(AppComponent component, FormActivity act) {
        component.requestBindings(new RequestBindingsModule())
            .buildForm(new FormModule(act))
            .inject(act);
    }

    RequestComponent buildRequest(RequestModule module);

    FormComponent buildForm(FormModule module);
}
