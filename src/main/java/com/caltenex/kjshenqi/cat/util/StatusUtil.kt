/*
 * Keeps the cat's state in single ObjectBox rows, each under a fixed id: hunger, mood, growth,
 * name, status text and adoption time. Getters read the box on the caller's thread and return a
 * default when the row is missing. Setters ignore null input, bound the number, build a new entity
 * and queue the put on one writer thread. Writes therefore land in call order, but a get made
 * right after a save may still return the old value.
 */
package com.caltenex.kjshenqi.cat.util

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.constant.CatStatusText
import com.caltenex.kjshenqi.cat.entity.CatStatusEntity
import io.objectbox.Box
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StatusUtil {

    private val statusBox: Box<CatStatusEntity> = MyApplication.boxStore2.boxFor(CatStatusEntity::class.java)
    /**
     * All puts run on this one thread, so two saves to the same id keep the later one.
     */
    private val writeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * These ids are the row keys, and putting an entity with one of them replaces that row.
     */
    const val CatGrowingId = 1L
    private const val CatMoodId = 2L
    private const val CatHungaryId = 3L
    private const val CatStatusTextId = 4L
    private const val CatNameId = 5L
    private const val CatAdoptionTimeId = 6L

    //饱食
    fun getHungryValue(): Float{
        return statusBox.get(CatHungaryId)?.floatValue ?: 70F
    }

    fun saveHungryValue(value: Float?){
        value?.let{
            // Bounds the value to 0..100, so 130F is stored as 100F and -5F as 0F.
            it.let { if (it < 0) 0F else if (it>100) 100F else it }.let{
                val it = CatStatusEntity(CatHungaryId, it)
                writeExecutor.execute {
                    statusBox.put( it)
                }
            }
        }
    }

    //成长
    fun getGrowingValue(): Float{
        return statusBox.get(CatGrowingId)?.floatValue ?: 0F
    }

    fun saveGrowingValue(value: Float?){
        value?.let {
            // Growth only has a lower bound, so 250F stays 250F while -3F becomes 0F.
            it.let{if (it < 0F) 0F else it}.let{growing->
                val it = CatStatusEntity(CatGrowingId, growing)
                writeExecutor.execute {
                    statusBox.put( it)
                }
            }
        }
    }

    //领养时间
    fun getAdoptingTime(): Long{
        // -1 means no adoption time has been saved yet, and -2 means the read threw.
        return try{
                statusBox.get(CatAdoptionTimeId)?.longValue?:-1
        }catch (e: Exception){
            -2L
        }
    }

    fun saveAdoptingTIme(){
        // The timestamp is taken when this is called, not when the queued put runs.
        val it = CatStatusEntity(CatAdoptionTimeId, longValue = Date().time)
        writeExecutor.execute {
            statusBox.put( it)
        }
    }

    //status text
    fun getStatusText(): String{
        return statusBox.get(CatStatusTextId)?.stringValue ?: CatStatusText.VitalityToughness.text
    }

    fun saveStatusText(str: String?){
        str?.let{
            // updateTime records when this text was saved.
            val it = CatStatusEntity(CatStatusTextId, stringValue = it, updateTime = Date().time)
            writeExecutor.execute {
                statusBox.put(it)
            }
        }
    }


    //心情
    fun getMoodValue(): Float{
        return statusBox.get(CatMoodId)?.floatValue ?: 70F
    }

    fun saveMoodValue(value: Float?){
        value?.let{
            // Mood has the same 0..100 bound as hunger.
            it.let { if (it < 0) 0F else if (it>100) 100F else it }.let{
                val it = CatStatusEntity(CatMoodId, it)
                writeExecutor.execute {
                    statusBox.put( it)
                }
            }
        }
    }

    //名字
    fun getCatName(): String{
        // Returns an empty string until a name has been saved.
        return statusBox.get(CatNameId)?.stringValue ?: ""
    }

    fun saveCatName(name: String?){
        name?.let{
            val it = CatStatusEntity(CatNameId,  stringValue = it)
            writeExecutor.execute {
                statusBox.put( it)
            }
        }
    }

}
