package app.state2;

public interface ResultListener {
    void onResult(NavController navController, BundleResult bundleResult);
}
