/*
 * Activity page built on PetsFragment, supplying its own cache key, layout, adapter and a request
 * for the ACTIVITYPAGE module list. After the view is created, the status bar overlay and title
 * background start transparent and appear as the page scrolls. Each time the page becomes visible
 * with data loaded, it sets the adapter's task red point, saves whether any banner of the first
 * module has a red point, and posts MessageEvent.updateRed.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PagePetModuleAdapter
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetModuleService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.StatusBarBackgroundView
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class ActivitiesFragment : PetsFragment() {

    override val dataCacheKey = "ActivitiesFragment"

    override fun getRequestCall(): Call<ApiResponse<MutableList<ModuleEntity>?>> {
        return RetrofitUtil.getDefaultRetrofit().create(PetModuleService::class.java)
            .fragmentData("ACTIVITYPAGE")
    }

    override val adapter = PagePetModuleAdapter(false, mutableListOf())

    override fun getLayoutId(): Int {
        return R.layout.fragment_activities
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay starts hidden and transparent so the page top shows through until the user
        // scrolls.
        requireView().findViewById<StatusBarBackgroundView>(R.id.statusBar)?.alpha = 0f
        requireView().findViewById<StatusBarBackgroundView>(R.id.statusBar)?.visibility =
            View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlTitle)?.background?.alpha = 0
        onNestedScrollViewScrolled(requireView().findViewById<NestedScrollView>(R.id.nestedScrollView))
        setOnScrollCallBack2 { scrollY: Int ->
            val alpha1 = scrollY.coerceAtMost(100) / 100f
            requireView().findViewById<StatusBarBackgroundView>(R.id.statusBar)?.setAlpha(alpha1)
            // The title background does not fade: it is clear only at alpha 0 and fully opaque
            // otherwise.
            if (alpha1 == 0f) {
                requireView().findViewById<RelativeLayout>(R.id.rlTitle)?.background?.alpha = 0
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlTitle)?.background?.alpha = 255
            }
            requireView().findViewById<StatusBarBackgroundView>(R.id.statusBar)?.visibility =
                if (alpha1 == 0f) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onFragmentSeeChange(isSee: Boolean) {
        super.onFragmentSeeChange(isSee)
        if (isSee) {
            // 关闭红点
            if (adapter.data.isNullOrEmpty()) {
                return
            }
            val clearRedPointEntity = ConfigUtil.getClearRedPoint()
            // IMEI-registered users get the task point; others get it only if the stored record
            // exists and dayTask, taskLevel or getCanTaskPoint is true.
            if (ConfigUtil.getUserInfo().registerByImei) {
                adapter.showTaskPoint()
            }else {
                if (clearRedPointEntity != null) {
                    if (clearRedPointEntity.dayTask || clearRedPointEntity.taskLevel || ConfigUtil.getCanTaskPoint()) {
                        adapter.showTaskPoint()
                    } else {
                        adapter.hideTaskPoint()
                    }
                } else {
                    adapter.hideTaskPoint()
                }
            }
            // This becomes true at the first banner of the first module for which
            // getActivityPoint(id, updatetime) holds and redPoint is nonzero. An empty list leaves
            // it false, and it is saved as "true" or "false".
            var activityPoint = false
            for (bannerAd in adapter.data[0].banners1) {
                if (ConfigUtil.getActivityPoint(bannerAd.id, bannerAd.updatetime) && bannerAd.redPoint != 0) {
                    activityPoint = true
                    break
                }
            }
            // 保存活动页面是否存在未读取活动
            ConfigUtil.saveHomeActivityPoint(activityPoint.toString())
            // 刷新红点数据
            EventBus.getDefault().post(MessageEvent.updateRed)
        }
    }
}
