/*
 * Hosts the live camera scanner screen. In onCreate it registers the image picker, and in
 * onViewCreated it binds the views, sets up the banner ad and arms a single decode. onPause and
 * onResume pause and resume the camera. Results from the camera and from picked images both go to
 * a ScanResultHandler. ControlClickListener reads and writes the public fields pickMedia,
 * scanView, viewTurnFlash and torchOn, so the click listeners are attached only after those fields
 * are set.
 */
package scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowMetrics
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.qrcode.actions.AdCallbackListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ScanOptions
import com.belnebex.qrcode.R
import consent.ConsentManager
import decoder.ScanDecoderFactory

class ScanFragment : Fragment(R.layout.scan_screen) {
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var scanView: DecoratedBarcodeView
    private lateinit var viewImageScan: ImageView
    lateinit var viewTurnFlash: ImageView
    lateinit var flAds: FrameLayout
    lateinit var sflAds: ShimmerFrameLayout
    var counter = 0
    /**
     * Starts false on each new fragment, so the first flash click switches the torch on.
     */
    var torchOn = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires result launchers to be registered before the fragment is started,
        // which is why registration happens here and not at click time.
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(), ScanResultHandler(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanView = view.findViewById(R.id.code_bar_view)
        viewImageScan = view.findViewById(R.id.choose_image)
        viewTurnFlash = view.findViewById(R.id.flash_button)
        flAds = view.findViewById(R.id.admob_container)
        sflAds = view.findViewById(R.id.shimmer_ad_constainer)

        // Ad setup runs after flAds and sflAds are bound because it shows, hides and animates
        // them.
        initialAdmobBanner()
        val capture = CaptureManager(activity, scanView)
        capture.decode()
        val options = ScanOptions()
        options.addExtra("SCAN_TYPE", 2)
        // The decoder factory is set before decodeSingle, so decoding uses it from the first frame.
        scanView.getBarcodeView().setDecoderFactory(ScanDecoderFactory(3, false))
        scanView.decodeSingle(ScanResultHandler(this))
        viewImageScan.setOnClickListener(ControlClickListener(this, 0))
        viewTurnFlash.setOnClickListener(ControlClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera while the page is not in the foreground.
        scanView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A scan decodes one code; each return to this page arms it again.
        scanView.decodeSingle(ScanResultHandler(this))
        // Without the CAMERA permission the view stays paused, so scanning starts only on a resume
        // after the permission has been granted.
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanView.resume()
        }
    }

    private fun initialAdmobBanner() {
        // An ad is requested only when the consent information allows ads; otherwise the container
        // is hidden and no AdView is built.
        if (ConsentManager.getInstance(requireActivity()).consentInformation.canRequestAds()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            val adView = AdView(requireActivity())
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

            val display = resources.displayMetrics
            var adWidthPixels = display.widthPixels
            // On API 30 and later, the width comes from the current window bounds, which follow
            // the actual window size, such as in split screen, rather than the display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics: WindowMetrics =
                    this@ScanFragment.requireActivity().windowManager.currentWindowMetrics
                adWidthPixels = windowMetrics.bounds.width()
            }

            // The adaptive banner takes its width in dp. For example, 1080 px at a density of 2.75
            // gives 392 dp.
            val adWidth = (adWidthPixels / display.density).toInt()
            val adSize: AdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    requireActivity(),
                    adWidth
                )
            adView.setAdSize(adSize)
            flAds.visibility = View.VISIBLE
            // The container is made visible with the shimmer running before the request is sent,
            // and the listener gets the AdView so it can react to load callbacks.
            sflAds.startShimmer()
            adView.adListener = AdCallbackListener(this, 2, adView)
            adView.loadAd(adRequest)
        } else {
            flAds.visibility = View.GONE
        }

    }

}
