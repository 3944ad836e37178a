/*
 * Shows one user's three pet slots and their medal list. The values stored by newInstance choose
 * whose profile is shown and how the slots start. initData fills data2 with three placeholder
 * entries and works out targetUserId, then starts two asynchronous Retrofit calls. getPet copies
 * the returned pets into those placeholders through getIndex, and getMedal fills the medal adapter
 * and the earned count. The EventBus registration in onCreateView is paired with the unregister in
 * onDestroyView, and a ReplacePetEvevt fetches the pets again.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PersonalCenterMedalAdapter
import com.caltenex.kjshenqi.adapter.PersonalCenterMyPetsAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.entity.NatalAnimalEntity
import com.caltenex.kjshenqi.entity.event.ReplacePetEvevt
import com.caltenex.kjshenqi.mvvm.ui.dialog.DialogLifeOfPet
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.MedalService
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 个人中心-成就Fragment
 */
class PersonalAchievementFragment : BaseFragment() {

    private var myPetRv: RecyclerView? = null
    private var totalGetRv: RecyclerView? = null
    private var myPetAdapter: PersonalCenterMyPetsAdapter? = null
    private var medalAdapter: PersonalCenterMedalAdapter? = null
    /**
     * Holds the pet slots and always has exactly three entries after initData. getIndex changes
     * these entries in place instead of replacing the list.
     */
    var data2: MutableList<NatalAnimalEntity>? = ArrayList()
    /**
     * These three values are filled from arguments with getInt, which returns 0 for a missing key.
     * They stay null only when the fragment has no arguments at all.
     */
    private var getID: Int? = null
    private var getVip: Int? = null
    private var getTypeTag: Int? = null
    /**
     * Holds the id whose pets are requested. It stays 0 until initData sets it.
     */
    private var targetUserId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before initData because its slot layout and target id depend on them.
        arguments?.let {
            getID = it.getInt("getID")
            getVip = it.getInt("getVip")
            getTypeTag = it.getInt("tagType")
        }

        val view = inflater.inflate(R.layout.fragment_personal_achieve, container, false)

        myPetRv = view.findViewById(R.id.myPetRv)
        totalGetRv = view.findViewById(R.id.totalGetRv)

