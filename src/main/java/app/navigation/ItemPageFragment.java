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

import java.util.ArrayList;
import java.util.List;

public class ItemPageFragment extends Fragment {

    public ConstraintIconTextBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558521, container, false);
        int id = 2131362413;
        if ((Guideline) d_2.k(view, 2131362413) != null) {
            id = 2131362414;
            if ((Guideline) d_2.k(view, 2131362414) != null) {
                id = 2131362846;
                ImageView icon = (ImageView) d_2.k(view, 2131362846);
                if (icon != null) {
                    id = 2131363135;
                    TextView label = (TextView) d_2.k(view, 2131363135);
                    if (label != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new ConstraintIconTextBinding(root, icon, label);
                        return root;
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // ARG_POSITION indexes both the string array and the seven drawables, so it must be below
        // 7 and below the array's length. Otherwise an ArrayIndexOutOfBoundsException is thrown.
        int position = requireArguments().getInt("ARG_POSITION");
        String[] labels = requireContext().getResources().getStringArray(2130903050);
        // The drawables are listed in page order, so entry n is shown with labels[n].
        List<Integer> imageResList = new ArrayList<>();
        imageResList.add(2131231196);
        imageResList.add(2131231197);
        imageResList.add(2131231198);
        imageResList.add(2131231199);
        imageResList.add(2131231200);
        imageResList.add(2131231201);
        imageResList.add(2131231202);
        Integer[] imageResources = imageResList.toArray(new Integer[imageResList.size()]);

        binding.icon.setImageResource(imageResources[position]);
        binding.label.setText(labels[position]);
    }
}
