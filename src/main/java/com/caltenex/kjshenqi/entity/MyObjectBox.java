package com.caltenex.kjshenqi.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

// ObjectBox's model of the app's local database, in the form its generator gives. PayOrderEntity
// has no no-argument constructor: the store builds it through its all-properties constructor.

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(PayOrderEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 3720617453184212433L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder = modelBuilder.entity("PayOrderEntity");
        entityBuilder.id(1, 3720617453184212433L).lastPropertyId(5, 6305941286473325157L);
        entityBuilder.property("id", PropertyType.Long).id(1, 5218213652366004373L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("prepayId", PropertyType.String).id(2, 1402840117338862617L);
        entityBuilder.property("aid", PropertyType.Long).id(3, 8764423101297165489L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("payType", PropertyType.String).id(4, 2593320476291620311L);
        entityBuilder.property("status", PropertyType.Bool).id(5, 6305941286473325157L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }

}
