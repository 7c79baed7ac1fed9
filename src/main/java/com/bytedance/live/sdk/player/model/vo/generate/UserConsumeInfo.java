/*
 * Holds the point-consumption settings as a plain mutable bean: a numeric consume type, two point
 * service addresses, two user-facing prompt texts and a gift unit label. Each getter returns its
 * field as stored, and each setter overwrites its field with no check, so null strings and any
 * long value pass through unchanged.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * User point consumption settings: point services, prompts and gift unit.
 */
public class UserConsumeInfo{

	/**
	 * User Consumption Type
	 */
	private long UserConsumeType;

	/**
	 * Points acquisition service address
	 */
	private String GetPointService;

	/**
	 * Service address for points consumption
	 */
	private String UpdatePointService;

	/**
	 * Service exception prompt
	 */
	private String ServiceExceptionPrompt;

	/**
	 * Insufficient Points Prompt
	 */
	private String PointNotEnoughPrompt;

	/**
	 * gift unit
	 */
	private String PropUnit;


	public long getUserConsumeType(){
		return UserConsumeType;
	}

	/**
	 * Any long is accepted, and the code here gives no meaning to particular values.
	 */
	public void setUserConsumeType(long userConsumeType){
		UserConsumeType = userConsumeType;

	}

	public String getGetPointService(){
		return GetPointService;
	}

	public void setGetPointService(String getPointService){
		GetPointService = getPointService;

	}

	public String getUpdatePointService(){
		return UpdatePointService;
	}

	public void setUpdatePointService(String updatePointService){
		UpdatePointService = updatePointService;

	}

	public String getServiceExceptionPrompt(){
		return ServiceExceptionPrompt;
	}

	public void setServiceExceptionPrompt(String serviceExceptionPrompt){
		ServiceExceptionPrompt = serviceExceptionPrompt;

	}

	public String getPointNotEnoughPrompt(){
		return PointNotEnoughPrompt;
	}

	public void setPointNotEnoughPrompt(String pointNotEnoughPrompt){
		PointNotEnoughPrompt = pointNotEnoughPrompt;

	}

	public String getPropUnit(){
		return PropUnit;
	}

	/**
	 * The unit text is stored as given; nothing here formats or validates it.
	 */
	public void setPropUnit(String propUnit){
		PropUnit = propUnit;

	}

}
