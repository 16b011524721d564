/*
 * Categories that junk files are grouped under: log files and APK archives.
 */
package app.clean;

public enum JunkType {
    Log,
    Apk
}
