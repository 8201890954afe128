// Stand-in for the Mobile Ads SDK's mediation ad mapper (the SDK is not served here): whether the
// adapter records impressions (m) and handles clicks (n) itself.
package com.google.ads.mediation

class a_2 {
    @JvmField var m = false
    @JvmField var n = false
}
