/*
 * Wraps the default SharedPreferences of the application context for single int, boolean, string
 * and pet values; each read fetches the preferences again, and each write uses apply, which
 * updates memory at once and writes the file in the background.
 */
package com.caltenex.kjshenqi.utils

import android.preference.PreferenceManager
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PetEntity
import com.google.gson.Gson

/**
 * Reads and writes single values in the app's default SharedPreferences.
 */
object SharedPrefencesUtils {
    @JvmStatic
    fun getIstance() = this

    private fun preferences() = PreferenceManager.getDefaultSharedPreferences(MyApplication.context)

    /**
     * Reading a key that was saved as another type throws ClassCastException.
     */
    fun getIntValue(key: String, defaultValue: Int): Int = preferences().getInt(key, defaultValue)

    fun getValue(key: String, defaultValue: Boolean): Boolean = preferences().getBoolean(key, defaultValue)

    fun saveData(key: String, value: Boolean) = preferences().edit().putBoolean(key, value).apply()

    // ---- the pet last opened, for sharing
    private const val petEntityKey = "petEntity"

    /** The pet last opened (savaPetEntity), or null. */
    val petEntity: PetEntity?
        get() = preferences().getString(petEntityKey, null)?.let { Gson().fromJson(it, PetEntity::class.java) }

    /**
     * Passing null stores a null string, which removes the key, so petEntity then reads null;
     * otherwise the pet is kept as Gson JSON.
     */
    fun savaPetEntity(pet: PetEntity?) = preferences().edit().putString(petEntityKey, pet?.let { Gson().toJson(it) }).apply()

    fun getStringValue(key: String, defaultValue: String): String = preferences().getString(key, defaultValue) ?: defaultValue

    fun saveStringData(key: String, value: String) = preferences().edit().putString(key, value).apply()

    fun saveIntData(key: String, value: Int) = preferences().edit().putInt(key, value).apply()
}
