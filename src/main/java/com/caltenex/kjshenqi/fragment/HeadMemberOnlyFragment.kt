/*
 * Shows the current user's head pendants in a three-column grid, with a default entry built from
 * the user's own icon URL placed before the server items. Tapping an item makes it the only
 * checked entry, posts a HeadPendantEvent with its image and name, and restyles the action button
 * by VIP status. The button then either asks the server to adorn the checked pendant for VIP
 * users, or sends other users to login or the VIP centre. onViewCreated sets up the adapter first,
 * then loads data, then wires the button.
 */
package com.caltenex.kjshenqi.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.adapter.MemberOnlyAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.HeadPendantEntity
import com.caltenex.kjshenqi.entity.event.HeadPendantEvent
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeadMemberOnlyFragment : BaseFragment() {

    /**
     * Created in initView. The load callback and the button handler reach it through ?. and !!, so
     * it must be set before either runs.
     */
    private var memberOnlyAdapter : MemberOnlyAdapter?= null

    override fun onFragmentFirstLoad() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_head_member_only, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initData. setList is called null-safely on the adapter, so a response
        // arriving without an adapter would be dropped silently.
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        memberOnlyAdapter = MemberOnlyAdapter(ArrayList())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_member_only)
        recyclerView.layoutManager = GridLayoutManager(activity,3)
        recyclerView.adapter=memberOnlyAdapter
        // The adapter's data is this fragment's listHead once a load succeeds, so the flags set
        // here change the same objects the button handler later scans.
        memberOnlyAdapter?.setOnItemClickListener { adapter, view, position ->
            val listData = adapter.data as MutableList<HeadPendantEntity>
            // Clears every flag before setting the tapped one, so at most one item is checked.
            // Tapping position 2 of four items leaves false, false, true, false.
            for (valus in listData.indices){
                listData[valus].isCheck=false
            }
            listData[position].isCheck=true
            val event=HeadPendantEvent()
            event.img=listData[position].img
            event.name=listData.get(position).name
            EventBus.getDefault().post(event)

            // For VIP users the button shows the dress-up style. Choosing the entry named "默认"
            // switches it to the plain style with a different prompt. Non-VIP users always see the
            // open-membership style.
            if (ConfigUtil.getUserInfo().vip==1){
                requireView().findViewById<TextView>(R.id.tv_only_dress).text="装扮头像挂件"
                requireView().findViewById<TextView>(R.id.tv_only_dress).setBackgroundResource(R.mipmap.but_pendant_z)
                requireView().findViewById<TextView>(R.id.tv_only_dress).setTextColor(Color.parseColor("#8633E6"))
                if (listData[position].name=="默认"){
                    requireView().findViewById<TextView>(R.id.tv_only_dress).text="素颜怎么行，快给自己装扮一下"
                    requireView().findViewById<TextView>(R.id.tv_only_dress).setBackgroundResource(R.drawable.shape_but_pendant)
                    requireView().findViewById<TextView>(R.id.tv_only_dress).setTextColor(Color.parseColor("#666666"))
                }
            }else{
                requireView().findViewById<TextView>(R.id.tv_only_dress).text="立即开通会员"
                requireView().findViewById<TextView>(R.id.tv_only_dress).setBackgroundResource(R.mipmap.but_pendant_h)
                requireView().findViewById<TextView>(R.id.tv_only_dress).setTextColor(Color.parseColor("#935100"))
            }
            // Redraws every cell so the previously checked item also loses its highlight.
            memberOnlyAdapter?.notifyDataSetChanged()

        }
    }

    private fun initData() {
        val service: SocialService = RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
        service.getHeadPendant(ConfigUtil.getUserInfo().id,true).enqueue(object : Callback<ApiResponse<List<HeadPendantEntity>>> {
            override fun onResponse(call: Call<ApiResponse<List<HeadPendantEntity>>>, response: Response<ApiResponse<List<HeadPendantEntity>>>) {
                val apiResponse = response.body() as ApiResponse<List<HeadPendantEntity>>?
                Log.d("hhhh","------===="+"会员"+apiResponse?.data.toString())
                // Only status 200 with a non-null body fills the list. Any other reply shows an
                // error toast, and only while the fragment is still attached to an activity.
                if (apiResponse != null && apiResponse.status == 200) {
                    val resultData =
                        response.body() as ApiResponse<List<HeadPendantEntity>>? ?: return
                    val resultList = resultData.data
                    if (resultList!=null){
                        // Cleared on each successful load so repeated loads don't stack
                        // duplicates. The default entry always ends up at position 0: five server
                        // items give the adapter six.
                        listHead.clear()
                        listHead.add(HeadPendantEntity(name = "默认",img= ConfigUtil.getUserInfo().iconUrl))
                        listHead.addAll(resultList)
                        memberOnlyAdapter?.setList(listHead)
                    }
                } else {
                    activity?.let { Toasty.error(it, "服务器错误").show() }
                }
            }

            // Network failures are only logged. The grid keeps whatever it showed before.
            override fun onFailure(call: Call<ApiResponse<List<HeadPendantEntity>>>, t: Throwable) {
                LogUtils.e(t)
            }
        })
    }

    /**
     * Backing list that the adapter receives through setList.
     */
    var listHead=ArrayList<HeadPendantEntity>()
    private fun initClick() {
        requireView().findViewById<TextView>(R.id.tv_only_dress).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // VIP users send one adorn request for each checked item that has an image. If
                // nothing is checked, nothing is sent.
                if (ConfigUtil.getUserInfo().vip==1){
                    val listData=memberOnlyAdapter?.data
                    for (lit in listData!!){
                        if (lit.isCheck){
                            lit.img?.let { addHeadPendData(it) }
                        }
                    }
                }else{
                    // Non-VIP users who registered through the device identifier go to third-party
                    // login first. Everyone else opens the VIP centre, tagged with a "from" extra.
                    if (ConfigUtil.getUserInfo().registerByImei){
                        startActivity(Intent(context,ThirdLoginActivity::class.java))
                    }else{
                        val intent = Intent(context, OpenVipCentreActivity::class.java)
                            .putExtra("from", "头像框")
                        startActivity(intent)
                    }
                }

            }
        })
    }

    private fun addHeadPendData(img:String) {
        val service: SocialService = RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
        service.adornHeadPendant(ConfigUtil.getUserInfo().id,img).enqueue(object : Callback<ApiResponse<Any>>{

            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                // The success toast appears only for status 200. Other statuses and a null body
                // give no feedback, and transport failures are only logged.
                if (response.body()!=null&& response.body()!!.status==200){
                    MyToast.showToast("佩戴成功")
                }

            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                LogUtils.e(t)
            }

        })
    }


}
