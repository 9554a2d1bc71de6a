/*
 * Checks CombinedContext against the CoroutineContext contract: one element per key, the
 * interceptor last in fold order, and lookup and removal by key. It also covers equality and hash
 * codes that ignore element order, and a Java serialization round trip, using two serializable
 * element types that each have their own key.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContextTest {

    private data class Tag(val value: String) : CoroutineContext.Element, Serializable {
        override val key get() = Key

        companion object Key : CoroutineContext.Key<Tag>
    }

    private data class Name(val value: String) : CoroutineContext.Element, Serializable {
        override val key get() = Key

        companion object Key : CoroutineContext.Key<Name>
    }

    private val context = CombinedContext(Tag("a"), Name("n"))

    @Test
    fun plusKeepsOneElementPerKeyAndMovesTheInterceptorOutermost() {
        // Tag("b") replaces Tag("a") under the same key, so fold finds three elements, not four.
        val withInterceptor = CombinedContext(Tag("a"), Dispatchers.Unconfined) + Name("n") + Tag("b")
        assertEquals(Tag("b"), withInterceptor[Tag])
        assertEquals(Name("n"), withInterceptor[Name])
        assertSame(Dispatchers.Unconfined, withInterceptor[ContinuationInterceptor])
        val order = withInterceptor.fold(listOf<CoroutineContext.Element>()) { acc, element -> acc + element }
        assertSame(Dispatchers.Unconfined, order.last())
        assertEquals(3, order.size)
        // Adding the empty context returns the same object, not a copy.
        assertSame(context, context + EmptyCoroutineContext)
    }

    @Test
    fun getAndMinusKey() {
        assertEquals(Tag("a"), context[Tag])
        assertNull(context[Job])
        // Removing one of two elements yields the remaining element itself, not a wrapper around
        // it.
        assertEquals(Name("n"), context.minusKey(Tag))
        assertSame(context, context.minusKey(Job))
        val three = CombinedContext(Tag("a"), CombinedContext(Name("n"), CoroutineName("c")))
        // Removing the middle one of three elements joins the outer two into one CombinedContext.
        assertEquals(CombinedContext(Tag("a"), CoroutineName("c")), three.minusKey(Name))
    }

    @Test
    fun equalsIgnoresOrder() {
        assertEquals(CombinedContext(Name("n"), Tag("a")), context)
        assertEquals(CombinedContext(Name("n"), Tag("a")).hashCode(), context.hashCode())
        assertNotEquals(CombinedContext(Tag("b"), Name("n")), context)
        // A superset is not equal, even though it holds every element of the smaller context.
        assertNotEquals(CombinedContext(Tag("a"), CombinedContext(Name("n"), CoroutineName("c"))), context)
    }

    @Test
    fun survivesJavaSerialization() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(context) } }
        // It comes back as the same elements rebuilt with plus.
        val restored = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() } as CoroutineContext
        assertEquals(Tag("a"), restored[Tag])
        assertEquals(Name("n"), restored[Name])
        // Name prints before Tag, the reverse of the constructor's order, so this line pins the
        // order the elements are rebuilt in. The lookups above pass in either order.
        assertEquals("[Name(value=n), Tag(value=a)]", restored.toString())
    }
}
