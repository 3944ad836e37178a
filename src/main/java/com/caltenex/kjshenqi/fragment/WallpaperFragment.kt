/*
 * Hosts three wallpaper pages in a ViewPager, each a ShowWallpaperDataFragment created with its
 * own key, plus three buttons that act as tabs. Clicking a button moves the pager and highlights
 * that button. Swiping the pager clicks the matching button, so both paths end in onClick and the
 * highlight follows the page. Refresh and load-more calls go to whichever page fragment is
 * currently shown.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.view.MyPagerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList

class WallpaperFragment: BaseDataFragment(), View.OnClickListener {
    /**
     * Filled once in init, in pager order. Index 0, 1 and 2 match the buttons allWallpaper,
     * staticWallpaper and dynamicWallpaper, and refreshData and loadMore rely on that index match.
     */
    private var fragments = ArrayList<Fragment>()
    
    init {
        fragments.add(ShowWallpaperDataFragment.newInstance("allPaper"))
        fragments.add(ShowWallpaperDataFragment.newInstance("indexWallPaper"))
        fragments.add(ShowWallpaperDataFragment.newInstance("wallPaperTrenOrder"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wallpaper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager nests the page fragments under this fragment.
        getView()!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
            ?.adapter = MyPagerAdapter(childFragmentManager, fragments)

        // A limit of 3 covers the at most two pages beside any page, so once all three are created
        // none of them is destroyed while swiping.
        getView()!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
            .offscreenPageLimit = 3
        // The page listener is only added below, so this first selection does not click any
        // button.
        getView()!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
            ?.setCurrentItem(0, false)
        getView()!!.findViewById<Button>(R.id.allWallpaper).setOnClickListener(this)
        getView()!!.findViewById<Button>(R.id.staticWallpaper).setOnClickListener(this)
        getView()!!.findViewById<Button>(R.id.dynamicWallpaper).setOnClickListener(this)
        getView()!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
            ?.addOnPageChangeListener(pageChangeListener)
    }
    
    /**
     * Left empty: this fragment fetches nothing itself, and its pages do.
     */
    override fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean) {}
    
    /**
     * The current pager index picks the page. For example, with page 1 shown, the refresh reaches
     * the indexWallPaper fragment. Calling this without a view, or with a page that is not a
     * BaseDataFragment, throws.
     */
    override fun refreshData(refreshLayout: RefreshLayout?) {
        (fragments[view!!.findViewById<ViewPager>(R.id.wallpaperViewPager).currentItem] as BaseDataFragment)
            .refreshData(refreshLayout)
    }
    
    override fun loadMore(refreshLayout: RefreshLayout?) {
        (fragments[view!!.findViewById<ViewPager>(R.id.wallpaperViewPager).currentItem] as BaseDataFragment)
            .loadMore(refreshLayout)
    }
    
    private val pageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            
            // Called with the page index after a swipe or a setCurrentItem that changes the page.
            override fun onPageSelected(position: Int) {
                // Keep the tab buttons in sync with the swiped page
                when (position) {
                    // performClick runs onClick, which calls setCurrentItem on the page the pager
                    // already holds. That call changes nothing and does not fire onPageSelected
                    // again, so the two listeners do not loop.
                    0 -> view!!.findViewById<Button>(R.id.allWallpaper).performClick()
                    1 -> view!!.findViewById<Button>(R.id.staticWallpaper).performClick()
                    2 -> view!!.findViewById<Button>(R.id.dynamicWallpaper).performClick()
                    else -> {}
                }
            }
            
            override fun onPageScrollStateChanged(state: Int) {}
        }
    
    override fun onClick(v: View?) {
        // A null view is ignored, and no button is reset.
        if (v==null) return
        // All three buttons are reset to unselected first, so that after the when block at most
        // the clicked button shows the selected background.
        view!!.findViewById<Button>(R.id.allWallpaper)
            .setBackgroundResource(R.drawable.background_wallpaper_page_btn_unselect_bg)
        view!!.findViewById<Button>(R.id.staticWallpaper)
            .setBackgroundResource(R.drawable.background_wallpaper_page_btn_unselect_bg)
        view!!.findViewById<Button>(R.id.dynamicWallpaper)
            .setBackgroundResource(R.drawable.background_wallpaper_page_btn_unselect_bg)
        // An id that matches none of the three leaves every button unselected and the page
        // unchanged.
        when (v.id) {
            R.id.allWallpaper -> {
                // setCurrentItem without a flag scrolls smoothly. When reached from
                // onPageSelected, the pager is already on this page, so nothing moves.
                view!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
                    ?.setCurrentItem(0)
                view!!.findViewById<Button>(R.id.allWallpaper)
                    .setBackgroundResource(R.drawable.background_wallpaper_page_btn_select_bg)
            }
            R.id.staticWallpaper -> {
                view!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
                    ?.setCurrentItem(1)
                view!!.findViewById<Button>(R.id.staticWallpaper)
                    .setBackgroundResource(R.drawable.background_wallpaper_page_btn_select_bg)
            }
            R.id.dynamicWallpaper -> {
                view!!.findViewById<ViewPager>(R.id.wallpaperViewPager)
                    ?.setCurrentItem(2)
                view!!.findViewById<Button>(R.id.dynamicWallpaper)
                    .setBackgroundResource(R.drawable.background_wallpaper_page_btn_select_bg)
            }
        }
    }
}
