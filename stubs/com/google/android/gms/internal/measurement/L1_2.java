package com.google.android.gms.internal.measurement;

import android.view.Surface;

import java.io.File;
import java.util.concurrent.Executor;

import app.camera.Scheduler;
import app.tasks.CaptureEventListener;
import tasks.ImageReaderSource;

/**
 * Stand-in for an R8-merged two-slot holder (R8 name L1_2); what X and Y hold depends on the user:
 * the zip file and entry of a found native library, a result callback and its session, or (built from
 * a File) the output file of a photo capture in X. Holding an image reader in X it is also a
 * wrapper of that reader (as CameraX's safe-close reader proxy): each reader call goes on to X.
 */
public final class L1_2 implements ImageReaderSource {
    public Object X;
    public Object Y;

    public L1_2(int kind, boolean unused) {
    }

    /** Output options of a photo capture: X is the file the photo is written to. */
    public L1_2(File file) {
        this.X = file;
    }

    private ImageReaderSource reader() {
        return (ImageReaderSource) X;
    }

    @Override
    public Scheduler acquireLatestImage2() {
        return reader().acquireLatestImage2();
    }

    @Override
    public Scheduler acquireNextImage2() {
        return reader().acquireNextImage2();
    }

    @Override
    public void close() {
        reader().close();
    }

    @Override
    public int getHeight2() {
        return reader().getHeight2();
    }

    @Override
    public int getWidth2() {
        return reader().getWidth2();
    }

    @Override
    public int getImageFormat2() {
        return reader().getImageFormat2();
    }

    @Override
    public int getMaxImages2() {
        return reader().getMaxImages2();
    }

    @Override
    public Surface getSurface2() {
        return reader().getSurface2();
    }

    @Override
    public void setImageListener(CaptureEventListener listener, Executor executor) {
        reader().setImageListener(listener, executor);
    }

    @Override
    public void detachListener() {
        reader().detachListener();
    }
}
