/*
 * Shows a generated QR image that arrives as a Base64 string inside a QrImageEntity, with send,
 * save, delete and back buttons. onCreate binds the views and reads the entity from the intent. It
 * then starts a consent-gated adaptive banner, decodes the image and wires the buttons. Send, save
 * and delete all share the same entity. Send uses the two-argument CreateQrActionListener
 * constructor, while save and delete pass 1 and 2.
 */
package com.belnebex.qrcode.screens.detail

import model.QrImageEntity

import consent.ConsentManager

import android.os.Build
import android.os.Bundle
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import com.facebook.shimmer.ShimmerFrameLayout

import com.belnebex.qrcode.R

import androidx.appcompat.app.AppCompatActivity

import app.qrcode.actions.AdCallbackListener
import app.qrcode.actions.CreateQrActionListener

import listeners.ButtonClickListener

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class DetailCreateQrActivity : AppCompatActivity() {
    private lateinit var imgResultCreateQr: ImageView
    private lateinit var btnSendImage: Button
    private lateinit var btnSaveImage: Button
    private lateinit var btnDeleteImage: Button
    private lateinit var imgBack: ImageButton
    lateinit var flAds: FrameLayout
    lateinit var sflAds: ShimmerFrameLayout
    var counter = 0
    companion object {
        private const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_create_qr)
        imgResultCreateQr = findViewById(R.id.layout_create_qr_result)
        btnSendImage = findViewById(R.id.create_qr_send)
        btnSaveImage = findViewById(R.id.create_qr_save)
        btnDeleteImage = findViewById(R.id.create_qr_delete)
        flAds = findViewById(R.id.ads_container)
        sflAds = findViewById(R.id.shimmer_view_container)
        imgBack = findViewById(R.id.detail_back_button)

        // The extra must be present and be a QrImageEntity. The cast throws otherwise and the
        // screen fails to open.
        val result = intent.getSerializableExtra("RESULT_CREATE_QR") as QrImageEntity

        //Load Ads
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds()){
            // The AdView is only created when consent allows ad requests; otherwise the container
            // is hidden and no banner is requested.
            val adRequest = AdRequest.Builder().build()
            val adView = AdView(this)
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

            val display = resources.displayMetrics
            // API 30 and newer measure the current window bounds; older versions use the display
            // width from the display metrics.
            val adWidthPixels: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.windowManager.currentWindowMetrics.bounds.width()
            } else {
                display.widthPixels
            }
            // Converts pixels to dp and truncates. For example, a 1080 px width at density 2.625
            // gives 411.43, which becomes 411 dp for the anchored adaptive size.
            val adWidth = (adWidthPixels / display.density).toInt()
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth)
            flAds.visibility = View.VISIBLE
            // The shimmer runs while the banner loads; AdCallbackListener receives this activity,
            // 0 and the AdView.
            sflAds.startShimmer()
            adView.adListener = AdCallbackListener(this,ZERO,adView)
            adView.loadAd(adRequest)
        } else {
            flAds.visibility = View.GONE
        }

        // An invalid Base64 string makes decode throw IllegalArgumentException. Bytes that are not
        // an image make decodeByteArray return null, and setImageBitmap(null) then leaves the view
        // empty.
        val decodedString: ByteArray = Base64.decode(result.encodedString, Base64.DEFAULT)
        val decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

        imgResultCreateQr.setImageBitmap(decodeByte)

        val createQrActionListener = CreateQrActionListener(result, this)
        btnSendImage.setOnClickListener(createQrActionListener)

        val createSaveListener = CreateQrActionListener(this,result,1)
        btnSaveImage.setOnClickListener(createSaveListener)

        val createDeleteListener = CreateQrActionListener(this,result,2)
        btnDeleteImage.setOnClickListener(createDeleteListener)

        // ButtonClickListener receives 3 on this screen, while the scan detail screen passes 4.
        imgBack.setOnClickListener(ButtonClickListener(this,3))
    }
}
