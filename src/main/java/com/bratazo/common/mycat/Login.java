/*
 * Keeps a tenant id per thread: setTenantId stores it, getTenantId reads it, falling back to the
 * mycat.tenantId config value when none is set, and clearTenantId removes it.
 */
package com.bratazo.common.mycat;

import com.bratazo.modules.sys.utils.Global;

/**
 * 多租户登录用户工具
 * 
 *
 */
public class Login {
	
	private static ThreadLocal<String> contextHolder = new ThreadLocal<String>();

	/**
	 * 获取当前租户id
	 * @return
	 */
    public static String getTenantId() {  
    	String tenantId = contextHolder.get();  
        if(tenantId!=null) {
        	return tenantId;
        }
        return Global.getConfig("mycat.tenantId");  
    }  
    
    /**
     * 设置tenantId
     * @param myTenantId
     */
    public static void setTenantId(String myTenantId)  {
    	contextHolder.set(myTenantId); 
    }  

    /*
	 * 删除tenantId
	 */
    public static void clearTenantId()  {  
        // Threads from a pool are reused, so without this a later task would see the previous
        // tenant id.
        contextHolder.remove();  
    }
    
}
