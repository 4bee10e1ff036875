/*
 * Writes a fully populated record to a Parcel, reads it back through CREATOR and compares every
 * instance field by reflection. This catches fields written and read in different orders or left
 * out. The null wifiName also checks that a null string survives the round trip.
 */
package com.tools.network.master.model;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TestRecordModelTest {
    @Test
    public void parcelRoundTripKeepsEveryFieldInItsPlace() throws Exception {
        TestRecordModel record = TestRecordModel.newBuilder().id(7).type(TestRecordModel.TestType.TYPE_MOBILE)
                .date(1_500_000_000_000L).downloadSpeed(123_456).uploadSpeed(654_321).pingValue(12.5f)
                .pingJitter(3.25f).pingLoss(0.125f).testPointIsp("tpIsp").testPointCity("tpCity")
                .userIsp("userIsp").wifiName(null).userLocation("Lat: 1.0 Lon: 2.0")
                .internalIp("192.168.1.5").externalIp("1.2.3.4").build();
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, record.describeContents());
        // The read must start from the beginning of what was just written.
        parcel.setDataPosition(0);
        TestRecordModel copy = TestRecordModel.CREATOR.createFromParcel(parcel);
        // Nothing may be left unread, so the reader consumes exactly what the writer wrote.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        for (Field f : TestRecordModel.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) assertEquals(f.getName(), f.get(record), f.get(copy));
        }
    }
}
