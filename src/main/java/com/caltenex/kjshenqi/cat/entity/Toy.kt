/*
 * A toy stored by ObjectBox, with its grade saved as the enum's name through ToyClassifyConverter.
 * The constructor arguments are copied into the fields inherited from BaseEntity, and maxCount is
 * fixed to ToyMaxCount.
 */
package com.caltenex.kjshenqi.cat.entity

import com.caltenex.kjshenqi.cat.constant.ToyClassify
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.converter.PropertyConverter

@Entity
class Toy(
    id: Long = 0,
    name: String? = null,
    function: String? = null,
    introduction: String? = null,
    @Convert(converter = Toy.ToyClassifyConverter::class, dbType = String::class)
    var classify: ToyClassify = ToyClassify.B,
    count: Int = 0,
    image: String? = null
) : BaseEntity() {
    /**
     * maxCount is never taken from the caller; every toy gets ToyMaxCount.
     */
    init {
        this.id = id
        this.name = name
        this.function = function
        this.introduction = introduction
        this.count = count
        this.maxCount = CatConstantValue.ToyMaxCount
        this.imageFlie = image
    }

    /**
     * ToyClassify.A is stored as "A". Null stays null, and an unknown stored name makes valueOf
     * throw.
     */
    class ToyClassifyConverter : PropertyConverter<ToyClassify?, String?> {
        override fun convertToEntityProperty(databaseValue: String?): ToyClassify? =
            databaseValue?.let { ToyClassify.valueOf(it) }

        override fun convertToDatabaseValue(entityProperty: ToyClassify?): String? = entityProperty?.name
    }
}
