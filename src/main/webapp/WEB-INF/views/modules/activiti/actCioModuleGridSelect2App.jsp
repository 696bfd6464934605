<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择模块</title></head>
<body>
<form id="search">关键字 <input name="keyword" value="<c:out value="${actCioModule4AppVO.keyword}"/>">
 类型 <input name="moduleType" value="<c:out value="${actCioModule4AppVO.moduleType}"/>"> <button type="submit">查询</button></form>
<p id="msg"></p>
<table border="1" cellspacing="0"><thead><tr><th>模块KEY</th><th>模块名称</th><th>类型</th><th></th></tr></thead><tbody id="rows"></tbody></table>
<p><button id="prev">上一页</button> <span id="pager"></span> <button id="next">下一页</button></p>
<script>
var pageIndex = 1, pageSize = 10, total = 0;
/* hands the chosen module {id, moduleKey, moduleName, moduleType} to the page that opened this picker */
function choose(m) {
	if (window.opener && window.opener.pickModule) { window.opener.pickModule(m); window.close(); }
	else document.getElementById('msg').textContent = '已选：' + m.moduleName;
}
function load() {
	var q = new URLSearchParams(new FormData(document.getElementById('search')));
	q.set('pageIndex', pageIndex); q.set('pageSize', pageSize);
	fetch('${ctx}/actCioModule/getActCioModule4App.json?' + q).then(function (r) { return r.json(); }).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = ''; total = page.total;
		page.rows.forEach(function (m) {
			var tr = body.insertRow();
			[m.moduleKey, m.moduleName, m.moduleType].forEach(function (v) { tr.insertCell().textContent = v || ''; });
			var b = document.createElement('button'); b.textContent = '选择'; b.onclick = function () { choose(m); };
			tr.insertCell().appendChild(b);
		});
		document.getElementById('pager').textContent = '第' + pageIndex + '页，共' + total + '条';
	});
}
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); pageIndex = 1; load(); };
document.getElementById('prev').onclick = function () { if (pageIndex > 1) { pageIndex--; load(); } };
document.getElementById('next').onclick = function () { if (pageIndex * pageSize < total) { pageIndex++; load(); } };
load();
</script>
</body>
</html>
