// Stand-in for the User Messaging Platform (not served here). No consent form can show on this host,
// so ads may be requested unless a test sets adsAllowed to false.
package com.google.android.ump

import android.content.Context

class ConsentInformation internal constructor() {
    @JvmField var adsAllowed = true

    fun canRequestAds() = adsAllowed
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation
}
