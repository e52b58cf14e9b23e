/*
 * Gathers several small callbacks in one class, with the final kind field choosing the behaviour
 * wherever a method has more than one. convert scales or offsets a double by a constant picked by
 * kind, and getValue reads one flag value picked by kind from a static holder. e performs one
 * Realm migration step on a single column. create and then return fixed results, and
 * toLibraryFileName is a static name helper.
 */
package app.nativelib;

import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J3;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3;

import tasks.ObservableTask;
import app.util2.UnitConverter;
import app.util3.MathAndTaskUtils;

import io.realm.RealmFieldType;

import java.util.ArrayList;

public final class LibraryNameMapper implements FlagSupplier, app.tasks.ValueContinuation, app.callbacks.InstanceFactory, io.realm.q0_2, UnitConverter {
    /**
     * convert lists kinds 25 to 28 and getValue lists 0 to 19, so a kind from one range falls into
     * the other method's default branch.
     */
    public final int kind;

    public LibraryNameMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Names that already start with lib and end in .so are returned unchanged; other names go
     * through System.mapLibraryName, so on Android foo becomes libfoo.so. A null name throws
     * NullPointerException at startsWith.
     */
    public static String toLibraryFileName(String libraryName) {
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    /**
     * Kinds 25, 27 and 28 multiply by their constant, kind 26 adds 273.15 (20.0 gives 293.15), and
     * every other kind divides by 68.948, so 68.948 gives 1.0.
     */
    @Override
    public double convert(double d2) {
        double d3;
        switch (this.kind) {
            case 25:
                d3 = 0.00508d;
                break;
            case 26:
                return d2 + 273.15d;
            case 27:
                d3 = 1.8d;
                break;
            case 28:
                d3 = 3.2808399d;
                break;
            default:
                return d2 / 68.948d;
        }
        return d2 * d3;
    }

    /**
     * Reads the compassDeclination column into a long and writes it to the compassDeclination_tmp
     * column as an int, so a value outside the int range keeps only its low 32 bits. Both column
     * indexes are looked up by name at the time of use rather than cached.
     */
    @Override
    public void e(io.realm.p_2 realmMigration) {
        io.realm.K realm = realmMigration.a;

        // Copy the integer value of the field into its temporary column.
        String fieldName = "compassDeclination";
        realm.e.b();
        long compassDeclinationIndex = realm.c.g(fieldName);
        long compassDeclination;
        // If the column can't be read this way, j is called with INTEGER and the field name, and
        // the exception is then rethrown, so the temporary column is never written on that path.
        try {
            compassDeclination = realm.c.H(compassDeclinationIndex);
        } catch (IllegalArgumentException e) {
            RealmFieldType fieldType = RealmFieldType.INTEGER;
            realmMigration.j(compassDeclinationIndex, fieldType, fieldName);
            throw e;
        }

        realm.e.b();
        long newCompassDeclinationIndex = realm.c.g(fieldName + "_tmp");
        realm.c.X(newCompassDeclinationIndex, (int) compassDeclination);
    }

    /**
     * Returns a new empty ArrayList on every call, so no two callers share a list.
     */
    @Override
    public Object create() {
        return new ArrayList<>();
    }

    /**
     * Ignores its argument and returns an already completed task holding Boolean.TRUE.
     */
    @Override
    public ObservableTask then(Object obj) {
        return MathAndTaskUtils.completedTask(Boolean.TRUE);
    }

    /**
     * Each case fetches a holder with X.get(), casts it, and reads one static flag with a(). The
     * getClass() calls throw NullPointerException when a holder or a Boolean value is null. Kinds
     * 0, 10 and 13 return an int, kinds 1 to 4 a String, and the rest, including the default for
     * any kind outside 0 to 19, a Boolean, so callers must cast according to kind.
     */
    @Override
    public Object getValue() {
        switch (this.kind) {
            case 0:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                // The (int) cast keeps the low 32 bits, so a Long above Integer.MAX_VALUE wraps to
                // another value, and a null Long throws while unboxing.
                return (int) ((Long) W2_2.c.a()).longValue();
            case 1:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                // String results are returned without a null check, unlike the Boolean cases.
                return (String) W2_2.F.a();
            case 2:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.B.a();
            case 3:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.v.a();
            case 4:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (String) W2_2.Z.a();
            case 5:
                ((z3) ((w3_2) x3_2.X.get())).getClass();
                Boolean bool2 = (Boolean) z3.b.a();
                bool2.getClass();
                return bool2;
            case 6:
                ((z3) ((w3_2) x3_2.X.get())).getClass();
                Boolean bool3 = (Boolean) z3.a.a();
                bool3.getClass();
                return bool3;
            case 7:
                ((p4_2) ((m4_2) n4_2.X.get())).getClass();
                Boolean bool4 = (Boolean) p4_2.a.a();
                bool4.getClass();
                return bool4;
            case 8:
                ((q4_2) ((r4_2) o4_2.X.get())).getClass();
                Boolean bool5 = (Boolean) q4_2.a.a();
                bool5.getClass();
                return bool5;
            case 9:
                ((k4_2) ((l4_2) i4_2.X.get())).getClass();
                Boolean bool6 = (Boolean) k4_2.c.a();
                bool6.getClass();
                return bool6;
            case 10:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (int) ((Long) W2_2.O.a()).longValue();
            case 11:
                ((k4_2) ((l4_2) i4_2.X.get())).getClass();
                Boolean bool7 = (Boolean) k4_2.a.a();
                bool7.getClass();
                return bool7;
            case 12:
                ((L3) ((I3_2) J3.X.get())).getClass();
                Boolean bool8 = (Boolean) L3.a.a();
                bool8.getClass();
                return bool8;
            case 13:
                ((W2_2) ((X2_2) U2_2.X.get())).getClass();
                return (int) ((Long) W2_2.R.a()).longValue();
            case 14:
                ((d4_2) ((a4_2) b4_2.X.get())).getClass();
                Boolean bool9 = (Boolean) d4_2.b.a();
                bool9.getClass();
                return bool9;
            case 15:
                ((d4_2) ((a4_2) b4_2.X.get())).getClass();
                Boolean bool10 = (Boolean) d4_2.d.a();
                bool10.getClass();
                return bool10;
            case 16:
                ((d4_2) ((a4_2) b4_2.X.get())).getClass();
                Boolean bool11 = (Boolean) d4_2.a.a();
                bool11.getClass();
                return bool11;
            case 17:
                ((o3_2) ((p3) m3_2.X.get())).getClass();
                Boolean bool12 = (Boolean) o3_2.b.a();
                bool12.getClass();
                return bool12;
            case 18:
                ((o3_2) ((p3) m3_2.X.get())).getClass();
                Boolean bool13 = (Boolean) o3_2.a.a();
                bool13.getClass();
                return bool13;
            case 19:
                ((M3_2) ((N3_2) K3_2.X.get())).getClass();
                Boolean bool14 = (Boolean) M3_2.a.a();
                bool14.getClass();
                return bool14;
            default:
                ((n3_2) ((k3_2) l3_2.X.get())).getClass();
                Boolean bool15 = (Boolean) n3_2.a.a();
                bool15.getClass();
                return bool15;
        }
    }
}
