/*
 * One class serves as the implementation of many unrelated callback and strategy interfaces. The
 * int type chosen at construction decides the branch taken in convert, get and queryFrom. The
 * remaining methods ignore type: some return their first argument or a constant, the scroll-layout
 * methods do point arithmetic for a non-vertical layout, the login and profile-install callbacks
 * only log or update a stored flag, and the capture callbacks do nothing. Instances hold no state
 * besides type.
 */
package app.util2;

import app.camera.CameraHelpers;
import app.callback2.EventQueryConfig;
import app.loader.ResourceLookup;
import clock.TimeProvider;
import app.state2.ReadingBounds;
import app.tasks.CaptureFailureData;
import app.tasks.CaptureRequestData;
import app.tasks.CaptureResultData;
import app.tasks.TaskExecutor;
import androidx.core.view.WindowInsetsCompat;

import auth.LoginSuccessCallback;
import bytes.ByteReader;
import bytes.ByteReaderFactory;
import errors.DebuggableError;
import executors.ExecutorWrapper;
import insets.InsetsListener;
import login.LoginFailureCallback;
import logging.AppLog;
import profiles.DiagnosticsListener;
import providers.ValueProvider;
import settings.SettingsData;
import settings.FeatureFlags;
import settings.SettingsParser;
import session.SessionLimits;
import specs.SizeSpec;
import storage.ListItemHandler;

import com.cyvotia.authentication.model.enums.LoginSilentlyError;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

import ui.scroll.ScrollLayoutCallbacks;

import android.graphics.Point;
import android.util.Log;
import android.view.View;

import io.realm.internal.objectstore.OsObjectBuilder;
import io.realm.j0_2;
import io.realm.n0_2;

import java.nio.ByteOrder;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.MonthDay;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

import app.view.tree.V_2;

public class CompositeCallback implements UnitConverter, InsetsListener, SettingsParser, LoginFailureCallback, LoginSuccessCallback, TaskExecutor, ValueProvider, ListItemHandler, ScrollLayoutCallbacks, io.realm.internal.n_2, ByteReaderFactory, DiagnosticsListener, TemporalQuery {
    /**
     * Read by convert (0 to 7, anything else takes the default factor), get (19 or other) and
     * queryFrom (27, 28 or other); the two-spec constructor fixes it at 14.
     */
    public final int type;

    public CompositeCallback(int i) {
        this.type = i;
    }

    /**
     * The trigger is only null-checked through getClass. The result expires 3,600,000 ms (one
     * hour) after the current time, and every other setting is a fixed value.
     */
    public static SettingsData createDefaultConfig(TimeProvider trigger) {
        int i = 3;
        SessionLimits resourceLookup = new SessionLimits(8, i);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        trigger.getClass();
        return new SettingsData(System.currentTimeMillis() + 3600000, resourceLookup, featureFlags, 10.0d, 1.2d, 60);
    }

    @Override
    public boolean isVertical() {
        return false;
    }

    @Override
    public void b(io.realm.internal.o_2 pair, Object obj) {
        // The pair must be an r_2 or the cast throws; the change set is passed to the n0_2 in its
        // b field with a null second argument.
        io.realm.internal.o_2 observerPair = (io.realm.internal.r_2) pair;
        j0_2 changes = (j0_2) obj;
        ((n0_2) observerPair.b).a(changes, null);
    }

    /**
     * Returns its first argument unchanged, as do getFirstVisiblePosition, getScrollDistance and
     * getItemSize; getItemOffset always returns 0.
     */
    @Override
    public int computeScrollOffset(int i, int i2) {
        return i;
    }

    /**
     * Multiplies by a fixed factor per type. For type 6, 10 gives 36, and the default factor
     * 0.27777778 turns 36 back into about 10.
     */
    @Override
    public double convert(double d) {
        switch (this.type) {
            case 0:
                return d * 0.1d;
            case 1:
                return d * 10.0d;
            case 2:
                return d * 60.0d;
            case 3:
                return d * 4.71947E-4d;
            case 4:
                return d * 0.001d;
            case 5:
                return d * 7.0d;
            case 6:
                return d * 3.6d;
            case 7:
                return d * 1.94384d;
            default:
                return d * 0.27777778d;
        }
    }

