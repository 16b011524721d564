/*
 * Kinds of junk; the row click listeners post Cache, File or Ads on EventBus.
 */
package app.clean.event;

public enum CleanCategory {
    Cache,
    File,
    Ads,
    All
}
