/*
 * Deployment value object that takes all its state from ActCioDeployment and only adds a fixed
 * serialization version id.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioDeployment;

import java.io.Serializable;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>部署VO</DD>
 * </DL>
 *
 */
public class ActCioDeploymentVO  extends ActCioDeployment implements Serializable {

	private static final long serialVersionUID = 1L;
}
