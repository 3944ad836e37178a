/*
 * Gives FragmentPagerAdapter the fragment at each position of the list passed in. The page count
 * is the list's size, and a position outside the list throws.
 */
package com.caltenex.kjshenqi.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages a fixed list of fragments.
 */
class MyPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
