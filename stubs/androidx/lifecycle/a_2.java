package androidx.lifecycle;

import android.app.Application;

/** Stands in for R8's name of androidx.lifecycle.AndroidViewModel; a() is getApplication(). */
public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }

    public Application a() {
        return getApplication();
    }
}
