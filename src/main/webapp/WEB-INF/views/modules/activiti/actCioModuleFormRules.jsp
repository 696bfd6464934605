<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择表字段</title></head>
<body>
<h3>表 <c:out value="${tableName}"/> 的字段</h3>
<p>取值 <select id="flag">
	<option value="">字段值</option><option value="emp">员工名称</option><option value="org">组织名称</option>
	<option value="user">用户名称</option><option value="pro">项目名称</option><option value="proNo">项目编号</option>
	<option value="bid">标段名称</option><option value="con">合同名称</option><option value="conNo">合同编号</option>
</select></p>
<p id="msg" style="color:red"></p>
<table border="1" cellspacing="0"><thead><tr><th>字段</th><th>说明</th><th>类型</th><th></th></tr></thead><tbody id="rows"></tbody></table>
<script>
var tableName = '<c:out value="${tableName}"/>';
/* hands {column} or {column|flag} to the page that opened this picker */
function choose(column) {
	var flag = document.getElementById('flag').value, value = '{' + column + (flag ? '|' + flag : '') + '}';
	if (window.opener && window.opener.pickRule) { window.opener.pickRule(value); window.close(); }
	else document.getElementById('msg').textContent = value;
}
fetch('${ctx}/actCioModule/getTableColumns.json?tableName=' + encodeURIComponent(tableName))
	.then(function (r) { return r.json(); }).then(function (j) {
		if (!j.success) { document.getElementById('msg').textContent = '无此表或表无字段'; return; }
		j.obj.forEach(function (c) {
			var tr = document.getElementById('rows').insertRow();
			[c.columnName, c.columnComment, c.columnType].forEach(function (v) { tr.insertCell().textContent = v || ''; });
			var b = document.createElement('button'); b.textContent = '选择'; b.onclick = function () { choose(c.columnName); };
			tr.insertCell().appendChild(b);
		});
	});
</script>
</body>
</html>
