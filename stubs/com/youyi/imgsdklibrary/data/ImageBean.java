// Stand-in for the youyi image SDK's picked-image record: a small working replacement written for this project.
package com.youyi.imgsdklibrary.data;

/**
 * One picked image, by file path.
 */
public class ImageBean {
    private String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
