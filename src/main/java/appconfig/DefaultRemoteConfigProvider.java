/*
 * Answers the remote flag and the guide switch by passing each call straight to a
 * RemoteConfigProvider it holds.
 */
package appconfig;

import config.RemoteConfigProvider;
import remoteconfig.RemoteConfigStandIn;

/** The remote configuration, read from the remote configuration service. */
public class DefaultRemoteConfigProvider implements RemoteConfigProvider {
    /**
     * Created once with the provider and used for every call it answers.
     */
    private final RemoteConfigProvider service = new RemoteConfigStandIn();

    @Override
    public Boolean isRemoteFlagEnabled() {
        return service.isRemoteFlagEnabled();
    }

    @Override
    public boolean isStdGuideEnabled() {
        return service.isStdGuideEnabled();
    }
}
