package com.bratazo.common.service;

import com.bratazo.common.dao.BaseEntity;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.utils.UserUtils;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service支持类
 * 
 *
 */
@Transactional(readOnly = true)
public abstract class BaseService {

	/** 日志对象 */
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	/** 数据隔离，此名称应该与sql中查询条件中一致*/
	public static final String DATA_ISOLATION_KEY = "di";
	
	/** 项目数据隔离 ，此名称应该与sql中查询条件中一致*/
	public static final String PROJECT_ISOLATION_KEY = "pi";
	
	/** 合同类型过滤*/
	public static final String CM_CONTRACTTYPE_FILTER = "cm_ct_f";
	/** 账套 过滤**/
	public static final String FM_ACCOUNT_FILTER = "fm_account_filter";
	
	
	/**
	 * 
	* @Title: dataFilter4ContractType 
	* @Description: 合同类型数据权限过滤，用于各类单据 
	* @param @param entity
	* @param @param tableAlias
	* @param @param userId
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4ContractType(BaseEntity<?> entity,String tableAlias,String userId){
		// Column defaults to contract_type_id.
		return dataFilter4ContractType(entity,tableAlias,"contract_type_id",userId);
	}
	public String dataFilter4ContractType(BaseEntity<?> entity,String tableAlias){
		return dataFilter4ContractType(entity,tableAlias,"contract_type_id",null);
	}
	/**
	 * 
	* @Title: dataFilter4ContractType 
	* @param @param entity
	* @param @param tableAlias
	* @param @param fieldAlias
	* @param @param userId
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4ContractType(BaseEntity<?> entity,String tableAlias,String fieldAlias,String userId){
		// With an entity, its current user's id replaces the userId argument. There is no isSys
		// shortcut here, so system users are filtered too.
		User user=null;
		StringBuffer sqlFilter = new StringBuffer();
		if(PubUtil.isNotEmpty(entity)){
			user = entity.getCurrentUser();
			userId=user.getId();
		}else{
			user = UserUtils.get(userId);
		}
			// A row passes if the user has a cm_contract_type_right entry for it, either directly
			// or through a role in sys_role_user. Alias "a" with the default column gives
			// "contract_type_id=a.contract_type_id".
			sqlFilter.append(" EXISTS (")
			.append("SELECT 1 FROM cm_contract_type_right WHERE (user_id='")
			.append(userId)
			.append("' OR EXISTS(SELECT 1 FROM sys_role_user WHERE user_id='")
			.append(userId)
			.append("' AND role_id=cm_contract_type_right.role_id)) AND contract_type_id=")
			.append(String.format("%s.%s", tableAlias,fieldAlias))
			.append(")");
			
			// Put into sqlMap only when an entity is given. Callers without one must use the
			// returned string.
			if(PubUtil.isNotEmpty(entity)){
				entity.getSqlMap().put(CM_CONTRACTTYPE_FILTER, sqlFilter.toString());
			}
			
			return sqlFilter.toString();

	}
	/**
	 * 
	* @Title: dataFilter4Account 
	* @Description: 账套数据权限过滤，用于各类单据 
	* @param @param userid
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Account(String userid){
			// Alias defaults to "a" and column to account_id.
			return dataFilter4Account(null, "a", "account_id", userid);
	}
	
	
	/**
	 * 
	* @Title: dataFilter4Account 
	* @Description: 账套数据权限过滤，用于各类单据 
	* @param @param entity
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Account(BaseEntity<?> entity){
		return dataFilter4Account(entity,"a","account_id",null);
	}
	/**
	 * 
	* @Title: dataFilter4Account 
	* @Description: 账套数据权限过滤，用于放账套ID外键的表，通常应该用于sql.select语句， 通常是需要过滤账套的表
	* 				而且可能是关联过滤表
	* @param @param entity
	* @param @param tableAlias  已存在表的别名。（默认为a）
	* @param @param fieldAlias  "account_id"，登录用户主表外键
	* @param @param userId
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Account(BaseEntity<?> entity,String tableAlias,String fieldAlias,String userId){
		User user=null;
		StringBuffer sqlFilter = new StringBuffer();
		// The resolved user must be non-null, because getIsSys is called on it.
		if(PubUtil.isNotEmpty(entity)){
			user = entity.getCurrentUser();
			userId=user.getId();
		}else{
			user = UserUtils.get(userId);
		}
		// System users (isSys "1") get "" and no FM_ACCOUNT_FILTER entry is put.
		if(PubUtil.isNotEmpty(user.getIsSys())&&user.getIsSys().equals("1")){
			return "";
		}else{
			// Allowed accounts are those granted to the user (type '1') together with those
			// granted to any role the user holds (type '0').
			sqlFilter.append(" EXISTS (")
			.append("SELECT 1 FROM (SELECT account_id FROM fm_account_right WHERE type='1' ")
			.append("AND user_role_id='")
			.append(userId)
			.append("' UNION SELECT account_id FROM fm_account_right ")
			.append("WHERE type='0' AND user_role_id IN (SELECT role_id FROM sys_role_user WHERE user_id='")
			.append(userId)
			.append("') ) b WHERE b.account_id=")
			.append(String.format("%s.%s", tableAlias,fieldAlias))
			.append(")");
			
			if(PubUtil.isNotEmpty(entity)){
				entity.getSqlMap().put(FM_ACCOUNT_FILTER, sqlFilter.toString());
			}
			
			return sqlFilter.toString();
		}
	}
	
	/**
	 * 
	* @Title: dataFilter4Project 
	* @param @param tableAlias
	* @param @param fieldAlias
	* @param @param userid
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Project(String tableAlias,String fieldAlias,String userid){
		return dataFilter4Project(null, tableAlias, fieldAlias, userid);
	}
	/**
	 * 
	* @Title: dataFilter4Project 
	* @Description: 项目数据权限过滤，需要限定项目的单据，主表需要与project_info_id进行外键关联  
	* @param @param userid
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Project(String userid){
		return dataFilter4Project(null, "a", "project_info_id", userid);
	}
	
	
	/**
	 * 
	* @Title: dataFilter4Project 
	* @Description: 项目数据权限过滤，需要限定项目的单据，主表需要与project_info_id进行外键关联  
	* @param @param entity
	* @param @param tableAlias
	* @param @param fieldAlias
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Project(BaseEntity<?> entity,String tableAlias,String fieldAlias){
		return dataFilter4Project(entity,tableAlias,fieldAlias,null);
	}
	/**
	 * 
	* @Title: dataFilter4Project 
	* @Description: 项目数据权限过滤，需要限定项目的单据，主表需要与project_info_id进行外键关联  
	* @param @param entity
	* @param @param tableAlias
	* @param @param fieldAlias
	* @param @param userId
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public String dataFilter4Project(BaseEntity<?> entity,String tableAlias,String fieldAlias,String userId){
		User user=null;
		StringBuffer sqlFilter = new StringBuffer();
		if(PubUtil.isNotEmpty(entity)){
			user = entity.getCurrentUser();
			userId=user.getId();
		}else{
			user = UserUtils.get(userId);
		}
		// System users get "" and no PROJECT_ISOLATION_KEY entry is put.
		if(PubUtil.isNotEmpty(user.getIsSys())&&user.getIsSys().equals("1")){
			return "";
		}else{
			// bus_type '1' grants a project to the user. bus_type '0' grants it to a role the user
			// holds.
			sqlFilter.append(" EXISTS (")
			.append("SELECT 1 FROM pm_project_auth WHERE ((bus_type='1' AND bus_id='")
			.append(userId)
			.append("') OR (bus_type='0' AND EXISTS(SELECT 1 FROM sys_role_user WHERE user_id='")
			.append(userId)
			.append("' AND role_id=pm_project_auth.bus_id ))) AND project_info_id=")
			.append(String.format("%s.%s", tableAlias,fieldAlias))
			.append(")");
			
			if(PubUtil.isNotEmpty(entity)){
				entity.getSqlMap().put(PROJECT_ISOLATION_KEY, sqlFilter.toString());
			}
			
			return sqlFilter.toString();
		}
	}
	
	
	/**
	 * 
	* @Title: dataScopeFilter 
	* @Description: 数据范围过滤
	* @param @param user
	* @param @param officeAlias
	* @param @param userAlias
	* @param @return    设定文件 
	* @return String    返回类型 
	* @throws
	 */
	public static String dataScopeFilter(User user, String officeAlias, String userAlias) {
		return "";
	}
	
