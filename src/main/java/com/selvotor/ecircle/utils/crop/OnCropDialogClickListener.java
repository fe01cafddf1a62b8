/*
 * Callbacks for the two photo-source buttons of `CropCameraDialog`; each one fires just before the
 * popup closes.
 */
package com.selvotor.ecircle.utils.crop;

public interface OnCropDialogClickListener {

	void onTakePhoto();

	void onSelectPhoto();

}
