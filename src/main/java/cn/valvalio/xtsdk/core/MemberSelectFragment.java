package cn.valvalio.xtsdk.core;

import cn.valvalio.xtsdk.core.bean.ImageItem;

import java.util.ArrayList;

/**
 * Process-wide selection of the image picker: the images checked in the grid, in the order they
 * were checked.
 */
public class MemberSelectFragment {

    private static MemberSelectFragment instance;

    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static synchronized MemberSelectFragment getInstance() {
        if (instance == null) {
            instance = new MemberSelectFragment();
        }
        return instance;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Adds or removes the image at the grid position.
     */
    public void updateSelection(int position, ImageItem item, boolean selected) {
        if (selected) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
    }
}
