/*
 * Encodes one list of Bound structs under tag 0 and decodes it back. An empty or null list is
 * handled by writeTo skipping null only.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Roads near the start point, each as a coordinate string. Tags follow the field order from 0.
 */
public final class Start_roads extends JceStruct {
    /**
     * A one-element list created on the first read. Its single Bound shows the stream what type
     * the list entries have.
     */
    static ArrayList<Bound> cache_vBounds;
    public ArrayList<Bound> vBounds = null;

    public Start_roads() {
    }

    /**
     * A null list writes no tag. An empty, non-null list is still written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vBounds != null) {
            _os.write(this.vBounds, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The template list must hold one element, or the stream would have no entry to model the
        // decoded items on.
        if (cache_vBounds == null) {
            cache_vBounds = new ArrayList<Bound>();
            cache_vBounds.add(new Bound());
        }
        this.vBounds = (ArrayList<Bound>) _is.read(cache_vBounds, 0, false);
    }
}
