/*
 * Holds a coroutine context as a left-leaning chain in which each node keeps one element above
 * everything added before it, so the newest element is at the head. Lookups, equality and size
 * walk the chain in loops, while minusKey and fold recurse leftwards. plus merges another context
 * element by element and keeps any ContinuationInterceptor at the head. For serialization the
 * chain is flattened into an array and rebuilt through plus.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext) :
    CoroutineContext, Serializable {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Checks the head first, so the newest element with a key wins; the first left that is not
        // a combined node answers the lookup itself.
        var curr = this
        while (true) {
            curr.element[key]?.let { return it }
            val next = curr.left
            if (next is CombinedContext) {
                curr = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Identity checks reuse nodes: when nothing was removed this is returned, and a left
            // that became empty collapses to the lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Folds the left side first, so operation sees elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Two combined contexts are equal when they have the same size and every element of one
     * is found under its key in the other.
     * Elements do not have to be in the same order to be considered equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.contains(this)
    }

    override fun hashCode(): Int {
        // Sums element hashes down the chain, so their order does not change the result, as equals
        // needs.
        return left.hashCode() + element.hashCode()
    }

    /**
     * Checks whether all elements of the [context] are contained in this context.
     */
    private fun contains(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Checks whether the [other] element is contained in this context with matching [Element.key]
     * and [Element.equals].
     */
    private fun contains(other: CoroutineContext.Element): Boolean = get(other.key) == other

    private fun size(): Int {
        var cur = this
        // Starts at two because a combined node holds its own element and a non-empty left; each
        // further combined node on the left adds one.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Each incoming element replaces any element with the same key and goes on top; if
            // nothing else remains, it stands alone.
            if (removed === EmptyCoroutineContext) element
            else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }

    override fun toString(): String = """[${fold("") { acc, element ->
        if (acc.isEmpty()) "$element" else "$acc, $element"
    }}]"""

    // Serialized as a flat array of its elements.
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element -> elements[index++] = element }
        // The fold fills the array from oldest to newest, and the check confirms it visited
        // exactly size() elements.
        check(index == n)

        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<CoroutineContext>)
    }

    class SerializedContext(val elements: Array<CoroutineContext>) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 0L
        }

        private fun readResolve(): Any {
            var context: CoroutineContext = EmptyCoroutineContext
            for (element in elements) {
                context = context.plus(element)
            }
            return context
        }
    }

}
