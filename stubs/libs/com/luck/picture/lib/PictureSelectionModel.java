// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The options of one gallery or camera request. This host has no gallery and no camera, so
 * forResult starts nothing and no result comes back, as when the user leaves the picker without
 * choosing: the selection is empty. The options have nothing to act on and are not kept.
 */
public class PictureSelectionModel {

    PictureSelectionModel() {
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    /** Media already picked, which a picker would show as selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public void forResult(int requestCode) {
    }
}
