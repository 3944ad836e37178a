/*
 * Describes the schema of the app's ObjectBox store and hands out a builder that already knows it.
 * getModel writes every entity into the model bytes with its numeric id, unique uid, properties
 * and flags. builder() passes those bytes to a new BoxStoreBuilder and then registers each
 * entity's _ info class, whose entity and property ids must agree with the ones written here. The
 * store is then built from that builder, and each of the 16 entities in the model is registered
 * exactly once.
 */
package com.caltenex.kjshenqi.entity;

import com.caltenex.kjshenqi.cat.entity.CatStatusEntity_;
import com.caltenex.kjshenqi.cat.entity.Food_;
import com.caltenex.kjshenqi.cat.entity.Message_;
import com.caltenex.kjshenqi.cat.entity.PointEntity_;
import com.caltenex.kjshenqi.cat.entity.Sundries_;
import com.caltenex.kjshenqi.cat.entity.Toy_;
import com.caltenex.kjshenqi.entity.pageDataEntity.GameFunctionEntity_;
import com.caltenex.kjshenqi.entity.pageDataEntity.RecommendFunctionEntity_;
import com.example.puqing.mypet.constant.StarEntity_;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of the app's store: every entity with its generated Cursor and _ classes,
 * under the entity and property ids those classes hold.
 */
public class MyObjectBox {

