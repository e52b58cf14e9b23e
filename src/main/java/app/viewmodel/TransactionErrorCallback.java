package app.viewmodel;

/**
 * Error callback passed to the transaction started in endSession. It holds only the view model.
 */
public final class TransactionErrorCallback implements io.realm.L_2 {
   public final MeasurementsViewModel viewModel;

   public TransactionErrorCallback(MeasurementsViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
