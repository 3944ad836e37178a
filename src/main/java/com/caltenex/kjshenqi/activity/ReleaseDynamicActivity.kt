/*
 * Collects a post's text, circles and pictures, then publishes in two steps. release uploads the
 * picked pictures through QiNiuUtils, and once the keys come back it calls releaseDynamic with the
 * text, the circle ids and the keys. The circles come back from CircleChooseActivity and the
 * pictures from PictureSelector through onActivityResult, which keeps the photos list and its
 * adapter in step. The send button stays disabled while a post is in flight. It is enabled again
 * when the upload reports an error or the post request fails or is refused.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.SelectPhotoAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.SelectPhotoEntity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.interfaces.BaseCallBack
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.GlideEngine
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.QiNiuUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发布动态（SocialFragment's post button, for a user with a phone number）: the text, up to three
 * circles chosen in CircleChooseActivity and pictures from the picker, which go to Qiniu first;
 * SocialService.releaseDynamic then sends the post with the pictures' keys.
 */
class ReleaseDynamicActivity : BaseActivity() {
    companion object {
        private const val CHOOSE_CIRCLE_REQUEST_CODE = 1
        private const val CHOOSE_PHOTO_REQUEST_CODE = 188
        /**
         * At most nine pictures can be picked; the add tile disappears once nine are chosen.
         */
        private const val MAX_PHOTOS = 9
    }

    private var circles = ArrayList<SocialCircleEntity>()
    /** The "add photo" tile, last while fewer than MAX_PHOTOS are picked. */
    private val addPhoto = SelectPhotoEntity("")
    /**
     * The adapter shares this list, so each change here is followed by notifyDataSetChanged.
     */
    private val photos = mutableListOf(addPhoto)
    private lateinit var photoAdapter: SelectPhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_dynamic)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_circle).setOnClickListener {
            startActivityForResult(
                Intent(this, CircleChooseActivity::class.java).putParcelableArrayListExtra("tabList", circles),
                CHOOSE_CIRCLE_REQUEST_CODE
            )
        }
        photoAdapter = SelectPhotoAdapter(this, photos)
        photoAdapter.setOnItemClick {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_PHOTOS + 1 - photos.size)
                .isCompress(true)
                .forResult(CHOOSE_PHOTO_REQUEST_CODE)
        }
        photoAdapter.setDeleteOnClick { position ->
            photos.removeAt(position)
            // Removing a picture frees a slot, so the add tile goes back at the end if it had been
            // dropped at nine pictures.
            if (!photos.contains(addPhoto)) photos.add(addPhoto)
            photoAdapter.notifyDataSetChanged()
        }
        findViewById<GridView>(R.id.gv_photos).adapter = photoAdapter
        findViewById<View>(R.id.tv_release).setOnClickListener { release() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == CHOOSE_CIRCLE_REQUEST_CODE) {
            // The chooser's "list" replaces the circles wholesale, and no list clears them.
            circles = data.extras?.getParcelableArrayList("list") ?: ArrayList()
            findViewById<TextView>(R.id.tv_circle).text =
                if (circles.isEmpty()) "选择圈子（最多三个）" else circles.joinToString(" ") { "#${it.name}" }
        } else if (requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
            // The tile is taken out first so new pictures land before it; it returns at the end
            // only while fewer than nine pictures are held.
            photos.remove(addPhoto)
            for (media in PictureSelector.obtainMultipleResult(data)) {
                // The compressed file is preferred, with the real path used when compression gave
                // none.
                photos.add(SelectPhotoEntity(media.compressPath ?: media.realPath).apply { type = "" })
            }
            if (photos.size < MAX_PHOTOS) photos.add(addPhoto)
            photoAdapter.notifyDataSetChanged()
        }
    }

    private fun release() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        // Text is trimmed first, so whitespace alone counts as empty and nothing is uploaded or
        // sent.
        if (content.isEmpty()) {
            MyToast.showToast("请输入动态内容")
            return
        }
        val send = findViewById<View>(R.id.tv_release)
        // Disabling the button keeps a second tap from posting twice while the upload and the
        // request run.
        send.isEnabled = false
        // The add tile is filtered out by identity, so only picked pictures are uploaded; with
        // none picked, an empty list is passed.
        QiNiuUtils.uploadMultipleFile(photos.filter { it !== addPhoto }.map { it.photoPath },
            object : BaseCallBack<List<String>> {
                override fun onSuccess(data: List<String>) {
                    RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
                        .releaseDynamic(content, circles.joinToString(",") { it.id.toString() }, data.joinToString(","))
                        .enqueue(object : Callback<ApiResponse<Any>> {
                            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                                // Only status 200 counts as published. Anything else shows the
                                // server's msg, or a fallback, and frees the button for another
                                // try.
                                if (response.body()?.status == 200) {
                                    MyToast.showToast("发布成功")
                                    finish()
                                } else {
                                    MyToast.showToast(response.body()?.msg ?: "发布失败")
                                    send.isEnabled = true
                                }
                            }

                            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                                MyToast.showToast("发布失败")
                                send.isEnabled = true
                            }
                        })
                }

                override fun onFailure(errMsg: String) {}

                override fun onError(errorMsg: String) {
                    // Upload errors show their message and free the button so the user can try
                    // again.
                    MyToast.showToast(errorMsg)
                    send.isEnabled = true
                }

                override fun onComplete() {}
            })
    }
}
