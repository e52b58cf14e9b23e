/*
 * Change listener for one of CalendarViewModel's three result lists, chosen by which: 0 is
 * firstList, 1 is secondList and any other value is thirdList.
 */
package app.viewmodel;

import android.os.Handler;

import app.camera.TaskDispatcher;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class RefreshListener2 implements RealmChangeListener<RealmResults> {
    public final int which;
    public final CalendarViewModel owner;

    public RefreshListener2(CalendarViewModel owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onChange(RealmResults items) {
        switch (which) {
            case 0:
                owner.firstList.i(this);
                break;
            case 1:
                owner.secondList.i(this);
                break;
            default:
                owner.thirdList.i(this);
                break;
        }
        Handler handler = owner.mainHandler;
        TaskDispatcher task = owner.refreshTask;
        handler.removeCallbacks(task);
        handler.postDelayed(task, 100L);
    }

}
