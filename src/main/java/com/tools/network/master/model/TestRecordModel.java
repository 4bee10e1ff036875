/*
 * Holds one stored network test result as a Room entity in table TRTable, indexed on date, and
 * lets it travel between Android components as a Parcelable. A record is made through the public
 * all-field constructor, through the Builder from newBuilder(), or from a Parcel via CREATOR.
 * Every field except id is final, so only the key can change after construction. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package com.tools.network.master.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The index on date lets Room filter or sort records by date without scanning the whole table.
 */
@Entity(tableName = TestRecordModel.TEST_RECORD_TABLE, indices = {@Index(value = "date")})
public class TestRecordModel implements Parcelable {
    // A compile-time constant, so it can name the table in the @Entity annotation above; @Ignore
    // marks it as not being a column.
    @Ignore
    public static final transient String TEST_RECORD_TABLE = "TRTable";

    // With autoGenerate, Room assigns a key on insert when id is 0; the public constructor and a
    // Builder without id() both leave it at 0.
    @PrimaryKey(autoGenerate = true)
    public long id;
    @TestType
    public final int type;
    public final long date;
    public final long downloadSpeed;
    public final long uploadSpeed;
    public final float pingValue;
    public final float pingJitter;
    public final float pingLoss;
    public final String testPointIsp;
    public final String testPointCity;
    public final String userIsp;
    public final String wifiName;
    public final String userLocation;
    public final String internalIp;
    public final String externalIp;

    // Constants for type: TYPE_WIFI is 0 and TYPE_MOBILE is 1; nothing in this class checks that
    // type holds one of them.
    public @interface TestType {
        int TYPE_WIFI = 0;
        int TYPE_MOBILE = 1;
    }

    // Sets every column except id, which stays 0 so an insert gets a fresh key.
    public TestRecordModel(int type, long date, long downloadSpeed,
                           long uploadSpeed, float pingValue, float pingJitter,
                           float pingLoss, String testPointIsp, String testPointCity,
                           String userIsp, String wifiName, String userLocation,
                           String internalIp, String externalIp) {
        this.type = type;
        this.date = date;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.pingValue = pingValue;
        this.pingJitter = pingJitter;
        this.pingLoss = pingLoss;
        this.testPointIsp = testPointIsp;
        this.testPointCity = testPointCity;
        this.userIsp = userIsp;
        this.wifiName = wifiName;
        this.userLocation = userLocation;
        this.internalIp = internalIp;
        this.externalIp = externalIp;
    }

    // Copies all fifteen Builder fields, including id; any field never set on the Builder arrives
    // as 0 or null.
    private TestRecordModel(Builder builder) {
        id = builder.id;
        type = builder.type;
        date = builder.date;
        downloadSpeed = builder.downloadSpeed;
        uploadSpeed = builder.uploadSpeed;
        pingValue = builder.pingValue;
        pingJitter = builder.pingJitter;
        pingLoss = builder.pingLoss;
        testPointIsp = builder.testPointIsp;
        testPointCity = builder.testPointCity;
        userIsp = builder.userIsp;
        wifiName = builder.wifiName;
        userLocation = builder.userLocation;
        internalIp = builder.internalIp;
        externalIp = builder.externalIp;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.date);
        dest.writeLong(this.downloadSpeed);
        dest.writeLong(this.uploadSpeed);
        dest.writeFloat(this.pingValue);
        dest.writeFloat(this.pingJitter);
        dest.writeFloat(this.pingLoss);
        dest.writeString(this.testPointIsp);
        dest.writeString(this.testPointCity);
        dest.writeString(this.userIsp);
        dest.writeString(this.wifiName);
        dest.writeString(this.userLocation);
        dest.writeString(this.internalIp);
        dest.writeString(this.externalIp);
    }

    // Reads in exactly the order writeToParcel wrote; reordering one side without the other shifts
    // every later value into the wrong field, for example a float read where a long was written.
    protected TestRecordModel(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.date = in.readLong();
        this.downloadSpeed = in.readLong();
        this.uploadSpeed = in.readLong();
        this.pingValue = in.readFloat();
        this.pingJitter = in.readFloat();
        this.pingLoss = in.readFloat();
        this.testPointIsp = in.readString();
        this.testPointCity = in.readString();
        this.userIsp = in.readString();
        this.wifiName = in.readString();
        this.userLocation = in.readString();
        this.internalIp = in.readString();
        this.externalIp = in.readString();
    }

    // Android looks up this public static field named CREATOR to rebuild records from a Parcel,
    // for example when a record is passed inside an Intent or Bundle.
    public static final Parcelable.Creator<TestRecordModel> CREATOR = new Parcelable.Creator<TestRecordModel>() {
        @Override
        public TestRecordModel createFromParcel(Parcel source) {
            return new TestRecordModel(source);
        }

        @Override
        public TestRecordModel[] newArray(int size) {
            return new TestRecordModel[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    // Mutable staging area for a record; each setter returns the same Builder so calls can chain,
    // and build() can be called repeatedly, each time producing a new record from the current
    // values.
    public static final class Builder {
        private long id;
        private int type;
        private long date;
        private long downloadSpeed;
        private long uploadSpeed;
        private float pingValue;
        private float pingJitter;
        private float pingLoss;
        private String testPointIsp;
        private String testPointCity;
        private String userIsp;
        private String wifiName;
        private String userLocation;
        private String internalIp;
        private String externalIp;

        /**
         * Private, so builders come only from newBuilder().
         */
        private Builder() {
        }

        /**
         * Sets the primary key; leave it unset for a record that is about to be inserted so Room
         * generates one.
         */
        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder date(long date) {
            this.date = date;
            return this;
        }

        public Builder downloadSpeed(long downloadSpeed) {
            this.downloadSpeed = downloadSpeed;
            return this;
        }

        public Builder uploadSpeed(long uploadSpeed) {
            this.uploadSpeed = uploadSpeed;
            return this;
        }

        public Builder pingValue(float pingValue) {
            this.pingValue = pingValue;
            return this;
        }

        public Builder pingJitter(float pingJitter) {
            this.pingJitter = pingJitter;
            return this;
        }

        public Builder pingLoss(float pingLoss) {
            this.pingLoss = pingLoss;
            return this;
        }

        public Builder testPointIsp(String testPointIsp) {
            this.testPointIsp = testPointIsp;
            return this;
        }

        public Builder testPointCity(String testPointCity) {
            this.testPointCity = testPointCity;
            return this;
        }

        public Builder userIsp(String userIsp) {
            this.userIsp = userIsp;
            return this;
        }

        public Builder wifiName(String wifiName) {
            this.wifiName = wifiName;
            return this;
        }

        public Builder userLocation(String userLocation) {
            this.userLocation = userLocation;
            return this;
        }

        public Builder internalIp(String internalIp) {
            this.internalIp = internalIp;
            return this;
        }

        public Builder externalIp(String externalIp) {
            this.externalIp = externalIp;
            return this;
        }

        /**
         * Passes this Builder to the private constructor, which copies every field, so later
         * Builder changes do not alter the built record.
         */
        public TestRecordModel build() {
            return new TestRecordModel(this);
        }
    }
}
