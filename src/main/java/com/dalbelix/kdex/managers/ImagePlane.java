/*
 * Describes one image plane: its byte buffer plus the row and pixel strides needed to index it.
 */
package com.dalbelix.kdex.managers;

import java.nio.ByteBuffer;

/** Stands in for the missing ImagePlane: one plane of a camera image (as CameraX ImageProxy.PlaneProxy). */
public interface ImagePlane {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
