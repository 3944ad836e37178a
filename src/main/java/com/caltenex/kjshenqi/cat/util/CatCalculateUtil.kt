/*
 * Brings the virtual cat's stored mood, hunger and growth values up to date from the time elapsed
 * since they were last saved, grows a fractional chest click counter by elapsed hours, picks
 * random chest drops, and applies the use of an item. Values are read and written through
 * StatusUtil and ConfigUtil, item counts are persisted in ObjectBox boxes, and EventBus posts tell
 * the UI to refresh. Drops and item uses are also reported to statistics services through
 * asynchronous Retrofit calls. The boxes are bound once from MyApplication.boxStore2 when the
 * object is first touched.
 */
package com.caltenex.kjshenqi.cat.util

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.constant.CatHungaryStatus
import com.caltenex.kjshenqi.cat.constant.CatMoodStatus
import com.caltenex.kjshenqi.cat.constant.CatStatusText
import com.caltenex.kjshenqi.cat.constant.FoodClassify
import com.caltenex.kjshenqi.cat.constant.SundriesClassify
import com.caltenex.kjshenqi.cat.constant.ToyClassify
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.CatStatusEntity
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.entity.Toy
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.caltenex.kjshenqi.request.services.ThingUseService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryFilter
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 计算虚拟小猫的心情值、饥饿值、成长值以及宝箱的掉落物品
 */
object CatCalculateUtil {

  private const val showLogInfo = false

  /**
   * Built on first access, so no client exists until a drop or item use needs to report to the
   * server.
   */
  private val retrofit: Retrofit by lazy { createRetrofit() }

  /**
   * Durations in milliseconds, writable only inside this object.
   */
  public var oneMinute: Int = 0
    private set
  public var oneHour: Int = 0
    private set
  public var oneDay: Int = 0
    private set

  private val boxStore: BoxStore
  private val foodBox: Box<Food>
  private val toyBox: Box<Toy>
  private val sundriesBox: Box<Sundries>
  private val statusBox: Box<CatStatusEntity>

  init {
    oneDay = 1000 * 60 * 60 * 24
    oneHour = 1000 * 60 * 60
    oneMinute = 1000 * 60
    // The second group derives each unit from the smaller one and ends at 60,000, 3,600,000 and
    // 86,400,000 ms; the largest is well below Int.MAX_VALUE, so the products do not overflow.
    oneMinute = 1000 * 60
    oneHour = oneMinute * 60
    oneDay = oneHour * 24
    // The store is read once here; the boxes below stay bound to it for the life of the object.
    boxStore = com.caltenex.kjshenqi.base.MyApplication.boxStore2
    foodBox = boxStore.boxFor(Food::class.java)
    toyBox = boxStore.boxFor(Toy::class.java)
    sundriesBox = boxStore.boxFor(Sundries::class.java)
    statusBox = boxStore.boxFor(CatStatusEntity::class.java)
  }


