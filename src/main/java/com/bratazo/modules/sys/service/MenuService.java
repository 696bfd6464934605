/*
 * Builds a menu's name path by walking parent ids upward through MenuDao, one query per level.
 */
package com.bratazo.modules.sys.service;

import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.sys.dao.MenuDao;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单Service
 */
@Service
@Transactional(readOnly = true)
public class MenuService {

	@Autowired
	private MenuDao menuDao;

	/**
	 * 从顶级菜单到该菜单的名称路径，以"/"分隔，如 "流程管理/模块管理"；无此菜单时为空串
	 */
	public String getParentMenuStr(String menuId) {
		String path = "";
		// Visited ids are kept so a parent chain that loops back ends the walk instead of querying
		// forever.
		Set<String> seen = new HashSet<String>();
		String id = menuId;
		// Stops at an empty parent id or at an id already seen.
		while (PubUtil.isNotEmpty(id) && seen.add(id)) {
			Map<String, Object> menu = menuDao.getNameAndParent(id);
			if (menu == null) {
				break;
			}
			// Each step prepends the parent's name: for menu B under A, the first pass gives "B",
			// the second "A/B". A null name becomes the text "null" through concatenation.
			path = path.isEmpty() ? menu.get("name") + "" : menu.get("name") + "/" + path;
			id = (String) menu.get("parentId");
		}
		return path;
	}
}
