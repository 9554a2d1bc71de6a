// Stand-in for the premium helper library's Toto initialization result.
package h.l.c.i0

sealed class InitResult {
    object Success : InitResult()
    class Failure(val error: Throwable) : InitResult()
}
