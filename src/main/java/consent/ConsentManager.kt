/*
 * A process-wide single holder of the consent information lookup.
 */
package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The app's one holder of the User Messaging Platform's consent information. */
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        private var instance: ConsentManager? = null

        // The first call creates the instance and later calls return it, ignoring their argument.
        // The application context is used instead of the caller's, so an activity passed in is not
        // retained.
        fun getInstance(context: Context): ConsentManager =
            instance ?: ConsentManager(context.applicationContext).also { instance = it }
    }
}
