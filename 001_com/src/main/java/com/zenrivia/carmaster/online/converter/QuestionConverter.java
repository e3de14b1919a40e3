/*
 * Maps server question records into the QuestionInfo rows that QuestionAdapter shows, one per
 * record and in list order.
 */
package com.zenrivia.carmaster.online.converter;

import com.zenrivia.carmaster.online.model.CarMasterProblem;
import com.zenrivia.carmaster.online.model.CarMasterProblemListResult;
import com.zenrivia.carmaster.online.model.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestionConverter {

	public static List<QuestionInfo> convertToQuestionInfos(
			CarMasterProblemListResult carMasterProblemListResult) {
		// An empty problem list yields an empty result. A null argument or a null inner list
		// throws NullPointerException, since neither is checked.
		List<QuestionInfo> questionInfos = new ArrayList<QuestionInfo>();
		QuestionInfo tmpQuestionInfo = null;
		CarMasterProblem tmpCarMasterProblem = null;
		int j = carMasterProblemListResult.getCarMasterProblemList()
				.getProblemList().size();
		for (int i = 0; i < j; i++) {
			tmpCarMasterProblem = carMasterProblemListResult
					.getCarMasterProblemList().getProblemList().get(i);
			tmpQuestionInfo = convertToQuestionInfo(tmpCarMasterProblem);
			questionInfos.add(tmpQuestionInfo);
		}
		
		return questionInfos;
	}
	/**
	 * 将 CarMasterProblem 转化为QuestionInfo
	 * @param tmpCarMasterProblem
	 * @return QuestionInfo
	 */
	public static QuestionInfo convertToQuestionInfo(CarMasterProblem tmpCarMasterProblem){
		QuestionInfo tmpQuestionInfo = new QuestionInfo();
		// The question time becomes the answer time, which QuestionAdapter formats as the row's
		// timestamp.
		tmpQuestionInfo.setAnswerTime(tmpCarMasterProblem
				.getQuestionTime());
		// Always null, so QuestionAdapter shows the default avatar; userFaceImage is not carried
		// over.
		tmpQuestionInfo.setAvatarUrl(null);
		// replyFlag is an Integer unboxed for the comparison: 1 gives true, 0 or any other value
		// gives false, and null throws.
		tmpQuestionInfo.setHasAnswer((tmpCarMasterProblem
				.getReplyFlag() == 1) ? true : false);
		tmpQuestionInfo.setName(tmpCarMasterProblem
				.getUserName());
		tmpQuestionInfo.setTitle(tmpCarMasterProblem
				.getQuestionTitle());
		tmpQuestionInfo.setQuestionId(tmpCarMasterProblem.getProblemId());
		tmpQuestionInfo.setMobile(tmpCarMasterProblem.getMobile());
		// The content comes from problemDesc, not from questionContent.
		tmpQuestionInfo.setContent(tmpCarMasterProblem
				.getProblemDesc());
		tmpQuestionInfo.setImagesList(tmpCarMasterProblem.getProblemImageList());
		
		return tmpQuestionInfo;
	}
}
