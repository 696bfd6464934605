<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>审批通过</title></head>
<body>
<h3>审批通过：选择下一步</h3>
<table border="1" cellspacing="0" cellpadding="4">
	<thead><tr><th></th><th>下一节点</th><th>办理人ID（多人以逗号分隔）</th><th>办理人</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p>审批意见<br><textarea id="comment" rows="3" cols="60"><c:out value="${param.comment}"/></textarea></p>
<p id="msg" style="color:red"></p>
<button onclick="submitPass()">提交</button>
<script>
var ctx = '${ctx}/activiti/myTask/', taskId = '${taskId}', pid = '${processInstanceId}', judgeType = '${judgeType}', next = [];
function esc(s) { return s == null ? '' : String(s).replace(/[&<>"]/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
fetch(ctx + 'getAuditPassNextTask.json?taskId=' + taskId).then(function (r) { return r.json(); }).then(function (d) {
	if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
	next = d.obj || [];
	document.getElementById('rows').innerHTML = next.map(function (t, i) {
		var end = t.userId == 'END';
		return '<tr><td>' + (judgeType == '1' ? '<input type="radio" name="way" value="' + i + '"' + (i == 0 ? ' checked' : '') + '>' : '') + '</td><td>' + esc(t.name)
			+ '</td><td>' + (end ? '' : '<input id="u' + i + '" value="' + esc(t.userIds || t.userId) + '">') + '</td><td>' + esc(t.userName) + '</td></tr>';
	}).join('');
});
function submitPass() {
	var chosen = [];
	next.forEach(function (t, i) {
		var box = document.getElementById('u' + i);
		if (box) { t.userIds = box.value; t.userId = box.value.split(',')[0]; } else { t.userIds = t.userId; }
		var way = document.querySelector('input[name=way]:checked');
		if (judgeType != '1' || (way && way.value == i)) chosen.push(t);
	});
	var data = { processInstanceId: pid, taskId: taskId, judgeType: judgeType, comment: encodeURIComponent(document.getElementById('comment').value),
		deploymentId: next.length ? next[0].deploymentId : '', taskArr: JSON.stringify(chosen) };
	fetch(ctx + 'auditPass.json', { method: 'POST', body: new URLSearchParams(data) }).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
		alert(d.msg); location.href = ctx + 'todoList';
	});
}
</script>
</body>
</html>
