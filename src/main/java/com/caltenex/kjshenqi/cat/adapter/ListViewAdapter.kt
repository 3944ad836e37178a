/*
 * Backs a selectable list of entries and pads the data with five trailing null slots, which are
 * drawn as blank rows that cannot be clicked. CurrentSelectPostion holds the chosen index. getView
 * inflates a fresh row each time and shows either its selected or its unselected layout, depending
 * on that index. A tap moves the index, calls the listener, resets every visible row under the
 * parent and then highlights the tapped row in place. setData and setNoSelected replace or re-pad
 * the list and trigger a redraw, and getCurrentSelectItem reads the choice back.
 */
package com.caltenex.kjshenqi.cat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.listener.OnCatTingsClickListener
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.view.StrokeTextViewNormal

class ListViewAdapter(private val context: Context, data: List<BaseEntity?>, private val listener: OnCatTingsClickListener? = null) : BaseAdapter() {

    /**
     * The constructor pads the given list in place, so getCount includes the five null slots;
     * three entities give a count of 8.
     */
    private var data = addNullToList(data)

    //设置或者获取当前选中的数据的position
    var CurrentSelectPostion = -1

    /**
     * The index is compared with the unpadded size; for example, index 3 is reset for a
     * three-entity list but kept for a four-entity one.
     */
    fun setData(data: List<BaseEntity?>) {
        // An empty list, or one too short for the old index, resets the selection here. Otherwise
        // the old index is kept, and getView clears it if it lands on a null slot.
        if (data.size == 0 || CurrentSelectPostion >= data.size) {
            CurrentSelectPostion = -1
        }
        // addNullToList returns the same list object it received, so this cast holds only when the
        // caller passes an ArrayList.
        this.data = addNullToList(data) as ArrayList<BaseEntity?>
        notifyDataSetChanged()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated for every position and convertView is ignored. The tag stores the
        // position, so the tap handler can map sibling rows back to slots in data.
        val viewHolder: View = LayoutInflater.from(context)
                .inflate(R.layout.cat_information_food_item, parent, false)
        viewHolder.tag = position
        val item = data[position]
        if (item != null) {
            var isSelect = false
            //判断是否选择
            if (CurrentSelectPostion == position) {
                isSelect = true
            }

            val itemResId = CatConstantValue.getImageFilePath(item)
            val isFoodOrToy = item is Food
            // The selected and unselected layouts each carry their own copy of the image, and only
            // one of the two layouts is visible at a time.
            Glide
                    .with(context)
                    .load(itemResId)
                    .into(viewHolder.findViewById<ImageView>(R.id.foodOrToyUnselected))
            Glide
                    .with(context)
                    .load(itemResId)
                    .into(viewHolder.findViewById<ImageView>(R.id.foodOrToySelected))

            (viewHolder.findViewById<StrokeTextViewNormal>(R.id.unSelectedCount) as TextView).text = item.count.toString()
            (viewHolder.findViewById<StrokeTextViewNormal>(R.id.selectedCount) as TextView).text = item.count.toString()

            // A selected row gives foodOrToyBg a right padding of -25dp; unselected and empty rows
            // use -60dp.
            if (isSelect) {
                //改变选中的逻辑
                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).setPadding(
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingLeft,
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingTop,
                        ConvertUtils.dp2px(-25f),
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingBottom
                )
                viewHolder.findViewById<FrameLayout>(R.id.selectLayout).visibility = View.VISIBLE
                viewHolder.findViewById<FrameLayout>(R.id.unSelectedLayout).visibility = View.GONE
            } else {
                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).setPadding(
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingLeft,
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingTop,
                        ConvertUtils.dp2px(-60f),
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingBottom
                )
                viewHolder.findViewById<FrameLayout>(R.id.selectLayout).visibility = View.GONE
                viewHolder.findViewById<FrameLayout>(R.id.unSelectedLayout).visibility = View.VISIBLE
            }
            // The index is updated before the listener runs, so a listener that calls
            // getCurrentSelectItem already sees the tapped item.
            viewHolder.setOnClickListener {
                //改变当前options的值
                CurrentSelectPostion = position
                listener?.onClick(item)
                //遍历并且唤醒其他的item恢复到原来的状态
                parent?.let {
                    val childCount = it.childCount
                    for (indexView in 0 until childCount) {
                        //以下是取消选中逻辑
                        val childItem = it.getChildAt(indexView)
                        // The left, top and bottom paddings are copied from the tapped row, not
                        // from childItem.
                        childItem.findViewById<ImageView>(R.id.foodOrToyBg).setPadding(
                                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingLeft,
                                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingTop,
                                ConvertUtils.dp2px(-60f),
                                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingBottom
                        )
                        childItem.findViewById<FrameLayout>(R.id.unSelectedLayout).visibility = View.VISIBLE
                        childItem.findViewById<FrameLayout>(R.id.selectLayout).visibility = View.GONE

                        //以下是判空逻辑, 如果当前为空, 则不让他可以触发任何事件
                        if (data[childItem.tag as Int] == null) {
                            setItemNone(childItem)
                        }
                    }
                }

                //当前item的逻辑
                //以下是选中的逻辑
                viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).setPadding(
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingLeft,
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingTop,
                        ConvertUtils.dp2px(-25f),
                        viewHolder.findViewById<ImageView>(R.id.foodOrToyBg).paddingBottom
                )
                // The tapped row is highlighted last, so the loop above, which also visits this
                // row when it is visible, does not undo the highlight.
                viewHolder.findViewById<FrameLayout>(R.id.unSelectedLayout).visibility = View.GONE
                viewHolder.findViewById<FrameLayout>(R.id.selectLayout).visibility = View.VISIBLE
            }
            // For Sundries, both counts stay hidden whether or not the row is selected.
            if (item is Sundries) {
                //如果此时是杂物, 不显示未选中和选中时候的次数
                viewHolder.findViewById<StrokeTextViewNormal>(R.id.unSelectedCount).visibility = View.GONE
                viewHolder.findViewById<StrokeTextViewNormal>(R.id.selectedCount).visibility = View.GONE
            }

        } else {
            //如果此时为空, 则不让这个item能有任何事件触发
            setItemNone(viewHolder)
        }

        //如果此时点击到了空的item, 上一个非空item设置的position是有数值的, 这时候需要将这个position修改为-1
        if (CurrentSelectPostion != -1 && data[CurrentSelectPostion] == null) {
            CurrentSelectPostion = -1
        }

        return viewHolder
    }

    /**
     * Returns null for any of the five padding positions.
     */
    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = data.size

    /**
     * Turns a row into an inert blank: no click handler, both layouts, both images and both counts
     * hidden, and the background set to the -60dp unselected padding. It is called from getView
     * for null slots and from the tap handler while resetting rows.
     */
    private fun setItemNone(view: View?) {
        view?.run {
            setOnClickListener(null)
            findViewById<ImageView>(R.id.foodOrToyBg)?.run {
                setPadding(
                        rootView.findViewById<ImageView>(R.id.foodOrToyBg).paddingLeft,
                        rootView.findViewById<ImageView>(R.id.foodOrToyBg).paddingTop,
                        ConvertUtils.dp2px(-60f),
                        rootView.findViewById<ImageView>(R.id.foodOrToyBg).paddingBottom
                )
            }
            findViewById<FrameLayout>(R.id.selectLayout)?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.unSelectedLayout)?.visibility = View.GONE
            findViewById<ImageView>(R.id.foodOrToyUnselected)?.visibility = View.GONE
            findViewById<ImageView>(R.id.foodOrToySelected)?.visibility = View.GONE
            findViewById<StrokeTextViewNormal>(R.id.selectedCount)?.visibility = View.GONE
            findViewById<StrokeTextViewNormal>(R.id.unSelectedCount)?.visibility = View.GONE
        }
    }

    /**
     * Appends nullCount nulls, five by default, to the given list and returns that same object; a
     * list that is not an ArrayList fails the cast with a ClassCastException.
     */
    private fun addNullToList(oldList: List<BaseEntity?>, nullCount: Int = 5): List<BaseEntity?> {
        val newList = oldList as ArrayList<BaseEntity?>

        repeat(nullCount) {
            newList.add(null)
        }
        return newList
    }

    /**
     * 去除所选
     */
    fun setNoSelected() {
        // Clearing the index first means getCurrentSelectItem returns null afterwards and
        // setData's own reset check has nothing left to do.
        CurrentSelectPostion = -1
        // The five padding slots are removed first, since setData pads the list again.
        val list = data as ArrayList<BaseEntity?>
        // With 3 entities the padded list holds 8; removing five leaves the 3 entities, and
        // setData pads the list back to 8.
        repeat(5) { list.removeAt(list.size - 1) }
        setData(list)
    }

    fun getCurrentSelectItem(): BaseEntity? {
        // Returns null when nothing is selected; otherwise it reads the padded list, so an index
        // that lands on a padding slot also gives null.
        return if (CurrentSelectPostion == -1) null else data[CurrentSelectPostion]
    }
}
