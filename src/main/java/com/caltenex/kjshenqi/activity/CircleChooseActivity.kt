/*
 * Lets the user pick up to three social circles from a paged list and hands the picks back to the
 * calling activity. Circles chosen earlier arrive as the "tabList" extra. When page 1 loads, items
 * with matching ids get switchItem set and are counted in countSum, which also drives the join
 * button's "(n/3)" label. Item taps toggle switchItem under the three-item cap, and the join
 * button returns every switched item as the "list" extra with RESULT_OK. Paging works like a
 * counter: page is reset or incremented before requestData and decremented after a failed
 * load-more.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.CircleHotchooseAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.MyToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CircleChooseActivity : BaseActivity() {

    /**
     * Circles the caller had already chosen. It is replaced by the extra when a bundle is present,
     * so it can become null if that key is absent.
     */
    private var tabList: ArrayList<SocialCircleEntity>? = ArrayList()
    private var circleHotchooseAdapter: CircleHotchooseAdapter? = null
    private var ivClose: ImageView? = null
    private var page = 1
    /**
     * Number of items with switchItem set. It is recomputed from the adapter data after each tap
     * and reset on every page-1 load.
     */
    var countSum = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_choose)
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                tabList = bundle.getParcelableArrayList("tabList")
            }
        }
        // initView must run before initEvent, because it assigns ivClose and the adapter that the
        // listeners use.
        initView()
        requestData()
        initEvent()
    }

    private fun initEvent() {
        ivClose?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<Button?>(R.id.tv_join)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Gathers selections from every loaded page; an empty list is still returned if
                // nothing is selected.
                val list = ArrayList<SocialCircleEntity>()
                if (circleHotchooseAdapter?.data != null) {
                    for(entity in circleHotchooseAdapter?.data!!) {
                        if (entity.switchItem) {
                            list.add(entity)
                        }
                    }
                }
                val intent: Intent = Intent()
                val bundle = Bundle()
                bundle.putParcelableArrayList("list",list)
                intent.putExtras(bundle)
                // -1 is Activity.RESULT_OK, so the caller reads the chosen circles under the key
                // "list".
                setResult(-1, intent)
                finish()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.srl_circle).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl_circle)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    requestData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    requestData()
                }
            })
    }


    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        circleHotchooseAdapter = CircleHotchooseAdapter(ArrayList<SocialCircleEntity>())
        val rvCircleChooseHot  = findViewById<RecyclerView>(R.id.rv_circle_choose_hot)
        rvCircleChooseHot?.layoutManager = LinearLayoutManager(this)
        rvCircleChooseHot?.adapter = circleHotchooseAdapter
        circleHotchooseAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data: MutableList<SocialCircleEntity> = circleHotchooseAdapter?.data!!
                // With three selected, a tap on an unselected item is refused with a toast and
                // nothing changes, while a tap on a selected one deselects it. Below the cap the
                // tap simply toggles.
                if (countSum == 3) {
                    if (!data[position].switchItem) {
                        MyToast.showToast("最多选择三条")
                        return
                    }else {
                        data[position].switchItem =false //取消选择
                    }
                }else {
                    data[position].switchItem = !data[position].switchItem
                }

                // Recounting from the data keeps countSum right whichever branch ran, e.g.
                // deselecting at 3 recounts to 2 and the label reads (2/3).
                countSum = 0
                for (item in data) {
                    if (item.switchItem) {
                        countSum++
                    }
                }
                //重新设置“确定”
                findViewById<Button>(R.id.tv_join).text = "确定($countSum/3)"
                circleHotchooseAdapter?.notifyDataSetChanged()
            }

        })
    }

    private fun requestData() {
        val retrofit = RetrofitUtil.getDefaultRetrofit()
        val socialService = retrofit.create(SocialService::class.java)
        socialService.getCircle(page, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<SocialCircleEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<SocialCircleEntity>>>
                ) {
                    // Every response is handled the same way whatever its status; a null body or
                    // null data yields a null list, and the gesture still ends.
                    Log.d("zdl", "===CircleChoose===" + response.body()?.data?.list)
                    val list = response.body()?.data?.list
                    if (page == 1) {
                        findViewById<SmartRefreshLayout>(R.id.srl_circle).finishRefresh()
                        if (list != null) {
                            // Each id match against tabList marks the item selected and adds one,
                            // so earlier choices show as selected on the first load.
                            countSum = 0
                            //标记 tabList 中已选的圈子
                            for (entity in list) {
                                if (tabList != null) {
                                    for (tabEntity in tabList!!) {
                                        if (entity.id == tabEntity.id) {
                                            entity.switchItem = true
                                            countSum++
                                        }
                                    }
                                }
                            }
                            //重新设置“确定”
                            findViewById<Button>(R.id.tv_join).text = "确定($countSum/3)"
                        }
                        // Page 1 replaces the adapter contents.
                        circleHotchooseAdapter?.setList(list)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_circle).finishLoadMore()
                        // Later pages are appended as received and are not compared with tabList.
                        if (list != null) {
                            circleHotchooseAdapter?.addData(list)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                    // Only a load-more is rolled back, e.g. a failed page 2 returns page to 1,
                    // while page 1 stays at 1.
                    if (page > 1) {
                        page--
                    }
                    // Both finish calls run because the failure may come from either a refresh or
                    // a load-more.
                    findViewById<SmartRefreshLayout>(R.id.srl_circle).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.srl_circle).finishRefresh()
                    Toasty.warning(MyApplication.context, "获取失败").show()
                }
            })
    }
}
