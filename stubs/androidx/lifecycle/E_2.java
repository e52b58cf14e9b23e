package androidx.lifecycle;

/** Stands in for R8's name of androidx.lifecycle.Observer (an Observer of any value). */
public interface E_2 extends Observer<Object> {
}
