package app.button.style;

/** The outcome of an SDK REST call handed to a Kotlin callback: a SuccessResult or an ErrorResult. */
public abstract class EventRule {
}
