/*
 * Listens to a TabLayout and switches HistoryFragment's ViewPager2 to the selected tab's position.
 * It also implements the app-open ad's completion listener with an empty body.
 */
package callbacks

import ads.AppOpenShowCallback
import app.ui.results.HistoryFragment
import com.google.android.material.tabs.TabLayout

/**
 * Mode 0 serves HistoryFragment's tabs: a selected tab shows its page. Mode 9 is what MyApplication
 * hands the app-open ad to call when it is done; nothing waits for it there.
 */
class HistoryTabListener(val target: Any?, val mode: Int) : TabLayout.OnTabSelectedListener,
    AppOpenShowCallback.OnShowAdCompleteListener {

    constructor(fragment: HistoryFragment) : this(fragment, 0)

    constructor(mode: Int) : this(null, mode)

    /**
     * Passing false for smoothScroll makes the pager jump straight to the page. The cast requires
     * a listener built with a HistoryFragment as target.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (target as HistoryFragment).vpg2History.setCurrentItem(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onShowAdComplete() {}
}
