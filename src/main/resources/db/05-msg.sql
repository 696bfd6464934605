CREATE TABLE IF NOT EXISTS sys_msg_template (
  id varchar(64) NOT NULL PRIMARY KEY,
  msg_key varchar(100) NOT NULL,
  template_type char(1) DEFAULT '0',
  status char(1) DEFAULT '0',
  content varchar(1000),
  remarks varchar(255),
  KEY sys_msg_template_key (msg_key, template_type)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO sys_msg_template (id, msg_key, template_type, status, content, remarks) VALUES
  ('forAudit', 'forAudit', '0', '0', '您有一条待审批的{modelName}：{formName} {formNo}', '待审批'),
  ('auditNotification', 'auditNotification', '0', '0', '{modelName}：{formName} {formNo} 已办理{taskName}', '审批知会'),
  ('auditFinish', 'auditFinish', '0', '0', '{modelName}：{formName} {formNo} 审批结束', '审批结束'),
  ('auditApproved', 'auditApproved', '0', '0', '{modelName}：{formName} {formNo} 已审批通过', '已审批'),
  ('auditStop', 'auditStop', '0', '0', '{modelName}：{formName} {formNo} 已终止审批', '终止审批'),
  ('auditRollbackStart', 'auditRollbackStart', '0', '0', '{modelName}：{formName} {formNo} 已退回发起人', '退回发起人'),
  ('auditMsg', 'auditMsg', '0', '0', '{userName}：{remarks}', '审批消息'),
  ('urgeMsg', 'urgeMsg', '0', '0', '{userName}催办您审批的单据，请尽快办理', '督办');
