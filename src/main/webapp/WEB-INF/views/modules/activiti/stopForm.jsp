<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>终止</title></head>
<body>
<h3>终止流程</h3>
<form id="f" onsubmit="send();return false;">
	<input type="hidden" name="processInstanceId" value="<c:out value='${actConfirmVO.procInstanceId}'/>">
	<input type="hidden" name="taskId" value="<c:out value='${actConfirmVO.currentTaskId}'/>">
	<p>终止原因<br><textarea id="comment" rows="3" cols="60"></textarea></p>
	<p id="msg" style="color:red"></p>
	<button>终止</button>
</form>
<script>
function send() {
	var data = new URLSearchParams(new FormData(document.getElementById('f')));
	data.set('comment', encodeURIComponent(document.getElementById('comment').value));
	fetch('${ctx}/activiti/myTask/stopTask.json', { method: 'POST', body: data }).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
		alert(d.msg); location.href = '${ctx}/activiti/myTask/todoList';
	});
}
</script>
</body>
</html>
