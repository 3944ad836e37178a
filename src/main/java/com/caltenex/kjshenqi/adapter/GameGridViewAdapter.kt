/*
 * Backs a grid of games built from a list of string maps, showing each map's title and imgUrl as a
 * tile with corner radius 12. refreshData replaces the list's contents and addData appends to
 * them. Both change the same list passed to the constructor, then redraw. A tap turns the tile's
 * map into a GameEntity through a Gson round trip and opens it with H5GameActivity.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.entity.GameEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.google.gson.Gson

/**
 * The games tab's grid: one tile a game (its picture and title), over the server's game maps; a
 * tap opens the game (H5GameActivity.startGameActivity).
 */
class GameGridViewAdapter(private val context: Context, private val games: ArrayList<Map<String, String?>>) : BaseAdapter() {

    fun refreshData(datas: List<Map<String, String?>>) {
        games.clear()
        games.addAll(datas)
        notifyDataSetChanged()
    }

    fun addData(datas: List<Map<String, String?>>) {
        games.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = games.size

    override fun getItem(position: Int): Map<String, String?> = games[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A given convertView is reused, and every field and the click listener are set again, so
        // a recycled tile shows only its current game.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_game_grid, parent, false)
        val game = games[position] as Map<String, Any?>
        // A missing or null title shows as empty text.
        view.findViewById<TextView>(R.id.gameTitle).text = game["title"]?.toString() ?: ""
        GlideImageLoader2.loadImage(context, game["imgUrl"], view.findViewById<ImageView>(R.id.gameImage), radius = 12)
        view.setOnClickListener { H5GameActivity.startGameActivity(context, Gson().run { fromJson(toJson(game), GameEntity::class.java) }) }
        return view
    }
}
