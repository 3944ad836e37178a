/*
 * Keeps the app's persisted settings, flags and cached entities in one singleton, backed by
 * several stores. These are the default SharedPreferences (preferences/editor), a separate
 * "red_point" preferences file (pointPreferences/pointEditor) for unread-dot markers,
 * SPStaticUtils, and CacheManager for larger objects. Many flags are once-per-day markers: the
 * save method writes today's date as yyyyMMdd, and the matching getter returns true until that
 * stored date is today. User, house and clear-red-point entities are turned into Gson JSON,
 * AES-encoded through EncryptUtils, and also held in fields so later reads skip decoding.
 * MyApplication.context must be ready before any call, since every store lookup goes through it.
 */
package com.caltenex.kjshenqi.utils

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cache.CacheManager
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.entity.ClearRedPointEntity
import com.caltenex.kjshenqi.entity.DailyAttendanceEntity
import com.caltenex.kjshenqi.entity.HouseListEntity
import com.caltenex.kjshenqi.entity.NoReadEntity
import com.caltenex.kjshenqi.entity.OnOffEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MainConfigDataEntity
import com.caltenex.kjshenqi.request.base.EncryptUtils
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.jvm.JvmStatic

object ConfigUtil {
    //本地数据加密秘钥
    private const val aesKey = "AES_KEY_16_CHARS"
    private const val userInfoKey = "userEntity"
    private const val houseInfoKey = "houseEntity"

    /**
     * In-memory copies of the decoded user and house, filled on first successful read or by the
     * matching save; while non-null the stored text is not read again.
     */
    private var userEntity: UserEntity? = null
    private var houseEntity: HouseListEntity? = null

    private const val isFirstInKey = "isFirstIn"

    private const val smallWhitePointKey = "smallWhitePoint"

    private const val scoreKey = "scoreKeyNew"

    private const val newKey = "newKeyNew"

    private const val canHeavenKey = "canHeavenKeyNew"

    private const val canTurntableKey = "canTurntableNew"

    private const val canMangHeKey = "canMangHeNew"

    private const val showSignDialogKey = "ShowSignDialog"

    private const val showShakyDialogKey = "ShowShakyDialog"

    private const val shareKey = "shareKeyNew"

    private const val installCpaKey = "installCpaKeyNew"

    private const val animalDirectionKey = "animalDirection"

    private const val scaleRateKey = "scaleRateNewKey"

    private const val voiceOpenKey = "voiceOpenKey"

    private const val mainConfigDataCacheKey = "mainConfigDataCacheKey"

    fun getRotationAngle(): Int {
        // Falls back to the angle of AnimalUtil.AnimalDirection.Left when no direction has been
        // stored.
        return SharedPrefencesUtils.getIstance().getIntValue(
            animalDirectionKey, AnimalUtil.AnimalDirection.Left.angle
        )
    }

    fun getScaleRate(): Int {
        return SharedPrefencesUtils.getIstance().getIntValue(
            scaleRateKey, 0
        )
    }

    fun getVoiceOpen(): Boolean {
        return SharedPrefencesUtils.getIstance().getValue(
            voiceOpenKey, true
        )
    }

    fun saveInstallCpa() {
        SharedPrefencesUtils.getIstance().saveData(installCpaKey, true)
    }

