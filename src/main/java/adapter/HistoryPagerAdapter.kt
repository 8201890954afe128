/*
 * Supplies the two pages of a ViewPager2, and FragmentStateAdapter calls createFragment whenever
 * it needs the fragment for a position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.results.CreateQrResultFragment
import app.ui.results.ScanResultFragment

/** The history pages: tab 0 lists the scan results, tab 1 the created codes. */
class HistoryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    /**
     * Any position other than 0 gives the created-codes page, so getItemCount's 2 must stay in
     * step with this test.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) ScanResultFragment() else CreateQrResultFragment()
}
