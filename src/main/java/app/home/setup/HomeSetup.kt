/*
 * Sets up the home screen of MainActivity. If the camera permission is not granted, it either
 * requests it at once or shows an indefinite Snackbar whose OK action makes the request. It then
 * links the bottom navigation menu to the ViewPager2 by menu position, attaches HomePagerAdapter
 * with swiping turned off, and opens page index 2. The navigation listener works only if the menu
 * item order matches the adapter's page order.
 */
package app.home.setup

import adapter.HomePagerAdapter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.belnebex.qrcode.R
import com.belnebex.qrcode.screens.home.MainActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal fun MainActivity.setUpHome(activity: MainActivity) {
    var mSnackbar: Snackbar? = null
    var mSnackbarActionDefaultClick: View.OnClickListener? = null
    var mSnackbarActionStringResID: Int
    // When the camera permission is already granted, this whole branch is skipped, so nothing is
    // shown or requested.
    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED
    ) {
        val showRationale: Boolean
        val sdkInt = Build.VERSION.SDK_INT
        // The rationale flag is chosen by API level. S_V2 and above ask the activity directly, S
        // first tries the PackageManager, and other levels fall through to the activity.
        showRationale =
            if (sdkInt < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    android.Manifest.permission.CAMERA
                )
            ) {
                false
            } else if (sdkInt >= Build.VERSION_CODES.S_V2) {
                activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
            } else if (sdkInt == Build.VERSION_CODES.S) {
                // API 31: ask the PackageManager via reflection, falling back to the activity
                try {
                    val pm: PackageManager = activity.application.packageManager
                    // getMethod finds only public methods with this name and a single String
                    // parameter. If there is none it throws NoSuchMethodException, which the catch
                    // below handles by asking the activity instead.
                    val method: Method = PackageManager::class.java.getMethod(
                        "shouldShowRequestPermissionRationale",
                        String::class.java
                    )
                    // Each of the three catches falls back to the activity's own check, so a
                    // reflection failure still produces a flag.
                    method.invoke(pm, android.Manifest.permission.CAMERA) as Boolean
                } catch (errorIgnore: NoSuchMethodException) {
                    activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
                } catch (errorIgnore: InvocationTargetException) {
                    activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
                } catch (errorIgnore: IllegalAccessException) {
                    activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
                }
            } else {
                activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
            }

        // A true flag holds the request until the user presses the Snackbar action. A false flag
        // sends the request immediately.
        if (showRationale) {

            //Snackbar
            mSnackbarActionStringResID = android.R.string.ok
            mSnackbarActionDefaultClick = View.OnClickListener {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(android.Manifest.permission.CAMERA),
                    34
                )
            }

            val mView = activity.findViewById<View>(android.R.id.content);
            val mText = activity.getString(R.string.missing_permission_camera)
            // LENGTH_INDEFINITE keeps the Snackbar on screen until it is dismissed or replaced.
            val mDuration = Snackbar.LENGTH_INDEFINITE

            mSnackbar = Snackbar.make(mView, mText, mDuration)

            mSnackbar.setAction(
                activity.getString(mSnackbarActionStringResID),
                mSnackbarActionDefaultClick
            )

            mSnackbar.show()

        } else {
            // Uses the same request code as the Snackbar action, so both paths report under one
            // code.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.CAMERA),
                34
            )
        }

    }


    //navegacion
    activity.bnvHome.setOnItemSelectedListener { item ->
        // Show the page at the selected item's position in the menu
        val menu = activity.bnvHome.menu
        // Compares each menu position's item id with the selected one. A match moves the pager to
        // that same index without animation.
        for (position in 0 until menu.size()) {
            if (menu.getItem(position).itemId == item.itemId) {
                activity.vpg2Home.setCurrentItem(position, false)
            }
        }
        // Returning true lets the bottom navigation display the item as selected.
        true
    }


    // Viewpager2
    val adapter = HomePagerAdapter(activity)

    // Assign adapter to ViewPager2
    activity.vpg2Home.adapter = adapter

    // Disable user swiping
    activity.vpg2Home.isUserInputEnabled = false

    // Set up page change listener
    activity.vpg2Home.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    })

    // Runs after the adapter is attached. This one-argument overload scrolls smoothly, unlike the
    // listener's call.
    activity.vpg2Home.setCurrentItem(2);
}
