/*
 * Turns each observed camera state into a PreviewView stream state by comparing the state's string
 * form with OPEN, and posts the result to the LiveData it was given. Both clear and onChanged go
 * through update, which posts only when the value would change.
 */
package preview;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewImplementation;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Follows a camera's state for the preview view (as CameraX's PreviewStreamStateObserver): while
 * the camera is open the view's stream state is STREAMING, otherwise IDLE.
 */
public final class PreviewStreamStateObserver implements Observer<Object> {
    public final Object cameraInfo;
    public final MutableLiveData<PreviewView.StreamState> streamState;
    public final PreviewViewImplementation implementation;

    public PreviewStreamStateObserver(Object cameraInfo, MutableLiveData<PreviewView.StreamState> streamState, PreviewViewImplementation implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    @Override
    public void onChanged(Object cameraState) {
        update("OPEN".equals(String.valueOf(cameraState)) ? PreviewView.StreamState.STREAMING : PreviewView.StreamState.IDLE);
    }

    /** The observer is done: the view goes back to IDLE. */
    public void clear() {
        update(PreviewView.StreamState.IDLE);
    }

    private void update(PreviewView.StreamState state) {
        // postValue delivers later on the main thread, so getValue can still show the old state;
        // two quick identical calls, such as IDLE twice before the first lands, may both post.
        if (streamState.getValue() != state) {
            streamState.postValue(state);
        }
    }
}
