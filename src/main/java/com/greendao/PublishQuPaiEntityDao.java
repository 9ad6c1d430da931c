/*
 * Maps PublishQuPaiEntity objects to rows of one SQLite table and back, through greenDAO's
 * AbstractDao. createTable and dropTable issue the table's DDL; the two bindValues overloads copy
 * an entity's fields into a prepared statement's 42 parameters, and the two readEntity methods
 * pull the same fields out of a Cursor in the same column order. The Properties ordinals, the
 * column order in createTable, the bind indices (ordinal plus one) and the cursor positions
 * (offset plus ordinal) must all agree, so a new column has to be added in all four places at the
 * same position. After an insert, updateKeyAfterInsert writes the new row id back into the entity,
 * and the image list passes through one shared converter on both the write and the read path.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PublishQuPaiEntity".
*/
public class PublishQuPaiEntityDao extends AbstractDao<PublishQuPaiEntity, Long> {

    /**
     * The same name also appears as a quoted literal inside createTable and dropTable, so renaming
     * the table means changing all three places together.
     */
    public static final String TABLENAME = "PublishQuPaiEntity";

    /**
     * Properties of entity PublishQuPaiEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and SQL column
         * name; the ordinal is the column's position in the table and in a cursor row, and the
         * last argument is the column name that queries built from these constants use. Id is the
         * only entry flagged as primary key, and its Long type lets it be null before the entity
         * is first inserted.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * Properties with primitive Java types such as this int map to NOT NULL columns in
         * createTable and are always bound, never skipped, in bindValues.
         */
        public final static Property PublishType = new Property(1, int.class, "publishType", false, "publishType");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Theme = new Property(3, String.class, "theme", false, "theme");
        public final static Property City = new Property(4, String.class, "city", false, "city");
        public final static Property CityName = new Property(5, String.class, "cityName", false, "cityName");
        public final static Property Content = new Property(6, String.class, "content", false, "content");
        /**
         * The field name and column differ here: the field is imageList but the column is
         * IMAGE_LIST, so queries built from this constant target the uppercase column. The
         * declared type is String because the column holds the converter's text form, while the
         * entity itself holds a List<String>.
         */
        public final static Property ImageList = new Property(7, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property Payment = new Property(8, String.class, "payment", false, "payment");
        public final static Property PaymentType = new Property(9, String.class, "paymentType", false, "paymentType");
        public final static Property Cost = new Property(10, String.class, "cost", false, "cost");
        public final static Property CostMin = new Property(11, String.class, "costMin", false, "costMin");
        public final static Property CostMax = new Property(12, String.class, "costMax", false, "costMax");
        public final static Property TagIds = new Property(13, String.class, "tagIds", false, "tagIds");
        public final static Property Total = new Property(14, String.class, "total", false, "total");
        public final static Property Refinement = new Property(15, String.class, "refinement", false, "refinement");
        public final static Property TimeCost = new Property(16, String.class, "timeCost", false, "timeCost");
        public final static Property Person = new Property(17, String.class, "person", false, "person");
        public final static Property Dressing = new Property(18, String.class, "dressing", false, "dressing");
        public final static Property Clothing = new Property(19, String.class, "clothing", false, "clothing");
        public final static Property DeliveryTime = new Property(20, String.class, "deliveryTime", false, "deliveryTime");
        public final static Property PhotoGroups = new Property(21, String.class, "photoGroups", false, "photoGroups");
        public final static Property AppointBefore = new Property(22, String.class, "appointBefore", false, "appointBefore");
        public final static Property Tags = new Property(23, String.class, "tags", false, "tags");
        public final static Property Address = new Property(24, String.class, "address", false, "address");
        /**
         * Longitude and latitude are primitive doubles in REAL NOT NULL columns; they are separate
         * from the text-valued Lng and Lat properties at ordinals 38 and 39, and each pair is
         * written and read independently.
         */
        public final static Property Longitude = new Property(25, double.class, "longitude", false, "longitude");
        public final static Property Latitude = new Property(26, double.class, "latitude", false, "latitude");
        /**
         * Times is a primitive long in an INTEGER NOT NULL column, bound with bindLong and read
         * back with getLong at offset plus 27.
         */
        public final static Property Times = new Property(27, long.class, "times", false, "times");
        public final static Property Uid = new Property(28, int.class, "uid", false, "uid");
        public final static Property Realname = new Property(29, String.class, "realname", false, "realname");
        public final static Property Height = new Property(30, String.class, "height", false, "height");
        public final static Property Weight = new Property(31, String.class, "weight", false, "weight");
        public final static Property Bust = new Property(32, String.class, "bust", false, "bust");
        public final static Property Waistline = new Property(33, String.class, "waistline", false, "waistline");
        public final static Property Hipline = new Property(34, String.class, "hipline", false, "hipline");
        public final static Property PublishId = new Property(35, String.class, "publishId", false, "publishId");
        /**
         * From here through AuthRequire the column names are uppercase with underscores instead of
         * the field name, for example videoThumb maps to VIDEO_THUMB, so raw SQL against this
         * table must use these spellings.
         */
        public final static Property Attachments = new Property(36, String.class, "attachments", false, "ATTACHMENTS");
        public final static Property VideoThumb = new Property(37, String.class, "videoThumb", false, "VIDEO_THUMB");
        public final static Property Lng = new Property(38, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(39, String.class, "lat", false, "LAT");
        public final static Property Location = new Property(40, String.class, "location", false, "LOCATION");
        /**
         * AuthRequire has the highest ordinal, 41, which makes it bind index 42 and cursor
         * position offset plus 41; a newly appended column would take ordinal 42.
         */
        public final static Property AuthRequire = new Property(41, int.class, "authRequire", false, "AUTH_REQUIRE");
    }

    /**
     * One converter instance serves both directions: the bindValues overloads call
     * convertToDatabaseValue to turn the list into the TEXT stored in IMAGE_LIST, and both
     * readEntity methods call convertToEntityProperty on that text. It is called only for a
     * non-null list or a non-NULL column, so it never receives null from this class.
     */
    private final PublishQuPaiEntity.GreenConverter imageListConverter = new PublishQuPaiEntity.GreenConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public PublishQuPaiEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO and attaches it to a DaoSession, which AbstractDao keeps alongside the
     * config.
     */
    public PublishQuPaiEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "PublishQuPaiEntity", so calling it on a database that already has the table does
        // nothing; with false the same call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is double-quoted so mixed-case names such as publishType are used
        // exactly as written. Id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a NULL id lets
        // SQLite choose the next rowid, and AUTOINCREMENT stops ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"PublishQuPaiEntity\" (" +
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"publishType\" INTEGER NOT NULL ," + // 1: publishType
                "\"type\" TEXT," + // 2: type
                "\"theme\" TEXT," + // 3: theme
                "\"city\" TEXT," + // 4: city
                "\"cityName\" TEXT," + // 5: cityName
                "\"content\" TEXT," + // 6: content
                "\"IMAGE_LIST\" TEXT," + // 7: imageList
                "\"payment\" TEXT," + // 8: payment
                "\"paymentType\" TEXT," + // 9: paymentType
                "\"cost\" TEXT," + // 10: cost
                "\"costMin\" TEXT," + // 11: costMin
                "\"costMax\" TEXT," + // 12: costMax
                "\"tagIds\" TEXT," + // 13: tagIds
                "\"total\" TEXT," + // 14: total
                "\"refinement\" TEXT," + // 15: refinement
                "\"timeCost\" TEXT," + // 16: timeCost
                "\"person\" TEXT," + // 17: person
                "\"dressing\" TEXT," + // 18: dressing
                "\"clothing\" TEXT," + // 19: clothing
                "\"deliveryTime\" TEXT," + // 20: deliveryTime
                "\"photoGroups\" TEXT," + // 21: photoGroups
                "\"appointBefore\" TEXT," + // 22: appointBefore
                "\"tags\" TEXT," + // 23: tags
                "\"address\" TEXT," + // 24: address
                "\"longitude\" REAL NOT NULL ," + // 25: longitude
                "\"latitude\" REAL NOT NULL ," + // 26: latitude
                "\"times\" INTEGER NOT NULL ," + // 27: times
                "\"uid\" INTEGER NOT NULL ," + // 28: uid
                "\"realname\" TEXT," + // 29: realname
                "\"height\" TEXT," + // 30: height
                "\"weight\" TEXT," + // 31: weight
                "\"bust\" TEXT," + // 32: bust
                "\"waistline\" TEXT," + // 33: waistline
                "\"hipline\" TEXT," + // 34: hipline
                "\"publishId\" TEXT," + // 35: publishId
                "\"ATTACHMENTS\" TEXT," + // 36: attachments
                "\"VIDEO_THUMB\" TEXT," + // 37: videoThumb
                "\"LNG\" TEXT," + // 38: lng
                "\"LAT\" TEXT," + // 39: lat
                "\"LOCATION\" TEXT," + // 40: location
                "\"AUTH_REQUIRE\" INTEGER NOT NULL );"); // 41: authRequire
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "PublishQuPaiEntity"; for false it
        // yields DROP TABLE "PublishQuPaiEntity", which fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PublishQuPaiEntity\"";
        // Dropping removes every stored row along with the schema; createTable has to run again
        // before the DAO can insert or query.
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's Database statement wrapper; the SQLiteStatement overload below
     * binds the same values at the same indices and must be kept identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PublishQuPaiEntity entity) {
        // The statement is reused across entities, and nullable fields are skipped rather than
        // bound, so clearing first makes each skipped index NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Index 1 is the Id column; a null id leaves the parameter NULL, which SQLite turns into a
        // fresh rowid on insert, while a set id, say 7, writes or targets row 7.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // publishType is an int getter, so it is always bound; this satisfies the NOT NULL
        // constraint on that column.
        stmt.bindLong(2, entity.getPublishType());
 
        // Each nullable String follows the same pattern: bind at ordinal plus one when present,
        // otherwise leave the cleared parameter NULL. Here type has ordinal 2 and therefore index
        // 3.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(4, theme);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        // The list is converted to a single string only when it is non-null; a null list leaves
        // IMAGE_LIST NULL, which readEntity later turns back into a null list without calling the
        // converter.
        List<String> imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(8, imageListConverter.convertToDatabaseValue(imageList));
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(9, payment);
        }
 
        String paymentType = entity.getPaymentType();
        if (paymentType != null) {
            stmt.bindString(10, paymentType);
        }
 
        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(11, cost);
        }
 
        String costMin = entity.getCostMin();
        if (costMin != null) {
            stmt.bindString(12, costMin);
        }
 
        String costMax = entity.getCostMax();
        if (costMax != null) {
            stmt.bindString(13, costMax);
        }
 
        String tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(14, tagIds);
        }
 
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(15, total);
        }
 
        String refinement = entity.getRefinement();
        if (refinement != null) {
            stmt.bindString(16, refinement);
        }
 
        String timeCost = entity.getTimeCost();
        if (timeCost != null) {
            stmt.bindString(17, timeCost);
        }
 
        String person = entity.getPerson();
        if (person != null) {
            stmt.bindString(18, person);
        }
 
        String dressing = entity.getDressing();
        if (dressing != null) {
            stmt.bindString(19, dressing);
        }
 
        String clothing = entity.getClothing();
        if (clothing != null) {
            stmt.bindString(20, clothing);
        }
 
        String deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindString(21, deliveryTime);
        }
 
        String photoGroups = entity.getPhotoGroups();
        if (photoGroups != null) {
            stmt.bindString(22, photoGroups);
        }
 
        String appointBefore = entity.getAppointBefore();
        if (appointBefore != null) {
            stmt.bindString(23, appointBefore);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(24, tags);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(25, address);
        }
        // Longitude, latitude, times and uid come from primitive getters and have no null check,
        // so they are always written, matching their NOT NULL columns.
        stmt.bindDouble(26, entity.getLongitude());
        stmt.bindDouble(27, entity.getLatitude());
        stmt.bindLong(28, entity.getTimes());
        // uid is an int; bindLong widens it to long, and readEntity narrows it back with getInt.
        stmt.bindLong(29, entity.getUid());
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(30, realname);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(31, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(32, weight);
        }
 
        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(33, bust);
        }
 
        String waistline = entity.getWaistline();
        if (waistline != null) {
            stmt.bindString(34, waistline);
        }
 
        String hipline = entity.getHipline();
        if (hipline != null) {
            stmt.bindString(35, hipline);
        }
 
        String publishId = entity.getPublishId();
        if (publishId != null) {
            stmt.bindString(36, publishId);
        }
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(37, attachments);
        }
 
        String videoThumb = entity.getVideoThumb();
        if (videoThumb != null) {
            stmt.bindString(38, videoThumb);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(39, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(40, lat);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(41, location);
        }
        // authRequire is the last parameter, index 42, and is always bound because its getter
        // returns an int.
        stmt.bindLong(42, entity.getAuthRequire());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement directly;
     * any index or field change made there has to be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PublishQuPaiEntity entity) {
        // Clearing is needed here for the same reason: a reused statement would otherwise carry
        // over values for fields that are null on this entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getPublishType());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(4, theme);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        List<String> imageList = entity.getImageList();
        if (imageList != null) {
            // Uses the same converter instance as the other overload, so both paths store an
            // identical text form for a given list.
            stmt.bindString(8, imageListConverter.convertToDatabaseValue(imageList));
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(9, payment);
        }
 
        String paymentType = entity.getPaymentType();
        if (paymentType != null) {
            stmt.bindString(10, paymentType);
        }
 
        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(11, cost);
        }
 
        String costMin = entity.getCostMin();
        if (costMin != null) {
            stmt.bindString(12, costMin);
        }
 
        String costMax = entity.getCostMax();
        if (costMax != null) {
            stmt.bindString(13, costMax);
        }
 
        String tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(14, tagIds);
        }
 
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(15, total);
        }
 
        String refinement = entity.getRefinement();
        if (refinement != null) {
            stmt.bindString(16, refinement);
        }
 
        String timeCost = entity.getTimeCost();
        if (timeCost != null) {
            stmt.bindString(17, timeCost);
        }
 
        String person = entity.getPerson();
        if (person != null) {
            stmt.bindString(18, person);
        }
 
        String dressing = entity.getDressing();
        if (dressing != null) {
            stmt.bindString(19, dressing);
        }
 
        String clothing = entity.getClothing();
        if (clothing != null) {
            stmt.bindString(20, clothing);
        }
 
        String deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindString(21, deliveryTime);
        }
 
        String photoGroups = entity.getPhotoGroups();
        if (photoGroups != null) {
            stmt.bindString(22, photoGroups);
        }
 
        String appointBefore = entity.getAppointBefore();
        if (appointBefore != null) {
            stmt.bindString(23, appointBefore);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(24, tags);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(25, address);
        }
        // Primitive fields are bound unconditionally here as well, at indices 26 through 29.
        stmt.bindDouble(26, entity.getLongitude());
        stmt.bindDouble(27, entity.getLatitude());
        stmt.bindLong(28, entity.getTimes());
        stmt.bindLong(29, entity.getUid());
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(30, realname);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(31, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(32, weight);
        }
 
        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(33, bust);
        }
 
        String waistline = entity.getWaistline();
        if (waistline != null) {
            stmt.bindString(34, waistline);
        }
 
        String hipline = entity.getHipline();
        if (hipline != null) {
            stmt.bindString(35, hipline);
        }
 
        String publishId = entity.getPublishId();
        if (publishId != null) {
            stmt.bindString(36, publishId);
        }
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(37, attachments);
        }
 
        String videoThumb = entity.getVideoThumb();
        if (videoThumb != null) {
            stmt.bindString(38, videoThumb);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(39, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(40, lat);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(41, location);
        }
        // Index 42, the final parameter, mirrors the other overload's last binding.
        stmt.bindLong(42, entity.getAuthRequire());
    }

    /**
     * Reads only the primary key from the row's first entity column, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0; a NULL there yields a null Long instead of the 0 that
        // getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishQuPaiEntity readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in ordinal order, so this list has to match the
        // constructor's parameter order exactly. With offset 0 the id comes from column 0 and
        // authRequire from column 41; with offset 5, for rows whose entity columns start later,
        // they come from columns 5 and 46.
        PublishQuPaiEntity entity = new PublishQuPaiEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // publishType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // theme
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : imageListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // imageList
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // payment
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // paymentType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cost
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // costMin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // costMax
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tagIds
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // total
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // refinement
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // timeCost
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // person
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dressing
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // clothing
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deliveryTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // photoGroups
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // appointBefore
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tags
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // address
            cursor.getDouble(offset + 25), // longitude
            cursor.getDouble(offset + 26), // latitude
            cursor.getLong(offset + 27), // times
            cursor.getInt(offset + 28), // uid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // realname
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // height
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // weight
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // bust
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // waistline
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // hipline
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // publishId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // attachments
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // videoThumb
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // lng
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // lat
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // location
            cursor.getInt(offset + 41) // authRequire
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishQuPaiEntity entity, int offset) {
        // Every field is assigned, including nulls for NULL columns, so nothing the instance held
        // before survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublishType(cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTheme(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Uses the same shared converter as the constructor path, so both read methods produce the
        // same list for the same stored text.
        entity.setImageList(cursor.isNull(offset + 7) ? null : imageListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPayment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPaymentType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCost(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCostMin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCostMax(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTagIds(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRefinement(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTimeCost(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPerson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDressing(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClothing(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeliveryTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhotoGroups(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAppointBefore(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTags(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // These four setters take primitive values read straight from their NOT NULL columns.
        entity.setLongitude(cursor.getDouble(offset + 25));
        entity.setLatitude(cursor.getDouble(offset + 26));
        entity.setTimes(cursor.getLong(offset + 27));
        entity.setUid(cursor.getInt(offset + 28));
        entity.setRealname(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHeight(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setWeight(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBust(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWaistline(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setHipline(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPublishId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAttachments(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVideoThumb(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLng(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLat(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLocation(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // authRequire is read from offset plus 41, matching bind index 42 in bindValues.
        entity.setAuthRequire(cursor.getInt(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PublishQuPaiEntity entity, long rowId) {
        // Writing the id back means later updates or deletes of this same object target the row
        // just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PublishQuPaiEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PublishQuPaiEntity entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
