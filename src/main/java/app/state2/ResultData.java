/*
 * Final fields pairing an int code with a Bundle of extras.
 */
package app.state2;

import android.os.Bundle;

public final class ResultData {
    public final int code;
    public final Bundle extras;

    public ResultData(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}
