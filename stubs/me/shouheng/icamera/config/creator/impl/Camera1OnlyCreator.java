// Stands in for iCamera's camera-manager creator that uses only the Camera1 API (a device camera view, not served); it only names the choice.
package me.shouheng.icamera.config.creator.impl;

public final class Camera1OnlyCreator {
}
