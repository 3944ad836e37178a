package com.caltenex.kjshenqi.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.caltenex.kjshenqi.entity.PetEntity
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class MyProvider : ContentProvider(){
    /**
     * 使用ContentProvider向插件apk提供资源文件和复杂数据的读取
     */
    companion object{
        /**
         * Shared pet state returned by getEntity as JSON; modifyPetEntity replaces it only when
         * the incoming name equals this entity's name, where a null entity counts as a null name.
         */
        var petEntity: PetEntity? = null
        var isRunSpine= false//是否跑动
        /**
         * call compares its method argument against these five strings; an unmatched name falls
         * through and returns an empty Bundle.
         */
        var methodName1 = "getIn"
        var methodName2 = "getEntity"//获取宠物信息
        var methodName3 = "modifyPetEntity"//修改宠物信息
        var methodName4 = "getRun"//获取宠物动画是否开始
        var methodName5 = "getChildFileName"//通过文件夹名称，获取子文件名称列表
        /**
         * Bundle keys: param1 and param2 carry the directory and file name in, param5 carries pet
         * JSON in, and the rest carry results out.
         */
        var param1="filename"
        var param2="untintName"
        var param3="myBundle"
        var param4="pet"
        var param5="PetEntity"
        var param6="isRun"
        var param7="childFileName"
        const val AUTOHORITY = "scut.caltenex.myprovider"
        const val PLUGINPACKAGE = "com.caltenex.unitplugin"
        private const val SEP1 = "#"//字符串分割字符
        const val User_Code = 1
        const val Job_Code = 2
        const val FILE_NAME = 3
        /**
         * Filled in onCreate; openFile acts only on FILE_NAME matches, while user and job are
         * registered but unused here.
         */
        var mMatcher: UriMatcher? = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * Shared buffer that getChildFileName clears and refills on each call; call reads it under
         * a lock on the list itself.
         */
        var mfileNames = arrayListOf<String>()
    }

    override fun onCreate(): Boolean {
        mMatcher!!.addURI(AUTOHORITY, "user", User_Code)
        mMatcher!!.addURI(AUTOHORITY, "job", Job_Code)
        mMatcher!!.addURI(AUTOHORITY, "file/*", FILE_NAME)
        return true
    }

    /**
     * Reports no MIME type for any URI.
     */
    override fun getType(uri: Uri): String? {
        Log.e("", "")
        return null
    }

    /**
     *打开内部存储或assets中的文件，返回只读的ParcelFileDescriptor
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        var descriptor: ParcelFileDescriptor? = null
        if (mMatcher!!.match(uri) == FILE_NAME) {
            // 先去查看内部存储是否存在此文件，不存在再去assets下拷贝到内部存储，再对文件进行读取
            val name = uri.pathSegments[1]
            val filesDir = context!!.filesDir
            val file = File(filesDir, name)
            // Canonical paths resolve `..` and links, so a name escaping filesDir is rejected; the
            // appended separator also rejects a sibling directory whose name merely begins with
            // the same text.
            if (!file.canonicalPath.startsWith(filesDir.canonicalPath + File.separator)) {
                return null
            }
            // Records whether the file was copied in here, so the deletion below removes only
            // temporary copies and never a file that already existed.
            val copied = !file.exists()
            if (copied) {
                try {
                    var `is`: InputStream? = null
                    try {
                        `is` = context!!.assets.open(name)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    BufferedInputStream(`is`).use { bis ->
                        FileOutputStream(file).use { fos ->
                            var len: Int = -1
                            val buffer = ByteArray(1024)
                            while (bis.read(buffer).also { len = it } != -1) {
                                fos.write(buffer, 0, len)
                            }
                            fos.flush()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The descriptor stays readable after the file is deleted, because an open descriptor
            // keeps the underlying data alive.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            if (copied) file.delete()
        }
        return descriptor
    }

    // 向插件apk提供方法调用
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // call never returns null; when a branch finds nothing, the Bundle is simply empty.
        var bundle: Bundle =Bundle()
        if (method.equals(methodName1)) {
            try {
                bundle = getIn(extras!!);//读取文件字节
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }else if(method.equals(methodName3)){
            // The incoming JSON is parsed and swapped in only for the same pet; this branch puts
            // nothing in the returned Bundle.
            val json = extras!!.getString(param5, "")
            val gson = Gson()
            val entity = gson.fromJson(json, PetEntity::class.java)
            val petName = entity.name
            if(petName == petEntity?.name){//相同宠物才能更新信息
                petEntity = entity
            }
        }else if(method.equals(methodName2)){
            if(petEntity != null) {
                bundle.putString(param4, GsonUtils.toJson(petEntity))
            }
        }else if(method.equals(methodName4)){
            // Puts true under param6 without consulting any field.
            bundle.putBoolean(param6,true)
        }else if(method.equals(methodName5)){
            // Holding the lock across the refill and the read stops concurrent calls from clearing
            // or mixing each other's results.
            synchronized(mfileNames) {
                getChildFileName(extras!!.getString(param1, ""))
                if(mfileNames.size>0) {
                    // For example [a.png, b.png] becomes "a.png#b.png#", with a trailing
                    // separator.
                    bundle.putString(param7,ListToString(mfileNames))
                }
            }
        }
        return bundle
    }

    @Throws(IOException::class)
    fun getIn(extras: Bundle): Bundle {
        val result = Bundle()
        val sPath = extras.getString(param1, "")
        val loadPath = extras.getString(param2, "")
        try {
            // Null when the directory lies outside cacheDir, is missing, or has no matching file;
            // the result is then an empty Bundle.
            val file = getFilesInDirectory(sPath, loadPath)
            if (file != null) {
                FileInputStream(file).use { fis ->
                    val bis = BufferedInputStream(fis)
                    val bos = ByteArrayOutputStream()
                    var len: Int = -1
                    val buffer = ByteArray(1024)
                    while (bis.read(buffer).also { len = it } != -1) {
                        bos.write(buffer, 0, len)
                    }
                    val mBytes = bos.toByteArray()
                    // 把字节数组传递出去
                    result.putByteArray(param3, mBytes)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }
    /**
     * Skips null and empty-string elements, flattens nested lists recursively, and follows each
     * element with '#'. For example [x, [y]] gives "x#" + "y#" + "#" = "x#y##".
     */
    fun ListToString(list: List<*>?): String {
        // 定义一个 StringBuffer 用来接收数组中的数据
        val StrBuffer = StringBuffer()
        if (list != null && list.size > 0) {
            val length: Int = list.size
            for (i in 0 until length) {
                if (list[i] != null && list[i] != "") {
                    if (list[i] is List<*>) { // 递归调用
                        StrBuffer.append(ListToString(list[i] as List<*>))
                        StrBuffer.append(SEP1)
                    } else { // 直接取值
                        StrBuffer.append(list[i])
                        StrBuffer.append(SEP1)
                    }
                }
            }
        }
        return StrBuffer.toString()
    }

    fun getChildFileName(sPath: String?){
        // Clearing first means a rejected or missing directory leaves the list empty, so call adds
        // no key.
        mfileNames.clear()
        var dir= sPath
        // 如果文件路径不以File.separator结尾，自动添加
        if (!dir!!.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        val dirFile = File(dir);
        if(isInCache(dirFile)&&dirFile.exists()&&dirFile.isDirectory()){
            val files = dirFile.listFiles()
            for(file in files){
                mfileNames.add(file.name)
            }
        }
    }


    /**
     * 在指定目录中查找某个文件的File对象。
     *
     * @param sPath 目录路径
     * @param loadPath 文件的名字。例如：“ic_home.png”
     * @return 返回目录内的该文件的File对象，如果文件不存在或目录不在应用缓存中，返回null。
     */
    private fun getFilesInDirectory(sPath: String?, loadPath: String?): File? {
        var dir= sPath
        var fileReturn: File? = null
        // 如果文件路径不以File.separator结尾，自动添加
        if (!dir!!.endsWith(File.separator)) {
            dir = dir + File.separator
        }
        val dirFile = File(dir)
        // File drops the trailing separator, so cacheDir itself fails isInCache's prefix test;
        // only its subdirectories pass.
        if (!isInCache(dirFile) || (!dirFile.exists()) || (!dirFile.isDirectory())) {
            return null
        }
        val dirs = dirFile.listFiles()
        for (file in dirs) {
            // Only regular files directly inside the directory are considered, and the first name
            // match wins.
            if (file.isFile() && TextUtils.equals(file.name, loadPath)) {
                fileReturn = file
                break
            }
        }
        return fileReturn
    }

    // 只提供应用缓存中下载的资源（宠物、美化、音频），不提供私有数据
    private fun isInCache(dirFile: File): Boolean =
        dirFile.canonicalPath.startsWith(context!!.cacheDir.canonicalPath + File.separator)

    /**
     * The remaining data operations are no-ops: they change nothing and return 0 or null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?
                       , selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }
}
