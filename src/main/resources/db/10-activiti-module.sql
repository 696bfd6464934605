CREATE TABLE IF NOT EXISTS act_cio_module (
  id varchar(64) NOT NULL PRIMARY KEY,
  module_key varchar(100),
  module_name varchar(200),
  module_url varchar(500),
  table_name varchar(100),
  class_name varchar(200),
  service_name varchar(200),
  module_type varchar(20),
  form_name_rules varchar(1000),
  form_no_rules varchar(1000),
  title_rules varchar(1000),
  counter int NOT NULL DEFAULT 0,
  menu_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY act_cio_module_key (module_key),
  KEY act_cio_module_menu (menu_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS act_cio_module_rules (
  id varchar(64) NOT NULL PRIMARY KEY,
  module_id varchar(64),
  type char(1),
  param_type char(1),
  param_value varchar(500),
  begin_num int,
  end_num int,
  sort_no bigint NOT NULL AUTO_INCREMENT UNIQUE,
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY act_cio_module_rules_module (module_id, type)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS act_cio_model_module_rel (
  id varchar(64) NOT NULL PRIMARY KEY,
  cio_model_id varchar(64),
  cio_module_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY act_cio_model_module_rel_model (cio_model_id),
  KEY act_cio_model_module_rel_module (cio_module_id)
) DEFAULT CHARSET=utf8mb4;
