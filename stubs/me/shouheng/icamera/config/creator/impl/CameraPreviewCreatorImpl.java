// Stands in for iCamera's default camera-preview creator (a device camera view, not served); it only names the choice.
package me.shouheng.icamera.config.creator.impl;

public final class CameraPreviewCreatorImpl {
}
