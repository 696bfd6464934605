<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>送审</title></head>
<body>
<h3>送审</h3>
<p>单据ID <b id="businessId"><c:out value="${actCioRelVO.businessId}"/></b>
 模块KEY <b id="moduleKey"><c:out value="${actCioRelVO.moduleKey}"/></b></p>
<h4>1. 选择流程</h4>
<table border="1" cellpadding="4"><thead><tr><th></th><th>流程名称</th><th>流程KEY</th></tr></thead><tbody id="models"></tbody></table>
<p id="definition"></p>
<h4>2. 下一步审批人（用户ID，多人用逗号分隔）</h4>
<table border="1" cellpadding="4"><thead><tr><th>选中</th><th>节点</th><th>审批人ID</th><th>审批人</th><th>会签</th></tr></thead><tbody id="tasks"></tbody></table>
<p><button onclick="send()">送审</button></p>
<p id="msg" style="color:red"></p>
<script>
var ctx = '${ctx}/activiti/actCioRel/', modelId = null, nextTasks = [];
var businessId = document.getElementById('businessId').textContent, moduleKey = document.getElementById('moduleKey').textContent;
function json(url, init) { return fetch(url, init).then(function (r) { return r.json(); }); }
function msg(text) { document.getElementById('msg').textContent = text || ''; }
function q(params) { return new URLSearchParams(params).toString(); }
json(ctx + 'getModelTableData.json?' + q({moduleKey: moduleKey})).then(function (page) {
	var body = document.getElementById('models');
	(page.rows || []).forEach(function (model) {
		var tr = body.insertRow(), radio = document.createElement('input');
		radio.type = 'radio'; radio.name = 'model'; radio.onclick = function () { chooseModel(model); };
		tr.insertCell().appendChild(radio);
		tr.insertCell().textContent = model.modelName; tr.insertCell().textContent = model.modelKey;
	});
	if (!(page.rows || []).length) msg('该模块没有已部署的流程');
});
function chooseModel(model) {
	modelId = model.id; msg('');
	json(ctx + 'getModelData.json?' + q({actCioModelId: model.id})).then(function (r) {
		document.getElementById('definition').textContent = r.success === false ? r.msg : '流程定义：' + r.obj;
	});
	json(ctx + 'getNextTask.json?' + q({actCioModelId: model.id, businessId: businessId, moduleKey: moduleKey})).then(function (r) {
		var body = document.getElementById('tasks'); body.innerHTML = '';
		nextTasks = r.obj || [];
		if (r.success === false) msg(r.msg || '没有下一步节点');
		nextTasks.forEach(function (task) {
			var tr = body.insertRow(), check = document.createElement('input'), users = document.createElement('input');
			check.type = 'checkbox'; check.checked = true; task.check = check;
			users.value = task.userIds || task.userId || ''; task.users = users;
			tr.insertCell().appendChild(check); tr.insertCell().textContent = task.name;
			tr.insertCell().appendChild(users); tr.insertCell().textContent = task.userNames || task.userName || '';
			var sign = tr.insertCell();
			json(ctx + 'isCountersignNode.json?' + q({deploymentId: model.deploymentId, resourceId: task.resourceId}))
				.then(function (c) { sign.textContent = c.obj ? '是' : '否'; });
		});
	});
}
function send() {
	if (!modelId) { msg('请选择流程'); return; }
	var taskArr = nextTasks.filter(function (t) { return t.check.checked; }).map(function (t) {
		return {resourceId: t.resourceId, userIds: t.users.value, userId: t.users.value.split(',')[0]};
	});
	json(ctx + 'sendExamine.json', {method: 'POST', body: new URLSearchParams(
		{businessId: businessId, moduleKey: moduleKey, cioModelId: modelId, taskArr: JSON.stringify(taskArr)})})
	.then(function (r) { msg(r.msg); });
}
</script>
</body>
</html>
