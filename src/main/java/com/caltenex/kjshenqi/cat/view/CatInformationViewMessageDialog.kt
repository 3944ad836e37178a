/*
 * Shows a Message's title and body in a translucent dialog. When no message is given, it shows
 * fixed placeholder texts. The close image dismisses the dialog and plays a click.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.entity.Message
import com.caltenex.kjshenqi.cat.util.SoundUtil

class CatInformationViewMessageDialog(context: Context?, val message: Message? = null): Dialog(context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_view_mesage_layout)
        // This lets long content scroll inside the TextView's own bounds instead of being cut off.
        findViewById<TextView>(R.id.messageContent).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<ImageView>(R.id.closeImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                SoundUtil.playClick1()
            }
        })
        if(message != null) {
            findViewById<TextView>(R.id.messageTitle).text = message.title
            findViewById<TextView>(R.id.messageContent).text = message.message
        }else{
            // Placeholder texts are used for a null message, so the dialog never shows empty
            // fields.
            findViewById<TextView>(R.id.messageTitle).text = "空标题"
            findViewById<TextView>(R.id.messageContent).text = "空消息"
        }
    }
}
