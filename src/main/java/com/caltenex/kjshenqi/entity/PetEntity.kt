/*
 * Holds one pet record as Gson reads and writes it, with @SerializedName mapping JSON keys such as
 * imgurl, zipurl and money onto the Kotlin properties, while unannotated properties use their own
 * names. Identity rests only on id: equals and hashCode both use it, so records with the same id
 * match in sets and maps even when other fields differ. The kind checks compare the type string
 * inherited from BaseEntity against the companion constants, and isPlusPet reads the
 * detailActivity code.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PetEntity(
    var id: Long = 364,
    @SerializedName("imgurl") var iconImageUrl: String = "https://cdn.petapp.example/1587958300903158.gif",
    @SerializedName("preview") var previewImageUrl: String = "",
    var name: String = "光汐",
    var imgPng: String? = null,
    var emptyImg: String? = null,
    @SerializedName("zipurl") var zipUrl: String = "",
    var position: Int = 0,
    @SerializedName("ad") var isAd: Boolean = false,
    @SerializedName("money") var money: Long = 2,
    @SerializedName("buy") var buy: Boolean? = false,
    @SerializedName("posture") var poseName: String? = "",
    @SerializedName("skin") var skinName: String? = "",
    var useSkinName: String? = "",
    var author: String? = "",
    //广告宠物信息
    var adPojo: AdEntity? = null,
    var adObject: AdEntity? = null,
    //宠物系统
    var petAlpha: Float = 1f,
    var petSize: Float = 0f,

    var detailActivity: Int = 0, //0: 无活动; 1, 2: 超级宠物活动
    var animalIntro: String? = null,
    var rarityLevel: Int = 0,
    var animalSex: String? = null,
    var birthAddress: String? = null,//出生地址
    var detailBgImg: String? = null,
    var animalStory: String? = null,
    var animalAbilities: MutableList<AnimalAbilities>? = null,
    var animalAbilityTime: Long = 60000,
    var animalAbilityShownPos: Int = -1,
    var animalSkins: List<AnimalSkins>? = null,
    var animalUseSkinPOs: Int = 0,
    var animalExtraApps: List<AnimalExtraApp>? = null,
    var like: Boolean = false,

    var animalStoryList: List<AnimalStoryList>? = null,
    var wallKey: String? = null,
    var faceKey: String? = null,
    var wallList: List<ImageAboutList>? = null,
    var faceList: List<ImageAboutList>? = null,

    var recommendList: List<PetEntity>? = null,
    var bgColor: String? = null,
    var hotVal: Long = 0,
    var headerKey: String? = null,
    var headerList: List<ImageAboutList>? = null,
    var redPoint:Boolean? = false,
    var coin: Int = 0
) : BaseEntity(), Serializable {

    // The string values that the kind checks below compare against the inherited type field; no
    // check here uses ANIMAL.
    companion object {
        const val InteractionAnimalType = "interactionAnimal"
        const val ANIMAL = "animal"
        const val SpinePetType = "spine"
        const val SpineSingPetType = "spineSingle"
        const val FaceAnimal = "faceAnimal"
    }

    // Serializes the whole object on every call, nested recommendList entries included, so the
    // text can grow large.
    override fun toString(): String {
        return " PetEntity(" + Gson().toJson(this) + ")"
    }


    // Only ids are compared, so a subclass instance with the same id is equal to this one.
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (other !is PetEntity) {
            return false
        }
        return id == (other as PetEntity).id
    }

    // Hashes the same id that equals compares, keeping the two consistent for hash-based
    // collections.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun isInteractionAnimal(): Boolean {
        return type == InteractionAnimalType
    }

    // Single-skeleton and face animals also count here, so any pet for which isSingSpinePet
    // returns true makes this return true as well.
    fun isSpinePet(): Boolean {
        return type == SpinePetType || type == SpineSingPetType || type == FaceAnimal
    }
    fun isSingSpinePet(): Boolean {
        return type == SpineSingPetType || type == FaceAnimal
    }

    // Per the field's comment, 1 and 2 both mean the super pet activity; 0 or any other value
    // returns false.
    fun isPlusPet(): Boolean {
        return detailActivity == 1 || detailActivity == 2
    }

    // Plain string interpolation, so a null birthAddress yields the label followed by the text
    // null; getGenderStr behaves the same way for animalSex.
    fun getBirthPlaceStr(): String {
        return "出生地:$birthAddress"
    }
    fun getGenderStr(): String {
        return "性别:$animalSex"
    }
}
