/*
 * Sets up process-wide services once per launch and drives app open ads. attachBaseContext runs
 * first and may patch the class path through a_2 before onCreate. onCreate then registers this
 * object for activity callbacks and process lifecycle events, starts the Rive runtime and the
 * Mobile Ads SDK, and counts launches in shared preferences. onActivityStarted keeps the latest
 * started activity in currentActivity. onStart runs when the process comes to the foreground and
 * uses that activity to show a cached open ad or to load a new one. appOpenAdManager is lateinit
 * and is assigned in onCreate, so both callbacks rely on onCreate having finished.
 */
package com.belnebex.qrcode.base

import C1.E0_2
import C1.F0_2
import C1.G0_2
import C1.r_2

import G1.c_2
import G1.m_2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.rive.runtime.kotlin.RiveInitializer
import app.rive.runtime.kotlin.core.Rive

import com.google.android.gms.internal.ads.L7
import com.google.android.gms.internal.ads.Na
import com.google.android.gms.internal.ads.l8
import com.google.firebase.analytics.FirebaseAnalytics

import ads.AppOpenAdManager
import ads.AppOpenShowCallback
import ads.InitializationListener

import java.io.File
import java.util.Date

import l0.a_2

import callbacks.HistoryTabListener

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    companion object {
        private const val ZERO = 0
    }

    /**
     * Null until the first activity starts, and onStart does nothing while it is null; it holds a
     * strong reference to the last recorded activity.
     */
    private var currentActivity: Activity? = null
    private lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Launch count including the current launch, read from preferences and written back in
     * onCreate.
     */
    var openCount = 0
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // install MultiDex
        Log.i("MultiDex", "Installing application")
        // When a_2.b is true the patching below is skipped entirely, as the log message says.
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A RuntimeException from getApplicationInfo becomes null, so the next check skips
                // patching instead of crashing.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here also skips the "install done" log.
                    return
                }
                // Passes the APK path and the app data directory from ApplicationInfo to a_2.b.
                a_2.b(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any failure while patching is rethrown unchecked, so process startup stops here
                // rather than going on without it.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Activities that start while an ad is showing are ignored, so currentActivity stays the
        // one the ad was shown over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onCreate() {
        super<Application>.onCreate()
        // Registered before appOpenAdManager is assigned; activities only start after
        // Application.onCreate returns, so onActivityStarted never sees it uninitialised.
        registerActivityLifecycleCallbacks(this)
        androidx.startup.AppInitializer.getInstance(applicationContext).initializeComponent(RiveInitializer::class.java)
        Rive.init(this)
        val initListener = InitializationListener()
        // initialize the Mobile Ads SDK
        val settingManager = G0_2.e()
        run initialization@{
            // Under the lock on settingManager.a: if c is already true, the listener is only
            // appended to b and nothing else runs. If d is true, d() is called instead. Otherwise
            // c is set to true and the listener is added before the setup below.
            synchronized(settingManager.a) {
                if (settingManager.c) {
                    settingManager.b.add(initListener)
                    return@initialization
                }
                if (settingManager.d) {
                    settingManager.d()
                    return@initialization
                }
                settingManager.c = true
                settingManager.b.add(initListener)
            }
            // The second stage holds the lock on settingManager.e. A RemoteException from the
            // calls on f is only logged, and L7.a and the thread choice still run.
            synchronized(settingManager.e) {
                try {
                    settingManager.c(this)
                    settingManager.f.U1(F0_2(settingManager, 0))
                    settingManager.f.v0(Na())
                } catch (e: RemoteException) {
                    m_2.j("MobileAdsSettingManager initialization failed", e)
                }
                L7.a(this)
                // Both branches need r_2.d.c.a(L7.Ra) to be true. l8.a uses executor c_2.a with
                // E0_2 argument 0, l8.b uses c_2.b with argument 1, and otherwise settingManager.b
                // runs synchronously on this thread.
                if (l8.a.p() as Boolean && r_2.d.c.a(L7.Ra) as Boolean) {
                    m_2.d("Initializing on bg thread")
                    c_2.a.execute(E0_2(settingManager, this, 0))
                } else if (l8.b.p() as Boolean && r_2.d.c.a(L7.Ra) as Boolean) {
                    c_2.b.execute(E0_2(settingManager, this, 1))
                } else {
                    m_2.d("Initializing on calling thread")
                    settingManager.b(this)
                }
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        // The same key names both the preferences file and the counter inside it. A first launch
        // reads the default 0 and stores 1.
        val shareP = getSharedPreferences("open_time_app", MODE_PRIVATE)
        val editor = shareP.edit()
        openCount = shareP.getInt("open_time_app", 0)
        openCount += 1

        editor.putInt("open_time_app", openCount)
        // apply writes asynchronously, so logging the event below does not wait for the disk.
        editor.apply()

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // Each count gets its own event name; for example, the third launch logs time_open_3 with
        // an empty bundle.
        firebaseAnalytics.logEvent("time_open_$openCount", bundle)
        Log.d("openTimeApp", openCount.toString())
    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

    override fun onActivityResumed(p0: Activity) {}

    override fun onActivityPaused(p0: Activity) {}

    override fun onActivityStopped(p0: Activity) {}

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

    override fun onActivityDestroyed(p0: Activity) {}

    override fun onStart(owner: LifecycleOwner) {
        // Nothing happens until some activity has started at least once.
        currentActivity?.let {
            val onShowAdCompleteListener = HistoryTabListener(9)
            if (!appOpenAdManager.isShowingAd) {
                // a loaded app open ad is only shown within four hours
                if (appOpenAdManager.appOpenAd != null && Date().time - appOpenAdManager.loadTime < 14400000L) {
                    val appOpenAd = appOpenAdManager.appOpenAd
                    if (appOpenAd != null) {
                        appOpenAd.fullScreenContentCallback = AppOpenShowCallback(
                            appOpenAdManager,
                            onShowAdCompleteListener,
                            it
                        )
                    }
                    // Set before show, so onActivityStarted ignores activities started during the
                    // ad and a later onStart cannot show it a second time.
                    appOpenAdManager.isShowingAd = true
                    appOpenAd?.show(it)
                } else {
                    // A missing or expired ad starts a load from the current activity; the ad is
                    // not shown in this call.
                    appOpenAdManager.loadAd(it)
                }
            }
        }
    }

}
