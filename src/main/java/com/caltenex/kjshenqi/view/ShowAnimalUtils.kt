package com.caltenex.kjshenqi.view

import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * What the desktop effects show at the moment: the pets on screen and whether the beautify
 * effect is on (MyApplication.showAnimalUtils).
 */
class ShowAnimalUtils {
    val showingPets = mutableListOf<PetEntity>()

    fun showingPetSize(): Int = showingPets.size

    // ---- pet detail: this companion pet is on the desktop (matched by id)
    fun isCurrentPetShowing(pet: PetEntity?): Boolean = pet != null && showingPets.any { it.id == pet.id }

    // ---- pet detail: a plus pet's skill effect on the desktop
    private var shownEffect = false

    fun isShownEffect(): Boolean = shownEffect

    /** Ends the skill effect; [notify] posts MessageEvent.petSkillEffectChange for the pet detail screen. */
    fun closeEffect(notify: Boolean = true) {
        shownEffect = false
        if (notify) org.greenrobot.eventbus.EventBus.getDefault().post(com.caltenex.kjshenqi.utils.MessageEvent.petSkillEffectChange)
    }

    /** The beautify effect is on while its id is stored (SelectDisplayModeListener sets it, closing removes it). */
    fun isBeautifyShowing(): Boolean = ConfigUtil.preferences().getLong("62huffsd5688njkjf", -1) != -1L

    // ---- the companion pets PetDetailActivity shows and hides through EventBus (data: the pet)
    init {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: com.caltenex.kjshenqi.utils.MessageEvent) {
        when {
            event === com.caltenex.kjshenqi.utils.MessageEvent.hideBeautify -> closeBeautify()
            event === com.caltenex.kjshenqi.utils.MessageEvent.showDingZhiView -> showDingZhiView()
            event === com.caltenex.kjshenqi.utils.MessageEvent.closeDingZhiView -> closeDingZhiView()
        }
        val pet = event.data as? PetEntity ?: return
        if (event === com.caltenex.kjshenqi.utils.MessageEvent.showPetAnimal) {
            if (!isCurrentPetShowing(pet)) showingPets.add(pet)
        } else if (event === com.caltenex.kjshenqi.utils.MessageEvent.hideCurrentPetAnimal) {
            showingPets.removeAll { it.id == pet.id }
        }
    }

    // ---- the particle effects on the desktop (ShowEffectTarget) and the pet's launch
    // overlay (ShowPetLaunchTarget, closed through PetLaunchCloseListener)
    val effectParticleSystems = mutableListOf<com.plattysoft.leonids.ParticleSystem>()
    var petLaunchView: PetLaunchView? = PetLaunchView(com.caltenex.kjshenqi.base.MyApplication.context)
    val mWindowManager: android.view.WindowManager
        get() = com.caltenex.kjshenqi.base.MyApplication.context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager

    /** A full-screen overlay window over other apps that takes the tap closing it. */
    fun getPetLaunchParams(): android.view.WindowManager.LayoutParams {
        val params = android.view.WindowManager.LayoutParams()
        params.type = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.format = android.graphics.PixelFormat.RGBA_8888
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
        return params
    }

    fun closePetLaunch() {
        petLaunchView?.let { if (it.isAttachedToWindow) mWindowManager.removeView(it) }
    }

    // ---- beautify: the stored effect over the screen. Its unpacked folder holds the settings, a
    // JSON list of EffectEntity in a .json file, and the particle image each names in meterialUrl
    // (a file beside the settings, or an address).
    private var effectLayout: android.widget.RelativeLayout? = null

    fun showBeautify() {
        closeBeautify()
        val pid = ConfigUtil.preferences().getLong("62huffsd5688njkjf", -1)
        val folder = java.io.File(com.caltenex.kjshenqi.utils.Constants.getBeautifyResourcesFolderName(pid))
        val settings = folder.walk().filter { it.isFile && it.extension == "json" }.toList()
        if (pid == -1L || settings.isEmpty()) return
        val context = com.caltenex.kjshenqi.base.MyApplication.context
        val layout = android.view.LayoutInflater.from(context).inflate(com.caltenex.kjshenqi.R.layout.effect_overlay_layout, null) as android.widget.RelativeLayout
        val params = getPetLaunchParams()
        // the particles fall over the screen; taps go through to the apps beneath
        params.flags = params.flags or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        mWindowManager.addView(layout, params)
        effectLayout = layout
        for (file in settings) {
            for (item in com.google.gson.Gson().fromJson(file.readText(), Array<com.caltenex.kjshenqi.entity.EffectEntity>::class.java)) {
                val material = java.io.File(file.parentFile, item.meterialUrl ?: "")
                com.bumptech.glide.Glide.with(context).asBitmap().load(if (material.isFile) material else item.meterialUrl)
                        .into(ShowEffectTarget(this, item, layout, layout.findViewById(com.caltenex.kjshenqi.R.id.middleBottom), layout.findViewById(com.caltenex.kjshenqi.R.id.topFill)))
            }
        }
    }

    /** Stops the effect's particle systems and takes its overlay off the screen (MessageEvent.hideBeautify). */
    fun closeBeautify() {
        effectParticleSystems.forEach { it.cancel() }
        effectParticleSystems.clear()
        effectLayout?.let { if (it.parent != null) mWindowManager.removeView(it) }
        effectLayout = null
    }

    // ---- custom frame: the frames StartDingZhiActivity built (DingZhiUtils.bitmapList), played in
    // an overlay window until MessageEvent.closeDingZhiView
    private var dingZhiView: android.widget.ImageView? = null

    fun showDingZhiView() {
        closeDingZhiView()
        val context = com.caltenex.kjshenqi.base.MyApplication.context
        val frames = android.graphics.drawable.AnimationDrawable()
        for (bitmap in com.songpeng.maomi.DingZhiUtils.getIstance().bitmapList) {
            frames.addFrame(android.graphics.drawable.BitmapDrawable(context.resources, bitmap), 100)
        }
        val view = android.widget.ImageView(context)
        view.setImageDrawable(frames)
        val params = getPetLaunchParams()
        params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        params.flags = params.flags or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        mWindowManager.addView(view, params)
        frames.start()
        dingZhiView = view
    }

    fun closeDingZhiView() {
        dingZhiView?.let { if (it.parent != null) mWindowManager.removeView(it) }
        dingZhiView = null
    }
}