        // EventBus throws if the same subscriber registers twice, so onDestroyView must unregister
        // before the view is created again.
        EventBus.getDefault().register(this)
        initData()
        return view
    }

    override fun onFragmentFirstLoad() {

    }

    private fun initData() {
        val userEntity = ConfigUtil.getUserInfo()

        val list: MutableList<NatalAnimalEntity> = ArrayList()
        myPetAdapter = PersonalCenterMyPetsAdapter(list)
        myPetRv?.run {
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
            adapter = myPetAdapter
        }
        // The fragment instance, and so data2, can outlive its view. Clearing it here keeps a
        // re-created view at three slots instead of adding three more.
        data2?.clear()
        // With tagType 1 the getVip argument decides the layout; otherwise the logged-in user's
        // vip flag does. For example, tagType 1 with getVip 0 gives one replaceable slot and two
        // locked placeholders.
        if (getTypeTag == 1) {
            if (getVip == 1) {
                Log.d("zzzz","123456=======")
                Log.d("zzzz","userEntity?.vip++++####${userEntity?.vip}")
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))

            } else {
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "虚拟以待", imgRes = R.mipmap.find_card_821))
                data2?.add(NatalAnimalEntity(name = "虚拟以待", imgRes = R.mipmap.find_card_821))
            }
        } else {
            if (userEntity?.vip == 1) {
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
            } else {
                data2?.add(NatalAnimalEntity(name = "点击替换", imgRes = R.mipmap.no_pets))
                data2?.add(NatalAnimalEntity(name = "虚拟以待", imgRes = R.mipmap.find_card_821))
                data2?.add(NatalAnimalEntity(name = "虚拟以待", imgRes = R.mipmap.find_card_821))
            }
        }
        myPetAdapter?.setList(data2)
        val list1: MutableList<MedalEntity> = ArrayList()
        medalAdapter = PersonalCenterMedalAdapter(list1)
        totalGetRv?.run {
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
            adapter = medalAdapter
        }

        // Any nonzero tagType uses the passed getID. Without arguments getID is null, so
        // targetUserId stays 0. tagType 0 shows the logged-in user, and userEntity!! throws if no
        // user info is stored.
        if (getTypeTag != 0) {
            getID?.let { targetUserId = it }

        } else {
            targetUserId = userEntity!!.getUserId()
            Log.d("zzzz", "=====id*" + targetUserId)
        }
        // Both requests run asynchronously, and their callbacks may arrive in either order.
        getPet()
        getMedal()

        val s = ConfigUtil.getUserInfo().id.toString()
        Log.d("zzzz", "======id" + s)
        if (s.isNotEmpty()) {
            myPetAdapter?.setOnItemClickListener { adapter, view, position ->
                //判断是否是自己的
                Log.d("zdl","========")
                // Clicks only do something on the logged-in user's own profile. On another user's
                // profile tapping a slot has no effect.
                if (targetUserId == ConfigUtil.getUserInfo().id.toInt()) {
                    // 第一个位置所有人可用，其余位置需要vip
                    if (position != 0 && !userEntity!!.isVip()) { //判断vip
                        ToastUtils.showShort("请开通vip!")
                        return@setOnItemClickListener
                    }
                    // The dialog receives all three slots, including placeholders that no server
                    // data has overwritten.
                    data2?.let {
                        val dialogRank = DialogLifeOfPet(requireContext())
                        dialogRank.setData(it)
                        XPopup.Builder(context)
                            .asCustom(dialogRank).show()
                    }
                }
            }
        }
    }

    // 从服务器获取宠物数据
    private fun getPet() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getNatalAnimal(targetUserId)
            .enqueue(object : Callback<ApiResponse<List<NatalAnimalEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<NatalAnimalEntity>>>,
                    response: Response<ApiResponse<List<NatalAnimalEntity>>>
                ) {
                    val apiResponse = response.body()
                    // This checks the status field inside the body, not the HTTP code. A missing
                    // body, as with an HTTP error, also leads to the error toast.
                    if (apiResponse != null && apiResponse.status == 200) {
                        Log.d("zzzz", "===reponse===" + response.body()?.data)

                        response.body()?.data.let {
                            if (it != null) {
                                // The count is capped at data2's three slots. Five returned pets
                                // copy only the first three; one returned pet updates slot 0 and
                                // leaves slots 1 and 2 as placeholders.
                                val sum = if (it.size < 3) it.size else 3
                                getIndex(it, sum)
                            }
                        }
                    } else {
                        // activity is null once the fragment is detached, and then no toast is
                        // shown.
                        activity?.let { Toasty.error(it, "服务器错误").show() }
                    }
                }

                override fun onFailure(call: Call<ApiResponse<List<NatalAnimalEntity>>>, t: Throwable) {
                    LogUtils.e(t)
                    activity?.apply {
                        if (!isFinishing && !isFinishing)
                            Toasty.error(this, "获取数据失败").show()
                    }
                }
            })


    }

    /**
     * Copies only id, preview and name into the existing slots and leaves imgRes untouched. sum
     * must not exceed data2's size, which getPet ensures by capping it at 3.
     */
    fun getIndex(listData: List<NatalAnimalEntity>, sum: Int) {
        for (i in 0 until sum) {
            val natalAnimalEntity = listData[i]
            data2?.get(i)?.id = natalAnimalEntity.id
            data2?.get(i)?.preview = natalAnimalEntity.preview
            data2?.get(i)?.name = natalAnimalEntity.name
        }

        myPetAdapter?.notifyDataSetChanged()

    }


    /**
     * getInfo takes no user id, so unlike getPet this request does not depend on targetUserId.
     */
    private fun getMedal() {
        val retrofit = RetrofitUtil.getDefaultRetrofit()
        retrofit.create(MedalService::class.java).getInfo()
            .enqueue(object : Callback<ApiResponse<List<MedalEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<MedalEntity>>>,
                    response: Response<ApiResponse<List<MedalEntity>>>
                ) {
                    // Only a non-null data field is checked here; the status field is not.
                    if (response.body()?.data != null) {

                        val data: List<MedalEntity> = response.body()?.data!!

                        // Counts the medals whose status is true. For example, two earned medals
                        // display as "(2/4)".
                        var getNum = 0
                        for (i in data) {
                            if (i.status) {
                                getNum++
                            }
                        }
                        // If the view has already been destroyed when the response arrives, view
                        // is null and the label is not updated.
                        val tvGet = view?.findViewById<TextView>(R.id.tvGet)
                        tvGet?.text = "($getNum/4)"
                        medalAdapter?.setList(data)

                    } else {
                        MyToast.showToast("获取勋章信息失败，请稍后重试或联系客服")
                    }
                }

                override fun onFailure(call: Call<ApiResponse<List<MedalEntity>>>, t: Throwable) {
                    LogUtils.e(t)
                    MyToast.showToast("获取勋章信息失败，请稍后重试或联系客服")
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReplacePetEvent(event: ReplacePetEvevt) {
        getPet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(getID: Int, getVip: Int, tagType: Int): PersonalAchievementFragment {
            val fragment = PersonalAchievementFragment()
            val args = Bundle().apply {
                putInt("getID", getID)
                putInt("getVip", getVip)
                putInt("tagType", tagType)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
