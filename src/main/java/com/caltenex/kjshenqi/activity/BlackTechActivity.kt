/*
 * Shows a titled screen with three tappable items. The activity acts on none of them itself: it
 * posts the matching MessageEvent constant to the default EventBus, and any registered subscriber
 * does the work. The toolbar back button just closes the screen.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.MessageEvent
import kotlinx.android.synthetic.main.activity_black_tech.*
import org.greenrobot.eventbus.EventBus

class BlackTechActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_tech)

        toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        toolbar.findViewById<TextView>(R.id.titleText).text  = "黑科技"

        tbslItem.setOnClickListener(this)
        tbpyItem.setOnClickListener(this)
        tbhlItem.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Matches the clicked view's id against each item's id, so a click from any other view
            // posts nothing.
            when(v.id) {
                tbslItem.id -> EventBus.getDefault().post(MessageEvent.blackTechSl)
                tbpyItem.id -> EventBus.getDefault().post(MessageEvent.blackTechPy)
                tbhlItem.id -> EventBus.getDefault().post(MessageEvent.blackTechHl)
            }
        }
    }
}
