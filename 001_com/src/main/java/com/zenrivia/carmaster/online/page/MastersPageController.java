/*
 * Feeds a paged list of masters: the framework's PageController calls queryPagedData with a page
 * index, a page size and two filter strings, the online service sends the request, and the
 * response is turned into MasterInfo rows and handed to that query's listener. The service object
 * is made once per controller and shared by all of its queries.
 */
package com.zenrivia.carmaster.online.page;

import android.content.Context;
import android.widget.ListView;

import com.zenrivia.carmaster.online.model.CarMasterInfo;
import com.zenrivia.carmaster.online.model.CarMasterListResult;
import com.zenrivia.carmaster.online.model.MasterInfo;
import com.zenrivia.carmaster.online.service.impl.OnlineServiceImpl;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads masters a page at a time; each query answers to its own listener.
 */
public class MastersPageController extends PageController<MasterInfo> {

	private OnlineServiceImpl onlineService = null;

	public MastersPageController(Context ctx, ArrayBeanAdapter<MasterInfo> adapter, ListView listView) {
		super(ctx, adapter, listView);
		onlineService = new OnlineServiceImpl();
	}

	@Override
	public void queryPagedData(int pageIndex, int pageSize, final PageQueryListener<MasterInfo> pageQueryListener,
					Object... params) {
		// Requires at least two params, each a String or null: the first is the area of expertise,
		// the second the brand; anything else throws here before a request is sent.
		String areasOfExpertise = (String) params[0];
		String brandOfExpertise = (String) params[1];
		// The answer goes to the listener of its own query, so an earlier query's answer is not
		// taken for a later one's.
		onlineService.queryMasters(getContext(), areasOfExpertise, brandOfExpertise, pageIndex, pageSize, new OnResponseListener() {

			@Override
			public void onResponse(Object response) {
				CarMasterListResult carMasterListResult = (CarMasterListResult) response;
				List<MasterInfo> tmpMasterInfos = convertToMasterInfos(carMasterListResult);

				pageQueryListener.onPageDataQueryOver(tmpMasterInfos, MastersPageController.this);
			}

			// Nothing is done when the request finishes; rows are delivered only from onResponse.
			@Override
			public void onFinished() {
			}
		});
	}

	private List<MasterInfo> convertToMasterInfos(CarMasterListResult carMasterListResult) {
		List<MasterInfo> masters = new ArrayList<MasterInfo>();

		// The size is read once, outside the try, so a null list in the result throws out of this
		// method instead of being skipped.
		int j = carMasterListResult.getCarMasterList().getList().size();
		for (int i = 0; i < j; i++) {
			MasterInfo tmpMasterInfo = new MasterInfo();
			// An entry whose copy throws is logged and left out, so the returned list can be
			// shorter than the server's: for three entries where the second fails, two rows come
			// back.
			try {
				CarMasterInfo tmpCarMasterInfo = carMasterListResult.getCarMasterList().getList().get(i);
				tmpMasterInfo.setAnswerCount(tmpCarMasterInfo.getAnswerCount());
				// No avatar is copied from the server entry.
				tmpMasterInfo.setAvatarUrl(null);
				tmpMasterInfo.setBrand(tmpCarMasterInfo.getBrandOfExpertise());
				tmpMasterInfo.setLevelName(tmpCarMasterInfo.getLevel());
				tmpMasterInfo.setMobilePhone(tmpCarMasterInfo.getMobile());
				tmpMasterInfo.setName(tmpCarMasterInfo.getName());
				tmpMasterInfo.setPraiseCount(tmpCarMasterInfo.getPraiseCount());
				tmpMasterInfo.setRealm(tmpCarMasterInfo.getAreasOfExpertise());
				tmpMasterInfo.setMasterId(tmpCarMasterInfo.getMasterId());
				tmpMasterInfo.setType(tmpCarMasterInfo.getType());
				
				masters.add(tmpMasterInfo);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return masters;
	}
}
