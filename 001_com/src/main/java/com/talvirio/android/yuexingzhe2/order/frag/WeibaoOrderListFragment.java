/*
 * Declares an empty ListFragment subclass adding nothing to its base.
 */
package com.talvirio.android.yuexingzhe2.order.frag;

import android.support.v4.app.ListFragment;

public class WeibaoOrderListFragment extends ListFragment {
	
}
