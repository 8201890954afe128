// Stand-in for Google Mobile Ads' start-up listener types (the SDK is not served here).
package com.google.android.gms.ads.initialization

/**
 * An empty class here; in the SDK it is an interface that maps adapters to their statuses.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
