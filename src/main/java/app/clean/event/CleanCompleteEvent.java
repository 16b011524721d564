/*
 * Immutable value carrying one junk size. Two events are equal when their sizes match, and
 * hashCode and toString derive from that single field.
 */
package app.clean.event;

public final class CleanCompleteEvent {
    public final long junkSize;

    public CleanCompleteEvent() {
        this.junkSize = 0L;
    }

    public CleanCompleteEvent(long junkSize) {
        this.junkSize = junkSize;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identical reference returns true at once; otherwise null or any other type fails
        // instanceof and gives false.
        if (this != obj) {
            return obj instanceof CleanCompleteEvent && junkSize == ((CleanCompleteEvent) obj).junkSize;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(junkSize);
    }

    @Override
    public final String toString() {
        return "CleanCompleteEvent(junkSize=" + junkSize + ')';
    }
}
