// Stand-in for the in-app review library's exception made from a Status: play-services-basement's
// ApiException.
package V1

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

class j(status: Status) : ApiException(status)