    /**
     * Adds the window insets onto readingBounds and applies them as relative padding: start =
     * minIndex, top = maxIndex, end = minValue, bottom = maxValue. The bounds object is changed in
     * place, so a second call with the same object adds the insets again. The insets are returned
     * unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ReadingBounds readingBounds) {
        int i = readingBounds.maxValue;
        int i2 = insets.getSystemWindowInsetBottom();
        readingBounds.maxValue = i + i2;
        WeakHashMap weakHashMap = V_2.a;
        // Direction 1 is right-to-left, where the right inset belongs to the start side and the
        // left inset to the end side.
        boolean z = view.getLayoutDirection() == 1;
        int iB = insets.getSystemWindowInsetLeft();
        int iC = insets.getSystemWindowInsetRight();
        if (z) {
            readingBounds.minIndex += iC;
            readingBounds.minValue += iB;
        } else {
            readingBounds.minIndex += iB;
            readingBounds.minValue += iC;
        }
        view.setPaddingRelative(readingBounds.minIndex, readingBounds.maxIndex, readingBounds.minValue, readingBounds.maxValue);
        return insets;
    }

    @Override
    public void onLoginFailed(DebuggableError sdkError) {
        // Any error that is not a LoginSilentlyError makes this cast throw ClassCastException.
        LoginSilentlyError error = (LoginSilentlyError) sdkError;
        switch (error) {
            case RequiresRelogin:
                Object[] objArr = new Object[0];
                AppLog.INSTANCE.log("Copilot: RequiresRelogin", objArr);
                // Re-login clears the stored signup-complete flag, and apply writes it
                // asynchronously; connectivity and general errors are only logged, and other
                // values are ignored.
                AppPreferencesManager.getInstance().preferences.sharedPreferences.edit().putBoolean("copilot_signup_complete", false).apply();
                return;
            case ConnectivityError:
                Object[] objArr2 = new Object[0];
                AppLog.INSTANCE.log("Copilot: ConnectivityError", objArr2);
                return;
            case GeneralError:
                Object[] objArr3 = new Object[0];
                AppLog.INSTANCE.log("Copilot: GeneralError", objArr3);
                return;
            default:
                return;
        }
    }

    /**
     * Reads the first and last attached children through Q.X and returns true when either end test
     * passes: the first child's B against -u with its M above 0, or the last child's E against u +
     * n with its M below G() - 1.
     */
    @Override
    public boolean attachLayoutManager(DiscreteScrollLayoutManager discreteScrollLayoutManager) {
        View firstView = ((androidx.recyclerview.widget.n0_2) discreteScrollLayoutManager.Q.X).v(0);
        com.google.android.material.datepicker.j_2 childHelper = discreteScrollLayoutManager.Q;
        int lastIndex = ((androidx.recyclerview.widget.n0_2) childHelper.X).w() - 1;
        View lastView = ((androidx.recyclerview.widget.n0_2) childHelper.X).v(lastIndex);
        int i = discreteScrollLayoutManager.u;
        int i2 = discreteScrollLayoutManager.n + i;
        boolean z = androidx.recyclerview.widget.n0_2.B(firstView) > -i && androidx.recyclerview.widget.n0_2.M(firstView) > 0;
        boolean z2 = androidx.recyclerview.widget.n0_2.E(lastView) < i2 && androidx.recyclerview.widget.n0_2.M(lastView) < discreteScrollLayoutManager.G() - 1;
        return z || z2;
    }

    @Override
    public int getFirstVisiblePosition(int i, int i2) {
        return i;
    }

