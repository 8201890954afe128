/*
 * Supplies the three home pages to a ViewPager2, and FragmentStateAdapter builds each page's
 * fragment the first time it needs that position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.qrcreate.CreateQrFragment
import app.ui.results.HistoryFragment
import scanner.ScanFragment

/** The home pages, in the bottom menu's order: create, history, scan. */
class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    /**
     * The positions must keep the bottom menu's order, and every position past 1 falls through to
     * the scan page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CreateQrFragment()
        1 -> HistoryFragment()
        else -> ScanFragment()
    }
}
