/*
 * Generic base service that forwards single-record, list and paging queries to the injected DAO
 * and wraps inserts and updates with audit and organization setup. Query methods first pass their
 * condition object through preHandlerEntity, which stamps the login organization on it through a
 * reflectively found setOrgId unless the object's getOrgFilter returns something other than "1".
 * save and saveOrUpdate pick insert or update from the new-record flag or an empty ID. They then
 * sync the first matching MissionReModuleDao row with the entity's ID, status, form number and
 * title, read by reflection. Reads run in a read-only transaction; each write method opts into a
 * writable one.
 */
package com.bratazo.common.service;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.DataEntity;
import com.bratazo.common.dao.Page;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.web.BootstrapTablePage;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.cio.dao.MissionReModuleDao;
import com.bratazo.modules.cio.vo.MissionReModuleVO;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.utils.UserUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service基类
 * @param <D>
 * @param <T>
 * @param <V>
 */
@Transactional(readOnly = true)
public abstract class CrudService<D extends CrudDao<T, V>, T extends DataEntity<T>, V> extends BaseService {

	/**
	 * 持久层对象
	 */
	@Autowired
	protected D dao;

	/**
	 * Injected lazily and used only by save and saveOrUpdate, to find link rows by mission detail
	 * ID and module key, or by business ID, and to update them.
	 */
	@Lazy(true)
	@Autowired
	private MissionReModuleDao missionReModuleDao;
	
	/**
	 * 获取单条数据
	 * @param id
	 * @return
	 */
	public T get(String id) {
		// Returns whatever the DAO returns for the ID, which may be null; getValue checks for
		// that.
		return dao.get(id);
	}
	
	/**
	 * 获取单条数据根据字段名称
	 * @param id 值
	 * @param columnName 字段名称
	 * @return
	 */
	public String getValue(String id,String columnName){
        // 创建人、修改人 进行特殊处理
		if("create_by".equals(columnName)){
			// The audit fields hold User objects rather than plain values, so the user's ID is
			// returned, or "" when the record or the user is missing.
			T t = get(id);
			return t == null || t.getCreateBy() == null ? "" : t.getCreateBy().getId();
		}else if("update_by".equals(columnName)){
			T t = get(id);
			return t == null || t.getUpdateBy() == null ? "" : t.getUpdateBy().getId();
		}
		
		// Other columns map to a getter by camel-casing the column name and comparing "get" + name
		// ignoring case, so the case of the first letter from toCamelCase does not matter.
		String proName = StringUtils.toCamelCase(columnName);
		String proValue="";
        // Any failure, whether no record, no matching getter or an exception from invoke, is
        // swallowed and yields the empty string.
        try {
			T t = dao.get(id);
			if(PubUtil.isNotEmpty(t)){
	            Method[] methods = t.getClass().getMethods(); //获取所有方法
	            for (int n = 0; n < methods.length; n++) {
	                Method method = methods[n];
	                if (method.getName().equalsIgnoreCase("get" +proName)) {
	                    // A value PubUtil treats as empty leaves the result as ""; any other value
	                    // is turned into a string by appending "".
	                    if(PubUtil.isNotEmpty(method.invoke(t))){
	                        proValue=method.invoke(t)+"";
	                    }
	                    // Only the first getter whose name matches is used.
	                    break;
	                }
	            }
			}
        } catch (Exception e) {
        }
        return proValue;
	}

    /**
     * 获取VO单条数据
     * @param id
     * @return
     */
    public V getVOById(String id) {
        return dao.getVOById(id);
    }

    /**
     * 获取VO单条数据
     * @param vo
     * @return
     */
    public V getVOByVO(V vo) {
        return dao.getVOByVO(vo);
    }

