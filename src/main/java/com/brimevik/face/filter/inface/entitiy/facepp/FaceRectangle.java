package com.brimevik.face.filter.inface.entitiy.facepp;

/**
 * The "face_rectangle" object of a detected face, in pixels of the uploaded picture. Parsed by
 * Gson, so field names must match the JSON keys.
 */
public class FaceRectangle {

    private int top;
    private int left;
    private int width;
    private int height;

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
