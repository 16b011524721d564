package l.a

internal abstract class m0 : x() {
    @JvmField
    var i: l.a.a.b_2<h0<*>>? = null

    // unconfined uses are counted in the upper 32 bits, other uses in the lower bits
    @JvmField
    var g_2: Long = 0

    // set once a use that is not unconfined was taken
    @JvmField
    var h_3 = false

    // Appends the task to the circular queue, doubling the array when it is full.
    fun k0(h: h0<*>) {
        var queue = i
        if (queue == null) {
            queue = l.a.a.b_2()
            i = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = h
        val next = (elements.size - 1) and (tail + 1)
        queue.c = next
        val head = queue.b
        // A full queue grows. With 16 slots and head at 5, slots 5..15 move to 0..10 and 0..4 move
        // to 11..15; head becomes 0 and tail becomes 16.
        if (next == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(destination = grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(destination = grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    // Takes the first queued task and runs it; false when there is none.
    fun n0(): Boolean {
        val queue = i
        if (queue != null) {
            val head = queue.b
            var task: h0<*>? = null
            if (head != queue.c) {
                val elements = queue.a
                val element = elements[head]
                elements[head] = null
                // Clearing the slot lets the finished task be collected.
                queue.b = (head + 1) and (elements.size - 1)
                task = element as h0<*>
            }
            if (task != null) {
                task.run()
                return true
            }
        }
        return false
    }

    fun i0(unconfined: Boolean) {
        // Shutdown is reached only once a use that is not unconfined was counted and the total
        // drops to zero or below.
        g_2 -= j0(unconfined)
        if (g_2 > 0) return // still positive use count -- keep working
        if (h_3) shutdown()
    }

    /**
     * True while at least one unconfined use is counted.
     */
    fun m0(): Boolean = g_2 >= j0(true)

    fun j0(unconfined: Boolean): Long = if (unconfined) (1L shl 32) else 1L
    fun l0(unconfined: Boolean) {
        g_2 += j0(unconfined)
        if (!unconfined) h_3 = true
    }

    open fun shutdown() {
    }
}
