/*
 * Checks that several result and road model classes survive Java serialization together with the
 * entries they hold. roundTrip writes an object to an in-memory byte array with ObjectOutputStream
 * and reads it back with ObjectInputStream. The copy is therefore a new object graph, and each
 * assertion reads an entry out of that copy. Two CarMasterListResult classes and two TollRoad and
 * TollStation pairs from different packages are covered side by side.
 */
package com.zenrivia.carservice.peccancy.model;

import static org.junit.Assert.assertEquals;

import com.zenrivia.carmaster.online.model.CarMasterInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SerializableResultsTest {

	/**
	 * The cast cannot be checked, but deserialization rebuilds an object of the same class that
	 * was written.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writing throws NotSerializableException if any object reachable from o is not
		// Serializable, and that fails the test.
		new ObjectOutputStream(bytes).writeObject(o);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	/** The Serializable results and roads travel whole, with what they hold. */
	@Test
	public void resultsAndRoadsSerializeWithTheirEntries() throws Exception {
		BlackspotInfo spot = new BlackspotInfo();
		spot.setJcdd("广园快速路沙河立交");
		BlackspotListResult spots = new BlackspotListResult();
		spots.setData(Arrays.asList(spot));
		assertEquals("广园快速路沙河立交", roundTrip(spots).getBlackspotInfoList().getList().get(0).getJcdd());

		CarMasterInfo master = new CarMasterInfo();
		CarMasterListResult masters = new CarMasterListResult();
		masters.setData(Arrays.asList(master));
		// Only the size is checked for the car master results, since the CarMasterInfo is left
		// empty.
		assertEquals(1, roundTrip(masters).getCarMasterList().getList().size());
		com.zenrivia.carmaster.online.model.CarMasterListResult onlineMasters = new com.zenrivia.carmaster.online.model.CarMasterListResult();
		onlineMasters.setData(Arrays.asList(master));
		assertEquals(1, roundTrip(onlineMasters).getCarMasterList().getList().size());

		com.talvirio.android.other.model.TollStation station = new com.talvirio.android.other.model.TollStation();
		station.setName("广州北");
		com.talvirio.android.other.model.TollRoad road = new com.talvirio.android.other.model.TollRoad();
		// The station is added through the list getStations returns, so the road must keep that
		// list as its own field for the copy to carry it.
		road.getStations().add(station);
		assertEquals("广州北", roundTrip(road).getStations().get(0).getName());
		com.talvirio.android.yuexingzhe2.model.TollStation station1 = new com.talvirio.android.yuexingzhe2.model.TollStation();
		station1.setName("广州北");
		com.talvirio.android.yuexingzhe2.model.TollRoad road1 = new com.talvirio.android.yuexingzhe2.model.TollRoad();
		road1.getStations().add(station1);
		assertEquals("广州北", roundTrip(road1).getStations().get(0).getName());
	}
}
