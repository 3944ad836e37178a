/*
 * Shows one fixed web page in the com.tencent.smtt WebView, with JavaScript on and zooming off.
 * The close button finishes the activity.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.tencent.smtt.sdk.WebSettings
import kotlinx.android.synthetic.main.activity_red_use_couse.*

class RedUseCouseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_use_couse)
        initView()
    }

    private fun initView() {
        btn_close.setOnClickListener {
            finish()
        }
        webView.settings.apply {
            javaScriptEnabled = true
            // With useWideViewPort off, the layout width follows the view instead of a wide
            // viewport. NARROW_COLUMNS keeps text columns within the screen.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            loadWithOverviewMode = true
            setSupportZoom(false)
            useWideViewPort = false
            builtInZoomControls = false
        }
        //加载门户网页
        webView.loadUrl("https://cdn.app.example/activity-20-02-03.html")


    }
}
