// Stand-in for the remote configuration service: the remote flag is whatever FLAG holds (unset: null); the
// standard premium guide is on unless STD_GUIDE is set false.
package remoteconfig;

import config.RemoteConfigProvider;

public final class RemoteConfigStandIn implements RemoteConfigProvider {

    public static volatile Boolean FLAG;

    public static volatile boolean STD_GUIDE = true;

    @Override public Boolean isRemoteFlagEnabled() { return FLAG; }

    @Override public boolean isStdGuideEnabled() { return STD_GUIDE; }
}
