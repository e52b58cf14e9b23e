package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stands in for R8's merged activity-result contract; kind picks the contract: 1 picks several
 * images (a List of Uri), 2 asks for several permissions (a Map of name to Boolean), 3 asks for
 * one permission (Boolean), 4 starts an activity for its result (ActivityResult).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g0_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public g0_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                delegate = new ActivityResultContracts.PickMultipleVisualMedia();
                break;
            case 2:
                delegate = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 3:
                delegate = new ActivityResultContracts.RequestPermission();
                break;
            case 4:
                delegate = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, request(input));
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate.getSynchronousResult(context, request(input));
    }

    /** The app's own media requests ask for images only. */
    private Object request(Object input) {
        // For kind 1, any input that is not a PickVisualMediaRequest becomes an image-only
        // request, whereas PickMultipleVisualMedia itself takes only a PickVisualMediaRequest.
        if (kind == 1 && !(input instanceof PickVisualMediaRequest)) {
            return new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
        }
        return input;
    }
}
