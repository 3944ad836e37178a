/*
 * Builds a settings-style row by inflating a fixed layout into this skin-aware LinearLayout and
 * filling its title, description, icon and right-hand control from XML attributes. Every
 * constructor inflates first and then calls initView. initView binds the child views and installs
 * listeners that look up the stored callbacks only when an event fires, so setClickListener and
 * setSwitchClickListener work whenever they are called after construction. setSwitchCheck depends
 * on initView having already assigned the switch.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.kyleduo.switchbutton.SwitchButton
import skin.support.widget.SkinCompatLinearLayout

class AppInfoItemView2 : SkinCompatLinearLayout {

    /**
     * The callback stays nullable, and while it is null a switch change does nothing.
     */
    private var switchButtonClickListener: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)? =
        null
    private var itemClickListener: (() -> Unit)? = null

    private lateinit var rightIcon: ImageView
    private lateinit var switchButton: SwitchButton
    /**
     * Because inflate is given this as the root, the returned view is this row itself, so the
     * click listener set on it covers the whole item.
     */
    private val view: View

    constructor(context: Context) : super(context) {
        view = View.inflate(getContext(), R.layout.item_view_info_item_layout, this)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        view = View.inflate(getContext(), R.layout.item_view_info_item_layout, this)
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        view = View.inflate(getContext(), R.layout.item_view_info_item_layout, this)
        initView(context, attrs)
    }

    fun setClickListener(
        itemClickListener: (() -> Unit)? = null
    ) {
        this.itemClickListener = itemClickListener
    }

    fun setSwitchClickListener(
        switchButtonClickListener: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)? = null
    ) {
        this.switchButtonClickListener = switchButtonClickListener
    }

    fun setSwitchCheck(checked: Boolean) {
        switchButton.isChecked = checked
    }

    private fun initView(context: Context, attrs: AttributeSet? = null) {

        // Views are bound and listeners attached with or without attrs; a view made in code reads
        // the attributes' defaults (no title, no tips, the arrow).
        run {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AppInfoItemView)
            // attribute indexes within R.styleable.AppInfoItemView
            val isShowSwitch = typedArray.getBoolean(3, false)
            // A missing title becomes an empty string, and a given title loses its surrounding
            // whitespace.
            val title =
                typedArray.getString(R.styleable.AppInfoItemView_titleText)?.trim() ?: ""
            val tips = typedArray.getString(R.styleable.AppInfoItemView_appInfoDescText) ?: ""
            // A resource id of 0 is the default for no icon, and the check for a value above 0
            // further down relies on it.
            val iconId = typedArray.getResourceId(1, 0)
            typedArray.recycle()

            // 绑定视图控件
            val titleTextView: TextView = findViewById(R.id.title)
            titleTextView.text = title
            switchButton = findViewById(R.id.switchBtn)
            rightIcon = findViewById(R.id.rightIcon)
            // Without tips, the description view keeps whatever visibility the layout gives it.
            if (tips.isNotEmpty()) {
                findViewById<TextView>(R.id.descText).text = tips
                findViewById<TextView>(R.id.descText).visibility = VISIBLE
            }

            if (iconId > 0) {
                findViewById<ImageView>(R.id.iconImage).setImageResource(iconId)
            }

            // The switch and the arrow icon exclude each other: exactly one is shown. Only the
            // switch variant also gives rootLayout a transparent background.
            if (isShowSwitch) {
                view.findViewById<LinearLayout>(R.id.rootLayout)
                    .setBackgroundColor(context.resources.getColor(R.color.transparency))
                switchButton.visibility = VISIBLE
                rightIcon.visibility = GONE
            } else {
                switchButton.visibility = GONE
                rightIcon.visibility = VISIBLE
            }
            // Forwarding through the field instead of capturing a callback here lets a listener
            // that is set later still receive changes.
            switchButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                switchButtonClickListener?.let { it(buttonView, isChecked) }
            }

            // Taps on the whole row go to itemClickListener, and a null listener ignores them.
            view.setOnClickListener {
                itemClickListener?.let { it() }
            }
        }
    }

}
