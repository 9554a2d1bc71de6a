/*
 * Checks that CallbackTask passes its url, status, error, body and headers to the callback in that
 * order, and throws when built with a null callback. Also checks that DelayedSetTask hands its
 * timestamp to its owner when run.
 */
package app.core

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class CoreTasksTest {

    @Test
    fun callbackTaskHandsItsResultToTheCallback() {
        val error = IOException("timeout")
        val body = byteArrayOf(1, 2)
        val headers = mapOf("Content-Type" to "text/plain")
        var received: List<Any?>? = null
        // The arguments are collected in call order, so each assertion below checks one position.
        // The error must arrive as the very same object.
        CallbackTask("https://example.test", { url, status, e, b, h -> received = listOf(url, status, e, b, h) }, 504, error, body, headers).run()
        assertEquals("https://example.test", received!![0])
        assertEquals(504, received!![1])
        assertSame(error, received!![2])
        assertArrayEquals(body, received!![3] as ByteArray)
        assertEquals(headers, received!![4])
    }

    @Test(expected = NullPointerException::class)
    fun callbackTaskRequiresACallback() {
        CallbackTask("https://example.test", null, 200, null, null, null)
    }

    @Test
    fun delayedSetTaskHandsItsTimestampToItsOwner() {
        var handled = 0L
        DelayedSetTask({ handled = it }, 1_700_000_000_000L).run()
        assertEquals(1_700_000_000_000L, handled)
    }
}
