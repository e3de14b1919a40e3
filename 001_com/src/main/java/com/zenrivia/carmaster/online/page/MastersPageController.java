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
 * Loads masters a page at a time and is its own response listener, so only the listener of the
 * latest query is kept.
 */
public class MastersPageController extends PageController<MasterInfo> implements OnResponseListener {

	private OnlineServiceImpl onlineService = null;

	private PageQueryListener<MasterInfo> pageQueryListener;

	public MastersPageController(Context ctx, ArrayBeanAdapter<MasterInfo> adapter, ListView listView) {
		super(ctx, adapter, listView);
		onlineService = new OnlineServiceImpl();
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void queryPagedData(int pageIndex, int pageSize, PageQueryListener<MasterInfo> pageQueryListener,
					Object... params) {
		// params must hold the area at 0 and the brand at 1, as Strings or null. Fewer than two
		// entries throws ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
		String areasOfExpertise = (String) params[0];
		String brandOfExpertise = (String) params[1];
		// Stored for onResponse. A query started before the previous one answers replaces it, and
		// both responses go to this listener.
		this.pageQueryListener = pageQueryListener;
		onlineService.queryMasters(getContext(), areasOfExpertise, brandOfExpertise, pageIndex, pageSize, this);
	}

	@Override
	public void onResponse(Object response) {
		// Relies on the service returning the CarMasterListResult type requested in queryMasters.
		CarMasterListResult carMasterListResult = (CarMasterListResult) response;
		List<MasterInfo> tmpMasterInfos = convertToMasterInfos(carMasterListResult);

		pageQueryListener.onPageDataQueryOver(tmpMasterInfos, MastersPageController.this);
	}

	/**
	 * Copies each server entry into a MasterInfo for the list adapter. A null result or a null
	 * list throws before the loop.
	 */
	private List<MasterInfo> convertToMasterInfos(CarMasterListResult carMasterListResult) {
		List<MasterInfo> masters = new ArrayList<MasterInfo>();

		int j = carMasterListResult.getCarMasterList().getList().size();
		// An entry that throws while copying is logged and skipped, so the returned list can be
		// shorter than the server list.
		for (int i = 0; i < j; i++) {
			MasterInfo tmpMasterInfo = new MasterInfo();
			try {
				CarMasterInfo tmpCarMasterInfo = (CarMasterInfo) carMasterListResult.getCarMasterList().getList().get(i);
				tmpMasterInfo.setAnswerCount(tmpCarMasterInfo.getAnswerCount());
				// The avatar is always left null here.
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
