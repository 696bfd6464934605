/*
 * Callbacks keyed by a definition ID and a map of values; one returns an ActSendCallBackVO.
 */
package com.bratazo.common.service;

import com.bratazo.activiti.vo.ActSendCallBackVO;

import java.util.Map;

public interface IActivitiService {
	
	public ActSendCallBackVO sendExamineCallBack(String defId, Map<String,Object> maps);
	
	public void examineCallBack(String defId, Map<String,Object> maps);
	
}
