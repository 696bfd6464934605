CREATE TABLE IF NOT EXISTS act_cio_comment (
  id varchar(64) NOT NULL PRIMARY KEY,
  cio_remark varchar(2000),
  cio_signature_id varchar(64),
  cio_type varchar(10),
  KEY act_cio_comment_signature (cio_signature_id)
) DEFAULT CHARSET=utf8mb4;
