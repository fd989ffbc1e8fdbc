/*
 * Stand-in for an audio dub of the native video engine (com.privetix.meditor): keeps its attributes
 * (the map, and as JSON the way the engine takes them), findable by id so that the encoder can mix
 * the dubs the Director holds.
 */
package com.privetix.meditor.dub;

import com.privetix.meditor.exception.EditorException;
import com.privetix.meditor.f.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Dub {
    private static long nextId = 1;
    private static final Map<Long, Dub> DUBS = new ConcurrentHashMap<>();

    private final long id;
    private a_2 mAttribute;

    private Dub(long id, a_2 attribute) {
        this.id = id;
        this.mAttribute = attribute;
    }

    /** Fails like the engine does when the dub has no source. */
    public static synchronized Dub makeDub(a_2 attribute) throws EditorException {
        if (attribute == null) throw new EditorException("no attribute");
        Dub dub = new Dub(nextId++, attribute);
        DUBS.put(dub.id, dub);
        return dub;
    }

    /** The dub made with [id], or null. */
    public static Dub get(long id) {
        return DUBS.get(id);
    }

    public long getId() { return id; }

    public a_2 getmAttribute() { return mAttribute; }

    public String getAttribute() { return String.valueOf(mAttribute); }

    public void setAttribute(String json) { this.mAttribute = new a_2(json); }
}
