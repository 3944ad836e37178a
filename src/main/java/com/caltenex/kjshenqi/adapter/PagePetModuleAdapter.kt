/*
 * Binds a list of ModuleEntity rows to module views, choosing each row's layout from its item type
 * and dispatching on that type in convert. Pet module rows all receive the constructor's
 * showChangeBtn flag, and TypeAllPetModule rows also go to an optional callback. The adapter keeps
 * the most recently bound activities, limit-time list and social module views, so outside callers
 * can later toggle the task point, start or stop the countdown, and push social data into them.
 * Each of those calls does nothing until a row of the matching type has been bound at least once.
 */
package com.caltenex.kjshenqi.adapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.view.module.ActivitiesModuleView
import com.caltenex.kjshenqi.view.module.BannerModuleView
import com.caltenex.kjshenqi.view.module.HomeSocialModuleView
import com.caltenex.kjshenqi.view.module.ImageModuleView
import com.caltenex.kjshenqi.view.module.ListModuleView
import com.caltenex.kjshenqi.view.module.PetModuleView
import com.caltenex.kjshenqi.view.module.PetRankModuleView
import com.caltenex.kjshenqi.view.module.PetRecommendModuleView
import com.caltenex.kjshenqi.view.module.SuperCpPetModuleView

/**
 * 宠物相关页面的模组适配器
 */
