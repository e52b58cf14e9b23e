package app.model;

/** Data a {@link app.presenter.Presenter} shows. */
public interface Model {
}
