/*
 * A sundry stored by ObjectBox, with its grade saved as the enum's name through
 * SundriesClassifyConverter. The constructor arguments are copied into the fields inherited from
 * BaseEntity, and maxCount is fixed to SundriesMaxCount.
 */
package com.caltenex.kjshenqi.cat.entity

import com.caltenex.kjshenqi.cat.constant.SundriesClassify
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.converter.PropertyConverter

/**
 * A backdrop (isBackground) is the kind of sundry that can be used from the operating screen.
 */
@Entity
class Sundries(
    id: Long = 0,
    name: String? = null,
    function: String? = null,
    introduction: String? = null,
    @Convert(converter = Sundries.SundriesClassifyConverter::class, dbType = String::class)
    var classify: SundriesClassify = SundriesClassify.Common,
    count: Int = 0,
    image: String? = null,
    isBackground: Boolean = false
) : BaseEntity() {
    /**
     * Starts from the isBackground argument; the parameter itself is not kept, so this property is
     * the only record of it.
     */
    var showOnOperating: Boolean = isBackground

    /**
     * Sets the inherited fields that the constructor parameters cannot reach directly.
     */
    init {
        this.id = id
        this.name = name
        this.function = function
        this.introduction = introduction
        this.count = count
        this.maxCount = CatConstantValue.SundriesMaxCount
        this.imageFlie = image
    }

    /**
     * SundriesClassify.Rare is stored as "Rare". Null stays null, and an unknown stored name makes
     * valueOf throw.
     */
    class SundriesClassifyConverter : PropertyConverter<SundriesClassify?, String?> {
        override fun convertToEntityProperty(databaseValue: String?): SundriesClassify? =
            databaseValue?.let { SundriesClassify.valueOf(it) }

        override fun convertToDatabaseValue(entityProperty: SundriesClassify?): String? = entityProperty?.name
    }
}
