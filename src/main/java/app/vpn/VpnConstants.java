/*
 * Has no members. ServerDialogListener posts an instance on EventBus as a bare signal.
 */
package app.vpn;

public final class VpnConstants {
}
