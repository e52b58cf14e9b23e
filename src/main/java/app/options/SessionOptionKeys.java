package app.options;

import app.tasks.Config;
import app.tasks.Option;

/** A config naming the use case it builds (as CameraX's TargetConfig), and its option keys. */
public interface SessionOptionKeys extends Config {
    /** The class of the use case the config builds. */
    Option TARGET_CLASS = Option.create("app.camera.target.class", Class.class);
    /** The use case's name; a builder sets it to the class name and a random id when unset. */
    Option TARGET_NAME = Option.create("app.camera.target.name", String.class);
}
