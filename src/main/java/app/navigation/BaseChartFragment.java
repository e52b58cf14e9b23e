/*
 * Abstract fragment that inflates a chart screen, checks every required child view and keeps them
 * in a binding that is valid from onCreateView until onDestroyView. onViewCreated installs the
 * toolbar as the activity's action bar and passes a single empty series to a ChartDataObserver,
 * which fills and styles the chart on each data update. onResume hides the title and divider until
 * the view model reports its data loaded, and the observer shows them again. viewModel is not
 * assigned here, so it must already be set before the view is created.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.alerts.BackPressCallback;
import app.binding.GraphFragmentBinding;
import app.callback2.ActionDispatcher;
import app.camera2.ToolbarActivity;
import app.notificationhistory.ClickHandler;
import app.viewmodel.GraphViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.chart.ZoneLineChart;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public abstract class BaseChartFragment extends Fragment {

    public GraphFragmentBinding binding;
    public GraphViewModel viewModel;
    /**
     * Given to the toolbar in onViewCreated as its menu item click listener; one instance per
     * fragment, built with kind 8.
     */
    public final ActionDispatcher menuItemListener = new ActionDispatcher(BaseChartFragment.this, 8);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int lastIndex;
    public int firstIndex;
    public String title;
    public LocalDateTime startTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the graph menu would not be
        // inflated.
        setHasOptionsMenu(true);

        // The callback is registered with this fragment as its lifecycle owner, so the dispatcher
        // only consults it while the fragment is started and drops it when the fragment is
        // destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this,
            new BackPressCallback(this, 3));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.graph_options_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.graph_fragment, container, false);
        // i always holds the id of the view being checked, so a failed check makes the exception
        // below name exactly that view; for example a null chart leaves i at the chart's id.
        int i = R.id.baseTitle;
        TextView tv1 = (TextView) com.bumptech.glide.d_2.k(root, R.id.baseTitle);
        if (tv1 != null) {
            i = R.id.barChart;
            ZoneLineChart chart = (ZoneLineChart) com.bumptech.glide.d_2.k(root, R.id.barChart);
            if (chart != null) {
                ConstraintLayout layout = (ConstraintLayout)root;
                Toolbar toolbar = (Toolbar) com.bumptech.glide.d_2.k(root, R.id.baseFragmentGraphLayout);
                if (toolbar != null) {
                    ImageView iv = (ImageView) com.bumptech.glide.d_2.k(root, R.id.no_info_sayso);
                    if (iv != null) {
                        ProgressBar bar = (ProgressBar) com.bumptech.glide.d_2.k(root, R.id.no_info_sayso2);
                        if (bar != null) {
                            ProgressBar bar1 = (ProgressBar) com.bumptech.glide.d_2.k(root, R.id.no_info_sayso3);
                            if (bar1 != null) {
                                View v4 = com.bumptech.glide.d_2.k(root, R.id.split);
                                if (v4 != null) {
                                    TextView tv2 = (TextView) com.bumptech.glide.d_2.k(root, R.id.time_progress_header);
                                    if (tv2 != null) {
                                        // The root is passed in two argument positions. Nothing is
                                        // stored until every view has been found, so a partial
                                        // binding is never kept.
                                        binding = new GraphFragmentBinding(
                                            layout, tv1, chart, layout,
                                            toolbar, iv,
                                            bar,
                                            bar1, v4, tv2);
                                        return layout;
                                    }
                                    i = R.id.time_progress_header;
                                } else {
                                    i = R.id.split;
                                }
                            } else {
                                i = R.id.no_info_sayso3;
                            }
                        } else {
                            i = R.id.no_info_sayso2;
                        }
                    } else {
                        i = R.id.no_info_sayso;
                    }
                } else {
                    i = R.id.baseFragmentGraphLayout;
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of the id in i is appended
        // to the message.
        String s = root.getResources().getResourceName(i);
        String s2 = "Missing required view with ID: ";
        throw new NullPointerException(s2.concat(s));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not retained; onResume and ChartDataObserver
        // dereference binding without a null check, so they must only run while a view exists.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the chart screen follow the
            // device's rotation.
            getActivity().setRequestedOrientation(-1);
        }
        (binding.toolbar).setTitle(viewModel.device.name);
        // While no sync is running and no data is loaded, the divider and title stay hidden;
        // ChartDataObserver makes them visible once viewModel.loaded is true.
        if (!viewModel.isSyncing() && !viewModel.loaded) {
            GraphFragmentBinding binding = this.binding;
            binding.split.setVisibility(View.GONE);
            binding.baseTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity must be a ToolbarActivity, or these casts throw ClassCastException.
        BaseChartFragment self = this;
        ((ToolbarActivity)(self.getActivity())).setSupportActionBar(binding.toolbar);
        ((ToolbarActivity)(self.getActivity())).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(self.viewModel.device.name);
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 21));
        binding.toolbar.setOnMenuItemClickListener(menuItemListener);
        // The empty-state text starts blank; ChartDataObserver sets a message only when an empty
        // list arrives.
        binding.chart.setNoDataText(null);

        // One series is created per view and shared with the observer, which replaces its entries
        // and restyles it on every emission instead of building a new one.
        List<S2.c_2> tmp = new ArrayList<>();
        S2.e_2 series = new S2.e_2(self.viewModel.deviceTitle, tmp);
        GraphViewModel gvm = self.viewModel;
        S2.e_2 line = series;
        Observer observer = new ChartDataObserver(this, line);
        // The view lifecycle owner is passed, matching the span in which binding is non-null.
        gvm.dataLiveData.e(self.getViewLifecycleOwner(), observer);
    }

    public abstract void refresh();
}
