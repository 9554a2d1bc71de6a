/*
 * Covers four helpers: SingletonProvider's single factory call and its recursion check, and the
 * consent executor's worker thread and inline execution. It also covers how PrefsLocator splits a
 * preference reference, and the process-wide SharedInstance.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SupportHelpersTest {

    @Test
    fun singletonProviderRunsItsFactoryOnceAndCachesNull() {
        var calls = 0
        // The factory returns null, and that null is kept as the result. Calling the factory a
        // second time would make calls 2.
        val provider = SingletonProvider.of(ScopedProvider<Any?> { calls++; null })
        assertNull(provider.provide())
        assertNull(provider.provide())
        assertEquals(1, calls)
    }

    @Test
    fun singletonProviderRejectsRecursionWithDifferentResults() {
        lateinit var provider: Provider<*>
        var depth = 0
        // The first factory call re-enters provide() on the same provider. The inner and outer
        // calls each build a fresh Any(), so the two results differ and the provider must throw.
        provider = SingletonProvider.of(ScopedProvider<Any> {
            depth++
            if (depth == 1) provider.provide()
            Any()
        })
        val error = runCatching { provider.provide() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertTrue(error!!.message!!.startsWith("Scoped provider was invoked recursively returning different results"))
    }

    @Test
    fun consentExecutorRunsTasksOnItsNamedWorkerAndInlineFromIt() {
        val executor = ExecutorHolder.executor
        val names = mutableListOf<String>()
        val done = CountDownLatch(1)
        executor.execute {
            names += Thread.currentThread().name
            var ranInline = false
            // Called from the worker thread, execute runs the task at once instead of queuing it,
            // so ranInline is already true on the next line.
            executor.execute { ranInline = true }
            names += "inline=$ranInline"
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(names[0].matches(Regex("Google consent worker #\\d+")))
        assertEquals("inline=true", names[1])
    }

    @Test
    fun prefsLocatorParsesKeyOrFileAndKey() {
        val context = RuntimeEnvironment.getApplication()
        val plain = PrefsLocator.parse(context, "key")!!
        // A reference with no slash goes to the package's default preferences file, named after
        // the package with _preferences appended.
        assertEquals("com.lorvolin.gfxtool_preferences" to "key", plain.store to plain.key)
        val named = PrefsLocator.parse(context, "file/key")!!
        assertEquals("file" to "key", named.store to named.key)
        // Null is returned for an empty or null reference, a blank side of the slash, or more than
        // one slash.
        for (invalid in listOf("", null, "file/", "/key", "a/b/c")) {
            assertNull(invalid, PrefsLocator.parse(context, invalid))
        }
    }

    @Test
    fun sharedInstanceIsOneInstanceOfTheApplication() {
        // Resets the static instance so getInstance has to create it here rather than reuse one
        // left over from another test.
        SharedInstance.instance = null
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val first = SharedInstance.getInstance(activity) as AppSharedInstance
        assertSame(RuntimeEnvironment.getApplication(), first.application)
        assertSame(first, SharedInstance.getInstance(RuntimeEnvironment.getApplication()))
    }
}
