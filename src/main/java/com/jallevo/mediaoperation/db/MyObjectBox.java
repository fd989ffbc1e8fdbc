package com.jallevo.mediaoperation.db;

import com.jallevo.mediaoperation.bean.http.material.MaterialBean_;
import com.jallevo.mediaoperation.db.audio.MusicNode_;
import com.jallevo.mediaoperation.db.audio.SoundNode_;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for working with the editor's ObjectBox store (generated-code shape, written by
 * hand): the model of its entities, with the ids their `_` classes use.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Work_.__INSTANCE);
        builder.entity(MaterialTable_.__INSTANCE);
        builder.entity(MaterialNode_.__INSTANCE);
        builder.entity(MusicNode_.__INSTANCE);
        builder.entity(SoundNode_.__INSTANCE);
        builder.entity(PipNode_.__INSTANCE);
        builder.entity(SubtitleNode_.__INSTANCE);
        builder.entity(MaterialBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(9, 1896213567126418L);
        modelBuilder.lastIndexId(6, 1869114977007409L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("Work");
        entityBuilder.id(1, 4283474629328051L).lastPropertyId(8, 1993181014534955L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1719253013759071L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("duration", PropertyType.Double).id(2, 1254307392404964L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("startTime", PropertyType.Long).id(3, 2115531392652251L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Long).id(4, 1570935140874780L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("scale", PropertyType.String).id(5, 1330309426974089L);
        entityBuilder.property("bgBlur", PropertyType.Int).id(6, 1759562711682219L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("bgColor", PropertyType.Int).id(7, 1548240417008133L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("createTime", PropertyType.Long).id(8, 1993181014534955L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("MaterialTable");
        entityBuilder.id(2, 3621514556174057L).lastPropertyId(11, 2064517112957054L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3700340243130986L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("path", PropertyType.String).id(2, 3978653244502304L);
        entityBuilder.property("width", PropertyType.Int).id(3, 1758746396683450L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("height", PropertyType.Int).id(4, 1669900314838542L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("date", PropertyType.Long).id(5, 1194325225307695L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("duration", PropertyType.Long).id(6, 1611860004877375L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("source", PropertyType.Int).id(7, 4295491446275203L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("type", PropertyType.Int).id(8, 1788069874810369L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("slash", PropertyType.Bool).id(9, 4084489239742315L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("orientationData", PropertyType.String).id(10, 3618072376795211L);
        entityBuilder.property("parentName", PropertyType.String).id(11, 2064517112957054L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("MaterialNode");
        entityBuilder.id(3, 3486386373275095L).lastPropertyId(17, 1351572718119764L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 2186378606293015L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("startTime", PropertyType.Long).id(2, 1798185968646608L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("duration", PropertyType.Long).id(3, 4217715789543339L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Long).id(4, 3620844885130084L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("materialIndex", PropertyType.Int).id(5, 1571383431433650L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("currentSpeed", PropertyType.Int).id(6, 1962490404769167L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("scaling", PropertyType.Float).id(7, 1356724073520167L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lOffsetX", PropertyType.Int).id(8, 4089028263472175L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lOffsetY", PropertyType.Int).id(9, 3930204404047214L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("mirror", PropertyType.Int).id(10, 3497249417547283L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("bgBlur", PropertyType.Int).id(11, 3906779871043846L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("bgColor", PropertyType.Int).id(12, 3599799495846781L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("backWeight", PropertyType.Float).id(13, 1438253644809758L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("transType", PropertyType.Int).id(14, 3963172459149981L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("transDuration", PropertyType.Long).id(15, 1718813169659662L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("workId", "Work", PropertyType.Relation).id(16, 3645694421760286L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(1, 4298790543434230L);
        entityBuilder.property("materialId", "MaterialTable", PropertyType.Relation).id(17, 1351572718119764L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(2, 1923248166236725L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("MusicNode");
        entityBuilder.id(4, 1222958057917532L).lastPropertyId(10, 4498238836359412L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 4087528886061387L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("startTime", PropertyType.Double).id(2, 3899119405301811L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Double).id(3, 4307957347779387L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("musicDuration", PropertyType.Double).id(4, 1353638325737267L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weight", PropertyType.Float).id(5, 4119578364134463L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("timeOffset", PropertyType.Long).id(6, 3641189415057396L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("layer", PropertyType.Int).id(7, 1790032159780772L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("duration", PropertyType.Long).id(8, 4210708711644662L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("filePath", PropertyType.String).id(9, 3945653888384685L);
        entityBuilder.property("workId", "Work", PropertyType.Relation).id(10, 4498238836359412L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(3, 1589189635752820L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SoundNode");
        entityBuilder.id(5, 1126453353280089L).lastPropertyId(10, 4139692576562631L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1734197704481359L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("startTime", PropertyType.Double).id(2, 4071927390533812L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Double).id(3, 3558333561882544L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("musicDuration", PropertyType.Double).id(4, 3435990415518248L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weight", PropertyType.Float).id(5, 4482316108912908L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("timeOffset", PropertyType.Long).id(6, 3562741982601103L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("layer", PropertyType.Int).id(7, 3466907837833641L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("duration", PropertyType.Long).id(8, 1424358113765786L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("filePath", PropertyType.String).id(9, 1687067717896897L);
        entityBuilder.property("workId", "Work", PropertyType.Relation).id(10, 4139692576562631L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(4, 3451457710446003L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("PipNode");
        entityBuilder.id(6, 1910476003714121L).lastPropertyId(5, 1598516814808244L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1264523618758262L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("info", PropertyType.String).id(2, 2077619878396222L);
        entityBuilder.property("startTime", PropertyType.Long).id(3, 4254253090288122L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Long).id(4, 3666855337446511L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("workId", "Work", PropertyType.Relation).id(5, 1598516814808244L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(5, 4278638076945650L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("SubtitleNode");
        entityBuilder.id(7, 2154360626183486L).lastPropertyId(5, 1204984987525060L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3809854395512670L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("info", PropertyType.String).id(2, 1186077544448684L);
        entityBuilder.property("startTime", PropertyType.Long).id(3, 1487220741623505L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endTime", PropertyType.Long).id(4, 1303048752972616L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("workId", "Work", PropertyType.Relation).id(5, 1204984987525060L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO).indexId(6, 1869114977007409L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("MaterialBean");
        entityBuilder.id(9, 1896213567126418L).lastPropertyId(18, 1597232520267439L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("strData", PropertyType.String).id(1, 3475552954140023L);
        entityBuilder.property("materialId", PropertyType.Long).id(2, 4357130214118468L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("id", PropertyType.Int).id(3, 1224697893018292L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("name", PropertyType.String).id(4, 3772756695016639L);
        entityBuilder.property("description", PropertyType.String).id(5, 4196183450688360L);
        entityBuilder.property("vip", PropertyType.Int).id(6, 1494803820412349L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("share", PropertyType.Int).id(7, 3733934937325692L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("price", PropertyType.Double).id(8, 4256303818595417L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("productId", PropertyType.Int).id(9, 2071526657573873L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconUrl", PropertyType.String).id(10, 1205374883135805L);
        entityBuilder.property("categoryId", PropertyType.Int).id(11, 1926298787718601L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("downloadUrl", PropertyType.String).id(12, 4213305949864422L);
        entityBuilder.property("contentUrl", PropertyType.String).id(13, 3933106678483955L);
        entityBuilder.property("playUrl", PropertyType.String).id(14, 2065586678755638L);
        entityBuilder.property("downloadState", PropertyType.Int).id(15, 4245393362863150L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastTime", PropertyType.Long).id(16, 1978824140658432L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("type", PropertyType.Int).id(17, 1205749377311951L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("saveData", PropertyType.String).id(18, 1597232520267439L);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
