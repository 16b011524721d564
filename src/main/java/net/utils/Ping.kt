/*
 * Measures a host's round-trip time, first with the ping or ping6 command and otherwise with
 * InetAddress.isReachable. Every failure becomes NO_ANSWER (1000 ms), so callers can sort by the
 * result.
 */
package net.utils

import java.net.Inet6Address
import java.net.InetAddress

/** Answer time of a host that does not answer within the timeout. */
private const val NO_ANSWER = 1000f

/**
 * Round-trip time to this host in milliseconds: the time "ping" reports where the command exists,
 * else the time a reachability check takes; NO_ANSWER when the host does not answer.
 */
fun String.ping(ipv6: Boolean): Float {
    try {
        // One packet, waiting at most one second; stderr is merged so one read gets all output.
        val process = ProcessBuilder(if (ipv6) "ping6" else "ping", "-c", "1", "-W", "1", this)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        val code = process.waitFor()
        // Returns from ping() itself: "time=23.4 ms" gives 23.4.
        Regex("time=([0-9.]+)").find(output)?.let { return it.groupValues[1].toFloat() }
        // Exit code 1 means no reply. Other codes without a time fall through to the reachability
        // check.
        if (code == 1) return NO_ANSWER
    } catch (e: Exception) {
        // no ping command here: measure the reachability check instead
    }
    return try {
        // Picks the first address of the requested family; none means no answer.
        val address = InetAddress.getAllByName(this).firstOrNull { (it is Inet6Address) == ipv6 }
            ?: return NO_ANSWER
        val start = System.nanoTime()
        // The timeout equals NO_ANSWER, so a reachable time stays below it.
        if (address.isReachable(NO_ANSWER.toInt())) (System.nanoTime() - start) / 1_000_000f else NO_ANSWER
    } catch (e: Exception) {
        NO_ANSWER
    }
}
