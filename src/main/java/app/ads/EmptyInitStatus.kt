/*
 * A stateless status whose a() returns a new, empty map on every call.
 */
package app.ads

object EmptyInitStatus : U1.b_2{
    override fun a(): MutableMap<String, U1.a_2> {
       return LinkedHashMap<String, U1.a_2>()
    }

}
