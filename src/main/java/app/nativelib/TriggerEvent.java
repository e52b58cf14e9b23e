/*
 * Finds native libraries inside the app's installed APK files and also provides kind-selected
 * convert and getValue callbacks. getApkPaths lists the base APK and then any split APKs.
 * findLibraryInApk walks that list and returns the first matching lib/<abi>/<name> entry together
 * with its open ZipFile. findAbisWithLibrary collects every ABI directory that holds the library
 * across all the APKs. The other interface methods do nothing or return null.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.y3_2;

import app.linker.MessageQueueHolder;
import tasks.ObservableTask;
import app.util2.UnitConverter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class TriggerEvent implements FlagSupplier, app.tasks.TaskContinuation, app.pool.ValueConsumer, app.events.EventSink, UnitConverter {
    /**
     * Fixed at construction, it selects the branch taken in convert and getValue, and each
     * method's default catches every kind it doesn't list.
     */
    public final int kind;

    public TriggerEvent(int kind) {
        this.kind = kind;
    }

    /**
     * Closes a non-null stream and swallows any IOException, so a failed close in cleanup can't
     * replace the caller's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * On a match this returns a holder whose X is the open ZipFile and whose Y is the entry, so
     * the caller owns that ZipFile and must close it. Otherwise every ZipFile that was opened is
     * closed and null is returned. APKs are tried in getApkPaths order and ABIs in the order
     * given, so the first APK with an entry under the earliest listed ABI wins.
     */
    public static com.google.android.gms.internal.measurement.L1_2 findLibraryInApk(Context context, String[] supportedAbis, String libraryName, MessageQueueHolder logger) {
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            int attempt = 0;
            // Try up to 5 times to open the APK.
            while (true) {
                int nextAttempt = attempt + 1;
                // After the fifth failed open the loop exits with zipFile still null, and the APK
                // is skipped.
                if (attempt >= 5) {
                    break;
                }
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException ignored) {
                    attempt = nextAttempt;
                }
            }
            if (zipFile == null) {
                continue;
            }
            int pass = 0;
            // The ABI scan over the same list runs for up to five passes before this APK is given
            // up.
            while (true) {
                int nextPass = pass + 1;
                if (pass >= 5) {
                    break;
                }
                for (String abi : supportedAbis) {
                    // With the separator '/' used on Android, ABI arm64-v8a and name libfoo.so
                    // give the path lib/arm64-v8a/libfoo.so.
                    StringBuilder entryPath = new StringBuilder("lib");
                    char separator = File.separatorChar;
                    entryPath.append(separator);
                    entryPath.append(abi);
                    entryPath.append(separator);
                    entryPath.append(libraryName);
                    Object[] logArgs = {entryPath.toString(), apkPath};
                    // log is static, but getClass() still makes a null logger throw
                    // NullPointerException.
                    logger.getClass();
                    MessageQueueHolder.log("Looking for %s in APK %s...", logArgs);
                    ZipEntry entry = zipFile.getEntry(entryPath.toString());
                    if (entry != null) {
                        // The ZipFile is left open on this path because the returned entry can
                        // only be read through it.
                        com.google.android.gms.internal.measurement.L1_2 result = new com.google.android.gms.internal.measurement.L1_2(18, false);
                        result.X = zipFile;
                        result.Y = entry;
                        return result;
                    }
                }
                pass = nextPass;
            }
            // No pass found an entry, so this APK's ZipFile is closed before the next path is
            // tried.
            try {
                zipFile.close();
            } catch (IOException ignored2) {
            }
        }
        return null;
    }

    /**
     * Returns the distinct names of the directories under lib that contain libraryName, merged
     * across all APKs by the HashSet, in no defined order. An empty array means nothing matched.
     * Each APK gets a single open attempt and is skipped if that attempt fails.
     */
    public static String[] findAbisWithLibrary(Context context, String libraryName) {
        ZipFile zipFile;
        // The regex matches lib/<dir>/<libraryName>, where dir contains no separator. So
        // lib/x86/libfoo.so yields group x86, while lib/a/b/libfoo.so does not match.
        String pattern = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName;
        HashSet abis = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            try {
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException ignored) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = Pattern.compile(pattern).matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return (String[]) abis.toArray(new String[abis.size()]);
    }

    /**
     * The base APK path comes first, followed by the split APK paths in their ApplicationInfo
     * order. With no splits, whether the field is null or empty, the array has one element; with
     * two splits it has three.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] apkPaths = new String[splitSourceDirs.length + 1];
        apkPaths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.length);
        return apkPaths;
    }

    /**
     * start, accept and onMessage ignore their inputs, and getName and then return null.
     */
    @Override
    public void start() {
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Kind 25 scales by 0.514444 (10.0 gives 5.14444), kind 26 turns 100.0 into 212.0, kind 27
     * turns 300.0 into 26.85, and kind 28 turns 9.0 into 4.99995. Any other kind divides by
     * 33.864, so 33.864 gives 1.0.
     */
    @Override
    public double convert(double d2) {
        switch (this.kind) {
            case 25:
                return d2 * 0.514444d;
            case 26:
                return (d2 * 1.8d) + 32.0d;
            case 27:
                return d2 - 273.15d;
            case 28:
                return d2 * 0.55555d;
            default:
                return d2 / 33.864d;
        }
    }

    @Override
    public void onMessage(long time, String message) {
    }

    @Override
    public Object then(ObservableTask task) {
        return null;
    }

    /**
     * Works like LibraryNameMapper.getValue: each case fetches a holder with X.get() and reads a
     * static value with a(), and getClass() turns a null holder, Long or Boolean into a
     * NullPointerException. Kinds 0 and 1 return the boxed Long unchanged, and kinds 2, 4, 5 and 7
     * return a String. Kinds 6, 8, 11, 15 and 19 return an int narrowed from a Long. The rest,
     * including any kind outside 0 to 19, return a Boolean.
     */
    @Override
    public Object getValue() {
        switch (this.kind) {
            case 0:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                Long l4 = (Long) W2_2.G.a();
                l4.getClass();
                return l4;
            case 1:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                Long l5 = (Long) W2_2.H.a();
                l5.getClass();
                return l5;
            case 2:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.f.a();
            case 3:
                ((A3_2) ((B3_2) y3_2.X.get())).getClass();
                Boolean bool2 = (Boolean) A3_2.a.a();
                bool2.getClass();
                return bool2;
            case 4:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.i.a();
            case 5:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.E.a();
            case 6:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                // The (int) cast keeps the low 32 bits, so a Long beyond the int range wraps, and
                // a null Long throws while unboxing.
                return (int) ((Long) W2_2.Q.a()).longValue();
            case 7:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.e.a();
            case 8:
                ((c3_2) ((d3_2) a3_2.X.get())).getClass();
                return (int) ((Long) c3_2.a.a()).longValue();
            case 9:
                ((t3_2) ((q3_2) r3_2.X.get())).getClass();
                Boolean bool3 = (Boolean) t3_2.a.a();
                bool3.getClass();
                return bool3;
            case 10:
                ((k4_2) ((l4_2) i4_2.X.get())).getClass();
                Boolean bool4 = (Boolean) k4_2.b.a();
                bool4.getClass();
                return bool4;
            case 11:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (int) ((Long) W2_2.M.a()).longValue();
            case 12:
                ((F3_2) ((C3_2) D3_2.X.get())).getClass();
                Boolean bool5 = (Boolean) F3_2.a.a();
                bool5.getClass();
                return bool5;
            case 13:
                ((R3_2) ((O3_2) P3_2.X.get())).getClass();
                Boolean bool6 = (Boolean) R3_2.a.a();
                bool6.getClass();
                return bool6;
            case 14:
                ((d4_2) ((a4_2) b4_2.X.get())).getClass();
                Boolean bool7 = (Boolean) d4_2.g.a();
                bool7.getClass();
                return bool7;
            case 15:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (int) ((Long) W2_2.U.a()).longValue();
            case 16:
                ((d4_2) ((a4_2) b4_2.X.get())).getClass();
                Boolean bool8 = (Boolean) d4_2.h.a();
                bool8.getClass();
                return bool8;
            case 17:
                ((j4_2) ((g4_2) h4_2.X.get())).getClass();
                Boolean bool9 = (Boolean) j4_2.a.a();
                bool9.getClass();
                return bool9;
            case 18:
                ((i3_2) ((j3_2) g3_2.X.get())).getClass();
                Boolean bool10 = (Boolean) i3_2.a.a();
                bool10.getClass();
                return bool10;
            case 19:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (int) ((Long) W2_2.L.a()).longValue();
            default:
                ((b3_2) ((Y2_2) Z2_2.X.get())).getClass();
                Boolean bool11 = (Boolean) b3_2.b.a();
                bool11.getClass();
                return bool11;
        }
    }
}
