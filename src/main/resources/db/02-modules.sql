CREATE TABLE IF NOT EXISTS hr_employee_files (
  id varchar(64) NOT NULL PRIMARY KEY,
  employee_name varchar(100),
  organization_id1 varchar(64),
  organization_id2 varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hr_organization (
  id varchar(64) NOT NULL PRIMARY KEY,
  organization_name varchar(100),
  employee_files_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS pm_project_info (
  id varchar(64) NOT NULL PRIMARY KEY,
  project_no varchar(100),
  project_name varchar(255),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS bid_project_bid (
  id varchar(64) NOT NULL PRIMARY KEY,
  project_name varchar(255),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS cm_contract_mst (
  id varchar(64) NOT NULL PRIMARY KEY,
  contract_no varchar(100),
  contract_name varchar(255),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS cio_form (
  id varchar(64) NOT NULL PRIMARY KEY,
  table_name varchar(100),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mission_re_module (
  id varchar(64) NOT NULL PRIMARY KEY,
  mission_dtl_id varchar(64),
  module_key varchar(100),
  bussiness_id varchar(64),
  status varchar(10),
  form_no varchar(100),
  title varchar(255),
  KEY mission_re_module_dtl (mission_dtl_id, module_key),
  KEY mission_re_module_bussiness (bussiness_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS print_resource (
  id varchar(64) NOT NULL PRIMARY KEY,
  print_template_id varchar(64),
  main_file char(1),
  file_name varchar(255),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS print_record (
  id varchar(64) NOT NULL PRIMARY KEY,
  bussiness_id varchar(64),
  module_key varchar(100),
  user_id varchar(64),
  employee_files_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS report_info_dtl (
  id varchar(64) NOT NULL PRIMARY KEY,
  report_info_mst_id varchar(64),
  index_no int,
  param_name varchar(100),
  sql_str varchar(2000),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS excel_template (
  id varchar(64) NOT NULL PRIMARY KEY,
  template_code varchar(100),
  type varchar(10),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS excel_column (
  id varchar(64) NOT NULL PRIMARY KEY,
  excel_template_id varchar(64),
  column_name varchar(100),
  column_remark varchar(255),
  type varchar(10),
  rel_table_name varchar(100),
  rel_column_name varchar(100),
  rel_dict_name varchar(100),
  sort int,
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_msg (
  id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  from_user_name varchar(100),
  business_id varchar(64),
  msg_key varchar(100),
  type varchar(10),
  sys_flag varchar(10),
  detail_url varchar(500),
  context text,
  content text,
  status char(1) DEFAULT '0',
  read_flag char(1) DEFAULT '0',
  create_date datetime,
  read_date datetime,
  KEY sys_msg_user_business (user_id, business_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS serial_num (
  code varchar(64) NOT NULL PRIMARY KEY,
  prefix varchar(64),
  number_length int DEFAULT 4,
  counter bigint DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO serial_num (code, prefix, number_length, counter) VALUES
  ('ActCioModel', 'process', 4, 0);
