// Stand-in for the remote configuration service: the remote flag is whatever FLAG holds (unset: null).
package remoteconfig;

import config.RemoteConfigProvider;

public final class RemoteConfigStandIn implements RemoteConfigProvider {

    public static volatile Boolean FLAG;

    @Override public Boolean isRemoteFlagEnabled() { return FLAG; }
}
