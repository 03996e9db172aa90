/*
 * Entry of the detect reply's faces list as Gson fills it through Image.getFaces, with field names
 * serving as the JSON keys. FaceppModel reads only face_rectangle from the first entry to build
 * the merge rectangle.
 */
package com.brimevik.face.filter.inface.entitiy.facepp;

public class Faces {

    private Attributes attributes;
    private String face_token;
    /**
     * Supplies the top, left, height and width values joined into template_rectangle.
     */
    private FaceRectangle face_rectangle;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getFace_token() {
        return face_token;
    }

    public FaceRectangle getFace_rectangle() {
        return face_rectangle;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setFace_token(String face_token) {
        this.face_token = face_token;
    }

    public void setFace_rectangle(FaceRectangle face_rectangle) {
        this.face_rectangle = face_rectangle;
    }
}
