/*
 * Describes one guidance event along a route (road, traffic level, speed limit, lanes, sign,
 * distance, icon) and serializes it to a fixed 1080-byte record, which fromBytes reads back at the
 * same offsets. The record holds fourteen 4-byte integers and two 512-byte string slots. roadClass
 * is private and has no setter, so code outside the class can only carry it through the bytes.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class GuideSession {

	public int type = 0;
	public int intersection = 0;
	public int segmentIndex = 0;
	public int roadType = 0;
	public String roadName;
	public int trafficLevel = 0;
	public int speedLimit = 0;
	public int laneCount = 0;
	public int turnFlag = 0;
	public int exitFlag = 0;
	public String signName;
	public int pointIndex = 0;
	public int distance = 0;
	public int reserved = 0;
	public int iconCode = 0;


	private int roadClass = 0;


	public byte[] toBytes() {
		// 14 ints × 4 bytes = 56, plus two 512-byte string slots = 1080. The order of writes here
		// must match the order of reads in fromBytes, field for field.
		byte[] data = new byte[1080];
		int pos = 0;
		System.arraycopy(ByteUtils.intToBytes(type), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(intersection), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(segmentIndex), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(roadType), 0, data, pos, 4);
		pos += 4;

		// The encoded name is copied to the start of its slot and the cursor then jumps a full
		// 512, so the unused tail stays zero. The encoded bytes must fit in 512, or arraycopy
		// throws.
		byte[] strData = ByteUtils.stringToBytes(roadName);
		System.arraycopy(strData, 0, data, pos, strData.length);
		pos += 512;

		System.arraycopy(ByteUtils.intToBytes(trafficLevel), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(speedLimit), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(laneCount), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(turnFlag), 0, data, pos, 4);
		pos += 4;


		System.arraycopy(ByteUtils.intToBytes(exitFlag), 0, data, pos, 4);
		pos += 4;


		strData = ByteUtils.stringToBytes(signName);
		System.arraycopy(strData, 0, data, pos, strData.length);
		pos += 512;


		// roadClass keeps its slot between signName and pointIndex even though callers cannot set
		// it, because the layout is fixed.
		System.arraycopy(ByteUtils.intToBytes(roadClass), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(pointIndex), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(distance), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(reserved), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteUtils.intToBytes(iconCode), 0, data, pos, 4);

		return data;
	}

	/**
	 * Needs at least 1080 bytes. Each 512-byte slot is copied whole into strData and decoded by
	 * ByteUtils.bytesToString, and the int and string buffers are reused across fields.
	 */
	public static GuideSession fromBytes(byte[] data) {
		GuideSession ep = new GuideSession();
		int pos = 0;
		byte[] intData = new byte[4];
		byte[] strData = new byte[512];
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.type = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.intersection = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.segmentIndex = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.roadType = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, strData, 0, 512);
		pos += 512;
		ep.roadName = ByteUtils.bytesToString(strData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.trafficLevel = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.speedLimit = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.laneCount = ByteUtils.bytesToInt(intData);


		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.turnFlag = ByteUtils.bytesToInt(intData);


		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.exitFlag = ByteUtils.bytesToInt(intData);


		System.arraycopy(data, pos, strData, 0, 512);
		pos += 512;
		ep.signName = ByteUtils.bytesToString(strData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		// roadClass is read from byte offset 1060, after nine ints (36) and two string slots
		// (1024); this is the only place it gets a value.
		ep.roadClass = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.pointIndex = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.distance = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.reserved = ByteUtils.bytesToInt(intData);

		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		ep.iconCode = ByteUtils.bytesToInt(intData);

		return ep;
	}

	/**
	 * Only type, intersection, segmentIndex, roadType and roadName appear, each followed by a
	 * comma.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("type = ").append(type).append(",");
		sb.append("intersection = ").append(intersection).append(",");
		sb.append("segmentIndex = ").append(segmentIndex).append(",");
		sb.append("roadType = ").append(roadType).append(",");
		sb.append("roadName = ").append(roadName).append(",");
		return sb.toString();
	}

}
