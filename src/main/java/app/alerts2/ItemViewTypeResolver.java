/*
 * Gives each position of the owner's list a size value through the l override. For both
 * dashboards, a category 2 item, or any item in a list of fewer than three, gets 2. Other items
 * get 1 or 2 by their neighbours, so that category 1 items next to a category 2 item pair up. The
 * settings and history screens return 1 when they hold more than one item and 3 otherwise. Each
 * call reads the adapter's list as it is at that moment.
 */
package app.alerts2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.G_2;

import com.dalbelix.kdex.fragment.DeviceSettingsFragment;

import alerts.MixedItemAdapter;
import listing.SortableItem;

import java.util.List;

import app.navigation.AbstractHistoryFragment;
import app.navigation.DashboardFragment;

/**
 * type picks the owner: 0 MultiDeviceDashboardFragment, 1 DashboardFragment, 2 DeviceSettingsFragment, others
 * AbstractHistoryFragment. The owner must be that class or the cast throws.
 */
public final class ItemViewTypeResolver extends G_2 {
    public final int type;
    public final Fragment owner;

    public ItemViewTypeResolver(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override public final int l(final int i) {
        switch(type) {
        case 0:
            {
                final MixedItemAdapter adapter = ((MultiDeviceDashboardFragment)owner).adapter;
                final SortableItem item = (SortableItem)adapter.getCurrentList().get(i);

                if(item.getCategory() == 2 || adapter.getItemCount() < 3) {
                    return 2;
                }

                // Only whether some entry has kind 3 matters, because the body returns on the
                // first one. With no such entry, the odd-length rule after the loop applies.
                for(final SortableItem entry : (List<SortableItem>)(List)adapter.getCurrentList()) {
                    if(entry.getKind() != 3) {
                        continue;
                    }

                    // After a category 2 item, this item gets 2 unless a category 1 item follows
                    // it. Example: categories [2,1,1] at i=1: the previous item is category 2 and
                    // the next is category 1, so the result is 1.
                    if(adapter.isValidPosition(i - 1) && ((SortableItem)adapter.getCurrentList().get(i - 1)).getCategory() == 2) {
                        if(!adapter.isValidPosition(i + 1) || ((SortableItem)adapter.getCurrentList().get(i + 1)).getCategory() != 1) {
                            return 2;
                        }
                    }
                    else if(adapter.isValidPosition(i + 1) && ((SortableItem)adapter.getCurrentList().get(i + 1)).getCategory() == 2) {
                        int index = i - 1;
                        int span = 0;

                        // count the run of size-1 items directly before this position
                        while(adapter.isValidPosition(index) && ((SortableItem)adapter.getCurrentList().get(index)).getCategory() == 1) {
                            ++span;
                            --index;
                        }

                        // An even run, zero included, gives 2. Example: categories [1,1,1,2] at
                        // i=2: positions 1 and 0 form a run of 2, so the result is 2.
                        if(span % 2 == 0) {
                            return 2;
                        }
                    }

                    return 1;
                }

                // With no kind 3 entry, only the first item of an odd-length list gets 2. Example:
                // 5 items give 2 at position 0 and 1 everywhere else.
                return adapter.getItemCount() % 2 == 1 && i == 0 ? 2 : 1;
            }
        case 1:
            {
                final DashboardFragment fragment = (DashboardFragment)owner;
                final SortableItem item = (SortableItem)fragment.adapter.items.get(i);
                if (item.getCategory() == 2 || fragment.adapter.items.size() < 3) {
                    return 2;
                }
                // This uses the same idea keyed on kind 1 entries but decides by parity. After a
                // category 2 item, an item gets 1 when an odd number of items follow it and 2 when
                // an even number do. Example: size 5, i=2 with category 2 at i=1: 5-2-1=2 items
                // follow, which is even, so the result is 2.
                for (final SortableItem entry : (List<SortableItem>)fragment.adapter.items) {
                    if (entry.getKind() != 1) {
                        continue;
                    }
                    if (i - 1 >= 0 && i - 1 < fragment.adapter.items.size()) {
                        if (((SortableItem)fragment.adapter.items.get((int)(i - 1))).getCategory() == 2) {
                            if ((fragment.adapter.items.size() - i - 1) % 2 != 0) {
                                return 1;
                            }
                            return 2;
                        }
                    }
                    if (i + 1 >= 0 && i + 1 < fragment.adapter.items.size()) {
                        // Before a category 2 item, an item at an even position gets 2.
                        if (((SortableItem)fragment.adapter.items.get((int)(i + 1))).getCategory() == 2 && i % 2 == 0) {
                            return 2;
                        }
                    }
                    return 1;
                }
                if (fragment.adapter.items.size() % 2 == 1 && i == 0) {
                    return 2;
                }
                return 1;
            }
        case 2:
            {
                // An empty or one-item list gives 3; more than one item gives 1.
                return ((DeviceSettingsFragment)owner).adapter.items.size() > 1 ? 1 : 3;
            }
        default:
            {
                return ((AbstractHistoryFragment)owner).adapter.items.size() > 1 ? 1 : 3;
            }
        }
    }
}
