<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>回退</title></head>
<body>
<h3>回退：<c:out value="${currentTaskName}"/></h3>
<form id="f" onsubmit="send();return false;">
	<input type="hidden" name="processInstanceId" value="<c:out value='${processInstanceId}'/>">
	<input type="hidden" name="taskId" value="<c:out value='${actRollbackVO.currentTaskId}'/>">
	<p>回退到 <select name="nextActivityId"><option value="">请选择</option>
		<c:forEach items="${userTasks}" var="t"><option value="<c:out value='${t.value}'/>"><c:out value="${t.label}"/></option></c:forEach>
	</select></p>
	<p>回退意见<br><textarea id="comment" rows="3" cols="60"></textarea></p>
	<p id="msg" style="color:red"></p>
	<button>回退</button>
</form>
<script>
function send() {
	var data = new URLSearchParams(new FormData(document.getElementById('f')));
	data.set('comment', encodeURIComponent(document.getElementById('comment').value));
	fetch('${ctx}/activiti/myTask/rollback.json', { method: 'POST', body: data }).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
		alert(d.msg); location.href = '${ctx}/activiti/myTask/todoList';
	});
}
</script>
</body>
</html>
