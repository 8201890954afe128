/*
 * Routes AdListener callbacks to one of several targets, chosen by an integer mode fixed at
 * construction. Modes 0, 1 and 2 drive the ad container of a DetailCreateQrActivity, a
 * DetailResultScanActivity or a ScanFragment: a load fills the container with the AdView held in
 * source, a failure hides it, and clicks count toward a cap that hides it. Mode 3 forwards close,
 * open, impression, click and load-failure events to the Rq in source. Mode 4, set by the
 * secondary constructor, sends load failures to a Tl along with a tag. Any branch that casts
 * target or source throws ClassCastException when the pair does not match its mode.
 */
package app.qrcode.actions

import G1.m_2
import X1.y_2
import android.os.RemoteException
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.Rq
import com.google.android.gms.internal.ads.Tl
import com.google.android.gms.internal.ads.Ua
import com.google.android.gms.internal.ads.eo
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import scanner.ScanFragment

/**
 * target and source are untyped, and the types they need depend on mode; for example, mode 0 needs
 * a DetailCreateQrActivity target and, once onAdLoaded runs, an AdView source.
 */
class AdCallbackListener(val target: Any, val mode: Int, val source: Any) : AdListener() {

    // Load failures are reported to the given Tl together with the tag
    constructor(callback: Tl, tag: String) : this(tag, 4, callback)

    /**
     * Only mode 3 reacts here; every other mode ignores the close.
     */
    override fun onAdClosed() {
        when (mode) {
            0, 1, 2, 4 -> {}
            3 -> {
                (source as Rq)
                y_2.d(
                    "#008 Must be called on the main UI thread."
                )
                m_2.d("Adapter called onAdClosed.")
                // A RemoteException from the Ua call is caught and handed to m_2.k, so it does not
                // propagate out of the callback.
                try {
                    (source.A as Ua).c()
                } catch(remoteException:RemoteException) {
                    m_2.k(
                        "#007 Could not call remote method.",
                        remoteException
                    )
                }
            }
            else -> {}
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (mode) {
            0 -> {
                (target as DetailCreateQrActivity)
                // Hiding flAds and stopping the shimmer drops the loading placeholder, so a failed
                // load leaves no empty ad area on screen.
                target.flAds.visibility = View.GONE
                target.sflAds.stopShimmer()
            }

            1 -> {
                (target as DetailResultScanActivity)
                target.flAds.visibility = View.GONE
                target.sflAds.stopShimmer()
            }

            2 -> {
                (target as ScanFragment)
                target.flAds.visibility = View.GONE
                target.sflAds.stopShimmer()
            }
            3 -> {
                (source as Rq)
                source.j(loadAdError)
            }
            else -> {
                (target as String)
               (source as Tl)
                // Every mode other than 0 to 3 lands here, so mode 4 and unknown modes alike need
                // a String target and a Tl source; Tl.b4 turns the error into a string before c4
                // receives it with the tag.
                val str = Tl.b4(loadAdError)
                 source.c4(str, target)
            }
        }
    }

    override fun onAdImpression() {
        when (mode) {
            3 -> {
                (source as Rq)
                y_2.d(
                    "#008 Must be called on the main UI thread."
                )
                // When source.C is set, the impression is forwarded without further checks; only
                // when it is null must adMapper be non-null with its m flag true, and otherwise
                // the method returns early.
                val adMapper = source.B as com.google.ads.mediation.a_2?
                if ((source.C as eo?) == null) {
                    if (adMapper == null) {
                        m_2.k("#007 Could not call remote method.", null)
                        return
                    }
                    if (!adMapper.m) {
                        m_2.d("Could not call onAdImpression since setOverrideImpressionRecording is not set to true")
                        return
                    }
                }
                m_2.d("Adapter called onAdImpression.")
                try {
                    (source.A as Ua).m()
                } catch(remoteException:RemoteException) {
                    m_2.k("#007 Could not call remote method.", remoteException)
                }
            }
            else -> {}
        }
    }

    /**
     * Only modes 0 to 2 act on a load; modes 3 and 4 ignore it.
     */
    override fun onAdLoaded() {
        when (mode) {
            0 -> {
                (target as DetailCreateQrActivity)
                target.sflAds.stopShimmer()
                // Clearing sflAds first removes placeholder children and keeps the AdView from
                // being added to this container twice, which addView would reject with
                // IllegalStateException.
                target.sflAds.removeAllViews()
                target.sflAds.addView(source as AdView)
            }

            1 -> {
                (target as DetailResultScanActivity)
                target.sflAds.stopShimmer()
                target.sflAds.removeAllViews()
                target.sflAds.addView(source as AdView)
            }

            2 -> {
                (target as ScanFragment)
                target.sflAds.stopShimmer()
                target.sflAds.removeAllViews()
                target.sflAds.addView(source as AdView)
            }

            3, 4 -> {}
            else -> {}
        }
    }

    /**
     * Only mode 3 reacts, forwarding the open to Ua.t with the same RemoteException handling as
     * onAdClosed.
     */
    override fun onAdOpened() {
        when (mode) {
            0, 1, 2, 4 -> {}
            3 -> {
                (source as Rq)
                y_2.d(
                    "#008 Must be called on the main UI thread."
                )
                m_2.d("Adapter called onAdOpened.")
                try {
                    (source.A as Ua).t()
                } catch(remoteException:RemoteException) {
                    m_2.k(
                        "#007 Could not call remote method.", remoteException)
                }
            }
            else -> {}
        }
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> {
                (target as DetailCreateQrActivity)
                // Each click while counter is below 5 raises it by one, and once it reaches 5 any
                // further click hides flAds; starting from 0, the sixth click hides the ad.
                if (target.counter < 5) {
                    target.counter += 1
                } else {
                    target.flAds.visibility = View.GONE
                }
            }

            1 -> {
                (target as DetailResultScanActivity)
                if (target.counter < 5) {
                    target.counter += 1
                } else {
                    target.flAds.visibility = View.GONE
                }
            }

            2 -> {
                (target as ScanFragment)
                // This is the same five-click cap, in the fragment's own counter.
                if (target.counter < 5) {
                    target.counter += 1
                } else {
                    target.flAds.visibility = View.GONE
                }
            }

            3 -> {
                (source as Rq)
                y_2.d(
                    "#008 Must be called on the main UI thread."
                )
                // This is the same gate as in onAdImpression, except that adMapper.n is checked
                // instead of m.
                val adMapper = source.B as com.google.ads.mediation.a_2?
                if ((source.C as eo?) == null) {
                    if (adMapper == null) {
                        m_2.k("#007 Could not call remote method.", null)
                        return
                    }
                    if (!adMapper.n) {
                        m_2.d("Could not call onAdClicked since setOverrideClickHandling is not set to true")
                        return
                    }
                }
                m_2.d("Adapter called onAdClicked.")
                try {
                    (source.A as Ua).b()
                } catch(remoteException:RemoteException) {
                    m_2.k("#007 Could not call remote method.", remoteException)
                }
            }

            4 -> {}
            else -> {}
        }
    }


}
