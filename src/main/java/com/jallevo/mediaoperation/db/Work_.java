package com.jallevo.mediaoperation.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.jallevo.mediaoperation.db.audio.MusicNode_;
import com.jallevo.mediaoperation.db.audio.SoundNode;
import com.jallevo.mediaoperation.db.audio.SoundNode_;

/**
 * Metadata for Work that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class Work_ implements EntityInfo<Work> {
    public static final String __DB_NAME = "Work";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Work";
    public static final Class<Work> __ENTITY_CLASS = Work.class;
    public static final CursorFactory<Work> __CURSOR_FACTORY = new WorkCursor.Factory();
    @Internal
    static final WorkIdGetter __ID_GETTER = new WorkIdGetter();
    public static final Work_ __INSTANCE = new Work_();

    public static final Property<Work> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Work> duration = new Property<>(__INSTANCE, 1, 2, double.class, "duration");
    public static final Property<Work> startTime = new Property<>(__INSTANCE, 2, 3, long.class, "startTime");
    public static final Property<Work> endTime = new Property<>(__INSTANCE, 3, 4, long.class, "endTime");
    public static final Property<Work> scale = new Property<>(__INSTANCE, 4, 5, String.class, "scale");
    public static final Property<Work> bgBlur = new Property<>(__INSTANCE, 5, 6, int.class, "bgBlur");
    public static final Property<Work> bgColor = new Property<>(__INSTANCE, 6, 7, int.class, "bgColor");
    public static final Property<Work> createTime = new Property<>(__INSTANCE, 7, 8, long.class, "createTime");

    public static final Property<Work>[] __ALL_PROPERTIES = new Property[]{
            id,
            duration,
            startTime,
            endTime,
            scale,
            bgBlur,
            bgColor,
            createTime
    };
    public static final Property<Work> __ID_PROPERTY = id;

    public static final RelationInfo<Work, MaterialNode> materials = new RelationInfo<>(__INSTANCE, MaterialNode_.__INSTANCE,
            new ToManyGetter<Work, MaterialNode>() {
                @Override
                public List<MaterialNode> getToMany(Work entity) {
                    return entity.getMaterials();
                }
            }, MaterialNode_.workId,
            new ToOneGetter<MaterialNode, Work>() {
                @Override
                public ToOne<Work> getToOne(MaterialNode entity) {
                    return entity.getWork();
                }
            });

    public static final RelationInfo<Work, MusicNode> musics = new RelationInfo<>(__INSTANCE, MusicNode_.__INSTANCE,
            new ToManyGetter<Work, MusicNode>() {
                @Override
                public List<MusicNode> getToMany(Work entity) {
                    return entity.getMusics();
                }
            }, MusicNode_.workId,
            new ToOneGetter<MusicNode, Work>() {
                @Override
                public ToOne<Work> getToOne(MusicNode entity) {
                    return entity.getWork();
                }
            });

    public static final RelationInfo<Work, SoundNode> sounds = new RelationInfo<>(__INSTANCE, SoundNode_.__INSTANCE,
            new ToManyGetter<Work, SoundNode>() {
                @Override
                public List<SoundNode> getToMany(Work entity) {
                    return entity.getSounds();
                }
            }, SoundNode_.workId,
            new ToOneGetter<SoundNode, Work>() {
                @Override
                public ToOne<Work> getToOne(SoundNode entity) {
                    return entity.getWork();
                }
            });

    public static final RelationInfo<Work, PipNode> pips = new RelationInfo<>(__INSTANCE, PipNode_.__INSTANCE,
            new ToManyGetter<Work, PipNode>() {
                @Override
                public List<PipNode> getToMany(Work entity) {
                    return entity.getPips();
                }
            }, PipNode_.workId,
            new ToOneGetter<PipNode, Work>() {
                @Override
                public ToOne<Work> getToOne(PipNode entity) {
                    return entity.getWork();
                }
            });

    public static final RelationInfo<Work, SubtitleNode> subtitles = new RelationInfo<>(__INSTANCE, SubtitleNode_.__INSTANCE,
            new ToManyGetter<Work, SubtitleNode>() {
                @Override
                public List<SubtitleNode> getToMany(Work entity) {
                    return entity.getSubtitles();
                }
            }, SubtitleNode_.workId,
            new ToOneGetter<SubtitleNode, Work>() {
                @Override
                public ToOne<Work> getToOne(SubtitleNode entity) {
                    return entity.getWork();
                }
            });

    @Override
    public Property<Work>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Work> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Work> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Work> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Work> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class WorkIdGetter implements IdGetter<Work> {
        @Override
        public long getId(Work entity) {
            return entity.getId();
        }
    }
}
