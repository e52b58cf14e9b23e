package engine;

/** Told when an engine job ends (as Glide's EngineJobListener); key names the load. */
public interface TaskListener {
    void onJobComplete(Object key, Object resource);

    void onJobCancelled(Object key);
}