	/**
	 * 
	* @Title: dataScopeFilter 
	* @Description: 数据范围过滤
	* @param @param entity
	* @param @param sqlMapKey
	* @param @param officeWheres
	* @param @param userWheres    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public static void dataScopeFilter(BaseEntity<?> entity, String sqlMapKey, String officeWheres, String userWheres) {
		User user = entity.getCurrentUser();
		if(PubUtil.isNotEmpty(user.getIsSys())&&user.getIsSys().equals("1")){
			return;
		}else{
			StringBuilder sqlString = new StringBuilder();
	        entity.getSqlMap().put(sqlMapKey, sqlString.toString());
		}

	}
	
	/**
	 * 
	* @Title: dataIsolationFilter 
	* @Description: 数据隔离管道， 仅过滤创建者、上级、跨上级(创建者所在部门与用户所在跨部门所有用户)用户。
	* 				注意：主表字段必须包含区别用户的创建者字段 ，即create_by
	* 				表的别名默认为a
	* @param @param entity    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void dataIsolationFilter(BaseEntity<?> entity){
		dataIsolationFilter(entity, null);
	}
	
	/**
	 * 
	* @Title: dataIsolationFilter 
	* @Description: 数据隔离管道， 仅过滤创建者、上级、跨上级(创建者所在部门与用户所在跨部门所有用户)用户。
	* 				注意：主表字段必须包含区别用户的创建者字段 ，即create_by
	* 				用法：这里需要设置表的别名，支持多表联查，示例：
	* 				dataIsolationFilter(pm_project, "mp");
	* @param @param tableAlias    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void dataIsolationFilter(BaseEntity<?> entity, String tableAlias){
		// Skipped for system users, or when needDataFilter is exactly "0". Null or any other value
		// keeps filtering.
		User user = entity.getCurrentUser();
		if(PubUtil.isNotEmpty(user.getIsSys())&&user.getIsSys().equals("1")){
			return;
		}else{
			if(PubUtil.isNotEmpty(entity.getNeedDataFilter()) && entity.getNeedDataFilter().equals("0")){
				//dataFilter标识为0不过滤
				return;
			}
		}
		
		// Managers of the module named by getTClassName see all rows.
		String moduleKey = entity.getTClassName();
		//如果是模块主管，则不过滤，可以看所有数据
		if( PubUtil.isNotEmpty(moduleKey)) {
			boolean result = UserUtils.checkIsManager(moduleKey, user.getId());
			if (result) {
				return;
			}
		}
		
		StringBuffer sqlFilter = new StringBuffer();
		if(PubUtil.isEmpty(tableAlias)){
			tableAlias="a";
		}
		String createByFilter=tableAlias+".create_by";
		
		// Formatted in two passes. This format fills create_by and the user id. The "%s"
		// placeholders left inside the appended literals are filled by the second format below. A
		// row passes if the user created it, or if the creator's employee file belongs to an
		// organization (organization_id1 or organization_id2) whose employee_files_id is the
		// current user's.
		sqlFilter.append(String.format(" (%s='%s'",createByFilter, user.getId()))
    	.append(" OR EXISTS(")
    	.append("\tSELECT 1 FROM sys_user WHERE EXISTS(")
    	.append("\t\tSELECT 1 FROM hr_employee_files ")
    	.append("\t\tWHERE EXISTS(SELECT 1 FROM hr_organization WHERE employee_files_id='%s' AND (id=hr_employee_files.organization_id2 OR id=hr_employee_files.organization_id1)) ")
    	.append("\t\tAND id=sys_user.employee_files_id")
    	.append("\t) AND id= %s")
    	.append("))");
    	// Alias "mp" gives createByFilter "mp.create_by".
    	entity.getSqlMap().put(DATA_ISOLATION_KEY, String.format(sqlFilter.toString(),user.getEmployeeFilesId(),createByFilter));
     
      	
	}
	
	/**
	 * 
	* @Title: preHandlerEntity 
	* @Description: 按当前用户为实体设置项目过滤与数据隔离条件 
	* @param @param entity    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void preHandlerEntity(Object entity) {
		// Objects that are not BaseEntity are left untouched.
		if (entity instanceof BaseEntity) {
			BaseEntity<?> baseEntity = (BaseEntity)entity;
			String moduleKey = baseEntity.getTClassName();
			// Uses the logged-in user, not entity.getCurrentUser().
			String userId = UserUtils.getCurrentUserId();
			
			if (PubUtil.isNotEmpty(userId)) {
				// The project filter is set before the manager check, so module managers still get
				// it. For system users the value put is "".
				if (checkHasProjectProperty(entity)) {
					String psql = dataFilter4Project(userId);
					baseEntity.getSqlMap().put(PROJECT_ISOLATION_KEY, psql);
				} 
				
				//如果是模块主管，则不过滤，可以看所有数据
				if (PubUtil.isNotEmpty(moduleKey)) {
					boolean result = UserUtils.checkIsManager(moduleKey, userId);
					if (result) {
						return ;
					}
				}
				
				// Filtered when needDataFilter is empty or "1". Any other value skips it, unlike
				// dataIsolationFilter, where only "0" skips.
				if( PubUtil.isEmpty(baseEntity.getNeedDataFilter()) || baseEntity.getNeedDataFilter().equals("1")) {
					baseEntity.getSqlMap().put(DATA_ISOLATION_KEY, UserUtils.getUserDataFilter(userId));
				}
			} else {
				// With no logged-in user, "1=2" never holds, so a query using the di condition
				// returns no rows.
				baseEntity.getSqlMap().put(DATA_ISOLATION_KEY, " 1=2 ");
			}
		}
	}
	
	/**
	 * 
	* @Title: checkHasProjectProperty 
	* @Description: 判断实体是否含有项目属性 
	* @param @param entity
	* @param @return    设定文件 
	* @return boolean    返回类型 
	* @throws
	 */
	private boolean checkHasProjectProperty(Object entity) {
		boolean result = false;
		
		try {
			// getMethods includes inherited public getters. Names are matched case-insensitively.
			// Any exception leaves the result false.
			Method[] methods = entity.getClass().getMethods();
			for(int n=0 ; n < methods.length ; n++) {
				String methodName = methods[n].getName();
				if (methodName.equalsIgnoreCase("getProjectId") 
						|| methodName.equalsIgnoreCase("getProjectInfoId")) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			//null,不需要处理
		}
		return result;
	}
	
}
