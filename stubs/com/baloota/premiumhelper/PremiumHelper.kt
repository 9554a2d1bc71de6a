// Stand-in for an older version's name of the premium helper (used by StartLikeProActivity): it works over
// the current premium helper's state (gb.i_2).
package com.baloota.premiumhelper

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import com.android.billingclient.api.BillingResult
import gb.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PremiumHelper private constructor(private val helper: i_2) {

    val tracker = Tracker(helper)

    val preferences: SharedPreferences
        get() = helper.l.b.a

    fun getOffer(key: String): PHResult<Offer> {
        val sku = helper.sku(key)
        val price = helper.products[sku] ?: return PHResult.Failure(IllegalStateException("No product for $sku"))
        return PHResult.Success(Offer(sku, price))
    }

    fun purchase(activity: Activity, offer: Offer): Flow<PurchaseResult> = flow {
        val code = helper.purchase(offer.sku)
        emit(PurchaseResult(BillingResult.newBuilder().setResponseCode(code).build()))
    }

    companion object {
        @JvmStatic
        fun getInstance() = PremiumHelper(i_2.a_2.a())
    }
}

class Offer(val sku: String, val price: String)

class PurchaseResult(val billingResult: BillingResult)

sealed class PHResult<out T> {
    class Success<T>(val value: T) : PHResult<T>()
    class Failure(val exception: Exception) : PHResult<Nothing>()
}

/** Records events in the premium helper's state. */
class Tracker(private val helper: i_2) {
    fun initialize() {
    }

    fun logEvent(name: String, sku: String) {
        helper.log(name, Bundle().apply { putString("sku", sku) })
    }

    fun logPurchase(sku: String) = logEvent("Purchase_success", sku)
}
