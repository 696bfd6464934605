<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择模型</title></head>
<body>
<p>名称 <input id="modelName"> <button onclick="load()">查询</button></p>
<table border="1" cellpadding="4">
	<thead><tr><th></th><th>模型KEY</th><th>模型名称</th><th>所属单据</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<script>
var rows = [];
function esc(v) { return v == null ? '' : String(v).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
/** the chosen model row, for the page that opened this one */
function getSelectData() {
	var checked = document.querySelector('input[name=sel]:checked');
	return checked ? rows[checked.value] : null;
}
function load() {
	fetch('${ctx}/activiti/actCioModel/getTableData.json?' + new URLSearchParams({pageSize: 1000, modelName: document.getElementById('modelName').value}))
		.then(function (r) { return r.json(); }).then(function (page) {
		rows = page.rows;
		document.getElementById('rows').innerHTML = rows.map(function (m, i) {
			return '<tr><td><input type="radio" name="sel" value="' + i + '"></td><td>' + esc(m.modelKey) + '</td><td>'
				+ esc(m.modelName) + '</td><td>' + esc(m.moduleName) + '</td></tr>';
		}).join('');
	});
}
load();
</script>
</body>
</html>
