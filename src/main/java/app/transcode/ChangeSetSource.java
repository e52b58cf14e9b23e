/*
 * Takes a loaded Resource and the load Options, and returns a new Resource of the target kind.
 */
package app.transcode;

import app.engine.Resource;
import app.load.Options;

/** Turns a loaded resource into another kind (as Glide's ResourceTranscoder), e.g. a bitmap into JPEG bytes. */
public interface ChangeSetSource {
    Resource compressBitmap(Resource resource, Options options);
}
