// Stand-in for me.iwf.photopicker.utils.ImageCaptureManager (PhotoPicker library). The code only declares
// fields of this type (it takes photos with its own camera intent), so the class has no members.
package me.iwf.photopicker.utils;

public class ImageCaptureManager {
}
