<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择模块</title></head>
<body>
<form id="search">关键字 <input name="keyword"> <button type="submit">查询</button> <button type="button" id="ok">确定</button></form>
<p id="msg"></p>
<table border="1" cellspacing="0"><thead><tr><th></th><th>模块KEY</th><th>模块名称</th></tr></thead><tbody id="rows"></tbody></table>
<script>
var rows = [];
/* hands the checked modules [{id, moduleKey, moduleName}] to the page that opened this picker */
document.getElementById('ok').onclick = function () {
	var chosen = rows.filter(function (m, i) { return document.getElementById('c' + i).checked; })
		.map(function (m) { return {id: m.id, moduleKey: m.moduleKey, moduleName: m.moduleName}; });
	if (window.opener && window.opener.pickModules) { window.opener.pickModules(chosen); window.close(); }
	else document.getElementById('msg').textContent = '已选：' + chosen.map(function (m) { return m.moduleName; }).join(',');
};
function load() {
	var q = new URLSearchParams(new FormData(document.getElementById('search'))); q.set('pageSize', 100);
	fetch('${ctx}/actCioModule/getTableData.json?' + q).then(function (r) { return r.json(); }).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = ''; rows = page.rows;
		rows.forEach(function (m, i) {
			var tr = body.insertRow();
			tr.insertCell().innerHTML = '<input type="checkbox" id="c' + i + '">';
			tr.insertCell().textContent = m.moduleKey; tr.insertCell().textContent = m.moduleName;
		});
	});
}
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); load(); };
load();
</script>
</body>
</html>
