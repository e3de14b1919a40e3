/*
 * Read-only record of one car master as received, covering identity, rank, expertise, phone and
 * activity counts. It implements Serializable so it can be carried in an Intent or Bundle, and the
 * counts are boxed Integer values that may be null, so check them before unboxing.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;
import java.io.Serializable;

/**
 * 服务器返回的一位车师傅：擅长领域、擅长品牌、等级、类型、电话和回答/好评数。
 */
public class CarMasterInfo extends BaseModel implements Serializable {
	private Long masterId;
	private String name;
	private String level;
	private String type;
	private String areasOfExpertise;
	private String brandOfExpertise;
	private String mobile;
	private Integer answerCount;
	private Integer praiseCount;

	public Long getMasterId() {
		return masterId;
	}

	public String getName() {
		return name;
	}

	public String getLevel() {
		return level;
	}

	public String getType() {
		return type;
	}

	public String getAreasOfExpertise() {
		return areasOfExpertise;
	}

	public String getBrandOfExpertise() {
		return brandOfExpertise;
	}

	public String getMobile() {
		return mobile;
	}

	public Integer getAnswerCount() {
		return answerCount;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}
}
