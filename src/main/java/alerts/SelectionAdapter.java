/*
 * Adapter for a checkable list with two fixed modes, chosen by the constructor. The four-argument
 * constructor sets viewType 0, showing ScoredBaseItem rows in SelectableViewHolder with the
 * footerStyle layout. The three-argument constructor sets viewType 1, showing DetailedEntry rows
 * in CheckableViewHolder with entry_row. replaceItems rebuilds checkedPositions from each item's
 * flag, binding reads the state back per position, and the click listeners created during binding
 * toggle it. headerStyle is used as the tint color for row icons.
 */
package alerts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeviceEventListener;
import app.util3.MathAndTaskUtils;
import com.dalbelix.kdex.R;
import logging.AppLog;
import model2.DetailedEntry;
import model2.ScoredBaseItem;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter extends AbstractItemAdapter {
    /**
     * Checked state keyed by adapter position. It is allocated by each constructor
     * and rebuilt on every replaceItems.
     */
    public SparseBooleanArray checkedPositions;
    /**
     * Set once by the constructor; the code tests only for 0, so any other value takes the
     * DetailedEntry path.
     */
    public final int viewType;

    @Override
    public final void replaceItems(List items) {
        switch (this.viewType) {
            case 0:
                List list = this.items;
                list.clear();
                SparseBooleanArray sparseBooleanArray = this.checkedPositions;
                sparseBooleanArray.clear();
                list.addAll(items);
                for(int index = 0; index < items.size(); index++) {
                    if (((ScoredBaseItem) items.get(index)).flagged) {
                        sparseBooleanArray.put(index, true);
                    }
                }
                return;
            default:
                List list2 = this.items;
                list2.clear();
                SparseBooleanArray sparseBooleanArray2 = this.checkedPositions;
                sparseBooleanArray2.clear();
                list2.addAll(items);
                for(int index = 0; index < items.size(); index++) {
                    if (((DetailedEntry) items.get(index)).open) {
                        sparseBooleanArray2.put(index, true);
                    }
                }
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Drawable drawable;
        switch (this.viewType) {
            case 0:
                SelectionAdapter adapter = ((SelectableViewHolder) holder).adapter;
                ScoredBaseItem entry = (ScoredBaseItem) adapter.items.get(position);
                // Positions never marked read as unchecked.
                boolean selected = adapter.checkedPositions.get(position, false);
                SelectableViewHolder holder1 = (SelectableViewHolder) holder;
                CheckBox checkBox = holder1.checkBox;
                checkBox.setChecked(selected);
                holder1.primaryText.setText(entry.label);
                holder1.secondaryText.setText(entry.value);
                holder1.tertiaryText.setText(entry.code);
                adapter.setTextOrHide(holder1.tertiaryText);
                adapter.setTextOrHide(holder1.secondaryText);
                try {
                    TextView textView = holder1.primaryText;
                    Context context = textView.getContext();
                    // The icon is fetched from the entry's sequence value, then wrapped and
                    // mutated before tinting, so the headerStyle tint stays on this copy. Any
                    // exception is logged and the row falls back to magic_wand_40.
                    Drawable sourceDrawable = MathAndTaskUtils.getDrawable(context, entry.sequence);
                    Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(sourceDrawable);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable.mutate(), adapter.headerStyle);
                    holder1.icon.setImageDrawable(wrappedDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logError(e);
                    holder1.icon.setImageResource(R.drawable.magic_wand_40);
                }
                // The row handler (mode 0) toggles the checkbox view as well as the state. The
                // checkbox handler (mode 1) toggles only the state, because the CheckBox has
                // already toggled itself.
                SelectionClickListener2 listener = new SelectionClickListener2(this, holder1, 0);
                holder1.row.setOnClickListener(listener);
                SelectionClickListener2 listener2 = new SelectionClickListener2(this, holder1, 1);
                checkBox.setOnClickListener(listener2);
                break;
            default:
                SelectionAdapter owner = ((CheckableViewHolder) holder).owner;
                DetailedEntry item = (DetailedEntry) owner.items.get(position);
                boolean checked = owner.checkedPositions.get(position, false);
                CheckableViewHolder holder2 = (CheckableViewHolder) holder;
                CheckBox checkBox2 = holder2.checkBox;
                checkBox2.setChecked(checked);
                holder2.titleView.setText(item.label);
                holder2.detailView.setText(item.code);
                owner.setTextOrHide(holder2.detailView);
                owner.setTextOrHide(holder2.subtitleView);
                // Selected entries get the check drawable at the start of the title, padded by
                // nav_text_padding. Other entries clear it, which matters because recycled rows
                // keep their compound drawables.
                if (item.selected) {
                    TextView titleView = holder2.titleView;
                    Resources resources = titleView.getResources();
                    drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.check, null);
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    TextView paddedView = holder2.titleView;
                    int res = (int)paddedView.getResources().getDimension(R.dimen.nav_text_padding);
                    paddedView.setCompoundDrawablePadding(res);
                } else {
                    holder2.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                try {
                    TextView titleView = holder2.titleView;
                    Context context = titleView.getContext();
                    // Same fetch, tint and fallback as mode 0, keyed by depth instead.
                    Drawable sourceDrawable = MathAndTaskUtils.getDrawable(context, item.depth);
                    Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(sourceDrawable);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable.mutate(), owner.headerStyle);
                    holder2.icon.setImageDrawable(wrappedDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logError(e);
                    holder2.icon.setImageResource(R.drawable.magic_wand_40);
                }
                // Three handlers, with modes 0, 1 and 2, go on the container, the checkbox and the
                // whole item view.
                SelectionClickListener listener3 = new SelectionClickListener(this, holder2, 0);
                holder2.container.setOnClickListener(listener3);
                SelectionClickListener listener4 = new SelectionClickListener(this, holder2, 1);
                checkBox2.setOnClickListener(listener4);
                SelectionClickListener listener5 = new SelectionClickListener(this, holder2, 2);
                View holderView = holder2.itemView;
                holderView.setOnClickListener(listener5);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(this.footerStyle, parent, false);
                return new SelectableViewHolder(this, view);
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(this.footerStyle, parent, false);
                return new CheckableViewHolder(this, itemView);
        }
    }

    public SelectionAdapter(ArrayList items, DeviceEventListener callback, int headerStyle, int footerStyle) {
        super(items, callback, headerStyle, footerStyle);
        this.viewType = 0;
        this.checkedPositions = new SparseBooleanArray();
    }

    /**
     * Fixes footerStyle to entry_row and selects the DetailedEntry mode.
     */
    public SelectionAdapter(ArrayList items, DeviceEventListener callback, int headerStyle) {
        super(items, callback, headerStyle, R.layout.entry_row);
        this.viewType = 1;
        this.checkedPositions = new SparseBooleanArray();
    }
}