  /**
   * Skips the update until an adoption time is set and both current statuses resolve; the elapsed
   * time is measured from the updateTime of the status record with id 1, and nothing happens if
   * that record is absent.
   */
  fun calculateMoodAndHungaryValueAndGrowing() {
    if (com.caltenex.kjshenqi.cat.util.StatusUtil.getAdoptingTime() <= 0) {
      return
    }
    var isUnHappy = false
    var isHungry = false
    val currentMoodStatus = CatMoodStatus.getCurrentMoodStatus()
    val currentHungaryStatus = CatHungaryStatus.getCurrentHungaryStatus()
    if (currentHungaryStatus == null || currentMoodStatus == null) {
      return
    }
    val status = statusBox[1]
    if (status != null) {
      val updateTime = status!!.updateTime
      val now = java.util.Date().getTime()
      //计算差值的分钟数
      val minute = (now - updateTime).toFloat() / oneMinute
      // A zero or negative gap, such as a clock set backwards, leaves every value untouched.
      if (minute <= 0) return
      // 获取心情和饱食度
      var moodValue =
        com.caltenex.kjshenqi.cat.util.StatusUtil.getMoodValue()
      var hungryValue =
        com.caltenex.kjshenqi.cat.util.StatusUtil.getHungryValue()
      var growingValue =
        com.caltenex.kjshenqi.cat.util.StatusUtil.getGrowingValue()
      val previousGrowingValue = growingValue
      // 用差值分钟数除以当前状态设置的时间间隔 得到心情和饱食度的减少量
      val moodDecrease = minute / currentMoodStatus.timeInterval
      val hungaryDecrease = minute / currentHungaryStatus.timeInterval
      // The flags reflect the statuses read before this decrease is applied, so the status text
      // matches the state at the start of the gap.
      if (currentMoodStatus === CatMoodStatus.Unhappy) {
        isUnHappy = true
      }
      if (currentHungaryStatus === CatHungaryStatus.Hungary) {
        isHungry = true
      }
      // 减少心情和饥饿值
      moodValue = moodValue - moodDecrease
      hungryValue = hungryValue - hungaryDecrease
      // 小猫显示在桌面上时 根据心情和饥饿状态增加成长值
      if (MyApplication.unityPlayer != null && FloatViewManager.isCatShonw && ConfigUtil.getIsShowOnDesktop() && minute < 20) {
        if (isHungry || isUnHappy) {
          if (isHungry && isUnHappy) {
            // 又饿又不开心时 成长值不变
          } else {
            growingValue = growingValue + minute / 4
          }
        } else {
          growingValue = growingValue + minute / 2
        }
      }
      var statusText = ""
      if (!isHungry && !isUnHappy) {
        statusText = CatStatusText.VitalityToughness.getText()
      } else if (!isHungry && isUnHappy) {
        statusText = CatStatusText.BoredAndLonely.getText()
      } else if (isHungry && !isUnHappy) {
        statusText = CatStatusText.FaintAndWeak.getText()
      } else {
        statusText = CatStatusText.HungryAndLonely.getText()
      }
      // Only the lower bound is enforced here; the upper bound of 100 is applied when items are
      // used.
      if (moodValue < 0) {
        moodValue = 0f
      }
      if (hungryValue < 0) {
        hungryValue = 0f
      }
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveMoodValue(moodValue)
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveHungryValue(hungryValue)
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveGrowingValue(growingValue)
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveStatusText(statusText)
      // when growingValue reach 1000 ,2000 ,3000.... ,execute Upgrade animation
      if (growingValue.toInt() / 1000 > previousGrowingValue.toInt() / 1000) {
        ConfigUtil.saveShouldPlayUpgradeAnimation(growingValue.toInt() / 1000 * 1000)
      }
      // 更新界面UI显示
      org.greenrobot.eventbus.EventBus.getDefault()
        .post(com.caltenex.kjshenqi.utils.MessageEvent.updateMoodHungaryGrowingValue)
    }
  }

  /**
   * Runs only when at least one minute has passed; the saved timestamp advances only then, so
   * calls less than a minute apart keep accumulating time toward the next update.
   */
  fun calculateChestClickCount() {
    val lastCaculateChestClickCountTime =
      ConfigUtil.lastCaculateChestClickCountTime()
    val chestClickCount = ConfigUtil.chestClickCount()
    val now = java.util.Date().getTime()
    val minus = now - lastCaculateChestClickCountTime
    // 距离上次计算超过一分钟 按经过的小时数增加宝箱点击次数
    if (minus >= oneMinute) {
      // Despite the name this holds hours, for example 1,800,000 ms divided by 3,600,000 gives
      // 0.5.
      val minute = minus.toFloat() / oneHour

      val addChestClickCount = minute * CatConstantValue.OnHourAddChestClickCount
      val newClickCount = chestClickCount + addChestClickCount
      LogUtils.d(newClickCount)
      ConfigUtil.saveChestClickCount(newClickCount)
      ConfigUtil.saveLastCaculateChestClickCountTime()
      EventBus.getDefault().post(MessageEvent.updateChestClickCount)
    }
  }


