/*
 * A food item stored by ObjectBox. Its grade is saved as the enum's name through
 * FoodClassifyConverter, and the constructor arguments are copied into the fields inherited from
 * BaseEntity. Every parameter has a default, so Kotlin also provides a no-argument constructor.
 */
package com.caltenex.kjshenqi.cat.entity

import com.caltenex.kjshenqi.cat.constant.FoodClassify
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.converter.PropertyConverter

@Entity
class Food(
    id: Long = 0,
    name: String? = null,
    function: String? = null,
    introduction: String? = null,
    @Convert(converter = Food.FoodClassifyConverter::class, dbType = String::class)
    var classify: FoodClassify = FoodClassify.B,
    count: Int = 0,
    image: String? = null
) : BaseEntity() {
    /**
     * BaseEntity's fields are not constructor parameters, so they are set here; maxCount always
     * comes from FoodMaxCount, never from the caller.
     */
    init {
        this.id = id
        this.name = name
        this.function = function
        this.introduction = introduction
        this.count = count
        this.maxCount = CatConstantValue.FoodMaxCount
        this.imageFlie = image
    }

    /**
     * FoodClassify.S is stored as "S" and read back with valueOf. Null stays null, and a stored
     * name with no matching grade makes valueOf throw.
     */
    class FoodClassifyConverter : PropertyConverter<FoodClassify?, String?> {
        override fun convertToEntityProperty(databaseValue: String?): FoodClassify? =
            databaseValue?.let { FoodClassify.valueOf(it) }

        override fun convertToDatabaseValue(entityProperty: FoodClassify?): String? = entityProperty?.name
    }
}