    fun getInstalledCpa(): Boolean {
        // A null from getValue becomes false, and so does any exception while reading, so callers
        // only ever see a plain boolean.
        return try {
            SharedPrefencesUtils.getIstance().getValue(
                installCpaKey, false
            ) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Blank doubles as "not loaded yet", so getHomeActivityPoint rereads the "Activity" entry of
     * the red_point file on every call while the stored value is itself blank.
     */
    private var isShowHomeActivity: String = ""

    fun saveHomeActivityPoint(isShow: String) {
        isShowHomeActivity = isShow
        pointEditor().putString("Activity", isShowHomeActivity).apply()
    }

    fun getHomeActivityPoint(): String {
        if (isShowHomeActivity.isBlank()) {
            isShowHomeActivity = pointPreferences().getString("Activity", "") ?: ""
        }
        return isShowHomeActivity
    }

    /**
     * Reads true until saveIsFirstIn is called, because that method writes false by default.
     */
    fun getIsFirstIn(): Boolean {
        return preferences().getBoolean(isFirstInKey, true)
    }

    fun saveIsFirstIn(flag: Boolean = false) {
        editor().putBoolean(isFirstInKey, flag).apply()
    }


    @JvmStatic
    fun isSharedApp(): Boolean {
        return preferences().getBoolean(shareKey, false)
    }

    @JvmStatic
    fun saveSharedApp() {
        editor().putBoolean(shareKey, true).apply()
    }

    fun getIsScored(): Boolean {
        return preferences().getBoolean(scoreKey, false)
    }

    fun saveScored() {
        editor().putBoolean(scoreKey, true).apply()
    }

    fun getIsNew(): Boolean {
        return preferences().getBoolean(newKey, true)
    }

    fun saveIsNew(flag: Boolean = false) {
        editor().putBoolean(newKey, flag).apply()
    }

    /**
     * Once-per-day pattern: a never-saved key yields the fallback date, which is not today, so the
     * result is true. After saveHeaven writes today's yyyyMMdd it is false until the date changes.
     * Both sides use the same pattern and the default time zone.
     */
    fun getCanHeaven(): Boolean {
        return !TimeUtils.isToday(
            preferences().getString(canHeavenKey, "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveHeaven() {
        editor().putString(canHeavenKey, SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }

    fun getSignDialog(): Boolean {
        return !TimeUtils.isToday(
            preferences().getString(showSignDialogKey, "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveSignDialog() {
        editor().putString(showSignDialogKey, SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }

    /**
     * Unlike the sign dialog date above, this is a plain boolean, so it stays as saved across days
     * until overwritten.
     */
    fun getSignDismiss(): Boolean {
        return preferences().getBoolean("ShowSignDismiss", false)
    }

    fun saveSignDismiss(isShow: Boolean) {
        editor().putBoolean("ShowSignDismiss", isShow).apply()
    }

    fun getShakyDialog(): Boolean {
        return !TimeUtils.isToday(
            preferences().getString(showShakyDialogKey, "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveShakyDialog() {
        editor().putString(showShakyDialogKey, SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }

    /**
     * Same daily rule as getCanHeaven, but kept in the red_point file, which clear() does not
     * touch.
     */
    fun getCanTurntablePoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString(canTurntableKey, "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveTurntablePoint() {
        pointEditor().putString(canTurntableKey, SimpleDateFormat("yyyyMMdd").format(Date()))
            .apply()
    }

    fun getCanItemTurntablePoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString("CanItemTurntable", "19000101"),
            SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveItemTurntablePoint() {
        pointEditor().putString("CanItemTurntable", SimpleDateFormat("yyyyMMdd").format(Date()))
            .apply()
    }

    fun getTBShopPoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString("TBShop", "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveTBShopPoint() {
        pointEditor().putString("TBShop", SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }


    fun getCanMangHePoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString(canMangHeKey, "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveMangHePoint() {
        pointEditor().putString(canMangHeKey, SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }

    fun getCanItemMangHePoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString("CanItemMangHe", "19000101"),
            SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveItemMangHePoint() {
        pointEditor().putString("CanItemMangHe", SimpleDateFormat("yyyyMMdd").format(Date()))
            .apply()
    }

    fun getCanTaskPoint(): Boolean {
        return !TimeUtils.isToday(
            pointPreferences().getString("CanTask", "19000101"), SimpleDateFormat("yyyyMMdd")
        )
    }

    fun saveTaskPoint() {
        pointEditor().putString("CanTask", SimpleDateFormat("yyyyMMdd").format(Date())).apply()
    }

    /**
     * The caller supplies a version string, and the dot shows whenever it differs from the one
     * last saved for this id. Example: after saveCagetoryPoint(5, "A") the key "Category5" holds
     * "A". A call with "A" then returns false, while a call with "B" returns true.
     */
    fun getCanCategoryPoint(id: Long, time: String): Boolean {
        return pointPreferences().getString(
            "Category$id", "19000101"
        ) != time
    }

    fun saveCagetoryPoint(id: Long, time: String) {
        pointEditor().putString("Category$id", time).apply()
    }

    /**
     * Keys are "Activity" plus the id, for example "Activity7", so they never collide with the
     * bare "Activity" key used by saveHomeActivityPoint in the same file.
     */
    fun getActivityPoint(id: Long, time: String): Boolean {
        return pointPreferences().getString(
            "Activity$id", "19000101"
        ) != time
    }

    fun saveActivityPoint(id: Long, time: String) {
        pointEditor().putString("Activity$id", time).apply()
    }

    /**
     * The field is set first, so getUserInfo returns the new user at once. Null removes the stored
     * text, otherwise the JSON is AES-encoded before it is written.
     */
    fun saveUserInfo(user: UserEntity?) {
        userEntity = user
        if (userEntity == null) {
            editor().remove(userInfoKey).apply()
        } else {
            editor().putString(userInfoKey, EncryptUtils.aesEncode(gson.toJson(user), aesKey))
                .apply()
        }
    }

    /**
     * Gives Java callers a userInfo() getter; each read goes through getUserInfo, so it never
     * returns null.
     */
    @get:JvmName("userInfo")
    val userInfo: UserEntity get() = getUserInfo()

    @JvmStatic
    fun getUserInfo(): UserEntity {
        // A missing key makes the !! throw, and so does a decode or parse failure. Any of these is
        // swallowed and leaves the field null. In that case a new UserEntity with registerByImei
        // set to true is returned. It is not cached, so each such call builds a fresh one.
        try {
            if (null == userEntity) {
                userEntity = gson.fromJson(
                    EncryptUtils.aesDecode(preferences().getString(userInfoKey, null)!!, aesKey),
                    UserEntity::class.java
                )
            }
        } catch (e: Exception) {
        }
        return userEntity ?: UserEntity().apply {
            registerByImei = true
        }
    }

    private val clearRedPointgDataCacheKey: String = "clearRedPointgDataCacheKey"
    private var mclearRedPointEntity: ClearRedPointEntity? = null
    @JvmStatic
    fun saveClearRedPoint(clearRedPointEntity: ClearRedPointEntity?) {
        mclearRedPointEntity = clearRedPointEntity
        if (mclearRedPointEntity == null) {
            pointEditor().remove(clearRedPointgDataCacheKey).apply()
        } else {
            pointEditor().putString(
                clearRedPointgDataCacheKey,
                EncryptUtils.aesEncode(gson.toJson(clearRedPointEntity), aesKey)
            ).apply()
        }
    }
    /**
     * Same load-once decoding as getUserInfo, but a missing or unreadable entry yields null
     * instead of a default object.
     */
    @JvmStatic
    fun getClearRedPoint(): ClearRedPointEntity? {
        try {
            if (null == mclearRedPointEntity) {
                mclearRedPointEntity = gson.fromJson(
                    EncryptUtils.aesDecode(
                        pointPreferences().getString(clearRedPointgDataCacheKey, null)!!, aesKey
                    ), ClearRedPointEntity::class.java
                )
            }
        } catch (e: Exception) {
        }
        return mclearRedPointEntity
    }
    @JvmStatic
    fun isVip(): Boolean {
        // Uses the cached or default user, so without a stored user the answer comes from a fresh
        // UserEntity.
        return getUserInfo().isVip()
    }

    fun isOpenedSmallPoint(): Boolean {
        return preferences().getBoolean(smallWhitePointKey, false)
    }

    fun saveSmallPointStatus(status: Boolean = true) {
        editor().putBoolean(smallWhitePointKey, status).apply()
    }


    private val doublePluginUrlKey = "doublePluginUrlKey"
    /**
     * Compares the stored plugin URL, or a built-in default when none is stored, with
     * doublePluginUrl from the current config. It is true while they differ. updatePluginInfo
     * stores the config URL, so the check reads false until the config changes again.
     */
    fun isNeedUpdatePlugin(): Boolean {
        return preferences().getString(
            doublePluginUrlKey,
            "https://cdn.example/plugin_douyin_release.apk"
        ) != getConfigData().doublePluginUrl
    }

    fun updatePluginInfo() {
        editor().putString(doublePluginUrlKey, getConfigData().doublePluginUrl).apply()
    }

    private var imei: String? = null

    /**
     * Every device id in the app comes from getUUID, so both names return the same value.
     */
    fun getImei(): String {

        return getUUID()
    }

    /**
     * Lookup order: the in-memory field, then the value stored under the preference key, then
     * PhoneUtils.getIMEI, then getDeviceId. The first non-blank value wins, and each newly
     * obtained one is saved. If getIMEI returns null, the !! throws into the catch and control
     * falls to getDeviceId. If it returns blank, that blank is saved and later overwritten by the
     * getDeviceId result.
     */
    fun getUUID(): String {
        imei?.let {
            if (it.isNotBlank()) {
                return it
            }
        }

        imei = getStringValue("sssfksfkjssdjj")
        imei?.let {
            if (it.isNotBlank()) return it
        }


        try {
            imei = PhoneUtils.getIMEI()
            LogUtils.e("IMEI", "PhoneUtils.getIMEI()=$imei")
            saveStringValue("sssfksfkjssdjj", imei!!)
            imei?.let {
                if (it.isNotBlank()) return it
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

        imei = getDeviceId()
        LogUtils.e("IMEI", "getDeviceId()=$imei")
        saveStringValue("sssfksfkjssdjj", imei!!)
        return imei!!
    }

    // 由设备信息和序列号生成UUID
    private fun getDeviceId(): String {
        // Builds "35" followed by four digits, each the length of a Build field modulo 10. For
        // example, a BOARD of 12 characters contributes 2. The string's hashCode becomes the
        // UUID's high bits and the serial's hashCode its low bits, both sign-extended from Int.
        val m_szDevIDShort =
            "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10
        // 以下设备信息会被读取，但不参与ID生成
        val displayDigit = Build.DISPLAY.length % 10
        val hostDigit = Build.HOST.length % 10
        val idDigit = Build.ID.length % 10
        val manufacturerDigit = Build.MANUFACTURER.length % 10
        val modelDigit = Build.MODEL.length % 10
        val productDigit = Build.PRODUCT.length % 10
        val tagsDigit = Build.TAGS.length % 10
        val typeDigit = Build.TYPE.length % 10
        val userDigit = Build.USER.length % 10
        // Below Android O the serial is read directly. From O on it needs READ_PHONE_STATE.
        // Without it, or on any exception, the literal "serial" is used, and the UUID then varies
        // only with the four length digits.
        val serial: String = try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Build.SERIAL
            } else if (ActivityCompat.checkSelfPermission(
                    MyApplication.context, Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Build.getSerial()
            } else {
                "serial"
            }
        } catch (e: Exception) {
            "serial"
        }
        return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    }

    /**
     * Generic accessors on the default preferences: a missing string reads null, and a missing
     * long reads 0.
     */
    fun getStringValue(key: String): String? {
        return preferences().getString(key, null)
    }

    fun saveStringValue(key: String, value: String) {
        editor().putString(key, value).apply()
    }
    fun getLongValue(key: String): Long {
        return preferences().getLong(key,0)
    }
    fun saveLongValue(key: String, value: Long) {
        editor().putLong(key, value).apply()
    }

    /**
     * saveConfigData ignores null, so passing null keeps the current config rather than clearing
     * it. A non-null value goes both to memory and to CacheManager.
     */
    private var configData: MainConfigDataEntity? = null
    fun saveConfigData(data: MainConfigDataEntity?) {
        data?.let {
            configData = it
            CacheManager.putCache(mainConfigDataCacheKey, configData)
        }

    }

    /**
     * Loads from CacheManager only while the field is null. When nothing is cached, it returns a
     * new default each time without storing it, so a later save or cache write still takes effect.
     */
    fun getConfigData(): MainConfigDataEntity {
        if (configData == null) {
            configData = CacheManager.fromJson(
                mainConfigDataCacheKey, MainConfigDataEntity::class.java
            )
        }
        return configData ?: MainConfigDataEntity()
    }

    /**
     * Falls back to a new OnOffEntity when the config has no onOff section.
     */
    fun getOnOff(): OnOffEntity {
        return getConfigData().onOff ?: OnOffEntity()
    }

    @get:JvmName("abTestDataId")
    val abTestDataId: String get() = getAbTestDataId()

    /**
     * String templates print null as text, so a missing onOff or dataId gives "dataId-null".
     */
    fun getAbTestDataId(): String {
        return "dataId-${getConfigData().onOff?.dataId}"
    }

    /**
     * Returns the constant key name itself, not any stored value.
     */
    private const val ThisWeekDate = "this_week_date"
    fun getThisWeekDate(): String {
        return ThisWeekDate
    }

    private const val LastWeekDate = "last_week_date"
    fun getLastWeekDate(): String {
        return LastWeekDate
    }

    /**
     * Created on first use and then shared by every encode and decode here.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    @JvmStatic
    fun preferences(): SharedPreferences {
        // Each editor() call creates a new Editor, so every put must be applied on the same chain,
        // for example editor().putBoolean(k, v).apply().
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.context)
    }

    @JvmStatic
    fun editor(): SharedPreferences.Editor {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.context).edit()
    }

    @JvmStatic
    fun pointPreferences(): SharedPreferences {
        // A separate file from the default preferences, so clear() leaves every red-point marker
        // in place.
        return MyApplication.context.getSharedPreferences("red_point", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun pointEditor(): SharedPreferences.Editor {
        return MyApplication.context.getSharedPreferences("red_point", Context.MODE_PRIVATE).edit()
    }

    /**
     * Only the default preferences file is wiped, synchronously through commit. Cached fields such
     * as userEntity, configData and houseSavedIndex, plus SPStaticUtils and CacheManager data,
     * stay as they were.
     */
    @JvmStatic
    fun clear() {
        editor().clear().commit()
    }

    private val dailyAttendanceDataCacheKey = "DailyAttendanceData"
    /**
     * Returns null when nothing is cached, and the save below ignores null.
     */
    fun getDailyAttendanceData(): DailyAttendanceEntity? {
        return CacheManager.fromJson(
            dailyAttendanceDataCacheKey,
            DailyAttendanceEntity::class.java
        )
    }

    fun saveDailyAttendanceData(data: DailyAttendanceEntity?) {
        data?.let {
            CacheManager.putCache(dailyAttendanceDataCacheKey, it)
        }
    }

    fun saveNoReadCount(data: NoReadEntity?) {
        data?.let {
            CacheManager.putCache(CounterDataCacheKey, it)
        }
    }

    private val CounterDataCacheKey = "CounterEntity"
    /**
     * Falls back to an empty NoReadEntity so callers never get null.
     */
    fun getNoReadCount(): NoReadEntity {
        return CacheManager.fromJson(
            CounterDataCacheKey, NoReadEntity::class.java
        ) ?: NoReadEntity()
    }

    /**
     * The key is today's yyyyMMdd followed by "Daily", so each day reads a fresh key that starts
     * false; keys from earlier days remain stored.
     */
    fun getCurrentDailySigned(): Boolean {
        return preferences().getBoolean(
            SimpleDateFormat("yyyyMMdd").format(Date()) + "Daily", false
        )
    }

    fun saveCurrentDailySigned() {
        editor().putBoolean(SimpleDateFormat("yyyyMMdd").format(Date()) + "Daily", true).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences().getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        editor().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getUseHouse(): HouseListEntity? {
        // A missing entry passes an empty string to aesDecode. Any failure there or in parsing is
        // swallowed and leaves the field null.
        try {
            if (null == houseEntity) {
                houseEntity = gson.fromJson(
                    preferences().getString(houseInfoKey, "")?.let {
                        EncryptUtils.aesDecode(it, aesKey)
                    }, HouseListEntity::class.java
                )
            }
        } catch (e: Exception) {

        }

        // Whatever was decoded, the house is dropped from memory, but not from storage, when the
        // image directory cannot be listed or holds fewer than 4 entries. For example, 3 files
        // make this return null, and the next call decodes from preferences again.
        val file = File(DownloadUtils.getImagePath())
        if (file.listFiles() == null || file.listFiles().size < 4) {
            houseEntity = null
        }
        return houseEntity
    }

    @JvmStatic
    fun saveUseHouse(houseEntity: HouseListEntity?) {
        this.houseEntity = houseEntity
        if (this.houseEntity == null) {
            editor().remove(houseInfoKey).apply()
        } else {
            editor().putString(
                houseInfoKey, EncryptUtils.aesEncode(gson.toJson(this.houseEntity), aesKey)
            ).apply()
        }
    }

    /**
     * -1 means "not read yet". Stored values are never negative, so the sentinel cannot be
     * confused with a real index. Once loaded, the field is returned without rereading.
     */
    private var houseSavedIndex = -1

    @JvmStatic
    fun getHouseSaveIndex(): Int {
        if (houseSavedIndex == -1) {
            // The key includes the current user's uid, for example "House42", so each user keeps a
            // separate index.
            houseSavedIndex = preferences().getInt("House${getUserInfo().uid}", 0)
        }
        return houseSavedIndex
    }

    @JvmStatic
    fun saveHouseIndex(index: Int) {
        // Negative input is clamped, so saveHouseIndex(-3) stores 0.
        houseSavedIndex = if (index <= 0) 0 else index
        editor().putInt("House${getUserInfo().uid}", houseSavedIndex).apply()
    }

    /**
     * Plain in-memory fields, not persisted, so they return to these values each time the process
     * starts.
     */
    var isMangHeFeedAd = true
    var isSeeMangHeFeedAd = false
    var isSeeTaskFeedAd = false
    var rankAlpha = 0f
    var indexAlpha = 0f

    /**
     * The VIP discount the server gives this user (PayActivity); null clears it.
     */
    fun setDiscount(discount: Int?) {
        if (discount == null) SPStaticUtils.remove("discount") else SPStaticUtils.put("discount", discount)
    }

    fun setFreeVipTaskId(data: String) {
        SPStaticUtils.put("FreeVipTaskId", data)
    }

    fun getFreeVipTaskId(): String {
        return SPStaticUtils.getString("FreeVipTaskId", "0000000")
    }

    /**
     * The count is stored with the time it was set, which lets getFreeVipAdTask reset it daily
     * without clearing anything.
     */
    fun setFreeVipAdTask(count: Int) {
        SPStaticUtils.put("FreeVipAdTaskTime", System.currentTimeMillis())
        SPStaticUtils.put("FreeVipAdTask", count)
    }

    fun getFreeVipAdTask(): Int {
        // A count saved on an earlier day, or one with no timestamp, reads as 0.
        return if (TimeUtils.isToday(SPStaticUtils.getLong("FreeVipAdTaskTime"))) {
            SPStaticUtils.getInt("FreeVipAdTask", 0)
        } else {
            0
        }
    }

    fun setQueryState() {
        SPStaticUtils.put("FreeVipQueryState", true)
    }

    fun getQueryState(): Boolean {
        return SPStaticUtils.getBoolean("FreeVipQueryState", false)
    }

    fun setFreeVipAdTime() {
        // Stores a moment 5 minutes ahead (5 * 60 * 1000 = 300000 ms).
        SPStaticUtils.put("FreeVipAdTime", System.currentTimeMillis() + 5 * 60 * 1000)
    }

    fun getFreeVipAdTime(): Boolean {
        // True once that moment has passed. When nothing is stored, the default is the current
        // time, so the check is immediately true.
        return SPStaticUtils.getLong("FreeVipAdTime", System.currentTimeMillis()) <= System.currentTimeMillis()
    }

    fun setRedCover(code: String) {
        SPStaticUtils.put("redCover", code)
    }

    fun getRedCover(): String? {
        // The cast picks the String overload with a null default, so an absent code returns null.
        return SPStaticUtils.getString("redCover", null as String?)
    }


    // ---- the desktop cat ----

    // Click sounds of the cat screens.
    var soundOn: Boolean
        get() = preferences().getBoolean("catSoundOn", true)
        set(value) = editor().putBoolean("catSoundOn", value).apply()

    /**
     * The cat stays off the desktop until setIsShowOnDesktop(true) is called.
     */
    fun getIsShowOnDesktop(): Boolean = preferences().getBoolean("catShowOnDesktop", false)

    fun setIsShowOnDesktop(show: Boolean) {
        editor().putBoolean("catShowOnDesktop", show).apply()
    }

    // The cat itself (true) or only its tail is shown on the desktop.
    fun showCat(): Boolean = preferences().getBoolean("catShowCat", true)

    fun saveShowCat(show: Boolean) {
        editor().putBoolean("catShowCat", show).apply()
    }

    // True only the first time it is asked.
    fun isFirstOpenCatView(): Boolean {
        // Reading the flag also clears it, so a second call in the same session already sees
        // false; apply updates the in-memory preferences at once.
        val first = preferences().getBoolean("catFirstOpenCatView", true)
        if (first) editor().putBoolean("catFirstOpenCatView", false).apply()
        return first
    }

    fun getCatFrameSize(): Int = preferences().getInt("catFrameSize", 0)

    /**
     * Until a count is saved, returns CatConstantValue.ChestDefaultClickCount as a Float.
     */
    fun chestClickCount(): Float = preferences().getFloat("catChestClickCount", CatConstantValue.ChestDefaultClickCount.toFloat())

    fun saveChestClickCount(count: Float) {
        editor().putFloat("catChestClickCount", count).apply()
    }

    /**
     * Defaults to the current time when never saved, so time elapsed since this value reads as
     * zero on the first read.
     */
    fun lastCaculateChestClickCountTime(): Long = preferences().getLong("catLastChestCountTime", System.currentTimeMillis())

    fun saveLastCaculateChestClickCountTime() {
        editor().putLong("catLastChestCountTime", System.currentTimeMillis()).apply()
    }

    // The growth value that reached a new level, and whether its upgrade animation is still to play.
    fun saveShouldPlayUpgradeAnimation(growingValue: Int = 0, shouldPlay: Boolean = true) {
        // Both values go through one editor and one apply, so they are written together. Passing
        // shouldPlay = false marks the animation as played.
        editor().putBoolean("catShouldPlayUpgrade", shouldPlay).putInt("catUpgradeGrowingValue", growingValue).apply()
    }

    fun shouldPlayUpgradeAnimation(): Boolean = preferences().getBoolean("catShouldPlayUpgrade", false)

    /**
     * Both intro flags start false and are only ever set to true by the methods below.
     */
    fun isCompleteNewerGuide(): Boolean = preferences().getBoolean("catCompleteNewerGuide", false)

    fun completeNewerGuide() {
        editor().putBoolean("catCompleteNewerGuide", true).apply()
    }

    fun isShowedFeedIntro(): Boolean = preferences().getBoolean("catShowedFeedIntro", false)

    fun showedFeedIntro() {
        editor().putBoolean("catShowedFeedIntro", true).apply()
    }
}
