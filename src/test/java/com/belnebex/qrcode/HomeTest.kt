/*
 * Checks the home screen of the app that launchApp starts. Choosing a bottom-navigation item must
 * move the pager to that item's page and resume its fragment. A camera rationale that is due at
 * start must show a snackbar whose action asks for the permission. Each run of the application's
 * onCreate must raise the stored launch count and log an analytics event named after the new
 * count.
 */
package com.belnebex.qrcode

import android.Manifest
import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.qrcreate.CreateQrFragment
import app.ui.results.HistoryFragment
import com.belnebex.qrcode.base.MyApplication
import com.belnebex.qrcode.screens.home.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bottom navigation, the permission rationale and the launch count. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Robolectric has already run onCreate on this application before each test, so the count
     * starts at 1; the extra onCreate below makes it 2 and logs time_open_2.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Test
    fun bottomItemShowsThePageAtItsPosition() {
        val activity = launchApp().get() as MainActivity
        // Setting selectedItemId runs the item's selection listener as a tap would; idle lets the
        // posted page change finish before the checks.
        activity.bnvHome.selectedItemId = R.id.nav_history
        idle()
        assertEquals(1, activity.vpg2Home.currentItem)
        assertTrue(activity.fragment<HistoryFragment>().isResumed)
        activity.bnvHome.selectedItemId = R.id.nav_create
        idle()
        assertEquals(0, activity.vpg2Home.currentItem)
        assertTrue(activity.fragment<CreateQrFragment>().isResumed)
    }

    @Test
    fun dueRationaleAsksThroughTheSnackbarAction() {
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val activity = launchApp().get()
        // With a rationale due, the app must not ask at start; it asks only once the snackbar
        // action is tapped.
        assertNull(shadowOf(activity).lastRequestedPermission)
        val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.missing_permission_camera), text.text.toString())
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun eachLaunchIsCountedAndLogged() {
        app.onCreate()
        assertEquals(2, app.getSharedPreferences("open_time_app", Context.MODE_PRIVATE).getInt("open_time_app", 0))
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first == "time_open_2" })
    }
}