    @Override
    public Object get() {
        // Type 19 builds a new wrapper around a new single-thread executor on every call; every
        // other type returns the shared EventQueryConfig.DEFAULT.
        switch (this.type) {
            case 19:
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 3);
            default:
                return EventQueryConfig.DEFAULT;
        }
    }

    /**
     * Signed horizontal distance from the point to f; f2 is not read, so the vertical position
     * never matters.
     */
    @Override
    public float computeDistanceToCenter(Point point, float f, float f2) {
        return f - point.x;
    }

    @Override
    public int getItemOffset(int i) {
        return 0;
    }

    @Override
    public int getScrollDistance(int i, int i2) {
        return i;
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void layoutItem(int i, int i2, Point point) {
        // Adds b_2.a(i, i2) to x and keeps y.
        point.set(com.google.android.libraries.places.internal.b_2.a(i, i2) + point.x, point.y);
    }

    @Override
    public Object queryFrom(TemporalAccessor temporalAccessor) {
        // Each from method throws DateTimeException when the accessor lacks the fields it needs.
        switch (this.type) {
            case 27:
                return DayOfWeek.from(temporalAccessor);
            case 28:
                return LocalDateTime.from(temporalAccessor);
            default:
                return MonthDay.from(temporalAccessor);
        }
    }

    /**
     * The JSON is ignored; the result is the same default set createDefaultConfig builds.
     */
    @Override
    public SettingsData buildFromJson(TimeProvider messageTrigger, JSONObject jSONObject) {
        return createDefaultConfig(messageTrigger);
    }

    @Override
    public boolean isItemVisible(Point point, int i, int i2, int i3, int i4) {
        // Treats x as the item's centre and i as its half-size. The item counts as visible while
        // its left edge is below i4 + i3 and its right edge is above -i4; i2 is not read. Example:
        // x 50, i 10, i3 100, i4 0 gives 40 < 100 and 60 > 0, so the result is true.
        int i5 = point.x;
        return i5 - i < i4 + i3 && i5 + i > (-i4);
    }

    @Override
    public boolean isScrollEnabled() {
        return true;
    }

    @Override
    public void applyItemTransform(Point point, int i, Point point2) {
        // Writes into point2, not point: the same y, with x shifted by -i.
        point2.set(point.x - i, point.y);
    }

    /**
     * Codes 9 and any unlisted value give an empty message. Codes 6, 7 and 8 are logged as errors
     * with obj as the Throwable, so obj must then be a Throwable or null; all other codes are
     * logged at debug level and obj is ignored.
     */
    @Override
    public void onResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public void handleItem(Object obj, long j) {
        // obj must be a String; it goes with j straight to OsObjectBuilder.b.
        OsObjectBuilder.b(j, (String) obj);
    }

    /**
     * This and the capture callbacks below are empty, so capture events delivered here have no
     * effect.
     */
    @Override
    public void onCaptureBufferLost(CaptureRequestData request, long j, int i) {
    }

    @Override
    public void onCaptureCompleted(CaptureRequestData request, CaptureResultData result) {
    }

    @Override
    public void onCaptureFailed(CaptureRequestData request, CaptureFailureData failure) {
    }

    @Override
    public void onCaptureProgressed(CaptureRequestData request, CaptureResultData result) {
    }

    @Override
    public void onCaptureSequenceAborted(int i) {
    }

    @Override
    public void onCaptureSequenceCompleted(int i, long j) {
    }

    @Override
    public void onCaptureStarted(CaptureRequestData request, long j, long j2) {
    }

    /**
     * Returns 1 whatever the inputs.
     */
    public float defaultScale(float f, float f2) {
        return 1.0f;
    }

    @Override
    public void onLoginSucceeded(Object obj) {
        // Only null or a Void passes this cast; the result carries nothing, so success is only
        // logged.
        Void result = (Void) obj;
        Object[] objArr = new Object[0];
        AppLog.INSTANCE.log("Copilot: Login successful.", objArr);
    }

    @Override
    public ByteReader createReader(byte[] bArr, ByteOrder byteOrder) {
        // A new reader is made on every call over the given array and byte order.
        return new ByteReader(bArr, byteOrder);
    }

    @Override
    public void scrollToPosition(int i, com.google.android.material.datepicker.j_2 childHelper) {
        ((androidx.recyclerview.widget.n0_2) childHelper.X).U(i);
    }

    @Override
    public int getItemSize(int i) {
        return i;
    }

    public CompositeCallback(SizeSpec spec, SizeSpec spec2) {
        this.type = 14;
        spec.getClass();
        spec2.getClass();
        // type is fixed at 14, and both specs must be non-null, since getClass throws on null.
        CameraHelpers.checkArgument(Float.compare(0.0f, 0.0f) <= 0);
    }

}
