/*
 * Keeps, in two static maps, tables of PageFlags keyed by an integer code: one shared default
 * table and one table per device name. The constructor builds the defaults from the sorted
 * measurement quantities, then loads the FlagRecord rows from Realm into per-name tables.
 * updateEntries rewrites one device's table from a sorted item list and saves the whole map in a
 * Realm transaction. For each Realm use, the default instance is opened into the ValueHolder
 * inside realmConfig and closed right after.
 */
package com.dalbelix.kdex.managers;

import app.camera2.ValueHolder;
import app.core.TypedHolder;
import app.data.realm.DeviceSyncTransaction;
import app.model.realm.FlagRecord;
import app.tasks.NavDirectionsRange;
import model2.ComparableItem;
import thermal.units.MeasurementUnits;
import thermal.units.QuantityDef;

import io.realm.BaseRealm;
import io.realm.G_2;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.internal.u_2;

import j$.util.DesugarArrays;
import j$.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;

public final class DataCacheManager
{
	/**
	 * The constructor fills this map, so it is empty until the first instance exists.
	 */
	public static final HashMap<Integer, PageFlags> defaultEntries = new HashMap<>();
	public static final HashMap<String, HashMap<Integer, PageFlags>> entriesByKey = new HashMap<>();

	public final TypedHolder realmConfig;
	public static DataCacheManager instance;

	public DataCacheManager()
	{
		TypedHolder holder = new TypedHolder(15, false);
		holder.value = new ValueHolder(4, false);
		realmConfig = holder;

		List<QuantityDef> quantities = DesugarArrays.stream(MeasurementUnits.QUANTITIES)
		                                     .sorted(new NavDirectionsRange(8))
		                                     .collect(Collectors.toList());

		for (int i = 0; i < quantities.size(); i++)
		{
			// Only the first six quantities in sorted order start pinned. With eight quantities,
			// indices 0–5 are pinned and 6–7 are not.
			boolean pinned = (i < 6);
			defaultEntries.put(quantities.get(i).key, new PageFlags(quantities.get(i).size, quantities.get(i).size, pinned, true));
		}

		// Code 1515 has no quantity behind it and defaults to zeros with both flags false.
		defaultEntries.put(1515, new PageFlags(0, 0, false, false));

		ValueHolder valueHolder = (ValueHolder) realmConfig.value;
		valueHolder.mObjects = Realm.getDefaultInstance();
		RealmResults results = ((Realm) ((ValueHolder) realmConfig.value).mObjects).where(FlagRecord.class).j();
		u_2 it = new G_2(results);

		while (it.hasNext())
		{
			FlagRecord info = (FlagRecord) it.next();
			// Records are grouped by name. A later record with the same name and code replaces the
			// earlier one.
			if (!entriesByKey.containsKey(info.getName()))
			{
				entriesByKey.put(info.getName(), new HashMap<>());
			}

			entriesByKey.get(info.getName()).put(info.getCode(), new PageFlags(info.getPriority(), info.getLevel(), info.isEnabled(), info.isActive()));
		}

		BaseRealm realm = (Realm) ((ValueHolder) realmConfig.value).mObjects;
		if (realm != null)
		{
			realm.close();
		}
	}

	public static DataCacheManager getInstance()
	{
		if (instance == null)
		{
			synchronized (DataCacheManager.class)
			{
				if (instance == null)
				{
					instance = new DataCacheManager();
				}
			}
		}

		return instance;
	}

	public static HashMap<Integer, PageFlags> getEntriesFor(String deviceId)
	{
		HashMap<Integer, PageFlags> entries = entriesByKey.get(deviceId);

		// An unknown device gets the defaults map itself, not a copy.
		return (entries == null)? defaultEntries : entries;
	}

	public final void updateEntries(int type, String deviceId, List<ComparableItem> sortedItems)
	{
		if (!entriesByKey.containsKey(deviceId))
		{
			entriesByKey.put(deviceId, new HashMap<>());
		}

		for (int i = 0; i < sortedItems.size(); i++)
		{
			ComparableItem data = sortedItems.get(i);
			PageFlags entry = entriesByKey.get(deviceId).get(data.order);
			int key = data.order;

			if (entry == null)
			{
				// A missing entry starts as a copy of the default, so edits never reach
				// defaultEntries.
				entry = new PageFlags(defaultEntries.get(key));
			}

			// Type 33 writes the list index to position and flagged to pinned. Type 44 writes the
			// index to count and visible to hidden. Any other type saves the entry unchanged. For
			// example, type 33 at index 2 gives position 2.
			if (type == 33)
			{
				entry.position = i;
				entry.pinned = data.flagged;
			}
			else if (type == 44)
			{
				entry.count = i;
				entry.hidden = data.visible;
			}

			entriesByKey.get(deviceId).put(key, entry);
		}

		// This flag is true only for type 33.
		boolean update = type == 33;
		TypedHolder holder = realmConfig;
		ValueHolder valueHolder = (ValueHolder) holder.value;
		valueHolder.mObjects = Realm.getDefaultInstance();
		((Realm) ((ValueHolder) holder.value).mObjects).executeTransaction(new DeviceSyncTransaction(2, entriesByKey, deviceId, update));

		BaseRealm realm = (Realm) ((ValueHolder) holder.value).mObjects;
		if (realm != null)
		{
			realm.close();
		}
	}
}
