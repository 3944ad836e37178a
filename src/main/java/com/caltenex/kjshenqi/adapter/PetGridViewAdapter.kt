/*
 * Feeds an AdapterView from a mutable list of pet entries, inflating one item layout per row and
 * caching its child views in a ViewHolder kept in the view's tag. Ad entries show the ad's image
 * and name and hide both the lock and VIP markers. Regular entries pick the marker from lockType
 * and show the trimmed name and icon. refreshData swaps the list reference, addData appends to
 * whichever list is current, and both redraw everything. Tapping a row passes the entry at that
 * position to ClickUtils.onPetClick.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * 宠物数据适配器
 */
internal class PetGridViewAdapter(
    private var petEntities: MutableList<PetEntity>,
    internal var context: Context
) : BaseAdapter() {

    // ViewHolder
    internal inner class ViewHolder {
        /**
         * Child views of one inflated row, filled in when the row is first created and read back
         * from the tag on reuse.
         */
        var imgContainer: RelativeLayout? = null
        var iconImage: ImageView? = null
        var petName: TextView? = null
        var lockImage: ImageView? = null
        var vipImageView: ImageView? = null
    }

    /**
     * 刷新数据
     *
     * @param petEntities 新的数据
     */
    fun refreshData(petEntities: MutableList<PetEntity>) {
        // Keeps the caller's list itself rather than copying it, so later addData calls append
        // into that same list.
        this.petEntities = petEntities
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     *
     * @param datas 要添加的数据
     */
    fun addData(datas: ArrayList<PetEntity>) {
        // Appends to the list refreshData last supplied, or to the constructor's list if
        // refreshData was never called.
        petEntities.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return petEntities.size
    }

    override fun getItem(position: Int): PetEntity {
        return petEntities[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids shift whenever entries are added or replaced.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // 复用convertView
        var convertView = convertView
        val viewHolder: ViewHolder?
        if (null == convertView) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the root's layout_ attributes are not applied
            // against the grid.
            convertView = inflater.inflate(R.layout.fragment_show_data_item, null)
            viewHolder = ViewHolder()
            viewHolder.iconImage = convertView.findViewById(R.id.iconImage)
            viewHolder.imgContainer = convertView.findViewById(R.id.imgContainer)
            viewHolder.petName = convertView.findViewById(R.id.petName)
            viewHolder.lockImage = convertView.findViewById(R.id.lockImage)
            viewHolder.vipImageView = convertView.findViewById(R.id.vipImageView)
            // Stored in the tag so a recycled view skips the findViewById lookups on later calls.
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder?
        }
        
        val item = getItem(position)
        // Every branch sets both marker visibilities, because a recycled view may still carry the
        // previous row's state.
        if(item.isAd){
            viewHolder?.lockImage?.visibility = View.GONE
            viewHolder?.vipImageView?.visibility = View.GONE
            // adPojo wins when both are set; if neither is set, the image load gets null and the
            // name is cleared.
            val adEntity = item.adPojo ?: item.adObject
            GlideImageLoader2.loadImage(context, adEntity?.imgUrl22, viewHolder?.iconImage)
            viewHolder?.petName?.text = adEntity?.fileName22 ?: ""
        }else{
            // For example, lockType 0 shows no marker, 5 shows the VIP icon, and any other value,
            // such as 3, shows the lock.
            when(item.lockType){
                0 -> {
                    // 开放
                    viewHolder?.lockImage?.visibility = View.GONE
                    viewHolder?.vipImageView?.visibility = View.GONE
                }
                5 -> {
                    // vip
                    viewHolder?.lockImage?.visibility = View.GONE
                    viewHolder?.vipImageView?.visibility = View.VISIBLE
                }
                else -> {
                    // 锁类型
                    viewHolder?.lockImage?.visibility = View.VISIBLE
                    viewHolder?.vipImageView?.visibility = View.GONE
                }
            }
            // Strips leading and trailing characters up to and including the space character,
            // which also removes control characters.
            viewHolder?.petName?.text = item.name.trim { it <= ' ' }
            // 使用 GlideImageLoader2 加载图片
            GlideImageLoader2.loadImage(context, item.iconImageUrl, viewHolder?.iconImage)
        }
        
        // 设置点击事件
        convertView!!.setOnClickListener {
            // Reads the entry again when tapped instead of reusing item, so it reflects the list
            // at click time for the captured position.
            ClickUtils.onPetClick(context, getItem(position))
        }

        return convertView
    }
}
