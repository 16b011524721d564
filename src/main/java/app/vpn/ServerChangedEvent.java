package app.vpn;

/** Posted on EventBus when a server is picked in the server list. */
public final class ServerChangedEvent {
}
