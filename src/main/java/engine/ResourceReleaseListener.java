package engine;

/** Told when nothing holds a loaded resource any longer (as Glide's EngineResource.ResourceListener). */
public interface ResourceReleaseListener {
    void onResourceReleased(Object key, Object resource);
}
