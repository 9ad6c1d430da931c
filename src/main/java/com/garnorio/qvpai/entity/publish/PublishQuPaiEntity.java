/*
 * Keeps one yue-pai or work draft in memory and, through greenDAO, in a table. The forty-two
 * constructor parameters match the stored fields, while allowShare, attachBeans, productList and
 * promises are not in that constructor and keep their defaults in any object it builds. The nested
 * GreenConverter turns the image list into one text column on write and parses it back on read.
 * Every field has a getter and a setter that store and return references directly, so lists handed
 * in or out are shared with the caller.
 */
package com.garnorio.qvpai.entity.publish;

import com.alibaba.fastjson.JSON;
import com.garnorio.qvpai.entity.AttachBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A yue-pai or work draft: the stored columns of table PublishQuPaiEntity plus the values that only
 * travel with the draft between the publish screens (allowShare, attachBeans, productList, promises).
 */
public class PublishQuPaiEntity implements Serializable {

    /**
     * Id is a boxed Long, so it can be null, unlike the int and long fields below, which default
     * to 0.
     */
    private Long Id;
    /**
     * publishType is an int while type is a String; the class keeps both and ties neither to the
     * other.
     */
    private int publishType;
    private String type;
    private String theme;
    /**
     * city and cityName are separate Strings; setting one leaves the other unchanged.
     */
    private String city;
    private String cityName;
    private String content;
    /**
     * The empty-list initializer only survives the no-argument constructor; the full constructor
     * overwrites it with whatever list is passed, null included.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The price fields payment, paymentType, cost, costMin and costMax are all Strings, so nothing
     * here compares costMin with costMax or parses them.
     */
    private String payment;
    private String paymentType;
    private String cost;
    private String costMin;
    private String costMax;
    /**
     * tagIds and tags are two separate Strings; nothing in the class keeps them in step.
     */
    private String tagIds;
    private String total;
    private String refinement;
    private String timeCost;
    private String person;
    private String dressing;
    private String clothing;
    private String deliveryTime;
    private String photoGroups;
    private String appointBefore;
    private String tags;
    private String address;
    /**
     * longitude and latitude are doubles, while lng and lat further down are Strings; the pairs
     * are independent, so a caller that sets one pair must also set the other if both are read.
     */
    private double longitude;
    private double latitude;
    private long times;
    /**
     * uid is an int here, though OpusEntity and MyFollowEntity keep uid as a String, so values
     * passed between them need conversion.
     */
    private int uid;
    private String realname;
    /**
     * The body measurements are all Strings, so no unit or numeric range is enforced here.
     */
    private String height;
    private String weight;
    private String bust;
    private String waistline;
    private String hipline;
    private String publishId;
    /**
     * attachments is a single String, while attachBeans below is a List of AttachBean; no code
     * here converts between them.
     */
    private String attachments;
    private String videoThumb;
    private String lng;
    private String lat;
    private String location;
    /**
     * authRequire is the last field the full constructor sets; every field after it is left out of
     * that constructor.
     */
    private int authRequire;

    /**
     * allowShare reads as 0 and attachBeans as null after either constructor, since neither
     * constructor assigns them.
     */
    private int allowShare;
    private List<AttachBean> attachBeans;
    /**
     * productList and promises start as empty ArrayLists in both constructors, so they are
     * non-null until a setter replaces them, possibly with null.
     */
    private ArrayList<PriceBean> productList = new ArrayList<>();
    private ArrayList<String> promises = new ArrayList<>();

