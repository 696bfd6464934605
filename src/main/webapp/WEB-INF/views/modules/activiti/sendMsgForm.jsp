<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<c:set var="processInstanceId" value="${empty actConfirmVO.procInstanceId ? param.processInstanceId : actConfirmVO.procInstanceId}"/>
<c:set var="taskId" value="${empty actConfirmVO.currentTaskId ? param.taskId : actConfirmVO.currentTaskId}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发送消息</title></head>
<body>
<h3>发送消息</h3>
<form id="sendMsgForm">
	<input type="hidden" name="processInstanceId" value="<c:out value='${processInstanceId}'/>">
	<input type="hidden" name="taskId" value="<c:out value='${taskId}'/>">
	<p>接收人：<span id="users"></span></p>
	<p><label>接收人ID（逗号分隔） <input name="userIds" id="userIds" size="40"></label></p>
	<p><label>消息内容<br><textarea name="remarks" rows="4" cols="50"></textarea></label></p>
	<button type="submit">发送</button>
</form>
<p id="msg"></p>
<script>
var ctx = '${ctx}';
function pickUsers() {
	var ids = [];
	document.querySelectorAll('#users input:checked').forEach(function (c) { ids.push(c.value); });
	document.getElementById('userIds').value = ids.join(',');
}
fetch(ctx + '/activiti/actCioModel/getAuditUserLs.json').then(function (r) { return r.json(); }).then(function (res) {
	(res.obj || []).forEach(function (u) {
		var label = document.createElement('label');
		var box = document.createElement('input');
		box.type = 'checkbox'; box.value = u.id; box.onchange = pickUsers;
		label.appendChild(box);
		label.appendChild(document.createTextNode(u.name + ' '));
		document.getElementById('users').appendChild(label);
	});
});
document.getElementById('sendMsgForm').onsubmit = function (e) {
	e.preventDefault();
	fetch(ctx + '/activiti/myTask/sendMsg.json', {method: 'POST', body: new URLSearchParams(new FormData(this))})
		.then(function (r) { return r.json(); })
		.then(function (res) { document.getElementById('msg').textContent = res.msg; });
};
</script>
</body>
</html>
