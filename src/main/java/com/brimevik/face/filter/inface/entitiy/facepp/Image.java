package com.brimevik.face.filter.inface.entitiy.facepp;

import java.util.List;

/**
 * Parsed by Gson from the detect reply, so the field name must match its "faces" key.
 */
public class Image {

    private List<Faces> faces;

    public List<Faces> getFaces() {
        return faces;
    }
}
