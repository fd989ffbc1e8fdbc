/*
 * Feeds a pager from a list of title and fragment pairs. Each pair's fragment is a page and its
 * string is that page's title, so the count, the pages and the titles stay aligned by index.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import kotlin.Pair

class ViewPagerAdapter(
    val context: Context,
    fm: FragmentManager,
    private var fragments: ArrayList<Pair<String, Fragment>> = ArrayList()
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position].second
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].first
    }


}
