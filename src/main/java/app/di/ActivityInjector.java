/*
 * Single-method contract through which a BaseFragment receives its dependencies.
 */
package app.di;

import base.BaseFragment;

public interface ActivityInjector {
    void inject(BaseFragment fragment);
}
