package app.util

object NullSafeComparator {

    /**
     * Compares two values where null sorts before any non-null value.
     */
    fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int {
        // Identity also covers both being null, so at most one null reaches the branches below.
        return if (o1 === o2) {
            0
        } else if (o1 == null) {
            -1
        } else if (o2 == null) {
            // A non-null value sorts after null, mirroring the branch above.
            1
        } else {
            (o1 as Comparable<Any?>).compareTo(o2)
        }
    }
}
