/*
 * Pager adapter over a fixed list of contributor page fragments. FragmentPagerAdapter calls
 * getItem only for positions it has no fragment for, and a position outside the list throws.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class YYLoveFragmentViewPagerAdapter(fragmentManager: FragmentManager, private var fragments: MutableList<YYLoveContributorItemFragment>) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return getFragment(position)
    }

    fun getFragment(position: Int): YYLoveContributorItemFragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