  /**
   * 宝箱掉落的物品 如果isTest为true 只计算掉落的物品 不保存
   */
  @JvmStatic
  fun calculateOpenChestDropThing(isTest: Boolean = false): BaseEntity? {
    // In test mode the drop is picked but no count is saved and nothing is reported.
    val isTestDrop = isTest
    val foodRate = 45
    val toyFate = 45
    // The weights total 95, so dropLine is 0 to 94: 0 to 44 is food, 45 to 89 is toy and 90 to 94
    // is sundries, about 47.4%, 47.4% and 5.3%.
    val sundriesRate = 5
    //货物掉落概率
    val randomDropProbability = Math.random()
    //用于保存最终掉落的货物
    var dropThing: BaseEntity? = null
    try {
      val dropLine = (randomDropProbability * (foodRate + toyFate + sundriesRate)).toInt()
      //按比例掉落食物
      if (dropLine < foodRate) {
        //控制三种食物掉落的百分比
        val aFoodRate = (FoodClassify.A.getChance() * 100).toInt()
        val bFoodRate = (FoodClassify.B.getChance() * 100).toInt()
        val sFoodRate = (FoodClassify.S.getChance() * 100).toInt()
        val dropFoodRate = Math.random() * (aFoodRate + bFoodRate + sFoodRate)
        // The tier is fixed before the query, so the filter keeps every entity of that one tier.
        val list = foodBox.query().filter(object : QueryFilter<Food> {
          override fun keep(entity: Food): Boolean {
            if (dropFoodRate < aFoodRate) {
              return entity.classify === FoodClassify.A
            } else if (dropFoodRate >= aFoodRate && dropFoodRate < aFoodRate + bFoodRate) {
              return entity.classify === FoodClassify.B
            } else {
              return entity.classify === FoodClassify.S
            }
          }
        }).build().find()
        // Picks a uniform index from 0 to size minus 1; an empty list throws, which the catch
        // below turns into a null result with nothing saved.
        dropThing = list.get((Math.random() * list.size).toInt())
        //按比例掉落玩具
      } else if (dropLine >= foodRate && dropLine < foodRate + toyFate) {
        //控制三种玩具掉落的百分比
        val aFoodRate = (ToyClassify.A.getChance() * 100).toInt()
        val bFoodRate = (ToyClassify.B.getChance() * 100).toInt()
        val sFoodRate = (ToyClassify.S.getChance() * 100).toInt()
        val dropToyRate = Math.random() * (aFoodRate + bFoodRate + sFoodRate)
        val list = toyBox.query().filter(object : QueryFilter<Toy> {
          override fun keep(entity: Toy): Boolean {
            if (dropToyRate < aFoodRate) {
              return entity.classify === ToyClassify.A
            } else if (dropToyRate >= aFoodRate && dropToyRate < aFoodRate + bFoodRate) {
              return entity.classify === ToyClassify.B
            } else {
              return entity.classify === ToyClassify.S
            }
          }
        }).build().find()
        dropThing = list.get((Math.random() * list.size).toInt())
        //其余掉落杂货
      } else {
        val uncommonRate = (SundriesClassify.Uncommon.getChance() * 100).toInt()
        val commonRate = (SundriesClassify.Common.getChance() * 100).toInt()
        //控制两种杂货掉落的百分比
        val dropData = (Math.random() * (uncommonRate + commonRate)).toInt()
        val list = sundriesBox.query().filter(object : QueryFilter<Sundries> {
          override fun keep(entity: Sundries): Boolean {
            return if (dropData < uncommonRate) {
              entity.classify === SundriesClassify.Uncommon
            } else {
              entity.classify === SundriesClassify.Common
            }
          }
        }).build().find()
        dropThing = list.get((Math.random() * list.size).toInt())
      }
      // Persists the drop and reports it to the statistics service.
      if (!isTestDrop) UpdateFoodOrToyData(dropThing!!)
      return dropThing
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return null
  }

  /**
   *   随机掉落一个杂货
   */
  @JvmStatic
  fun dropRareSundry(isTest: Boolean = false): Sundries {
    // Only rare sundries can be picked; with none stored, the index lookup throws and, with no
    // catch here, the exception reaches the caller.
    val list = sundriesBox.query().filter(object : QueryFilter<Sundries> {
      override fun keep(entity: Sundries): Boolean {
        return entity.classify === SundriesClassify.Rare
      }
    }).build().find()
    val dropThing = list.get((Math.random() * list.size).toInt())
    if (!isTest) UpdateFoodOrToyData(dropThing)
    return dropThing
  }

  /**
   * Adds one to the count and clamps it to the range 0 to maxCount, so an item already at maxCount
   * stays there, although it is still saved and reported as dropped.
   */
  private fun UpdateFoodOrToyData(dropThing: BaseEntity) {
    var count = dropThing.count
    count += 1
    // 如果本地存储的个数 大于表中规定的个数  ：则最多只能存储Max数量
    if (count > dropThing.maxCount) {
      count = dropThing.maxCount
    } else if (count < 0) {
      count = 0
    }
    dropThing.count = count
    if (dropThing is Food) {
      foodBox.put(dropThing)
    } else if (dropThing is Toy) {
      toyBox.put(dropThing)
    } else {
      // Any entity that is neither Food nor Toy is cast to Sundries.
      sundriesBox.put(dropThing as Sundries)
    }
    // Fire-and-forget report; both callbacks only log and change no local state.
    retrofit.create(StatisticsService::class.java)
      .logBox(DeviceUtils.getAndroidID(), dropThing.name).enqueue(object : Callback<ApiResponse<Any?>> {

        override fun onFailure(call: Call<ApiResponse<Any?>>?, t: Throwable?) {
          if (t != null) LogUtils.e(t.message)
        }

        override fun onResponse(call: Call<ApiResponse<Any?>>?, response: Response<ApiResponse<Any?>>?) {
          if (response != null && response.code() == 200) {
            LogUtils.d(response.body())
          }
        }

      })
  }

  /**
   * Ignores null entities and items with no stock left.
   */
  fun useThings(entity: BaseEntity?) {
    if (entity == null || entity.count <= 0) {
      return
    }
    // Sundries are used without lowering their count.
    if (entity !is Sundries) {
      // 使用完 需要个数减一
      var count = entity.count
      count -= 1
      // 如果减完 小于0的话 那么赋值0
      if (count < 0) {
        count = 0
        // else 如果本地存储的个数 大于表中规定的个数  ：则最多只能存储Max数量
      } else if (count > entity.maxCount) {
        count = entity.maxCount
      }
      entity!!.count = count
    }
    //通知Unity使用物品
    UnityMessageUtil.useThing(entity)
    if (entity is Food) {
      foodBox.put(entity as Food)
      //使用食物的时候 计算饱食度
      var hungryValue = com.caltenex.kjshenqi.cat.util.StatusUtil.getHungryValue()
      // Hunger is capped at 100, for example 85 plus a hungValue of 30 is saved as 100.
      hungryValue = hungryValue + (entity as Food).classify.hungValue
      LogUtils.d(hungryValue)
      if (hungryValue > 100) {
        hungryValue = 100f
      }
      LogUtils.d(hungryValue)
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveHungryValue(hungryValue)
    } else if (entity is Toy) {
      //使用玩具的时候 计算心情值
      toyBox.put(entity as Toy)
      var moodValue = com.caltenex.kjshenqi.cat.util.StatusUtil.getMoodValue()
      // Mood is clamped to the range 0 to 100, which allows a negative moodValue on a toy class.
      moodValue = moodValue + (entity as Toy).classify.moodValue
      if (moodValue >= 100) {
        moodValue = 100f
      } else if (moodValue < 0) {
        moodValue = 0f
      }
      com.caltenex.kjshenqi.cat.util.StatusUtil.saveMoodValue(moodValue)
    }
    // Only the name field matching the entity's kind is filled; the other two are sent as empty
    // strings.
    var sundriesName = ""
    var foodName = ""
    var toyName = ""
    if (entity is Sundries) sundriesName = (entity as Sundries).name!!
    else if (entity is Food) {
      foodName = (entity as Food).name!!
    } else if (entity is Toy) {
      toyName = (entity as Toy).name!!
    }
    retrofit.create(StatisticsService::class.java)
      .logUsingThing(DeviceUtils.getAndroidID(), foodName, toyName, sundriesName)
      .enqueue(object : Callback<ApiResponse<Any?>> {

        override fun onFailure(call: Call<ApiResponse<Any?>>?, t: Throwable?) {
          if (t != null) LogUtils.e(t.message)
        }

        override fun onResponse(call: Call<ApiResponse<Any?>>?, response: Response<ApiResponse<Any?>>?) {
          if (response != null && response.code() == 200) {
            LogUtils.d(response.body())
          }
        }

      })
    // Sundries skip this second report; Food calls useFood and any other entity type calls useToy.
    if (entity !is Sundries) {
      val call = if (entity is Food) {
        retrofit.create(ThingUseService::class.java)
          .useFood(DeviceUtils.getAndroidID())
      } else {
        retrofit.create(ThingUseService::class.java)
          .useToy(DeviceUtils.getAndroidID())
      }
      call.enqueue(object : Callback<ApiResponse<String>> {

        override fun onFailure(call: Call<ApiResponse<String>>?, t: Throwable?) {
          if (t != null) LogUtils.e(t.message)
        }

        override fun onResponse(call: Call<ApiResponse<String>>?, response: Response<ApiResponse<String>>?) {
          if (response != null && response.code() == 200) {
            LogUtils.d(response.body())
          }
        }

      })
    }
  }

}
