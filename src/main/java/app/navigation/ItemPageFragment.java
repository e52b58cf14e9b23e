/*
 * Shows one onboarding page. onCreateView inflates the layout and builds the binding, then
 * onViewCreated uses the ARG_POSITION argument to pick the page's image and label. The binding
 * field carries the views between the two steps, so onCreateView must have succeeded before
 * onViewCreated reads it.
 */
package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import app.binding.ConstraintIconTextBinding;

import com.bumptech.glide.d_2;
import com.dalbelix.kdex.R;

import java.util.ArrayList;
import java.util.List;

public class ItemPageFragment extends Fragment {

    /**
     * Set only at the end of a successful onCreateView. It holds the root, icon and label views
     * that onViewCreated fills.
     */
    public ConstraintIconTextBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_page, container, false);
        int id = R.id.page_top_guideline;
        // Required views are looked up in a fixed order. id is updated before each lookup, so when
        // one comes back null the failure message below names that view. The guidelines are only
        // checked for presence and are not kept in the binding.
        if ((Guideline) d_2.k(view, R.id.page_top_guideline) != null) {
            id = R.id.page_bottom_guideline;
            if ((Guideline) d_2.k(view, R.id.page_bottom_guideline) != null) {
                id = R.id.page_icon;
                ImageView icon = (ImageView) d_2.k(view, R.id.page_icon);
                if (icon != null) {
                    id = R.id.page_label;
                    TextView label = (TextView) d_2.k(view, R.id.page_label);
                    if (label != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new ConstraintIconTextBinding(root, icon, label);
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, a missing page_icon leaves id at
        // R.id.page_icon, and its full resource name goes into the exception text.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The creator of the fragment must set this argument, because requireArguments throws
        // otherwise. The value indexes both the label array and the image list.
        int position = requireArguments().getInt("ARG_POSITION");
        String[] labels = requireContext().getResources().getStringArray(R.array.onboarding_page_labels);
        // Seven drawables are listed in page order. Position must therefore be between 0 and 6 and
        // also within the length of the label array, or the array reads below throw.
        List<Integer> imageResList = new ArrayList<>();
        imageResList.add(R.drawable.onboarding_page_1);
        imageResList.add(R.drawable.onboarding_page_2);
        imageResList.add(R.drawable.onboarding_page_3);
        imageResList.add(R.drawable.onboarding_page_4);
        imageResList.add(R.drawable.onboarding_page_5);
        imageResList.add(R.drawable.onboarding_page_6);
        imageResList.add(R.drawable.onboarding_page_7);
        Integer[] imageResources = imageResList.toArray(new Integer[imageResList.size()]);

        // Position 2, for example, shows onboarding_page_3 together with the third string of
        // onboarding_page_labels.
        binding.icon.setImageResource(imageResources[position]);
        binding.label.setText(labels[position]);
    }
}
