/*
 * Builds a two-tab history screen: a ViewPager2 fed by a HistoryPagerAdapter over the hosting
 * activity, a TabLayout with two text tabs, and a HistoryTabListener given this fragment to react
 * to tab selection.
 */
package app.ui.results

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belnebex.qrcode.R
import androidx.fragment.app.Fragment
import adapter.HistoryPagerAdapter
import callbacks.HistoryTabListener

class HistoryFragment : Fragment(R.layout.fragment_history) {
    lateinit var tlHistory: TabLayout
    lateinit var vpg2History: ViewPager2
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tlHistory = view.findViewById<TabLayout>(R.id.tabLayout)
        vpg2History = view.findViewById<ViewPager2>(R.id.viewPager2)
        vpg2History.adapter = HistoryPagerAdapter(requireActivity())
        // With swiping off, the pager changes page only when code sets its current item.
        vpg2History.isUserInputEnabled = false
        tlHistory.addTab(tlHistory.newTab().setText(2131820789))
        tlHistory.addTab(tlHistory.newTab().setText(2131820621))
        tlHistory.addOnTabSelectedListener(HistoryTabListener(this))
    }
}
