/*
 * Displays scanned text from a QrTextEntity passed in the intent and wires the copy, delete and
 * back actions. The banner setup matches the created-QR detail screen, except that
 * AdCallbackListener receives 1. The rest of onCreate starts a Play in-app review request. When
 * reviewClient.a is null, it builds the request task from a Status with code -1. Otherwise it
 * posts a request to the handler of reviewClient.a. In both cases ReviewFlowListener is attached
 * to the resulting task.
 */
package com.belnebex.qrcode.screens.detail

import A.i

import C1.i0_2

import model.QrTextEntity

import listeners.ButtonClickListener

import V1.j

import V2.d_2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.common.api.Status

import com.belnebex.qrcode.R

import consent.ConsentManager

import androidx.appcompat.app.AppCompatActivity

import app.qrcode.actions.AdCallbackListener
import app.qrcode.actions.ResultScanActionListener

import review.ReviewFlowListener

import java.util.Locale

import q2.l_2
import q2.n_2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Shows a scanned result's text with copy and delete actions and a consent-gated banner. It also
 * asks for an in-app review on every open.
 */
class DetailResultScanActivity : AppCompatActivity() {
    lateinit var flAds: FrameLayout
    lateinit var sflAds: ShimmerFrameLayout
    var counter = 0
    companion object {
        private const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_result_scan_screen)

        // The extra must be present and be a QrTextEntity. A missing or different extra makes the
        // cast throw.
        val result = intent.getSerializableExtra("RESULT_SCAN") as QrTextEntity

        val qrResult = findViewById<TextView>(R.id.layout_scan_result)
        val copyButton = findViewById<CardView>(R.id.detail_result_card_copy)
        val deleteButton = findViewById<CardView>(R.id.detail_result_card_file)
        val backButton = findViewById<ImageButton>(R.id.detail_back_button)
        flAds = findViewById<FrameLayout>(R.id.ads_container)
        sflAds = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        qrResult.text = result.text


        //Load Ads
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds()){
            val adRequest = AdRequest.Builder().build()
            val adView = AdView(this)
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

            val display = resources.displayMetrics
            val adWidthPixels: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.windowManager.currentWindowMetrics.bounds.width()
            } else {
                display.widthPixels
            }
            // Same pixel-to-dp conversion as the created-QR screen, truncated to whole dp.
            val adWidth = (adWidthPixels / display.density).toInt()
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth)
            flAds.visibility = View.VISIBLE
            sflAds.startShimmer()
            adView.adListener = AdCallbackListener(this,1,adView)
            adView.loadAd(adRequest)
        } else {
            flAds.visibility = View.GONE
        }

        // Both listeners share the entity and differ only in the last argument: 0 on the copy card
        // and 1 on the delete card.
        val copyListener = ResultScanActionListener(this,result,0)
        val deleteListener = ResultScanActionListener(this,result,1)

        copyButton.setOnClickListener(copyListener)
        deleteButton.setOnClickListener(deleteListener)

        backButton.setOnClickListener(ButtonClickListener(this,4))

        // request the in-app review flow
        val context: Context = applicationContext ?: this
        val reviewManager = i(V2.f_2(context))
        val reviewClient = reviewManager.A_3 as V2.f_2
        val logger: i0_2 = V2.f_2.c
        logger.a("requestInAppReview (%s)", reviewClient.b)
        val serviceManager = reviewClient.a
        val request: n_2
        // A null reviewClient.a is the case the log below reports as a missing or unofficial Play
        // Store.
        if (serviceManager == null) {
            // Priority 6 is Log.ERROR, so the message is only written when error logging is
            // enabled for the PlayCore tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    i0_2.c(logger.A, "Play Store app is either not installed or not the official version")
                )
            }
            val errorMessages = X2.a_2.a
            // If X2.a_2.a has no entry for -1, the text is just "Review Error(-1): ". Otherwise
            // the mapped message is followed by a reference link whose anchor comes from X2.a_2.b.
            val message = String.format(
                Locale.getDefault(), "Review Error(%d): %s", -1,
                if (!errorMessages.containsKey(-1)) ""
                else (errorMessages[-1] as String) +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    (X2.a_2.b[-1] as String) + ")"
            )
            val status = Status(-1, message)
            request = n_2()
            request.j(j(status))
        } else {
            val completionSource = q2.h_2()
            val reviewCallback = d_2(reviewClient, completionSource, completionSource)
            // The request is posted to the handler returned by serviceManager.a(), so onCreate
            // returns without waiting, and request is the task owned by completionSource.
            serviceManager.a().post(W2.h_2(serviceManager, completionSource, completionSource, reviewCallback))
            request = completionSource.a
        }
        // ReviewFlowListener receives the manager, 1 and this activity. It is registered on the
        // task with q2.i.a before o() is called on the request.
        val reviewListener = ReviewFlowListener(reviewManager, 1, this)
        request.b.g(l_2(q2.i.a, reviewListener))
        request.o()
    }
}
