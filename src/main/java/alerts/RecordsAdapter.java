/*
 * Lists KeyValueRecord rows through the io.realm base adapter, showing the date, value and
 * category in a three-text layout. Each bind formats the record's timestamp as a day count since
 * the epoch and attaches app.alerts2.AlertClickListener in mode 2. View holders are built by hand:
 * the three labels are found by id and wrapped in a ConstraintThreeTextBinding that is set on the
 * holder.
 */
package alerts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintThreeTextBinding;
import app.camera.CameraSupport;
import app.loader.TimeFormatter;
import app.model.realm.KeyValueRecord;
import com.dalbelix.kdex.R;

import io.realm.u0_2;
import io.realm.v0_2;

import org.threeten.bp.LocalDate;

public final class RecordsAdapter extends u0_2 {
    public RecordListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder2 viewHolder = (SimpleViewHolder2) holder;
        // The value returned by a(position) is cast to KeyValueRecord, so the base data must hold
        // only those records.
        KeyValueRecord keyValueRecord = (KeyValueRecord) a(position);
        ConstraintThreeTextBinding binding = viewHolder.binding;
        binding.labelSecond.setText(keyValueRecord.getValue());
        String code = keyValueRecord.getCategory();
        binding.labelThird.setText(code);
        // The timestamp is read as days since 1970-01-01: 0 gives 1970-01-01, and 365 gives
        // 1971-01-01.
        LocalDate date = LocalDate.ofEpochDay(keyValueRecord.getTimestamp());
        binding.labelFirst.setText(TimeFormatter.formatDate(date));
        viewHolder.binding.root.setOnClickListener(new app.alerts2.AlertClickListener(2, this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CameraSupport.inflateLayout(parent, R.layout.constraint_three_text, parent, false);
        // id always names the lookup in progress, so the exception below reports the first label
        // missing from the layout.
        int id = R.id.labelFirst;
        TextView labelFirst = (TextView) com.bumptech.glide.d_2.k(itemView, id);
        if (labelFirst != null) {
            id = R.id.labelSecond;
            TextView labelSecond = (TextView) com.bumptech.glide.d_2.k(itemView, id);
            if (labelSecond != null) {
                id = R.id.labelThird;
                TextView labelThird = (TextView) com.bumptech.glide.d_2.k(itemView, id);
                if (labelThird != null) {
                    ConstraintLayout layout = (ConstraintLayout) itemView;
                    ConstraintThreeTextBinding binding = new ConstraintThreeTextBinding(layout, labelFirst, labelSecond, labelThird);
                    SimpleViewHolder2 holder = new SimpleViewHolder2(layout);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when one of the three labels is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /**
     * The diff callback is handed to the base adapter.
     */
    public RecordsAdapter(v0_2 diffCallback) {
        super(diffCallback);
    }
}
