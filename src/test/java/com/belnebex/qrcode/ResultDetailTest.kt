/*
 * Builds DetailResultScanActivity from the intent that a camera scan starts and taps its cards.
 * Copy puts the text on the clipboard and shows a toast. Delete removes the stored row, shows a
 * toast and finishes the screen, and back finishes it. A second test checks that opening the
 * screen asks for an in-app review, which fails on this host and logs one error under ReviewFlow.
 */
package com.belnebex.qrcode

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import com.belnebex.qrcode.screens.home.MainActivity
import com.google.android.gms.common.api.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The scan-result detail screen and its review request. */
@RunWith(RobolectricTestRunner::class)
class ResultDetailTest {
    @Test
    fun detailCopiesDeletesAndGoesBack() {
        val activity = launchApp().get() as MainActivity
        val started = activity.scanWithCamera("copy me")
        val detail = open(DetailResultScanActivity::class.java, started)
        assertEquals("copy me", detail.findViewById<TextView>(R.id.layout_scan_result).text.toString())

        detail.findViewById<View>(R.id.detail_result_card_copy).performClick()
        val clipboard = detail.getSystemService(ClipboardManager::class.java)
        assertEquals("copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(detail.getString(R.string.message_copy_successful), ShadowToast.getTextOfLatestToast())

        detail.findViewById<View>(R.id.detail_result_card_file).performClick()
        assertTrue(MyDatabase.getDatabase(activity).getScanDao().getAll().isEmpty())
        assertEquals(detail.getString(R.string.message_delete_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)

        // The intent still carries the entity after its row is deleted, so a new screen opens from
        // it.
        val another = open(DetailResultScanActivity::class.java, started)
        another.findViewById<View>(R.id.detail_back_button).performClick()
        assertTrue(another.isFinishing)
    }

    @Test
    fun reviewRequestFailsWithoutThePlayStore() {
        val activity = launchApp().get() as MainActivity
        open(DetailResultScanActivity::class.java, activity.scanWithCamera("review"))
        val failure = ShadowLog.getLogsForTag("ReviewFlow").single()
        // No Play Store package is installed here, so the review request ends in an ApiException
        // with status code -1.
        assertEquals(-1, (failure.throwable as ApiException).statusCode)
    }
}
