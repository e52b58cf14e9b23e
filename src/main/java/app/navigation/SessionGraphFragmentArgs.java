/*
 * Parses four navigation arguments in a fixed order: deviceAddress, timestamp, fieldNameCode and
 * fieldUnitCode. Each one is required. The first missing argument throws IllegalArgumentException
 * naming it. deviceAddress and timestamp must also be non-null. equals, hashCode and toString
 * compare and print the map through the typed getters.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class SessionGraphFragmentArgs
{
	/**
	 * The map holds the parsed arguments by name. An instance from the bare constructor leaves it
	 * empty.
	 */
	public final HashMap values;

	public SessionGraphFragmentArgs()
	{
		this.values = new HashMap();
	}

	@SuppressWarnings("all")
	public static SessionGraphFragmentArgs fromBundle(Bundle bundle)
	{
		SessionGraphFragmentArgs args = new SessionGraphFragmentArgs();
		// The remaining arguments are read only when this check is true. A false result throws the
		// deviceAddress error at the end.
		if (com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", SessionGraphFragmentArgs.class))
		{
			String deviceAddress = bundle.getString("deviceAddress");
			if (deviceAddress == null)
				throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
			else
			{
				args.values.put("deviceAddress", deviceAddress);
				if (bundle.containsKey("timestamp"))
				{
					// This throws UnsupportedOperationException only if LocalDateTime is neither
					// Parcelable nor Serializable. It is checked before the value is read.
					if (!Parcelable.class.isAssignableFrom(LocalDateTime.class) && !Serializable.class
							.isAssignableFrom(LocalDateTime.class))
						throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
					// Bundle.get returns an untyped value. The cast throws ClassCastException if
					// something other than a LocalDateTime was stored.
					LocalDateTime timestamp = (LocalDateTime) bundle.get("timestamp");
					// A key that is present but holds null fails here, separately from a missing
					// key.
					if (timestamp == null)
						throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
					else
					{
						args.values.put("timestamp", timestamp);
						if (bundle.containsKey("fieldNameCode"))
						{
							// Bundle.getInt gives 0 when the stored value is not an int, so a
							// wrong type passes as code 0.
							int fieldNameCode = bundle.getInt("fieldNameCode");
							args.values.put("fieldNameCode", fieldNameCode);
							if (bundle.containsKey("fieldUnitCode"))
							{
								int fieldUnitCode = bundle.getInt("fieldUnitCode");
								args.values.put("fieldUnitCode", fieldUnitCode);
								return args;
							}
							else
								throw new IllegalArgumentException("Required argument \"fieldUnitCode\" is missing and does not have an android:defaultValue");
						}
						else
							throw new IllegalArgumentException("Required argument \"fieldNameCode\" is missing and does not have an android:defaultValue");
					}
				}
				else
					throw new IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue");
			}
		}
		else
			throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
	}

	@SuppressWarnings("all")
	public final String getDeviceAddress()
	{
		return (String) this.values.get("deviceAddress");
	}

	@SuppressWarnings("all")
	public final LocalDateTime getTimestamp()
	{
		return (LocalDateTime) this.values.get("timestamp");
	}

	@SuppressWarnings("all")
	public final int getFieldNameCode()
	{
		// Unboxing throws NullPointerException if the key is absent. This affects equals, hashCode
		// and toString on an empty instance.
		return (Integer) this.values.get("fieldNameCode");
	}

	@SuppressWarnings("all")
	public final int getFieldUnitCode()
	{
		return (Integer) this.values.get("fieldUnitCode");
	}

	@Override
	@SuppressWarnings("all")
	public final boolean equals(Object object)
	{
		if (this == object)
			return true;
		else if (object != null && SessionGraphFragmentArgs.class == object.getClass())
		{
			SessionGraphFragmentArgs other = (SessionGraphFragmentArgs) object;
			// Each field is checked first by key presence and then by value, in parse order. The
			// first mismatch returns false.
			if (this.values.containsKey("deviceAddress") != other.values.containsKey("deviceAddress"))
				return false;
			else if (this.getDeviceAddress() != null ? !this.getDeviceAddress()
					.equals(other.getDeviceAddress()) : other.getDeviceAddress() != null)
				return false;
			else if (this.values.containsKey("timestamp") != other.values.containsKey("timestamp"))
				return false;
			else if (this.getTimestamp() != null ? !this.getTimestamp()
					.equals(other.getTimestamp()) : other.getTimestamp() != null)
				return false;
			else if (this.values.containsKey("fieldNameCode") != other.values.containsKey("fieldNameCode"))
				return false;
			else if (this.getFieldNameCode() != other.getFieldNameCode())
				return false;
			else if (this.values.containsKey("fieldUnitCode") != other.values.containsKey("fieldUnitCode"))
				return false;
			else
				return this.getFieldUnitCode() == other.getFieldUnitCode();
		}
		else
			return false;
	}

	@Override
	@SuppressWarnings("all")
	public final int hashCode()
	{
		// Take an address hash A, a timestamp hash T, name code 2 and unit code 5. The result is
		// (((31+A)*31+T)*31+2)*31+5, and the int arithmetic wraps on overflow.
		int result = 1 * 31;
		result += this.getDeviceAddress() != null ? this.getDeviceAddress().hashCode() : 0;
		result = result * 31 + (this.getTimestamp() != null ? this.getTimestamp().hashCode() : 0);
		result = result * 31 + this.getFieldNameCode();
		return result * 31 + this.getFieldUnitCode();
	}

	@Override
	@SuppressWarnings("all")
	public final String toString()
	{
		// This calls every getter, so it throws on an instance missing either integer code.
		return "SessionGraphFragmentArgs{deviceAddress=" + this.getDeviceAddress() + ", timestamp=" + this
				.getTimestamp() + ", fieldNameCode=" + this.getFieldNameCode() + ", fieldUnitCode=" + this
				.getFieldUnitCode() + "}";
	}
}
