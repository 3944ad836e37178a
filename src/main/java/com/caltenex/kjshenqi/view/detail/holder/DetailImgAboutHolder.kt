/*
 * Shows a detail-page section that previews up to three of a pet's related images in a horizontal
 * list, with a "more" link that opens the full list screen. onBind picks one of three branches by
 * data.type: 1 uses faceList and faceKey, 2 uses headerList and headerKey, and any other value
 * uses wallList and wallKey. Each branch sets the title, builds a trimmed adapter or clears it,
 * and replaces the tvMore click listener. The layout manager is then set after whichever branch
 * ran.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.ImageAboutListActivity
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.MaxPetFaceAdapter
import com.caltenex.kjshenqi.adapter.MaxPetHeaderAdapter
import com.caltenex.kjshenqi.adapter.MaxPetWallpaperAdapter
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.entity.PetMaxDetailImgAbout
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.umeng.analytics.MobclickAgent

class DetailImgAboutHolder(v: View) : SimpleHolder<PetMaxDetailImgAbout>(v) {

    /**
     * Set from data.context at the start of every bind and used as the analytics and layout
     * manager context, so it is null only before the first bind.
     */
    private var mContext: PetMaxDetailActivity? = null

    /**
     * The safe cast gives null if the found view is missing or of another type, which is why every
     * use goes through ?.
     */
    private val rvImg: RecyclerView? = find(R.id.rvImg) as? RecyclerView

    private val tvType: TextView? = find(R.id.tvType) as? TextView
    private val tvMore: TextView? = find(R.id.tvMore) as? TextView

    override fun onBind(data: PetMaxDetailImgAbout) {
        super.onBind(data)
        this.mContext = data.context
        if (data.type == 1) {
            tvType?.text = "表情包"
            // show at most the first three items
            rvImg?.adapter = if (data.pet.faceList != null) {
                val arrayList = arrayListOf<ImageAboutList?>()
                data.pet.faceList?.let {
                    // Copies indices 0, 1 and 2 and breaks at 2: a list of five gives three items,
                    // a list of two gives both, and an empty list gives an empty but non-null
                    // adapter.
                    for (index in it.indices) {
                        arrayList.add(it[index])
                        if (index == 2) {
                            break
                        }
                    }
                }
                MaxPetFaceAdapter(arrayList)
            } else {
                // A null list sets the adapter to null, so a recycled holder does not keep showing
                // the previous item's images.
                null
            }

            // Setting the listener on every bind replaces the old one, so a click always reads the
            // data from the latest bind.
            tvMore?.setOnClickListener {
                if (ClickUtils.isDoubleClick())
                    return@setOnClickListener
                val petKey = data.pet.faceKey
                // A null or empty key only shows a toast, and no screen is opened.
                if (petKey.isNullOrEmpty()) {
                    MyToast.showToast("数据异常")
                } else {
                    MobclickAgent.onEvent(mContext, "emoji_more")
                    // Each branch passes its own numeric code (50001, 50002 or 50000) together
                    // with its key, its untrimmed list and bgColor.
                    ImageAboutListActivity.startActivity(
                            data.context
                            , 50001
                            , petKey
                            , data.pet.faceList
                            , data.pet.bgColor
                    )
                }
            }

        } else if (data.type == 2) {
            tvType?.text = "头像"

            rvImg?.adapter = if (data.pet.headerList != null) {
                val arrayList = arrayListOf<ImageAboutList?>()
                data.pet.headerList?.let {
                    for (index in it.indices) {
                        arrayList.add(it[index])
                        if (index == 2) {
                            break
                        }
                    }
                }
                MaxPetHeaderAdapter(arrayList)
            } else {
                null
            }

            tvMore?.setOnClickListener {
                if (ClickUtils.isDoubleClick())
                    return@setOnClickListener
                val petKey = data.pet.headerKey
                if (petKey.isNullOrEmpty()) {
                    MyToast.showToast("数据异常")
                } else {
                    MobclickAgent.onEvent(mContext, "header_more")
                    ImageAboutListActivity.startActivity(
                            data.context
                            , 50002
                            , petKey
                            , data.pet.headerList
                            , data.pet.bgColor
                    )
                }
            }
        } else {
            // Reached for any type other than 1 or 2, including unexpected values.
            tvType?.text = "壁纸"
            rvImg?.adapter = if (data.pet.wallList != null) {
                val arrayList = arrayListOf<ImageAboutList?>()
                data.pet.wallList?.let {
                    for (index in it.indices) {
                        arrayList.add(it[index])
                        if (index == 2) {
                            break
                        }
                    }
                }
                // filterNotNull runs after the trim, so null entries among the first three shrink
                // the preview below three rather than pulling in later items.
                MaxPetWallpaperAdapter(arrayList.filterNotNull())
            } else {
                null
            }
            tvMore?.setOnClickListener {
                if (ClickUtils.isDoubleClick())
                    return@setOnClickListener
                val petKey = data.pet.wallKey
                if (petKey.isNullOrEmpty()) {
                    MyToast.showToast("数据异常")
                } else {
                    MobclickAgent.onEvent(mContext, "wallpaper_more")
                    ImageAboutListActivity.startActivity(
                            data.context
                            , 50000
                            , petKey
                            , data.pet.wallList
                            , data.pet.bgColor
                    )
                }
            }
        }

        // Runs after every branch and creates a fresh horizontal LinearLayoutManager on each bind.
        rvImg?.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }
}
