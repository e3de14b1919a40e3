/*
 * Pages questions the same way masters are paged: the two params are a mobile phone and a keyword,
 * sent with the page index and size, and the result is converted by QuestionConverter before it
 * reaches the query's listener.
 */
package com.zenrivia.carmaster.online.page;

import android.content.Context;
import android.widget.ListView;

import com.zenrivia.carmaster.online.converter.QuestionConverter;
import com.zenrivia.carmaster.online.model.CarMasterProblemListResult;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.carmaster.online.service.impl.OnlineServiceImpl;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;

import java.util.List;

public class QuestionPageController extends PageController<QuestionInfo> {

	private OnlineServiceImpl onlineService = null;

	public QuestionPageController(Context ctx, ArrayBeanAdapter<QuestionInfo> adapter, ListView listView) {
		super(ctx, adapter, listView);
		onlineService = new OnlineServiceImpl();
	}

	@Override
	public void queryPagedData(int pageIndex, int pageSize, final PageQueryListener<QuestionInfo> pageQueryListener,
					Object... params) {
		// Both params go through toString, so there must be at least two and neither may be null;
		// a number is accepted as its text.
		String mobilePhone = params[0].toString();

		String keyword = params[1].toString();

		onlineService.queryQuestions(getContext(), mobilePhone, keyword, pageIndex, pageSize, new OnResponseListener() {

			@Override
			public void onResponse(Object response) {
				CarMasterProblemListResult result = (CarMasterProblemListResult) response;
				List<QuestionInfo> dataInfos = QuestionConverter.convertToQuestionInfos(result);

				pageQueryListener.onPageDataQueryOver(dataInfos, QuestionPageController.this);
			}

			// Nothing happens on finish; rows are delivered only from onResponse.
			@Override
			public void onFinished() {
			}
		});
	}
}
