/* Stand-in for an audio dub of the native video engine (com.privetix.meditor): keeps its attributes. */
package com.privetix.meditor.dub;

import com.privetix.meditor.exception.EditorException;
import com.privetix.meditor.f.a_2;

public class Dub {
    private static long nextId = 1;

    private final long id;
    private a_2 mAttribute;

    private Dub(long id, a_2 attribute) {
        this.id = id;
        this.mAttribute = attribute;
    }

    /** Fails like the engine does when the dub has no source. */
    public static synchronized Dub makeDub(a_2 attribute) throws EditorException {
        if (attribute == null) throw new EditorException("no attribute");
        return new Dub(nextId++, attribute);
    }

    public long getId() { return id; }

    public a_2 getmAttribute() { return mAttribute; }

    public a_2 getAttribute() { return mAttribute; }

    public void setAttribute(a_2 attribute) { this.mAttribute = attribute; }
}
