// Stand-in for the premium helper library's Toto injector. There is no Toto server here: the initializer
// answers the result that a test sets (success by default).
package h.l.c

import h.l.c.i0.InitResult

class Injector private constructor() {
    val initializer = TotoInitializer()

    companion object {
        private val instance = Injector()

        @JvmStatic
        fun getInstance() = instance
    }
}

class TotoInitializer {
    @Volatile
    var result: InitResult = InitResult.Success

    suspend fun init(): InitResult = result
}
