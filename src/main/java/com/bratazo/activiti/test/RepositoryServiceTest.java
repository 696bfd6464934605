/*
 * Lists deployed process definitions sorted by key, finds the task definitions that follow a given
 * activity in one deployment, and deletes a deployment together with its dependent data. Every
 * test uses the repository service from an engine built from activiti.cfg.xml.
 */
package com.bratazo.activiti.test;

import com.bratazo.activiti.service.MyTaskService;

import java.util.List;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.repository.ProcessDefinition;
import org.junit.After;
import org.junit.Test;

/**
 * 流程定义控制类 
 */
public class RepositoryServiceTest {

	//初始化引擎
	ProcessEngineConfiguration configuration = 
			ProcessEngineConfiguration.createProcessEngineConfigurationFromResource("activiti.cfg.xml", "processEngineConfiguration");
	/**
	 * These fields are rebuilt for every test method, so each test starts a fresh engine before it
	 * takes the repository service, and closes it afterwards.
	 */
	ProcessEngine processEngine = configuration.buildProcessEngine();
	/**
	 * This must stay below processEngine, because its initializer reads that field.
	 */
	RepositoryService repositoryService = processEngine.getRepositoryService(); 	//管理流程定义
	
	//关闭引擎（连接池与线程）
	@After
	public void closeEngine(){
		processEngine.close();
	}
	
	/**
     * 流程定义查询
     *
     * @throws Exception
     */
	 @Test
     public void queryProcessDefinition() throws Exception {
     	// 取得所有部署流程实例的集合
		 List<ProcessDefinition>  pdList  = repositoryService.createProcessDefinitionQuery()
				 .orderByProcessDefinitionKey().asc().list();
		 
         System.out.println("************************");
         // If nothing is deployed, only the first separator line is printed.
         for(ProcessDefinition pd : pdList) {
        	System.out.println("流程ID:" +pd.getId() 
         						+"  部署ID:" +pd.getDeploymentId()
         						+"  流程名称:" +pd.getName() 
         						+" 流程KEY:" +pd.getKey() 
         						+" 流程版本号:" +pd.getVersion() 
         						+" 流程资源名称:"+pd.getDiagramResourceName());
            System.out.println("************************");
         }
     }
	 
	 /**
      * 通过流程定义信息，查找下一节点任务
      *
      * @throws Exception
      */
 	 @Test
     public void getNextTask() throws Exception {
		// singleResult throws if the deployment holds more than one definition and returns null if
		// it holds none, which would then fail on getId. The cast below needs the engine's own
		// implementation class, because only it returns the parsed definition entity with its
		// activities.
		ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
				.deploymentId("1462501").singleResult();
		//底层
		ProcessDefinitionEntity processDefinitionEntity = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService)
				.getDeployedProcessDefinition(processDefinition.getId());
		
		String activityId = "sid-7CD476E0-70E9-4820-A29B-4546EB56F7AF";
		MyTaskService myTaskService = new MyTaskService();
		// Prints how many task definitions MyTaskService finds after the given activity id in that
		// parsed definition.
		List<TaskDefinition> taskDefinitions = myTaskService.nextTaskDefinition(processDefinitionEntity, activityId, null, null);
		System.out.print(taskDefinitions.size());
    }
	 
	 
	 
	 
    /**
     * 删除流程定义信息
     */
    @Test
    public void deleteDeployment() {
    	String deploymentId = "57508";
    	// With false, Activiti refuses to delete a deployment that still has running instances.
    	repositoryService.deleteDeployment(deploymentId,true);//true 级联删除
    }
    
    /**
     * This test has no body, so it only builds and closes an engine.
     */
    @Test
    public void  xmlDeployment() throws Exception {
        
    }
    
}
