/*
 * Realm model for a location with a city, a country and boxed latitude and longitude. The
 * constructor gives every field a non-null default: empty strings for city and country and 0.0 for
 * both coordinates. The getters therefore return no null until a setter stores one.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LocationRecord extends RealmObject {
    public String city;
    public String country;
    /**
     * The coordinates are boxed Doubles, so null can still be stored even though the constructor
     * starts them at 0.0.
     */
    public Double latitude;
    public Double longitude;

    public LocationRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCity("");
        setCountry("");
        setLatitude(Double.valueOf(0.0d));
        setLongitude(Double.valueOf(0.0d));
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCity() {
        return this.city;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
