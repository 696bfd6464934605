package com.bratazo.activiti.test;

import com.bratazo.activiti.util.CountersignAddCmd;

import java.io.IOException;

import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.junit.After;
import org.junit.Test;

/**
 * JUnit creates a new instance for each test method, so each test builds its own engine from
 * activiti.cfg.xml and closes it afterwards.
 */
public class ProcessEngineTest {
	//初始化引擎
	ProcessEngineConfiguration configuration = 
			ProcessEngineConfiguration.createProcessEngineConfigurationFromResource("activiti.cfg.xml", "processEngineConfiguration");
	ProcessEngine processEngine = configuration.buildProcessEngine();
	
	//关闭引擎（连接池与线程）
	@After
	public void closeEngine(){
		processEngine.close();
	}
	
	@Test
	public void createServiceInstance(){
		processEngine.getRepositoryService();	//管理流程定义
		processEngine.getRuntimeService();		//执行管理，包括启动、推进、删除流程实例等
		processEngine.getTaskService();			//任务管理
		processEngine.getHistoryService();		//历史管理(执行完的数据管理)
		processEngine.getIdentityService();		//组织机构管理
		processEngine.getManagementService();
		processEngine.getFormService();
	}
	
	@Test
	public void testCountersignAddCmd() throws IOException{
		//自定义动态加签
		ManagementService managementService = processEngine.getManagementService();
		// The command runs inside the engine's command context, and the hard-coded IDs must match
		// data in the configured database.
		managementService.executeCommand(new CountersignAddCmd("3462606", "29c93c0ae3cc2a505f5a7a2d5c9c3c3e", ""));
		
	}
	
	
}