    public PublishQuPaiEntity(Long Id,
            int publishType,
            String type,
            String theme,
            String city,
            String cityName,
            String content,
            List<String> imageList,
            String payment,
            String paymentType,
            String cost,
            String costMin,
            String costMax,
            String tagIds,
            String total,
            String refinement,
            String timeCost,
            String person,
            String dressing,
            String clothing,
            String deliveryTime,
            String photoGroups,
            String appointBefore,
            String tags,
            String address,
            double longitude,
            double latitude,
            long times,
            int uid,
            String realname,
            String height,
            String weight,
            String bust,
            String waistline,
            String hipline,
            String publishId,
            String attachments,
            String videoThumb,
            String lng,
            String lat,
            String location,
            int authRequire) {
        // Assigns each argument to the same-named field in declaration order, storing imageList by
        // reference; no value is checked or copied.
        this.Id = Id;
        this.publishType = publishType;
        this.type = type;
        this.theme = theme;
        this.city = city;
        this.cityName = cityName;
        this.content = content;
        this.imageList = imageList;
        this.payment = payment;
        this.paymentType = paymentType;
        this.cost = cost;
        this.costMin = costMin;
        this.costMax = costMax;
        this.tagIds = tagIds;
        this.total = total;
        this.refinement = refinement;
        this.timeCost = timeCost;
        this.person = person;
        this.dressing = dressing;
        this.clothing = clothing;
        this.deliveryTime = deliveryTime;
        this.photoGroups = photoGroups;
        this.appointBefore = appointBefore;
        this.tags = tags;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.times = times;
        this.uid = uid;
        this.realname = realname;
        this.height = height;
        this.weight = weight;
        this.bust = bust;
        this.waistline = waistline;
        this.hipline = hipline;
        this.publishId = publishId;
        this.attachments = attachments;
        this.videoThumb = videoThumb;
        this.lng = lng;
        this.lat = lat;
        this.location = location;
        this.authRequire = authRequire;
    }

    /**
     * Leaves every field at its default, apart from the three list fields that start empty.
     */
    public PublishQuPaiEntity() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Stores the given list itself, so later edits to the caller's list change the draft as well.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCostMin() {
        return costMin;
    }

    public void setCostMin(String costMin) {
        this.costMin = costMin;
    }

    public String getCostMax() {
        return costMax;
    }

    public void setCostMax(String costMax) {
        this.costMax = costMax;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRefinement() {
        return refinement;
    }

    public void setRefinement(String refinement) {
        this.refinement = refinement;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDressing() {
        return dressing;
    }

    public void setDressing(String dressing) {
        this.dressing = dressing;
    }

    public String getClothing() {
        return clothing;
    }

    public void setClothing(String clothing) {
        this.clothing = clothing;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPhotoGroups() {
        return photoGroups;
    }

    public void setPhotoGroups(String photoGroups) {
        this.photoGroups = photoGroups;
    }

    public String getAppointBefore() {
        return appointBefore;
    }

    public void setAppointBefore(String appointBefore) {
        this.appointBefore = appointBefore;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaistline() {
        return waistline;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public String getHipline() {
        return hipline;
    }

    public void setHipline(String hipline) {
        this.hipline = hipline;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getAuthRequire() {
        return authRequire;
    }

    public void setAuthRequire(int authRequire) {
        this.authRequire = authRequire;
    }

    public int getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(int allowShare) {
        this.allowShare = allowShare;
    }

    public List<AttachBean> getAttachBeans() {
        return attachBeans;
    }

    public void setAttachBeans(List<AttachBean> attachBeans) {
        this.attachBeans = attachBeans;
    }

    /**
     * Returns the draft's own list, so adding to it changes the draft without calling
     * setProductList.
     */
    public ArrayList<PriceBean> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<PriceBean> productList) {
        this.productList = productList;
    }

    public ArrayList<String> getPromises() {
        return promises;
    }

    public void setPromises(ArrayList<String> promises) {
        this.promises = promises;
    }

    /** Stores the image list as one JSON array string. */
    public static class GreenConverter implements PropertyConverter<List<String>, String> {

        /**
         * Called when a column value is read: a null column gives a null list, not an empty one;
         * otherwise the parsed JSON array is copied into a new ArrayList, so the result can be
         * modified.
         */
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // For example, the stored text ["a","b"] becomes a two-item ArrayList holding a and b.
            return new ArrayList<>(JSON.parseArray(databaseValue, String.class));
        }

        /**
         * Called when a value is written: a null list is stored as null, and an empty list becomes
         * the text [], so an empty list and no list stay distinct after a round trip.
         */
        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return JSON.toJSONString(entityProperty);
        }
    }
}
