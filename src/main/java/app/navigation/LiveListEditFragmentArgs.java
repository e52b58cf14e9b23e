/*
 * Reads the one required "deviceAddress" string from a navigation bundle into a map, and gives
 * value-based equality, hashing and text over it. fromBundle is the only code that fills the map.
 * An instance made with the public constructor has an empty map, and getDeviceAddress returns null
 * on it.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class LiveListEditFragmentArgs
{
	/**
	 * A raw map keyed by argument name, holding only what fromBundle stored.
	 */
	public final HashMap values;

	public LiveListEditFragmentArgs()
	{
		this.values = new HashMap();
	}

	@SuppressWarnings("all")
	public static LiveListEditFragmentArgs fromBundle(Bundle bundle)
	{
		LiveListEditFragmentArgs args = new LiveListEditFragmentArgs();
		// The address is read only when this check is true. A false result throws the
		// missing-argument error below.
		if (com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", LiveListEditFragmentArgs.class))
		{
			String deviceAddress = bundle.getString("deviceAddress");
			// A key that is present but holds null is rejected, separately from a missing key.
			if (deviceAddress == null)
				throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
			else
				args.values.put("deviceAddress", deviceAddress);
			return args;
		}
		else
			throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
	}

	@SuppressWarnings("all")
	public final String getDeviceAddress()
	{
		return (String) this.values.get("deviceAddress");
	}

	@Override
	@SuppressWarnings("all")
	public final boolean equals(Object object)
	{
		if (this == object)
			return true;
		else if (object != null && LiveListEditFragmentArgs.class == object.getClass())
		{
			LiveListEditFragmentArgs other = (LiveListEditFragmentArgs) object;
			// Key presence is compared before the values, so an empty instance is never equal to
			// one that holds an address.
			if (this.values.containsKey("deviceAddress") != other.values.containsKey("deviceAddress"))
				return false;
			else
				return this.getDeviceAddress() != null ? this.getDeviceAddress()
						.equals(other.getDeviceAddress()) : other.getDeviceAddress() == null;
		}
		else
			return false;
	}

	@Override
	@SuppressWarnings("all")
	public final int hashCode()
	{
		// The seed is 1 * 31 = 31. With a null address the hash is 31 + 0 = 31. With an address
		// whose hash is A, it is 31 + A.
		int result = 1 * 31;
		return result + (this.getDeviceAddress() != null ? this.getDeviceAddress().hashCode() : 0);
	}

	@Override
	@SuppressWarnings("all")
	public final String toString()
	{
		return "LiveListEditFragmentArgs{deviceAddress=" + this.getDeviceAddress() + "}";
	}
}
