<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>审批</title></head>
<body>
<h3>审批：<c:out value="${modelName}"/> <c:if test="${countersignFlag == '1'}">(加签审核)</c:if></h3>
<p><c:if test="${not empty fullProcessUrl}"><a target="_blank" href="<c:out value='${fullProcessUrl}'/>">流程图</a></c:if>
	<button onclick="step('getPrevTask.json?prevNo=' + (nextNo - 1))">上一条</button>
	<button onclick="step('getNextTask.json?nextNo=' + nextNo)">下一条</button></p>
<iframe src="<c:out value='${fullModuleUrl}'/>" style="width:100%;height:360px"></iframe>
<p>审批意见<br><textarea id="comment" rows="3" cols="60"></textarea></p>
<p id="msg" style="color:red"></p>
<p>
	<button onclick="pass()">通过</button>
	<c:if test="${rollbackbtn != 'false'}"><button onclick="go('rollbackForm?currentTaskId=' + taskId + '&processInstanceId=' + pid + '&processDefinitionId=${processDefinitionId}')">回退</button></c:if>
	<c:if test="${stopbtn != 'false'}"><button onclick="go('stopForm?currentTaskId=' + taskId + '&procInstanceId=' + pid)">终止</button></c:if>
	<c:if test="${transferbtn != 'false' && countersignFlag != '1'}"><button onclick="go('transferForm?currentTaskId=' + taskId + '&procInstanceId=' + pid)">转签</button></c:if>
	<c:if test="${addtaskbtn != 'false'}"><button onclick="go('addCountersignForm?currentTaskId=' + taskId + '&procInstanceId=' + pid + '&executionId=' + executionId)">加签</button></c:if>
	<button onclick="go('sendMsgForm?currentTaskId=' + taskId + '&procInstanceId=' + pid)">发送消息</button>
</p>
<script>
var ctx = '${ctx}/activiti/myTask/', taskId = '${taskId}', pid = '${processInstanceId}', executionId = '${executionId}', nextNo = parseInt('${nextNo}') || 1;
function go(url) { location.href = ctx + url; }
function post(url, data) {
	return fetch(ctx + url, { method: 'POST', body: new URLSearchParams(data) }).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
		alert(d.msg); location.href = ctx + 'todoList';
	});
}
function comment() { return encodeURIComponent(document.getElementById('comment').value); }
function pass() {
	if ('${countersignFlag}' == '1') {
		return post('addCountersignPass.json', { taskId: taskId, processInstanceId: pid, executionId: executionId, comment: comment() });
	}
	fetch(ctx + 'getPopupFlag.json?taskId=' + taskId).then(function (r) { return r.json(); }).then(function (d) {
		if (d.obj) { return go('auditPassForm?processInstanceId=' + pid + '&taskId=' + taskId + '&comment=' + comment()); }
		fetch(ctx + 'getAuditPassNextTask.json?taskId=' + taskId).then(function (r) { return r.json(); }).then(function (n) {
			post('auditPass.json', { processInstanceId: pid, taskId: taskId, comment: comment(), judgeType: '0',
				deploymentId: n.obj[0].deploymentId, taskArr: JSON.stringify(n.obj) });
		});
	});
}
function step(url) {
	fetch(ctx + url).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg || '没有待办任务'; return; }
		var no = d.body && d.body.nextNo ? d.body.nextNo : (url.indexOf('getPrevTask') == 0 ? nextNo - 1 : 1);
		go('auditForm?processInstanceId=' + d.obj.processInstanceId + '&taskId=' + d.obj.taskId + '&nextNo=' + no);
	});
}
</script>
</body>
</html>
