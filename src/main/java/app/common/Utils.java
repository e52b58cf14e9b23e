/*
 * Finds the system emoji font provider and builds an emoji config for it. createEmojiConfig asks
 * the package manager for content providers of the load-emoji-font action and takes the first one
 * that belongs to a system app. It reads that package's signing certificates and wraps its
 * authority, package and signatures in a FontRequest. EmojiConfig only makes the config's metadata
 * loader reachable from outside.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Utils {
    /**
     * Private so that no instance is made; only the static members are used.
     */
    private Utils() {
    }

    /** An emoji config over the system's emoji font provider; exposes the loader the config loads with. */
    public static final class EmojiConfig extends FontRequestEmojiCompatConfig {
        EmojiConfig(Context context, FontRequest request) {
            super(context, request);
        }

        /**
         * Makes the inherited protected getter public.
         */
        public EmojiCompat.MetadataRepoLoader getMetadataLoader() {
            return getMetadataRepoLoader();
        }
    }

    /**
     * The emoji config of the installed system emoji font provider (as DefaultEmojiCompatConfig):
     * the first system app answering "androidx.content.action.LOAD_EMOJI_FONT" with a content
     * provider. Null when there is none.
     */
    public static EmojiConfig createEmojiConfig(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 returns every matching provider, in the order the package manager gives them.
        List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            // Providers without application info, or from non-system apps, are skipped.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            List<byte[]> signatures = new ArrayList<>();
            try {
                @SuppressWarnings("deprecation")
                Signature[] signed = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                if (signed != null) {
                    for (Signature signature : signed) {
                        signatures.add(signature.toByteArray());
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that can't be found at this point is skipped, and the next provider is
                // tried.
                continue;
            }
            // All certificates of the package form one set in the FontRequest's list of accepted
            // sets.
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(signatures));
            return new EmojiConfig(context, request);
        }
        // Reached when no provider answers, none is a system app, or none could be read.
        return null;
    }
}
