/*
 * Handles JPush broadcasts by their action string: most are only logged, custom messages become a
 * local notification, and opened notifications open a screen. onReceive drops intents that have no
 * extras, logs every extra through printBundle, and then branches on the action. A custom
 * message's JSON is parsed with Gson into CustomMessageEntity, and receiveCustomMessage posts it
 * as a notification; tapping that notification sends a broadcast that carries the entity.
 * openNotification reads path, data, url and showWallpaper from the EXTRA JSON and navigates
 * through ARouter. It falls back to /app/main when the path is empty or the route cannot be built.
 */
package com.caltenex.kjshenqi.receive

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.CustomMessageEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.google.gson.Gson
import java.io.Serializable
import org.json.JSONObject

class MessageReceiver : BroadcastReceiver() {
    private val TAG = "JPush"
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.d("onReceive")
        // A null intent, or an intent without extras, is ignored before anything is logged.
        val bundle = intent?.extras ?: return
        LogUtils.d(
            TAG,
            "[MessageReceiver] onReceive - " + intent.action + ", extras: " + printBundle(
                bundle
            )
        )
        when {
            "cn.jpush.android.intent.REGISTRATION" == intent.action -> {
                val regId = bundle.getString("cn.jpush.android.REGISTRATION_ID")
                LogUtils.d(TAG, "[MessageReceiver] 接收Registration Id : $regId")
            }
            "cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action -> {
                val customMessage = bundle.getString("cn.jpush.android.MESSAGE")
                LogUtils.d(TAG, "[MessageReceiver] 接收到推送下来的自定义消息: $customMessage")
                // A null or malformed payload throws here or in receiveCustomMessage, and is
                // logged, so no notification is shown.
                try {
                    val gson = Gson()
                    val messageEntity =
                        gson.fromJson(customMessage, CustomMessageEntity::class.java)
                    receiveCustomMessage(context, messageEntity)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "[MessageReceiver] custom message handling failed", e)
                }
            }
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action -> {
                LogUtils.d(TAG, "[MessageReceiver] 接收到推送下来的通知")
                // getInt returns 0 when the key is absent, so a missing ID logs as 0.
                val notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID")
                LogUtils.d(TAG, "[MessageReceiver] 接收到推送下来的通知的ID: $notificationId")
            }
            "cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action -> {
                LogUtils.d(TAG, "[MessageReceiver] 用户点击打开了通知")
                if (context != null) { //打开自定义的Activity
                    openNotification(context, bundle)
                }
            }
            "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" == intent.action -> {
                LogUtils.d(
                    TAG,
                    "[MessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA")
                )
            }
            "cn.jpush.android.intent.CONNECTION" == intent.action -> {
                // A missing connection extra is reported as disconnected.
                val connected =
                    intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
                LogUtils.d(
                    TAG,
                    "[MessageReceiver]" + intent.action + " connected state change to $connected"
                )
            }
            else -> {
                LogUtils.d(TAG, "[MessageReceiver] Unhandled intent - " + intent.action)
            }
        }
    }

    // 打印所有的 intent extra 数据
    private fun printBundle(bundle: Bundle): String {
        val sb = StringBuilder()
        for (key in bundle.keySet()) {
            // NOTIFICATION_ID holds an int and CONNECTION_CHANGE a boolean, so these two keys are
            // read with matching getters, and every other key is read as a string.
            when (key) {
                "cn.jpush.android.NOTIFICATION_ID" -> sb.append("\nkey:" + key + ", value:" + bundle.getInt(key))
                "cn.jpush.android.CONNECTION_CHANGE" -> sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key))
                else -> sb.append("\nkey:" + key + ", value:" + bundle.getString(key))
            }
        }
        return sb.toString()
    }

    private fun openNotification(context: Context, bundle: Bundle) {
        //扩展数据格式: {"path":"/app/shenma","data":{},"url":"https://www.baidu.com","showWallpaper":false}
        val extra = bundle.getString("cn.jpush.android.EXTRA")
        // These defaults remain if parsing EXTRA fails, so an empty path then routes to /app/main.
        var path = ""
        var data = ""
        var url = ""
        var showWallpaper = false
        try {
            val jsonObject = JSONObject(extra)
            path = jsonObject.optString("path")
            // optString on a nested object returns its JSON text, so "data":{} gives "{}", which
            // Gson parses below.
            data = jsonObject.optString("data")
            url = jsonObject.optString("url")
            showWallpaper = jsonObject.optBoolean("showWallpaper")
        } catch (e: Exception) {
            LogUtils.w(TAG, "Unexpected: extras is not a valid json", e)
        }

        if (path.isEmpty()) ARouter.getInstance().build("/app/main")
            .navigation()
        else {

            try {
                // The path selects the Gson target class: for example, "/app/beautifyDetail"
                // parses data as BeautifyEntity, and any path other than the two listed uses
                // PetEntity.
                val objClass : Class<*> = when (path) {
                    "/app/startDingZhi" -> HeadCustomEntity::class.java
                    "/app/beautifyDetail" -> BeautifyEntity::class.java
                    else -> PetEntity::class.java
                }
                val gson = Gson()
                val entity = gson.fromJson(data, objClass)
                ARouter.getInstance().build(path)
                    .withSerializable("entity", entity as Serializable?)
                    .withString("url", url)
                    .withBoolean("isFromARouter",true)
                    .withBoolean("showWallpaper",showWallpaper)
                    .navigation()
            } catch (e: Exception) {
                // Any exception while parsing data or building the route opens the main screen
                // instead.
                ARouter.getInstance().build("/app/main")
                    .navigation()
            }

        }
    }
    /**
     * Does nothing when context is null; otherwise it posts a notification whose tap broadcasts
     * com.jimeng.onCustomMessageClick with the message under "entity".
     */
    private fun receiveCustomMessage(context: Context?,message: CustomMessageEntity){
        context?.apply {
            LogUtils.d(message)
            val onCustomMessageClick = "com.jimeng.onCustomMessageClick"
            val intent = Intent(onCustomMessageClick)
            intent.putExtra("entity",message as Serializable)
            // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_UPDATE_CURRENT
            // alone. With request code 0 and the same action every time, each new message replaces
            // the extras of the existing PendingIntent.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getBroadcast(this,0,intent,pendingFlags)
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = NotificationCompat.Builder(this, "111")
                .setContentTitle(message.title)
                .setContentText(message.message)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentInfo("Info")
                .build()
            // This assignment replaces every flag the builder set with auto-cancel alone, so
            // tapping dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // Because the id is fixed at 133, each new custom message replaces the previous
            // notification instead of stacking.
            manager.notify(133, notification)

        }
    }

}
