CREATE TABLE IF NOT EXISTS sys_user (
  id varchar(64) NOT NULL PRIMARY KEY,
  login_name varchar(100) NOT NULL UNIQUE,
  name varchar(100),
  employee_files_id varchar(64),
  is_sys char(1),
  station_id varchar(64),
  login_flag char(1) DEFAULT '1',
  lock_flag char(1) DEFAULT '0',
  org_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role_user (
  user_id varchar(64) NOT NULL,
  role_id varchar(64) NOT NULL,
  PRIMARY KEY (user_id, role_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_module_manager (
  module_key varchar(100) NOT NULL,
  user_id varchar(64) NOT NULL,
  PRIMARY KEY (module_key, user_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu (
  id varchar(64) NOT NULL PRIMARY KEY,
  parent_id varchar(64),
  name varchar(100) NOT NULL,
  href varchar(255),
  sort int
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dict (
  id varchar(64) NOT NULL PRIMARY KEY,
  type varchar(100) NOT NULL,
  value varchar(100) NOT NULL,
  label varchar(100) NOT NULL,
  sort int,
  UNIQUE KEY sys_dict_type_value (type, value)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO sys_user (id, login_name, name, is_sys, org_id, login_flag, lock_flag) VALUES
  ('1', 'admin', '管理员', '1', '1', '1', '0'),
  ('2', 'zhangsan', '张三', '0', '1', '1', '0'),
  ('3', 'lisi', '李四', '0', '1', '1', '0'),
  ('4', 'wangwu', '王五', '0', '1', '1', '0');

INSERT IGNORE INTO sys_menu (id, parent_id, name, sort) VALUES
  ('1', NULL, '流程管理', 1);

INSERT IGNORE INTO sys_dict (id, type, value, label, sort) VALUES
  ('sys-module-activiti', 'SYS_系统模块', 'activiti', '工作流', 1),
  ('sys-module-oa', 'SYS_系统模块', 'oa', '办公', 2),
  ('sys-module-hr', 'SYS_系统模块', 'hr', '人力资源', 3),
  ('sys-module-pm', 'SYS_系统模块', 'pm', '项目管理', 4),
  ('sys-module-cm', 'SYS_系统模块', 'cm', '合同管理', 5),
  ('sys-module-bid', 'SYS_系统模块', 'bid', '投标管理', 6),
  ('sys-module-fm', 'SYS_系统模块', 'fm', '财务管理', 7);
