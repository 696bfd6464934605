<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模块管理</title></head>
<body>
<h3>模块管理</h3>
<form id="search">关键字 <input name="keyword"> 菜单ID <input name="menuId">
 <button type="submit">查询</button> <a href="${ctx}/actCioModule/form">新增</a> <button type="button" id="del">删除所选</button></form>
<p id="msg" style="color:red"></p>
<table border="1" cellspacing="0">
<thead><tr><th></th><th>模块KEY</th><th>模块名称</th><th>单据地址</th><th>业务表</th><th>类型</th><th>菜单</th><th>关联模型</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody></table>
<p><button id="prev">上一页</button> <span id="pager"></span> <button id="next">下一页</button></p>
<script>
var ctx = '${ctx}', pageIndex = 1, pageSize = 10, total = 0;
function show(j) { document.getElementById('msg').textContent = j.success === false ? j.msg : ''; return j; }
function cell(tr, text) { var td = tr.insertCell(); td.textContent = text == null ? '' : text; return td; }
function link(td, text, href) { var a = document.createElement('a'); a.textContent = text; a.href = href; td.appendChild(a); td.appendChild(document.createTextNode(' ')); }
function load() {
	var q = new URLSearchParams(new FormData(document.getElementById('search')));
	q.set('pageIndex', pageIndex); q.set('pageSize', pageSize);
	fetch(ctx + '/actCioModule/getTableData.json?' + q).then(function (r) { return r.json(); }).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = ''; total = page.total;
		page.rows.forEach(function (m) {
			var tr = body.insertRow();
			tr.insertCell().innerHTML = '<input type="checkbox">'; tr.cells[0].firstChild.value = m.id;
			[m.moduleKey, m.moduleName, m.moduleUrl, m.tableName, m.moduleType, m.menuName, m.modelNames].forEach(function (v) { cell(tr, v); });
			var td = cell(tr, ''), id = encodeURIComponent(m.id);
			link(td, '编辑', ctx + '/actCioModule/form?id=' + id);
			link(td, '编号/标题规则', ctx + '/actCioModuleRules/list?id=' + id + '&tableName=' + encodeURIComponent(m.tableName || '') + '&moduleName=' + encodeURIComponent(m.moduleName || ''));
			link(td, '关联模型', ctx + '/actCioModule/actCioModelAssign?id=' + id);
		});
		document.getElementById('pager').textContent = '第' + pageIndex + '页，共' + total + '条';
	});
}
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); pageIndex = 1; load(); };
document.getElementById('prev').onclick = function () { if (pageIndex > 1) { pageIndex--; load(); } };
document.getElementById('next').onclick = function () { if (pageIndex * pageSize < total) { pageIndex++; load(); } };
document.getElementById('del').onclick = function () {
	var ids = Array.prototype.map.call(document.querySelectorAll('#rows input:checked'), function (c) { return c.value; });
	if (!ids.length || !confirm('删除所选模块？')) return;
	fetch(ctx + '/actCioModule/delete.json', {method: 'POST', body: new URLSearchParams({ids: ids.join(',')})})
		.then(function (r) { return r.json(); }).then(show).then(load);
};
load();
</script>
</body>
</html>