    /**
     * Returns a new builder on every call, and getModel rebuilds the model bytes each time as
     * well.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go in first, and the infos registered below add each entity's class,
        // cursor factory and property list.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The 16 calls here pair one-to-one with the 16 entities written by getModel, though not
        // in the same order, so adding an entity means adding it in both places.
        builder.entity(Message_.__INSTANCE);
        builder.entity(Sundries_.__INSTANCE);
        builder.entity(CatStatusEntity_.__INSTANCE);
        builder.entity(Food_.__INSTANCE);
        builder.entity(Toy_.__INSTANCE);
        builder.entity(BannerEntity_.__INSTANCE);
        builder.entity(BannerImageUrlEntity_.__INSTANCE);
        builder.entity(BannerImageEntity_.__INSTANCE);
        builder.entity(BeautifyEntity_.__INSTANCE);
        builder.entity(OnOffEntity_.__INSTANCE);
        builder.entity(RecommendFunctionEntity_.__INSTANCE);
        builder.entity(GameFunctionEntity_.__INSTANCE);
        builder.entity(PointEntity_.__INSTANCE);
        // StarEntity_ comes from another package but is registered like the rest and matches
        // entity id 27 in getModel.
        builder.entity(StarEntity_.__INSTANCE);
        builder.entity(PayOrderEntity_.__INSTANCE);
        builder.entity(PetBoughtRecordEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity block opens with entity(name), sets the entity's id and uid, its last property
     * id and uid, its flags and its properties, and is closed with entityDone() before the next
     * block opens.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId must name the highest entity id with its uid. Here 29 is
        // PetBoughtRecordEntity, whose uid is repeated at its own id call. Entity ids skip 6, 10
        // to 13, 15 to 17, 19 to 22 and 26, so a new entity takes an id above 29 and this line
        // moves to it.
        modelBuilder.lastEntityId(29, 4817266301958246113L);
        // Zero id and uid mean no property in the model is indexed.
        modelBuilder.lastIndexId(0, 0L);
        // No entity declares a relation, so there is no relation id to track.
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("Message");
        // lastPropertyId repeats the id and uid of the highest property. For Message that is
        // viewed, id 5. A new Message property would take id 6 with a new uid, and this call would
        // be updated to match.
        entityBuilder.id(1, 7653507098585928485L).lastPropertyId(5, 3501630693605827405L);
        // With this flag the store creates a Message through its no-argument constructor and then
        // sets each property; the last two entities in the model omit the flag.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // ID marks the id property. ID_SELF_ASSIGNABLE lets the app put an object under an id it
        // chose itself, while id 0 still asks the store for a new one.
        entityBuilder.property("id", PropertyType.Long).id(1, 3213672806955107832L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("message", PropertyType.String).id(2, 7559671235719589202L);
        entityBuilder.property("title", PropertyType.String).id(3, 3471902816696921513L);
        // NOT_NULL goes on properties backed by primitive fields (int, long, float, boolean),
        // which always hold a value; String properties carry no flag and may be absent.
        entityBuilder.property("noticeTime", PropertyType.Int).id(4, 7083885102923041804L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("viewed", PropertyType.Bool).id(5, 3501630693605827405L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("Sundries");
        // Sundries uses property ids 1 to 9 with none skipped, so its lastPropertyId is 9,
        // showOnOperating.
        entityBuilder.id(2, 258092847045414605L).lastPropertyId(9, 1250839691789098209L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6565640547167649506L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 2906351219169253942L);
        entityBuilder.property("function", PropertyType.String).id(3, 5581407794407684823L);
        entityBuilder.property("introduction", PropertyType.String).id(4, 8073436077787560320L);
        entityBuilder.property("classify", PropertyType.String).id(5, 3854352684560854801L);
        entityBuilder.property("count", PropertyType.Int).id(6, 7007145164057095462L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("maxCount", PropertyType.Int).id(7, 6398369571487776706L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imageFlie", PropertyType.String).id(8, 876448854689784673L);
        entityBuilder.property("showOnOperating", PropertyType.Bool).id(9, 1250839691789098209L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("CatStatusEntity");
        entityBuilder.id(3, 1972082665712176084L).lastPropertyId(6, 4363862597268821456L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 130674546162070198L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("floatValue", PropertyType.Float).id(2, 2865670983550582840L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("stringValue", PropertyType.String).id(3, 7708922436063776538L);
        entityBuilder.property("longValue", PropertyType.Long).id(4, 3794891758723939577L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("updateTime", PropertyType.Long).id(5, 7646942363919820996L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("comment", PropertyType.String).id(6, 4363862597268821456L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("Food");
        entityBuilder.id(4, 6418204861421624996L).lastPropertyId(9, 2207259781948904799L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6220373630236679771L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 3905404853373036133L);
        entityBuilder.property("function", PropertyType.String).id(3, 7993788405184598860L);
        entityBuilder.property("introduction", PropertyType.String).id(4, 614361481081019148L);
        entityBuilder.property("classify", PropertyType.String).id(5, 6990707648131396650L);
        // Food's property ids jump from 5 to 7; id 6 stays unused, and a new Food property would
        // take 10, after lastPropertyId 9.
        entityBuilder.property("count", PropertyType.Int).id(7, 2483923017438247284L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("maxCount", PropertyType.Int).id(8, 2672024171614735723L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imageFlie", PropertyType.String).id(9, 2207259781948904799L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("Toy");
        entityBuilder.id(5, 2109951776492342013L).lastPropertyId(9, 8706986518227412831L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1493478119729560025L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 4053534150356888952L);
        entityBuilder.property("function", PropertyType.String).id(3, 606061546871245222L);
        entityBuilder.property("introduction", PropertyType.String).id(4, 8076412956960638048L);
        entityBuilder.property("classify", PropertyType.String).id(5, 7955813800802551563L);
        // Toy skips property id 6 in the same way Food does.
        entityBuilder.property("count", PropertyType.Int).id(7, 378890086618821674L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("maxCount", PropertyType.Int).id(8, 7646796850938422709L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imageFlie", PropertyType.String).id(9, 8706986518227412831L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BannerEntity");
        // BannerEntity holds only its id property, so lastPropertyId is that same id 1 with the
        // same uid; BannerImageEntity below has the same shape.
        entityBuilder.id(7, 4885182324862434016L).lastPropertyId(1, 3432801023218371614L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3432801023218371614L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BannerImageUrlEntity");
        entityBuilder.id(8, 6237836410484784567L).lastPropertyId(5, 5307602715383977941L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8538801622418779417L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("image", PropertyType.String).id(2, 4170543468178365007L);
        entityBuilder.property("action", PropertyType.String).id(3, 7381574073434817715L);
        entityBuilder.property("url", PropertyType.String).id(4, 651123313775284193L);
        entityBuilder.property("title", PropertyType.String).id(5, 5307602715383977941L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BannerImageEntity");
        entityBuilder.id(9, 1757486396752009229L).lastPropertyId(1, 7456889321702527472L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7456889321702527472L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BeautifyEntity");
        // BeautifyEntity's property ids are not in writing order (pid 1, thumbnailUrl 2, imagelUrl
        // 19, zipUrl 4 and so on). lastPropertyId 19 is imagelUrl because it is the highest id,
        // not because it is the last one written.
        entityBuilder.id(14, 2780584273081431244L).lastPropertyId(19, 2022585342192892046L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The id property here is named pid; the ID flags mark it as the id all the same.
        entityBuilder.property("pid", PropertyType.Long).id(1, 7253092950211698374L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("thumbnailUrl", PropertyType.String).id(2, 3103777813568813214L);
        entityBuilder.property("imagelUrl", PropertyType.String).id(19, 2022585342192892046L);
        entityBuilder.property("zipUrl", PropertyType.String).id(4, 4909404829201996769L);
        // NON_PRIMITIVE_TYPE says the field is a boxed type (Integer here, Boolean for buy), so
        // lockType and buy can be null, unlike the NOT_NULL primitives around them.
        entityBuilder.property("lockType", PropertyType.Int).id(17, 200287833877272708L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("title", PropertyType.String).id(14, 7819751610558938745L);
        entityBuilder.property("fileSize", PropertyType.Int).id(6, 260401233943737929L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("type", PropertyType.String).id(7, 2289960672479651460L);
        entityBuilder.property("permanent", PropertyType.String).id(12, 7829883412270542229L);
        entityBuilder.property("notice", PropertyType.String).id(13, 3533751450465915858L);
        entityBuilder.property("money", PropertyType.Long).id(18, 4962331405374978759L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("buy", PropertyType.Bool).id(15, 7697631514329367508L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("position", PropertyType.Int).id(11, 6536417032174555028L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("OnOffEntity");
        // OnOffEntity has ten Bool properties with ids 2 to 11, and each one is backed by a
        // primitive boolean and flagged NOT_NULL.
        entityBuilder.id(18, 5184377066815296820L).lastPropertyId(11, 1345781994443384013L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1446661989359068718L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("chaPing", PropertyType.Bool).id(2, 8643458016088874797L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("zhuaWaWa", PropertyType.Bool).id(3, 792607516606024976L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("beautifyNativeAdSwitch", PropertyType.Bool).id(4, 2432081225314401467L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("customNativeAdSwitch", PropertyType.Bool).id(5, 7706440239471477585L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("clickPetShowPayActivity", PropertyType.Bool).id(6, 7341403473837885906L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("prisonEscape", PropertyType.Bool).id(7, 191046667784236139L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isShowDYGame", PropertyType.Bool).id(8, 6862766622614979563L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isShowNovel", PropertyType.Bool).id(9, 2546758182315222171L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("showSetPetSizeDialog", PropertyType.Bool).id(10, 8989761953752763606L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("showVipBtn", PropertyType.Bool).id(11, 1345781994443384013L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("RecommendFunctionEntity");
        entityBuilder.id(23, 2299596294755681734L).lastPropertyId(5, 2750092979149650803L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8850821502206218635L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("title", PropertyType.String).id(2, 3311411232560664372L);
        entityBuilder.property("img", PropertyType.String).id(3, 4410248555301035282L);
        entityBuilder.property("path", PropertyType.String).id(4, 546931021376263702L);
        entityBuilder.property("position", PropertyType.Int).id(5, 2750092979149650803L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("GameFunctionEntity");
        // GameFunctionEntity writes only property ids 1, 3 and 5. Ids 2 and 4 stay unused, and
        // lastPropertyId 5 is position.
        entityBuilder.id(24, 1557707674967531038L).lastPropertyId(5, 3897346005734707978L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8389725438213462617L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("img", PropertyType.String).id(3, 5765685844787120687L);
        entityBuilder.property("position", PropertyType.Int).id(5, 3897346005734707978L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("PointEntity");
        entityBuilder.id(25, 1799301960328817900L).lastPropertyId(3, 7698727925665387311L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 5842348010138431844L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("x", PropertyType.Int).id(2, 6943166466637514607L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("y", PropertyType.Int).id(3, 7698727925665387311L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("StarEntity");
        // StarEntity repeats PointEntity's x and y and adds width and height, using property ids 2
        // to 5.
        entityBuilder.id(27, 8398721608258332174L).lastPropertyId(5, 3195843229572478405L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8893478224485870326L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("x", PropertyType.Int).id(2, 6607686541054603759L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("y", PropertyType.Int).id(3, 7472711016498638553L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("width", PropertyType.Int).id(4, 7517475709618537030L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("height", PropertyType.Int).id(5, 3195843229572478405L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        // PayOrderEntity has no no-argument constructor: the store builds it through its
        // all-properties constructor.
        entityBuilder = modelBuilder.entity("PayOrderEntity");
        entityBuilder.id(28, 3720617453184212433L).lastPropertyId(5, 6305941286473325157L);
        // Only ID is set here, without ID_SELF_ASSIGNABLE, so the store hands out ids itself, and
        // PayOrderEntityCursor.put writes the assigned id back into the object.
        entityBuilder.property("id", PropertyType.Long).id(1, 5218213652366004373L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("prepayId", PropertyType.String).id(2, 1402840117338862617L);
        // aid is a primitive long and so NOT_NULL, while prepayId and payType are Strings that the
        // cursor writes only when they are non-null.
        entityBuilder.property("aid", PropertyType.Long).id(3, 8764423101297165489L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("payType", PropertyType.String).id(4, 2593320476291620311L);
        // status is a boolean property; the cursor passes it as the long 1 or 0.
        entityBuilder.property("status", PropertyType.Bool).id(5, 6305941286473325157L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        // PetBoughtRecordEntity (PetMaxDetailActivity): built through its all-properties constructor.
        entityBuilder = modelBuilder.entity("PetBoughtRecordEntity");
        // Entity id 29 and its uid are the same pair given to lastEntityId at the top, and
        // property ids 1 to 4 match PetBoughtRecordEntity_.
        entityBuilder.id(29, 4817266301958246113L).lastPropertyId(4, 7390218845512093641L);
        // As with PayOrderEntity, ids come from the store and not from the app.
        entityBuilder.property("id", PropertyType.Long).id(1, 2264891375503318297L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("petId", PropertyType.Long).id(2, 5873104427619385023L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.Long).id(3, 1184920736648520371L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("buy", PropertyType.Bool).id(4, 7390218845512093641L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        // build() serializes the whole model into the byte array that builder() hands to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }
}
