/*
 * Static one-line wrappers around platform APIs. They cover saving styleable attribute data on a
 * CoordinatorLayout, building blend-mode colour filters and WindowInsets builders, starting a
 * service in the foreground, and turning on TLS session tickets.
 */
package app.util2;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalbelix.kdex.service.KeepAliveService;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils2 {
    public static void saveStyleableAttrs(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // Passes defStyleAttr with a defStyleRes of 0. saveStyleableAttrsReversed below does the
        // reverse, passing 0 for defStyleAttr and the given defStyleRes.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void noop() {
    }

    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void startForegroundNotification(KeepAliveService keepAliveService, Notification notification) {
        // Uses the three-argument startForeground overload, whose last argument is the foreground
        // service type. Both the notification id and the type are fixed values here.
        keepAliveService.startForeground(12897, notification, 16);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Enables session ticket reuse on this socket only; the call changes no other sockets.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void saveStyleableAttrsReversed(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }
}
