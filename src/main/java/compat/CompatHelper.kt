/*
 * Gathers static helpers for copying files, creating handlers, tinting drawables, loading
 * dictionaries, mapping content into memory, driving edge effects and finishing coroutines, and
 * declares four abstract members for subclasses. Most copy helpers read in 1024-byte chunks, catch
 * I/O errors and signal them through false or null. Several helpers check Build.VERSION.SDK_INT to
 * pick a newer platform or AndroidX call and fall back on older releases. The only shared state is
 * mainHandler, created once through double-checked locking. loadDictionary reads a fixed 32-byte
 * header before choosing a byte or char matcher for the data.
 */
package compat

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.EdgeEffect
import app.bundle.BinaryData
import app.bundle.CaptureOptions
import app.dictionary.DictionaryMatcher
import androidx.core.graphics.drawable.DrawableCompat as DrawableWrappers
import androidx.core.graphics.drawable.DrawableCompat as DrawableTints
import logging.AppLog
import app.job.CompletedExceptionally
import app.job.JobStates
import app.matcher.BytesMatcher
import app.matcher.CharsMatcher
import app.os.AsyncHandlers
import app.scope.ScopeCoroutine
import androidx.emoji2.text.MetadataRepo as EmojiMetadata
import app.trie.BundleLoader
import app.trie.MeasurementClient
import androidx.core.widget.EdgeEffectCompat as EdgeEffectDistance
import androidx.core.widget.EdgeEffectCompat as EdgeEffectPull
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Provide helpers used by other classes. Java compatible.  */
abstract class CompatHelper {
    companion object {
        /*** Return a file (not a directory) name in the private cache directory.  */
        @JvmStatic
        fun createCacheFile(context: Context, url: String, path: String, ext: String): File {
            val folder = File(context.cacheDir, path)
            // The mkdir result is ignored, so an existing folder is fine; the file itself is only
            // named here, never created.
            folder.mkdir()
            val filename = url.replace("[\\\\/:*?\"<>|\\s+]".toRegex(), "_") + ext
            return File(folder, filename)
        }

        /** Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.  */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // Only IOException is swallowed; a runtime exception thrown by close still
                // propagates.
                closeable?.close()
            } catch (e: IOException) {
                // ignore
            }
        }

        /** Copies the contents of `resources` for `id` into `file`.  */
        @JvmStatic
        fun copyRawResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var `is`: InputStream? = null
            return try {
                `is` = resources.openRawResource(id)
                // copyStreamToFile closes only its output, so the resource stream is closed here
                // in finally, even when the copy fails.
                copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }

        /** Copies the contents of `is` into `file`.  */
        @JvmStatic
        fun copyStreamToFile(file: File, `is`: InputStream): Boolean {
            // Disk writes are allowed on this thread for the copy, and the previous policy is
            // restored in finally whatever the outcome.
            val old = StrictMode.allowThreadDiskWrites()
            var os: FileOutputStream? = null
            return try {
                // Opened without append, so an existing file is truncated first.
                os = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var readLen: Int
                while (`is`.read(buffer).also { readLen = it } != -1) {
                    os.write(buffer, 0, readLen)
                }
                true
            } catch (e: IOException) {
                // On failure the method returns false, and any partly written file stays on disk.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                false
            } finally {
                closeQuietly(os)
                StrictMode.setThreadPolicy(old)
            }
        }

        /**
         * Copies the content behind contentUri into a new file from createImageFile and returns
         * that file's absolute path. The result is null when the URI has no authority, no file
         * could be created, or an IOException occurs.
         */
        @JvmStatic
        fun copyUriToCache(context: Context, contentUri: Uri): String? {
            var folderPath: String? = null // assign a null in case the copy fails

            val authority = contentUri.authority
            if (null != authority) {
                var `is`: InputStream? = null
                try {
                    `is` = context.contentResolver.openInputStream(contentUri)

                    // Returning here still runs the finally block, so the input stream is closed.
                    val outputFile: File? = createImageFile(context) ?: return null
                    val os: OutputStream = FileOutputStream(outputFile)
                    val buf = ByteArray(1024)
                    var len: Int
                    // The loop stops at the first read that returns 0 or -1.
                    while (`is`!!.read(buf).also { len = it } > 0) {
                        os.write(buf, 0, len)
                    }
                    os.close()

                    // Set only after the whole copy, so any earlier failure leaves the result
                    // null.
                    folderPath = outputFile!!.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    `is`?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return folderPath
        }

        /**
         * Creates an empty .jpg in the app's external pictures folder, named from the current time
         * plus the random part that createTempFile adds; returns null on IOException.
         */
        @JvmStatic
        fun createImageFile(context: Context): File? {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val imageFileName: String = "IMG_" + timeStamp + "_"
            // getExternalFilesDir can return null, and createTempFile then falls back to the
            // default temporary directory.
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return try {
                File.createTempFile(imageFileName, ".jpg", storageDir)
            } catch (e: IOException) {
                Log.e("n", "Error creating an image file: " + e.message)
                null
            }
        }

        /**
         * A compile-time constant, so Kotlin and Java callers get the literal 0 inlined.
         */
        const val unsetValue: Int = 0

        /** Maps a zero-based index to its one-based value, falling back to 1.  */
        @JvmStatic
        fun decodeIndex(index: Int): Int {
            // Returns index + 1 for indexes 0 through 5 and 1 for anything else: 0 gives 1, 5
            // gives 6, and both 6 and -1 give 1.
            for (i in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (i == 0) {
                    throw NullPointerException()
                }
                if (i - 1 == index) {
                    return i
                }
            }
            return 1
        }

        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> {
            // The list is fixed at one element, which may be null, and add or set throws
            // UnsupportedOperationException.
            return Collections.singletonList(o)
        }

        /**
         * Volatile so that the unlocked read in getMainHandler sees a fully published handler.
         */
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        /** Returns a shared, lazily-initialized main-thread [handler][Handler].  */
        @JvmStatic
        fun getMainHandler(): Handler? {
            // A fast path without the lock once the handler exists.
            if (mainHandler != null) return mainHandler
            synchronized(CompatHelper::class.java) {
                // Checked again under the class lock, so two racing threads still create only one
                // handler.
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper())
                }
            }
            return mainHandler
        }

        /** Creates an [handler][Handler] bound to the specified looper.  */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, creation is left to AsyncHandlers.
                return AsyncHandlers.create(looper)
            }
            try {
                // Below API 28 the three-argument constructor is found by reflection and called
                // with a null callback and true for the boolean.
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                return constructor.newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InvocationTargetException) {
                // The constructor's own exception is unwrapped: runtime exceptions and errors are
                // rethrown as they are, and anything else is wrapped in a RuntimeException.
                val targetException = e.cause
                if (targetException is RuntimeException) {
                    throw targetException
                } else if (targetException is Error) {
                    throw targetException
                } else {
                    throw RuntimeException(targetException)
                }
            }
            return Handler(looper)
        }



        /*** Wraps and mutates a drawable when a [color] list is given, applying [tintMode].  */
        @JvmStatic
        fun tintDrawable(drawable: Drawable?, color: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
            // Before API 23 the drawable is mutated even without a tint list.
            val shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            var drawable = drawable
            // A null drawable returns null before any mutation.
            if (drawable == null) {
                return null
            }
            if (color != null) {
                // The wrapped drawable is mutated before tinting so the tint does not spread to
                // other drawables sharing its state. Callers must use the returned object, which
                // may differ from the one passed in.
                drawable = DrawableWrappers.wrap(drawable).mutate()
                DrawableTints.setTintList(drawable, color)
                if (tintMode != null) {
                    DrawableTints.setTintMode(drawable, tintMode)
                }
            } else if (shouldMutate) {
                // With no tint list the tint mode is ignored, and the drawable is mutated only
                // below API 23.
                drawable.mutate()
            }
            return drawable
        }

        /**
         * Gives a one-color list for a ColorDrawable, the drawable's own list for a
         * ColorStateListDrawable on API 29 and later, and null for anything else, including null.
         */
        @JvmStatic
        fun getColorStateList2(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            return if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return (drawable as ColorStateListDrawable).colorStateList
            } else null
        }


        /** Creates a temporary font file.  */
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // Example: pid 1234 and tid 5678 give '.font1234-5678-0', then '-1' and so on up to
            // '-99'.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile fails when a name is taken, so the first free name wins; null
                    // comes back when the cache dir is null or all 100 names fail.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Ignore.
                }
            }
            return null
        }

        /** Loads the named break-iterator dictionary.  */
        @JvmStatic
        fun loadDictionary(filename: String): DictionaryMatcher? {
            // Load the dictionary data file.
            val bundleCache = BundleLoader.cache
            // The bundle is chosen by the base name of the default locale's id.
            val icuBundle: String = MeasurementClient.baseName(MeasurementClient.getDefault().id)
            // The dictionary path is 'brkitr/' plus the value stored under 'dictionaries/' and the
            // filename, looked up with fallback.
            val dictFile: String = "brkitr/" + (BundleLoader.load(
                CaptureOptions.loader, "com/ibm/icu/impl/data/icudt73b/brkitr", icuBundle, false
            ) as CaptureOptions).stringWithFallback("dictionaries/" + filename)

            val data: ByteBuffer = BinaryData.load(null, null, dictFile, true)
            BinaryData.readHeader(data, 0x44696374/*"Dict"*/, null)

            // Eight ints are read in order, 32 bytes in all, which is why the offsets below are
            // measured against 32.
            val headerValues = IntArray(8)
            for (i in 0..7) {
                headerValues[i] = data.int
            }

            // header[0] - offset to the start of data.
            // header[3] - end of the data.
            // header[4] - data type and flags.

            val offsetToData = headerValues[0]
            // An offset under 32 would point back into the header just read.
            if (offsetToData < 32) throw IllegalStateException("assert failed")

            if (offsetToData > 32) { // Skip any padding before the data.
                // Example: an offset of 40 skips 8 padding bytes so the buffer sits at the start
                // of the data.
                BinaryData.skip(data, offsetToData - 32)
            }

            val flags = headerValues[4]
            // The low three bits give the type, so flags of 9 yield type 1.
            val dataType = flags and 7
            // Example: an end of 1040 and an offset of 32 give 1008 bytes of data.
            val size = headerValues[3] - offsetToData

            var tree: DictionaryMatcher? = null
            if (dataType == 0) {
                val rootValue = headerValues[5]
                val trie = ByteArray(size)
                data.get(trie)
                // Type 0 reads the bytes into a byte trie whose root value comes from header[5].
                tree = BytesMatcher(trie, rootValue)
            } else if (dataType == 1) {
                // Type 1 holds 2-byte chars, so the size must be even; 1008 bytes give 504 chars.
                if (size % 2 != 0) throw IllegalStateException("assert failed")
                val count = size / 2
                val chars = BinaryData.readString(count, size and 1, data)
                val indexed = CharsMatcher()
                indexed.characters = chars

                tree = indexed
            }

            // Any other type returns null.
            return tree
        }

        /***
         * Interleave two strings into an output string
         *
         * @param first the first string to be interleaved
         * @param second the second string to be interleaved
         * @return the interleaved string
         */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // Precondition: first is exactly as long as second or one character longer.
            val difference = first.length - second.length
            // Make sure it's safe to call with unchecked data.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // Interleave...
            val result = StringBuilder(first.length + second.length)

            // Example: 'ace' and 'bd' give 'abcde'; 'ab' and 'ab' give 'aabb'; two empty strings
            // give an empty result.
            for (i in first.indices) {
                result.append(first.get(i))
                if (second.length > i) {
                    result.append(second.get(i))
                }
            }
            return result.toString()
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            try {
                // A null descriptor gives null.
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(
                    uri,
                    "r", null
                ) ?: return null

                try {
                    val inputStream = FileInputStream(parcelFileDescriptor.fileDescriptor)
                    try {
                        val channel = inputStream.channel
                        val size = channel.size()
                        // Maps the whole file read-only; the mapping stays valid after the stream
                        // and descriptor are closed below.
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0, size)
                    } catch (e: IOException) {
                        return null
                    } finally {
                        inputStream.close()
                    }
                } finally {
                    parcelFileDescriptor.close()
                }
            } catch (e: IOException) {
                // An IOException from opening or closing also ends in null.
                return null
            }
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 the effect reports how much of the pull it used.
                return EdgeEffectDistance.onPullDistance(effect, deltaDistance, displacement)
            } else {
                EdgeEffectPull.onPull(effect, deltaDistance, displacement)
                // Older effects cannot report this, so the whole delta is returned as if fully
                // consumed.
                return deltaDistance
            }
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectDistance.getDistance(effect)
            }
            // Below API 31 no distance is tracked, so 0 is returned.
            return 0f
        }


        @JvmStatic
        fun copyAssetToCache(context: Context, filename: String): File? {
            val mgr = context.assets
            var file: File? = null
            try {
                val inStream = mgr.open("manuals/$filename")
                // The target is always deviceManual.pdf under the cache's manuals folder, whatever
                // filename is, so each call overwrites the previous copy.
                file = createCacheFile(
                    context, "deviceManual",
                    "manuals", ".pdf"
                )

                val foStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var read: Int

                while ((inStream.read(buffer).also { read = it }) != -1) {
                    foStream.write(buffer, 0, read)
                }
                inStream.close()
                foStream.flush()
                foStream.close()
            } catch (e: Exception) {
                // Any exception is reported and swallowed. The file is still returned if it was
                // named before the failure, and null comes back only when opening the asset
                // failed.
                AppLog.report(e)
            }
            return file
        }

        @JvmStatic
        fun setTint(drawable: Drawable, tint: Int) {
            // A transparent tint clears the tint instead of applying it.
            val filter = tint != Color.TRANSPARENT
            val v21WorkAround = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
            // On API 21 alone, a SRC_IN color filter is used in place of the tint calls.
            if (v21WorkAround) {
                if (filter) {
                    drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                } else {
                    drawable.setColorFilter(null)
                }
            } else {
                if (filter) {
                    DrawableTints.setTint(drawable, tint);
                } else {
                    DrawableTints.setTintList(drawable, null);
                }
            }
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun <T, R> awaitResult(
            current: ScopeCoroutine<R>, coroutine: ScopeCoroutine<T>,
            function: Function2<Any?, Any?, Any?>
        ): Any? {
            // An exception from the block becomes a CompletedExceptionally, so it goes through the
            // same completion path as a normal result.
            val result = try {
                function(coroutine, current)
            } catch (e: Throwable) {
                CompletedExceptionally(false, e)
            }
            if (result === COROUTINE_SUSPENDED) {
                // A suspended block returns the marker unchanged.
                return result
            }
            val value = current.makeCompletingOnce(result)
            // While children are still running, the caller is told to suspend.
            if (value === JobStates.waitingChildren) {
                return COROUTINE_SUSPENDED
            }
            if (value is CompletedExceptionally) {
                // A failed completion rethrows its cause; any other value is unboxed and returned.
                throw value.cause
            }
            return JobStates.unboxState(value)
        }
    }

    /**
     * Subclasses supply these callbacks and values; nothing in the companion calls them.
     */
    abstract fun onResult(data: EmojiMetadata)

    abstract fun onFailure(message: Throwable)

    abstract val status: Int

    abstract fun getCode(code: Int): Int
}
