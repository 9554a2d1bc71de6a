package gfxsupport

import gb.i_2

/**
 * The user's premium status, from the premium helper.
 */
object Premium {

    private lateinit var premiumHelper: i_2

    /** Binds to the premium helper, once the application has initialized it. */
    fun initialize() {
        premiumHelper = i_2.a_2.a()
    }

    fun isPremium(): Boolean = premiumHelper.hasActivePurchase()
}
