/*
 * Launcher activity: it inflates activity_main, binds the bottom navigation bar and the home
 * ViewPager2, and then hands itself to setUpHome to wire them together.
 */
package com.belnebex.qrcode.screens.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.home.setup.setUpHome
import com.belnebex.qrcode.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The launcher screen: the home pager and its bottom bar, set up by setUpHome. */
class MainActivity : AppCompatActivity() {
    lateinit var bnvHome: BottomNavigationView
    lateinit var vpg2Home: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Both views are assigned before setUpHome runs, since reading a lateinit field before
        // assignment throws.
        bnvHome = findViewById(R.id.bnvHome)
        vpg2Home = findViewById(R.id.vpg2Home)
        setUpHome(this)
    }
}
