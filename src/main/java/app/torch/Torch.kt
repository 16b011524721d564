/*
 * A single process-wide flag; as a plain field, it resets to off whenever the process starts
 * again.
 */
package app.torch

/**
 * The torch flag that the notification draws and CommonReceiver's "torch" broadcast applies to the
 * back cameras before flipping it: true while the torch is off (the next tap switches it on, and
 * ic_torch_off is shown), false while it is lit. The torch starts off.
 */
object Torch {
    var isOff = true
}
