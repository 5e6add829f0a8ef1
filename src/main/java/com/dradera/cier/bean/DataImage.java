package com.dradera.cier.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Avatar pictures used where the app needs a picture before any user data is at hand: the
 * system message of a live room and the entries of the change-anchor dialog.
 */
public class DataImage {

    private static final List<String> IMAGE_LIST = Arrays.asList(
            "https://img.example/avatar/1.png",
            "https://img.example/avatar/2.png",
            "https://img.example/avatar/3.png");

    public static List<String> getImageList() {
        return IMAGE_LIST;
    }
}
