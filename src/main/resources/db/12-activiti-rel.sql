CREATE TABLE IF NOT EXISTS act_cio_duplicate (
  id varchar(64) NOT NULL PRIMARY KEY,
  process_instance_id varchar(64),
  duplicate_from_user_id varchar(64),
  duplicate_to_user_id varchar(64),
  duplicate_form_url varchar(500),
  status varchar(10),
  org_id varchar(64),
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS act_cio_rel (
  id varchar(64) NOT NULL PRIMARY KEY,
  business_id varchar(64),
  form_no varchar(100),
  form_name varchar(255),
  cio_model_id varchar(64),
  cio_module_id varchar(64),
  process_definition_key varchar(255),
  process_definition_id varchar(64),
  process_instance_id varchar(64),
  check_status varchar(10),
  check_flag varchar(10),
  check_user_id varchar(64),
  start_user_id varchar(64),
  stop_user_id varchar(64),
  stop_date datetime,
  remarks varchar(255),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY act_cio_rel_business (business_id),
  KEY act_cio_rel_instance (process_instance_id)
) DEFAULT CHARSET=utf8mb4;
