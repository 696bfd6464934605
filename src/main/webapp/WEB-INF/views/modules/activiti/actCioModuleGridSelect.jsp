<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择模块</title></head>
<body>
<form id="search">关键字 <input name="keyword"> <button type="submit">查询</button></form>
<p id="msg"></p>
<table border="1" cellspacing="0"><thead><tr><th>模块KEY</th><th>模块名称</th><th></th></tr></thead><tbody id="rows"></tbody></table>
<script>
/* hands the chosen module {id, moduleKey, moduleName} to the page that opened this picker */
function choose(m) {
	if (window.opener && window.opener.pickModule) { window.opener.pickModule(m); window.close(); }
	else document.getElementById('msg').textContent = '已选：' + m.moduleName;
}
function load() {
	var q = new URLSearchParams(new FormData(document.getElementById('search'))); q.set('pageSize', 100);
	fetch('${ctx}/actCioModule/getTableData.json?' + q).then(function (r) { return r.json(); }).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = '';
		page.rows.forEach(function (m) {
			var tr = body.insertRow();
			tr.insertCell().textContent = m.moduleKey; tr.insertCell().textContent = m.moduleName;
			var b = document.createElement('button'); b.textContent = '选择';
			b.onclick = function () { choose({id: m.id, moduleKey: m.moduleKey, moduleName: m.moduleName}); };
			tr.insertCell().appendChild(b);
		});
	});
}
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); load(); };
load();
</script>
</body>
</html>
