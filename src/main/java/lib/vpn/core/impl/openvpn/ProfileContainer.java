/*
 * Keeps one profile per process, in a lazily created holder; volatile makes a profile set on one
 * thread visible on others.
 */
package lib.vpn.core.impl.openvpn;

import lib.vpn.openvpn.Profile;

/** Holds the profile parsed from the credential; its connections are set per server. */
public final class ProfileContainer {
    public static final class Holder {
        public static final ProfileContainer instance = new ProfileContainer();
    }

    public volatile Profile profile;
}
