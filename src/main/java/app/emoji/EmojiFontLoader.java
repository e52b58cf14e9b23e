/*
 * Starts emoji metadata loading on one low-priority thread made for it; the executor is handed to
 * the loading task so it can be shut down once loading ends.
 */
package app.emoji;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.tasks.SwitchRunnable;

/**
 * Loads the emoji font metadata from the system font provider on a background thread of its own
 * (as EmojiCompatInitializer's BackgroundDefaultLoader); SwitchRunnable kind 3 does the loading.
 */
public final class EmojiFontLoader implements EmojiCompat.MetadataRepoLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        // The application context is kept so the loader holds no activity; the given context is
        // the fallback when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        // Each load gets its own executor; with no core threads and one thread at most, its single
        // worker ends after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(),
                r -> {
                    Thread thread = new Thread(r, "EmojiCompatInitializer");
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new SwitchRunnable(this, callback, executor, 3));
    }
}
