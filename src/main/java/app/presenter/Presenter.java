/*
 * present is a static helper that only forwards the model to show.
 */
package app.presenter;

import app.model.Model;

/** Shows a model. */
public interface Presenter {
    void show(Model model);

    static void present(Presenter presenter, Model model) {
        presenter.show(model);
    }
}
