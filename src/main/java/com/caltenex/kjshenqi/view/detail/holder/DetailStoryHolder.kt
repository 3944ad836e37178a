/*
 * Binds the pet story section by wrapping the pet's animalStoryList in a MaxPetStoryAdapter.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.MaxPetStoryAdapter
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.AnimalStoryList
import com.caltenex.kjshenqi.entity.PetMaxDetailStory

//宠物小说
class DetailStoryHolder(v: View) : SimpleHolder<PetMaxDetailStory>(v) {
    private val rvStory = findView<RecyclerView>(R.id.rvStory)
    private lateinit var mContext: PetMaxDetailActivity
    override fun onBind(data: PetMaxDetailStory) {
        super.onBind(data)
        mContext = data.context
        // The whole list is passed with no cap, unlike the recommendation row; a null list sets
        // the adapter to null, so no rows show.
        rvStory?.adapter = data.pet.animalStoryList?.let { MaxPetStoryAdapter(it as MutableList<AnimalStoryList>) }
    }
}
