/* Stand-in for ksoap2's KvmSerializable: a model that the request writer sends as nested elements (names from getPropertyInfo, values from getProperty). */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
