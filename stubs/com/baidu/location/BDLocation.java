// Stand-in for the Baidu location SDK: the position comes from the settings qvpai.location.lat / qvpai.location.lng, not from a device; not the vendor's code.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one location fix for LocationClient, which fills it through the setters and the
 * package-private setAddress and setLocationDescribe. The Parcel constructor reads the fields in
 * the order writeToParcel writes them, so the two must change together.
 */
public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType;
    private String addrStr;
    private String city;
    private String province;
    private String locationDescribe;
    private final Address address = new Address();

    public BDLocation() {
    }

    protected BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        locType = in.readInt();
        addrStr = in.readString();
        city = in.readString();
        province = in.readString();
        locationDescribe = in.readString();
        address.street = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
        dest.writeString(addrStr);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(locationDescribe);
        dest.writeString(address.street);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    void setAddress(String province, String city, String street, String addrStr) {
        this.province = province;
        this.city = city;
        this.address.street = street;
        this.addrStr = addrStr;
    }

    void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public Address getAddress() {
        return address;
    }
}