	/**
	 * 保存数据（插入或更新）
	 * @param entity
     */
	@Transactional(readOnly = false)
	public void save(T entity) {

        // The current user feeds preInsert and preUpdate; when the entity carries an appUserId,
        // that ID is set on the user so the audit fields record the remote caller.
        User user = UserUtils.getUser();
        String id = entity.getId();
        if (PubUtil.isNotEmpty(entity.getAppUserId())){ // 远程调用传入用户ID
            user.setId(entity.getAppUserId());
        }
		// An entity counts as new when it is flagged so or when its ID is empty; for example
		// isNewRecord false with id "" still inserts.
		if (entity.getIsNewRecord()|| PubUtil.isEmpty(entity.getId())) {// 根据id是否为空判断插入或更新操作
            // Only non-system records (empty sysFlag) get an organization; an explicit appOrgId
            // wins over the login organization.
            if (PubUtil.isEmpty(entity.getSysFlag())) { // 不是系统记录
                if (PubUtil.isNotEmpty(entity.getAppOrgId())){ // 远程调用传入机构
                    setOrgId(entity,entity.getAppOrgId());
                }else{
                    setOrgId(entity,UserUtils.getLoginOrg());
                }
            }
			// preInsert runs before insert so the fields it fills are persisted; its return value
			// becomes id, which is used below as the business ID of the link row.
			id=entity.preInsert(user);
			dao.insert(entity);
		} else {
			entity.preUpdate(user);
			dao.update(entity);
		}
		//保存工作关联表业务ID数据
        if(PubUtil.isNotEmpty(entity.getMissionDtlId())){//有指定工作关联申请ID才进行关联
            MissionReModuleVO missionReModuleVO = new MissionReModuleVO();
            missionReModuleVO.setMissionDtlId(entity.getMissionDtlId());
            //acm_salary_m
            missionReModuleVO.setModuleKey(entity.getTClassName());
            List<MissionReModuleVO> listByVO = missionReModuleDao.findListByVO(missionReModuleVO);
            if(PubUtil.isNotEmptyList(listByVO)){
                MissionReModuleVO missionReModuleVO1 = listByVO.get(0);
                // On update, id is the entity's existing ID; on insert, it is what preInsert
                // returned.
                missionReModuleVO1.setBussinessId(id);

                Method getStatus =null;
                Method getFormNo=null;
                Method getTitle=null;
                try {
                    // Getter names are chosen by substring of the simple class name. A ProjectInfo
                    // class reads getProjectNo, getProjectName and getCheckStatus; a CarDriver
                    // class reads only getDriverNo and takes status and title from the generic
                    // getters below.
                    if(entity.getClass().getSimpleName().contains("ProjectInfo")){
                        getFormNo= entity.getClass().getMethod("getProjectNo");
                        getTitle= entity.getClass().getMethod("getProjectName");
                        getStatus= entity.getClass().getMethod("getCheckStatus");
                    }else if(entity.getClass().getSimpleName().contains("ContractMst")){
                        getFormNo= entity.getClass().getMethod("getContractNo");
                        getTitle= entity.getClass().getMethod("getContractName");
                    }else if(entity.getClass().getSimpleName().contains("ContractChangeMst")){
                        getFormNo= entity.getClass().getMethod("getChangeNo");
                    }else if(entity.getClass().getSimpleName().contains("CarDriver")){
                        getFormNo= entity.getClass().getMethod("getDriverNo");
                    }
                    // Any getter the class rules left unset falls back to getFormNo, getStatus or
                    // getTitle.
                    if(PubUtil.isEmpty(getFormNo)){
                        getFormNo= entity.getClass().getMethod("getFormNo");
                    }
                    if(PubUtil.isEmpty(getStatus)){
                        getStatus= entity.getClass().getMethod("getStatus");
                    }
                    if(PubUtil.isEmpty(getTitle)){
                        getTitle= entity.getClass().getMethod("getTitle");
                    }
                    // Each getter must return a String or null; any other type fails the cast with
                    // an unchecked exception, which these catches do not handle.
                    missionReModuleVO1.setStatus((String) getStatus.invoke(entity));
                    missionReModuleVO1.setFormNo((String) getFormNo.invoke(entity));
                    missionReModuleVO1.setTitle((String) getTitle.invoke(entity));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                missionReModuleDao.update(missionReModuleVO1);
            }
        }else{ //更新状态
            MissionReModuleVO missionReModuleVO = new MissionReModuleVO();
            missionReModuleVO.setBussinessId(entity.getId());

            List<MissionReModuleVO> listByVO = missionReModuleDao.findListByVO(missionReModuleVO);
            if(PubUtil.isNotEmptyList(listByVO)){
                MissionReModuleVO missionReModuleVO1 = listByVO.get(0);
                Method getStatus =null;
                try {
                    if(entity.getClass().getSimpleName().contains("ProjectInfo")){
                        getStatus= entity.getClass().getMethod("getCheckStatus");
                    }
                    // ProjectInfo classes read getCheckStatus; every other class reads getStatus.
                    if(PubUtil.isEmpty(getStatus)){
                        getStatus= entity.getClass().getMethod("getStatus");
                    }
                    missionReModuleVO1.setStatus((String) getStatus.invoke(entity));
                    // The update sits inside the try here, so a reflection failure skips it
                    // entirely, unlike the branch above.
                    missionReModuleDao.update(missionReModuleVO1);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }


        }


	}

    /**
     * 保存数据（插入或更新）
     * @param entity
     */
    @Transactional(readOnly = false)
    public String saveOrUpdate(T entity) {
        // Same flow as save, except that an organization is set on every insert regardless of
        // sysFlag, and the ID is returned.
        User user = UserUtils.getUser();
        if (PubUtil.isNotEmpty(entity.getAppUserId())){ // 远程调用传入用户ID
            user.setId(entity.getAppUserId());
        }
        String id = entity.getId();
        if (entity.getIsNewRecord()|| PubUtil.isEmpty(entity.getId())) {// 根据id是否为空判断插入或更新操作
            if (PubUtil.isNotEmpty(entity.getAppOrgId())){ // 远程调用传入机构
                setOrgId(entity,entity.getAppOrgId());
            }else{
                setOrgId(entity,UserUtils.getLoginOrg());
            }
            id=entity.preInsert(user);
            dao.insert(entity);
        } else {
            entity.preUpdate(user);
            dao.update(entity);
        }

        //保存工作关联表业务ID数据
        if(PubUtil.isNotEmpty(entity.getMissionDtlId())){//有指定工作关联申请ID才进行关联
            MissionReModuleVO missionReModuleVO = new MissionReModuleVO();
            missionReModuleVO.setMissionDtlId(entity.getMissionDtlId());
            //acm_salary_m
            missionReModuleVO.setModuleKey(entity.getTClassName());
            List<MissionReModuleVO> listByVO = missionReModuleDao.findListByVO(missionReModuleVO);
            if(PubUtil.isNotEmptyList(listByVO)){
                MissionReModuleVO missionReModuleVO1 = listByVO.get(0);
                missionReModuleVO1.setBussinessId(id);
                Method getStatus =null;
                Method getFormNo=null;
                Method getTitle=null;
                try {
                    if(entity.getClass().getSimpleName().contains("ProjectInfo")){
                        getFormNo= entity.getClass().getMethod("getProjectNo");
                        getTitle= entity.getClass().getMethod("getProjectName");
                        getStatus= entity.getClass().getMethod("getCheckStatus");
                    }else if(entity.getClass().getSimpleName().contains("ContractMst")){
                        getFormNo= entity.getClass().getMethod("getContractNo");
                        getTitle= entity.getClass().getMethod("getContractName");
                    }else if(entity.getClass().getSimpleName().contains("ContractChangeMst")){
                        getFormNo= entity.getClass().getMethod("getChangeNo");
                    }else if(entity.getClass().getSimpleName().contains("CarDriver")){
                        getFormNo= entity.getClass().getMethod("getDriverNo");
                    }
                    if(PubUtil.isEmpty(getFormNo)){
                        getFormNo= entity.getClass().getMethod("getFormNo");
                    }
                    if(PubUtil.isEmpty(getStatus)){
                        getStatus= entity.getClass().getMethod("getStatus");
                    }
                    if(PubUtil.isEmpty(getTitle)){
                        getTitle= entity.getClass().getMethod("getTitle");
                    }
                    missionReModuleVO1.setStatus((String) getStatus.invoke(entity));
                    missionReModuleVO1.setFormNo((String) getFormNo.invoke(entity));
                    missionReModuleVO1.setTitle((String) getTitle.invoke(entity));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                missionReModuleDao.update(missionReModuleVO1);
            }
        }else{ //更新状态
            MissionReModuleVO missionReModuleVO = new MissionReModuleVO();
            missionReModuleVO.setBussinessId(entity.getId());

            List<MissionReModuleVO> listByVO = missionReModuleDao.findListByVO(missionReModuleVO);
            if(PubUtil.isNotEmptyList(listByVO)){
                MissionReModuleVO missionReModuleVO1 = listByVO.get(0);
                Method getStatus =null;
                try {
                    if(entity.getClass().getSimpleName().contains("ProjectInfo")){
                        getStatus= entity.getClass().getMethod("getCheckStatus");
                    }
                    if(PubUtil.isEmpty(getStatus)){
                        getStatus= entity.getClass().getMethod("getStatus");
                    }
                    missionReModuleVO1.setStatus((String) getStatus.invoke(entity));
                    missionReModuleDao.update(missionReModuleVO1);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the value from preInsert for an insert, or the incoming ID for an update.
        return id;
    }
	
	/**
	 * 删除数据
	 * @param entity
	 */
	@Transactional(readOnly = false)
	public void delete(T entity) {
		dao.delete(entity);
	}

    /**
     * 删除数据
     * @param id
     */
    @Transactional(readOnly = false)
    public int delete(String id) {
        return dao.delete(id);
    }

    /**
     * 删除全部数据
     * @param entitys
     */
    @Transactional(readOnly = false)
    public void deleteAll(Collection<T> entitys){
        // Deletes one entity at a time inside this single writable transaction; an empty
        // collection does nothing.
        for (T entity:entitys) {
            dao.delete(entity);
        }
    }

    /**
     * 查询列表
     * @param entity
     * @return
     */
    public List<T> findList(T entity) {
        // The condition passes through preHandlerEntity first, so it carries the login
        // organization ID unless getOrgFilter opts out.
        preHandlerEntity(entity);
        return dao.findList(entity);
    }

    /**
     * 查询列表
     * @param vo
     * @return
     */
    public List<V> findListByVO(V vo){
        preHandlerEntity(vo);
        return dao.findListByVO(vo);
    }

	
	/**
	 * 查询分页数据
	 * @param page
	 * @param entity
	 * @return
	 */
    public Page<T> findPage(Page<T> page, T entity) {
        preHandlerEntity(entity);
        // The page is set on the entity before findList, which receives only the entity; the same
        // page object is filled with the result and returned.
        entity.setPage(page);
        page.setList(dao.findList(entity));
        return page;
    }

    
/**
 * 以下VO部分是表格分页使用
*/
	//获取总数
    public int getTotalByPage(V entity){
        preHandlerEntity(entity);
        return dao.getTotalByPage(entity);
    }
    //分页对象显示列表
    public List<V> getListByPage(BootstrapTablePage page, V entity){
        preHandlerEntity(entity);
        return dao.getListByPage(page, entity);
    }
    //分页查询
    public BootstrapTablePage findTableByPage(BootstrapTablePage page, V entity) {
        preHandlerEntity(entity);
        // Rows and total come from two DAO calls on the same prepared condition.
        page.setRows(dao.getListByPage(page, entity));
        page.setTotal(dao.getTotalByPage(entity));
        return page;
    }
    //分页对象显示列表
    public List<V> getListByPage(JqGridTablePage page, V entity){
        preHandlerEntity(entity);
        return dao.getListByPage(page, entity);
    }
    //分页查询
    public JqGridTablePage findTableByPage(JqGridTablePage page, V entity) {
        preHandlerEntity(entity);
        page.setRows(dao.getListByPage(page, entity));
        // For page sizes of 9999 and above, the count query is skipped and total is fixed at
        // 10000; for example, pageSize 50 runs getTotalByPage, while pageSize 10000 does not.
        if(page.getPageSize()>9998){ //超大页数时不查询总数
            page.setTotal(10000);
        }else{
            page.setTotal(dao.getTotalByPage(entity));
        }
        return page;
    }


    //重写preHandlerEntity,默认加载当前登录机构
    @Override
    public void preHandlerEntity(Object entity) {
        // Base handling runs first, then the organization default.
        super.preHandlerEntity(entity);
        //查询条件默认加载机构ID
        String orgFilerType="1";

        // The filter type defaults to "1"; a getOrgFilter returning a non-empty value replaces it,
        // and any value other than "1", such as "0", turns off the organization stamp. Reflection
        // errors are ignored and keep the default.
        try {
            Method[] methods = entity.getClass().getMethods(); //获取所有方法
            for (int n = 0; n < methods.length; n++) {
                Method method = methods[n];
                if (method.getName().equalsIgnoreCase("getOrgFilter")) {
                    if(PubUtil.isNotEmpty(method.invoke(entity))){
                        orgFilerType=method.invoke(entity)+"";
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        // The first public method named setOrgId (ignoring case) is called with the login
        // organization, overwriting any orgId already on the condition.
        if("1".equals(orgFilerType)){ //默认加载当前登录机构ID
            try {
                Method[] methods = entity.getClass().getMethods(); //获取所有方法
                for (int n = 0; n < methods.length; n++) {
                    Method method = methods[n];
                    if (method.getName().equalsIgnoreCase("setOrgId")) {
                        method.invoke(entity,UserUtils.getLoginOrg());
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    //利用反射设置ORGID
    public void setOrgId(T entity,String orgId){
        // An empty orgId changes nothing. Otherwise the first public setOrgId matched ignoring
        // case is invoked, and any error, such as a parameter type that does not fit, is
        // swallowed.
        if(PubUtil.isNotEmpty(orgId)){
            String proName = "OrgId";
            try {
                Method[] methods = entity.getClass().getMethods(); //获取所有方法
                for (int n = 0; n < methods.length; n++) {
                    Method method = methods[n];
                    if (method.getName().equalsIgnoreCase("set" +proName)) {
                        method.invoke(entity,orgId);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
