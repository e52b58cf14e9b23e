/*
 * Declares the option keys a config stores its values under and the getters that read them back;
 * the format and dynamic-range keys are the same objects as existing options, so either name
 * reaches the same entry.
 */
package camera;

import androidx.camera.extensions.internal.sessionprocessor.w_2;

import app.pooling.OptionsBundle;
import app.tasks.CaptureOptionKeys;
import app.tasks.ConfigProvider;
import app.tasks.Option;

/** A camera config that describes the images a use case takes in (as CameraX's ImageInputConfig). */
public interface ImageInputOptions extends ConfigProvider {
    /** The image format (an ImageFormat constant); the same option as OptionsBundle.INT_OPTION. */
    Option OPTION_INPUT_FORMAT = OptionsBundle.INT_OPTION;
    /** The dynamic range (a CaptureOptions); the same option as CaptureOptionKeys.CAPTURE_OPTIONS. */
    Option OPTION_DYNAMIC_RANGE = CaptureOptionKeys.CAPTURE_OPTIONS;
    /** The extension's session processor, when an extension is on. */
    Option OPTION_SESSION_PROCESSOR = Option.create("app.camera.sessionProcessor", w_2.class);

    int getInputFormat();

    CaptureOptions getDynamicRange();

    /**
     * Returns the processor stored under OPTION_SESSION_PROCESSOR, whose key is typed by the w_2
     * class.
     */
    w_2 getSessionProcessor();
}
