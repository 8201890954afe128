/*
 * One end-to-end test of the history page. It makes two scans and two codes from the home screen
 * and switches to the history tab. It checks both tabs' lists and their row clicks, then deletes a
 * code on its detail screen and confirms the list shrinks once the home screen resumes.
 */
package com.belnebex.qrcode

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.results.CreateQrResultFragment
import app.ui.results.HistoryFragment
import app.ui.results.ScanResultFragment
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import com.belnebex.qrcode.screens.home.MainActivity
import model.QrTextEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun historyListsBothTablesOpensRowsAndReloads() {
        val home = launchApp()
        val activity = home.get() as MainActivity
        activity.scanWithCamera("first scan")
        home.pause().resume() // back from the detail screen
        activity.scanWithCamera("second scan")
        activity.createCode("code one")
        activity.createCode("code two")
        home.pause().resume() // back from the detail screens
        // Selecting the bottom-bar item and then idling lets the home pager reach the history page
        // before its fragments are looked up.
        activity.bnvHome.selectedItemId = R.id.nav_history
        idle()
        val history = activity.fragment<HistoryFragment>()
        // The tab titles are read from the tab bar in order: 0 is scans and 1 is created codes.
        assertEquals(listOf("Scanned", "Created"), (0..1).map { history.tlHistory.getTabAt(it)!!.text.toString() })

        val scans = activity.fragment<ScanResultFragment>().requireView().findViewById<RecyclerView>(R.id.listScanResult)
        // The rows appear in the order the scans were made.
        assertEquals(listOf("first scan", "second scan"), (0..1).map { (scans.getChildAt(it) as TextView).text.toString() })
        // Clicking row 1 must start the scan detail screen with that row's entity, identified by
        // its text.
        scans.getChildAt(1).performClick()
        val scanDetail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailResultScanActivity::class.java.name, scanDetail.component!!.className)
        assertEquals("second scan", (scanDetail.getSerializableExtra("RESULT_SCAN") as QrTextEntity).text)

        history.tlHistory.getTabAt(1)!!.select()
        idle()
        // Selecting tab 1 must move the history pager to page 1.
        assertEquals(1, history.vpg2History.currentItem)
        val codes = activity.fragment<CreateQrResultFragment>().requireView().findViewById<RecyclerView>(R.id.listCreateQr)
        // The created-code rows show images, not text, so they are counted through the adapter.
        assertEquals(2, codes.adapter!!.itemCount)
        codes.getChildAt(0).performClick()
        val codeDetail = open(DetailCreateQrActivity::class.java, shadowOf(activity).nextStartedActivity)
        codeDetail.findViewById<View>(R.id.create_qr_delete).performClick()
        home.pause().resume()
        // The count drops to one only after the resume, so the created-codes list reloads its
        // items when the screen resumes.
        assertEquals(1, codes.adapter!!.itemCount)
    }
}
