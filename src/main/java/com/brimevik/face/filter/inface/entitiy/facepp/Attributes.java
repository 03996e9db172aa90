package com.brimevik.face.filter.inface.entitiy.facepp;

/**
 * The "attributes" object of a detected face. FaceppModel reads gender and ethnicity from the raw
 * JSON, so Gson needs no fields here.
 */
public class Attributes {
}
