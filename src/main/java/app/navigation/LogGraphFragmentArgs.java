/*
 * Parses five navigation arguments in a fixed order: deviceAddress, timestamp, endTime,
 * fieldNameCode and fieldUnitCode. Every one must be present. The first missing argument throws
 * IllegalArgumentException naming it, and the values read before it are discarded with the
 * half-filled object. deviceAddress and timestamp must also be non-null, but endTime may be null.
 * equals, hashCode and toString read the map only through the getters.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class LogGraphFragmentArgs
{
	/**
	 * The map holds the parsed arguments by name. It is filled only by fromBundle.
	 */
	public final HashMap values;

	public LogGraphFragmentArgs()
	{
		this.values = new HashMap<>();
	}

	@SuppressWarnings("all")
	public static LogGraphFragmentArgs fromBundle(Bundle bundle)
	{
		LogGraphFragmentArgs args = new LogGraphFragmentArgs();
		// Parsing goes on only when this check is true. Otherwise the deviceAddress error at the
		// end is thrown.
		if (com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", LogGraphFragmentArgs.class))
		{
			String deviceAddress = bundle.getString("deviceAddress");
			if (deviceAddress == null)
			{
				throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed " + "a null value.");
			}
			else
			{
				args.values.put("deviceAddress", deviceAddress);
				if (bundle.containsKey("timestamp"))
				{
					// The type check runs before the value is read. It throws
					// UnsupportedOperationException only if LocalDateTime is neither Parcelable
					// nor Serializable.
					if (!Parcelable.class.isAssignableFrom(LocalDateTime.class) && !Serializable.class
							.isAssignableFrom(LocalDateTime.class))
					{
						throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must " +
								"implement Parcelable or Serializable or must be an Enum.");
					}
					// Bundle.get is untyped, so a stored value of any other type fails here with
					// ClassCastException.
					LocalDateTime timestamp = (LocalDateTime) bundle.get("timestamp");
					if (timestamp == null)
					{
						throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was " +
								"passed a null value.");
					}
					else
					{
						args.values.put("timestamp", timestamp);
						if (bundle.containsKey("endTime"))
						{
							if (!Parcelable.class.isAssignableFrom(LocalDateTime.class) && !Serializable.class
									.isAssignableFrom(LocalDateTime.class))
							{
								throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must " +
										"implement Parcelable or Serializable or must be an Enum.");
							}
							// Unlike timestamp, endTime has no null check, so a null stored under
							// this key is kept and getEndTime returns null.
							LocalDateTime endTime = (LocalDateTime) bundle.get("endTime");
							args.values.put("endTime", endTime);
							if (bundle.containsKey("fieldNameCode"))
							{
								// Bundle.getInt yields 0 when the stored value is not an int, so a
								// wrongly typed code reads as 0 rather than failing.
								int fieldNameCode = bundle.getInt("fieldNameCode");
								args.values.put("fieldNameCode", fieldNameCode);
								if (bundle.containsKey("fieldUnitCode"))
								{
									int fieldUnitCode = bundle.getInt("fieldUnitCode");
									args.values.put("fieldUnitCode", fieldUnitCode);
									return args;
								}
								else
								{
									throw new IllegalArgumentException("Required argument \"fieldUnitCode\" is " +
											"missing and does not have an android:defaultValue");
								}
							}
							else
							{
								throw new IllegalArgumentException("Required argument \"fieldNameCode\" is missing " +
										"and does not have an android:defaultValue");
							}
						}
						else
						{
							throw new IllegalArgumentException("Required argument \"endTime\" is missing and does " +
									"not have an android:defaultValue");
						}
					}
				}
				else
				{
					throw new IllegalArgumentException("Required argument \"timestamp\" is missing and does not have" +
							" an android:defaultValue");
				}
			}
		}
		else
		{
			throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an " +
					"android:defaultValue");
		}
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
	public final LocalDateTime getEndTime()
	{
		return (LocalDateTime) this.values.get("endTime");
	}

	@SuppressWarnings("all")
	public final int getFieldNameCode()
	{
		// Unboxing throws NullPointerException when the key was never stored. Because of that,
		// equals, hashCode and toString also throw on an instance made with the bare constructor.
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
		{
			return true;
		}
		else if (object != null && LogGraphFragmentArgs.class == object.getClass())
		{
			LogGraphFragmentArgs other = (LogGraphFragmentArgs) object;
			// Each field is compared first by key presence and then by value, in parse order. The
			// first difference returns false.
			if (this.values.containsKey("deviceAddress") != other.values.containsKey("deviceAddress"))
			{
				return false;
			}
			else if(this.getDeviceAddress() != null ? !this.getDeviceAddress()
					.equals(other.getDeviceAddress()) : other.getDeviceAddress() != null)
			{
				return false;
			}
			else if (this.values.containsKey("timestamp") != other.values.containsKey("timestamp"))
			{
				return false;
			}
			else if (this.getTimestamp() != null ? !this.getTimestamp()
					.equals(other.getTimestamp()) : other.getTimestamp() != null)
			{
				return false;
			}
			else if (this.values.containsKey("endTime") != other.values.containsKey("endTime"))
			{
				return false;
			}
			else if (this.getEndTime() != null ? !this.getEndTime()
					.equals(other.getEndTime()) : other.getEndTime() != null)
			{
				return false;
			}
			else if (this.values.containsKey("fieldNameCode") != other.values.containsKey("fieldNameCode"))
			{
				return false;
			}
			else if (this.getFieldNameCode() != other.getFieldNameCode())
			{
				return false;
			}
			else if (this.values.containsKey("fieldUnitCode") != other.values.containsKey("fieldUnitCode"))
			{
				return false;
			}
			else
			{
				return this.getFieldUnitCode() == other.getFieldUnitCode();
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	@SuppressWarnings("all")
	public final int hashCode()
	{
		// Take an address hash A, a timestamp hash T, a null endTime, name code 2 and unit code 5.
		// The result is ((((31+A)*31+T)*31+0)*31+2)*31+5, computed in int arithmetic that wraps on
		// overflow.
		int result = 1 * 31;
		result += this.getDeviceAddress() != null ? this.getDeviceAddress().hashCode() : 0;
		result = result * 31 + (this.getTimestamp() != null ? this.getTimestamp().hashCode() : 0);
		result = result * 31 + (this.getEndTime() != null ? this.getEndTime().hashCode() : 0);
		result = result * 31 + this.getFieldNameCode();
		return result * 31 + this.getFieldUnitCode();
	}

	@Override
	@SuppressWarnings("all")
	public final String toString()
	{
		// This calls every getter, so it throws for the same missing integer codes that
		// getFieldNameCode and getFieldUnitCode do.
		return "LogGraphFragmentArgs{deviceAddress=" + this.getDeviceAddress() + ", timestamp=" + this
				.getTimestamp() + ", endTime=" + this.getEndTime() + ", fieldNameCode=" + this
				.getFieldNameCode() + ", fieldUnitCode=" + this.getFieldUnitCode() + "}";
	}
}
