/*
 * Lets the user edit a bubble's text and style, then hands the result back over EventBus.
 * startActivity stores the bubble view being edited in the shared BubbleUtils.editBubble and
 * passes the entity as a serializable extra. onCreate reads that entity, or creates a default one,
 * and sets up the tabs, the preview text and the buttons, then opens the text dialog straight
 * away. The tab bar and the ViewPager2 keep each other in step through a tab-select listener and a
 * page-change callback, which onDestroy unregisters. An update_Bubble event replaces the entity
 * and repaints the preview, and the complete button posts add_Bubble or edit_Bubble.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.aries.ui.view.tab.CommonTabLayout
import com.aries.ui.view.tab.listener.CustomTabEntity
import com.aries.ui.view.tab.listener.OnTabSelectListener
import com.blankj.utilcode.util.BarUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.BubbleEditAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.BubbleSelectDialog
import com.caltenex.kjshenqi.dialog.BubbleTextDialog
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.utils.BubbleUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.caltenex.kjshenqi.view.bubble.BubbleView
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditBubbleActivity : BaseActivity() {

    companion object {

        /**
         * BubbleUtils.editBubble is shared static state that the complete button reads later.
         * Leaving bv as null makes the result go out as a new bubble rather than an edit. A null
         * entity is allowed, because onCreate falls back to a fresh BubbleFuncEntity.
         */
        fun startActivity(context: Context, entity: BubbleFuncEntity? = null, bv: BubbleView? = null) {
            BubbleUtils.editBubble = bv

            val intent = Intent(context, EditBubbleActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }

    }

    private var bubbleEntity: BubbleFuncEntity? = null
    private val mTitles: Array<String> = arrayOf("颜色","字体")
    private var onPageChangeListener: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_bubble)

        // The title bar is fixed at 56 dp tall and pushed down by the status bar height, so it
        // sits below the status bar.
        findViewById<RelativeLayout>(R.id.rlTitle)?.run {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.dp)
            layoutParams.topMargin = BarUtils.getStatusBarHeight()
            this.layoutParams = layoutParams
        }

        // A missing extra, or one that is not a BubbleFuncEntity, yields a new default entity, so
        // the rest of the activity starts with a non-null entity.
        bubbleEntity = intent.getSerializableExtra("entity") as? BubbleFuncEntity ?: BubbleFuncEntity()

        initView()
    }

    private fun initView() {
        initTab()
        initText()
        initClick()

        // The text dialog opens as soon as the screen is created, not only when the preview is
        // tapped.
        showTextDialog()
    }

    /**
     * Copies the whole entity onto the preview: content, text colour (hint colour too), size in sp
     * with 14 when unset, and font. onEvent calls it again after it swaps in a new entity, so
     * every styled property must be reapplied here.
     */
    private fun initText() {
        findViewById<TextView>(R.id.tvContent)?.run {
            text = bubbleEntity?.content
        }

        findViewById<TextView>(R.id.tvContent)?.run{
            setTextColor(Color.parseColor(bubbleEntity?.textColor))
        }

        findViewById<TextView>(R.id.tvContent)?.run{
            setHintTextColor(Color.parseColor(bubbleEntity?.textColor))
        }

        findViewById<TextView>(R.id.tvContent)?.run{
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (bubbleEntity?.textSize ?: 14).toFloat())
        }

        // A null or empty font path falls back to sans-serif. Any other value is treated as a font
        // file path and loaded from disk.
        val typeface = if (bubbleEntity?.textFont.isNullOrEmpty()) {
            Typeface.SANS_SERIF
        } else {
            Typeface.createFromFile(bubbleEntity?.textFont)
        }
        findViewById<TextView>(R.id.tvContent).typeface = typeface
    }

    private fun initTab() {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles) {
            mTabEntities.add(
                BubbleSelectDialog.TabEntity(
                    i,
                    R.drawable.app_info_horizonal_divider,
                    R.drawable.app_info_horizonal_divider
                )
            )
        }

        findViewById<CommonTabLayout>(R.id.tabLayout)?.setTabData (mTabEntities)
        // Selecting a tab moves the pager to the same index. Reselecting a tab does nothing.
        findViewById<CommonTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(object: OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager2>(R.id.vpContent)?.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // This is the reverse link: swiping the pager updates the selected tab. It is kept in a
        // field so onDestroy can unregister the same instance.
        onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.tabLayout)?.run {
                    currentTab = position
                }
            }
        }

        findViewById<ViewPager2>(R.id.vpContent)?.run {
            // The adapter receives the same entity reference that this activity holds at this
            // moment, along with the titles, one page per tab.
            adapter = BubbleEditAdapter(bubbleEntity!!, mTitles.toMutableList())
        }

        findViewById<ViewPager2>(R.id.vpContent)?.run {
            registerOnPageChangeCallback(onPageChangeListener!!)
        }

        findViewById<ViewPager2>(R.id.vpContent)?.run {
            currentItem = 0
        }
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tv_complete)?.setOnTouchScale()
        findViewById<TextView>(R.id.tv_cancel)?.setOnTouchScale()


        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            finish()
        }

        // Double taps are ignored, and empty content is refused with a warning. The shared
        // MessageEvent object gets its data set before it is posted. It goes out as add_Bubble
        // when no bubble view was stored, and as edit_Bubble otherwise.
        findViewById<TextView>(R.id.tv_complete)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                if (bubbleEntity?.content.isNullOrEmpty()) {
                    Toasty.warning(this, "还没有添加内容哦~").show()
                    return@setOnClickListener
                }

                if (BubbleUtils.editBubble == null) {
                    MessageEvent.add_Bubble.data = bubbleEntity
                    EventBus.getDefault().post(MessageEvent.add_Bubble)
                } else {
                    MessageEvent.edit_Bubble.data = bubbleEntity
                    EventBus.getDefault().post(MessageEvent.edit_Bubble)
                }

                finish()
            }
        }

        // Tapping the preview text reopens the text dialog.
        findViewById<TextView>(R.id.tvContent)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                showTextDialog()
            }
        }
    }

    private fun showTextDialog() {
        // The bottom bar is hidden while the dialog is shown and made visible again when it is
        // dismissed.
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {

                override fun beforeShow(popupView: BasePopupView) {
                    super.beforeShow(popupView)

                    findViewById<LinearLayout>(R.id.llBottom)?.run {
                        visibility = View.GONE
                    }
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)

                    findViewById<LinearLayout>(R.id.llBottom)?.run {
                        visibility = View.VISIBLE
                    }
                }

            })
            .asCustom(
                BubbleTextDialog(
                    this,
                    bubbleEntity?.content
                ) {
                    // The dialog's result is written into the entity and mirrored onto the
                    // preview, so the complete button posts the edited text.
                    bubbleEntity?.run {
                        content = it
                    }

                    findViewById<TextView>(R.id.tvContent)?.run{
                        text = bubbleEntity?.content
                    }
                }
            ).show()
    }

    /**
     * Runs on the main thread, so initText can touch views. Only update_Bubble is handled, and
     * payloads that are not a BubbleFuncEntity are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.message) {
            MessageEvent.update_Bubble.message -> {
                (event.data as? BubbleFuncEntity)?.run {
                    bubbleEntity = this

                    initText()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The callback is unregistered only if initTab created it.
        if (onPageChangeListener != null) {
            findViewById<ViewPager2>(R.id.vpContent)?.unregisterOnPageChangeCallback(onPageChangeListener!!)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
