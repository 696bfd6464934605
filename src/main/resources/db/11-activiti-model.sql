CREATE TABLE IF NOT EXISTS act_cio_model (
  id varchar(64) NOT NULL PRIMARY KEY,
  model_id varchar(64),
  model_key varchar(100),
  model_name varchar(200),
  deployment_id varchar(64),
  model_no decimal(10,0),
  remarks varchar(500),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY idx_act_cio_model_model_id (model_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS act_cio_deployment (
  id varchar(64) NOT NULL PRIMARY KEY,
  deployment_id varchar(64),
  resource_id varchar(100),
  resource_type varchar(100),
  pro_name varchar(100),
  pro_type varchar(10),
  pro_value varchar(2000),
  type varchar(20),
  remarks varchar(500),
  create_by varchar(64),
  create_date datetime,
  update_by varchar(64),
  update_date datetime,
  KEY idx_act_cio_deployment_dep (deployment_id, resource_id)
) DEFAULT CHARSET=utf8mb4;