class PagePetModuleAdapter(private val showChangeBtn: Boolean = false, data: MutableList<ModuleEntity>) :
	BaseMultiItemQuickAdapter<ModuleEntity, BaseViewHolder>(data) {
	/**
	 * Last activities view bound in convert; showTaskPoint and hideTaskPoint act only on this one
	 * instance.
	 */
	private var activityView: ActivitiesModuleView? = null
	/**
	 * Set together with limitItem in the same branch, so whenever this is non-null limitItem is
	 * non-null too.
	 */
	private var limitView: ListModuleView? = null
	/**
	 * Kept so startTime can restart the timer with the same entity that was last bound into
	 * limitView.
	 */
	private var limitItem: ModuleEntity? = null
	/**
	 * Target of setSocialData and addSocialData; stays null until a TypeSocial row is bound.
	 */
	private var socialView: HomeSocialModuleView? = null

	/**
	 * Each key must be distinct because addItemType maps one type to one layout; several keys
	 * deliberately share a layout, such as the three pet module types and the three list types.
	 */
	companion object {
		/**
		 * 加载轮播图模组
		 */
		private const val TypeBannerModule = 1

		/**
		 * 图片类型模组
		 */
		private const val TypeImageModule = 6

		/**
		 * 加载超超超级cp宠物模组
		 */
		private const val TypeSuperCpPetModule = 7

		/**
		 * 指定宠物模组
		 */
		private const val TypePetModule = 8

		/**
		 * 无头像模组
		 */
		private const val TypeAllPetModule = 9

		/**
		 * 详情宠物模组
		 */
		private const val TypePetModuleShowChange = 10

		/**
		 * 某只宠物推荐模组
		 */
		private const val TypePetRecommend = 11

		/**
		 * 宠物等级排行模组
		 */
		private const val TypePetRank = 12


		/**
		 * 活动模组
		 */
		private const val TypeActivitiesModule = 0


		/**
		 * 蛋限时兑换模组
		 */
		private const val TypeLimitGift = 13

		/**
		 * 展示壁纸
		 */
		private const val TypeWallpaper = 14

		private const val TypeLimitSkin = 15

		/**
		 * 首页社交模组
		 */
		private const val TypeSocial = 546
	}

	init {

		// banner 图模组
		addItemType(TypeBannerModule, R.layout.item_fragment_banner_module)
		// 图片模组
		addItemType(TypeImageModule, R.layout.item_fragment_image_module)
		// 超超级CP宠物模组
		addItemType(TypeSuperCpPetModule, R.layout.item_fragment_super_cp_module)
		// 指定宠物模组
		addItemType(TypePetModule, R.layout.item_fragment_pet_module)
		//宠物默认展示模组，（当前皮肤，更换，槽位显示）
		addItemType(TypeAllPetModule, R.layout.item_fragment_pet_module)

		//宠物详情展示模组，（槽位显示，更换皮肤）
		addItemType(TypePetModuleShowChange, R.layout.item_fragment_pet_module)
		//宠物详情界面，标记模组
		addItemType(TypePetRecommend, R.layout.item_fragment_pet_recommend_module)
		//宠物详情界面，等级模组
		addItemType(TypePetRank, R.layout.item_fragment_pet_rank_module)
		// 活动模组
		addItemType(TypeActivitiesModule, R.layout.item_fragment_activities_module)

		// 列表模组
		addItemType(TypeLimitGift, R.layout.item_fragment_list_module)
		// 壁纸模组
		addItemType(TypeWallpaper, R.layout.item_fragment_list_module)

		addItemType(TypeLimitSkin, R.layout.item_fragment_list_module)


		addItemType(TypeSocial, R.layout.item_fragment_home_social_module)
	}

	/**
	 * Invoked on every bind of a TypeAllPetModule row, so it can fire repeatedly as that row
	 * scrolls back into view.
	 */
	private var setAllPetModuleCallback: ((PetModuleView) -> Unit)? = null

	fun setAllPetModule(callback: ((PetModuleView) -> Unit)? = null) {
		setAllPetModuleCallback = callback
	}


	/**
	 * Each branch looks up its view by the id found in the layout registered for that type, so
	 * changing a layout here means matching its view id in the branch.
	 */
	override fun convert(holder: BaseViewHolder, item: ModuleEntity) {
		when (holder.itemViewType) {
			TypeBannerModule -> {
				val view: BannerModuleView = holder.getView(R.id.bannerModule)
				view.setData(item)
			}
			TypeImageModule -> {
				val view: ImageModuleView = holder.getView(R.id.imageModule)
				view.setData(item.func)
			}
			TypeSuperCpPetModule -> {
				val view: SuperCpPetModuleView = holder.getView(R.id.superCpModule)
				view.setData(item)
			}
			TypePetModule -> {
				val view: PetModuleView = holder.getView(R.id.petModule)
				view.setNewModuleData(item,false,false,showChangeBtn)
			}

			TypePetModuleShowChange -> {
				val view: PetModuleView = holder.getView(R.id.petModule)
				// Uses the three-argument overload with the first flag true, unlike the
				// four-argument calls in the other pet branches.
				view.setNewModuleData(item,true,showChangeBtn)
			}

			TypeAllPetModule -> {
				val view: PetModuleView = holder.getView(R.id.petModule)
				// Differs from TypePetModule only in the second flag being true.
				view.setNewModuleData(item,false,true,showChangeBtn)
				// Runs after the data is set, so the receiver gets an already populated view.
				setAllPetModuleCallback?.invoke(view)
			}

			TypePetRecommend->{
				val view: PetRecommendModuleView = holder.getView(R.id.petRecommendModule)
				view.setData(item)
			}

			TypePetRank -> {
				val view: PetRankModuleView = holder.getView(R.id.petRankModule)
				view.setData(item)
			}
			TypeActivitiesModule -> {
				// Overwritten on each bind, so with several activity rows only the last one bound
				// is reachable from showTaskPoint.
				activityView = holder.getView(R.id.activitiesModule)
				activityView?.setData(item)
			}
			//限时兑换模组
			TypeLimitGift -> {
				limitView = holder.getView(R.id.listModule)
				limitItem = item
				LogUtils.e("Limit Time", item.endTime)
				// Each list-type branch passes its own fixed code to setData: 213 here, 214 for
				// wallpaper, 215 for limited skins.
				limitView?.setData(item, 213)
			}
			TypeWallpaper -> {
				holder.getView<ListModuleView>(R.id.listModule).setData(item, 214)
			}

			TypeLimitSkin->{
				holder.getView<ListModuleView>(R.id.listModule).setData(item, 215)
			}
			TypeSocial->{
				socialView = holder.getView(R.id.homeSocialModule)
				socialView?.setData(item)
			}

			// 其他类型按指定宠物模组展示
			else -> {
				// Same binding as TypePetModule.
				val view: PetModuleView = holder.getView(R.id.petModule)
				view.setNewModuleData(item,false,false,showChangeBtn)
			}

		}
	}

	fun showTaskPoint() {
		activityView?.showPoint()
	}

	fun hideTaskPoint() {
		activityView?.hidePoint()
	}

	fun startTime() {
		// Uses the last bound view and item pair; before any TypeLimitGift bind this call does
		// nothing.
		limitView?.startTimer(limitItem)
	}

	fun cancelTime() {
		limitView?.stopTimer()
	}

	fun setSocialData(lists:List<SocialEntity>){
		// Both social methods forward to the bound social module and do nothing if no TypeSocial
		// row has been bound yet.
		socialView?.setNewData(lists)
	}

	fun addSocialData(lists:List<SocialEntity>){
		socialView?.addNewData(lists)
	}

}
