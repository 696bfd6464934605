<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程定义</title></head>
<body>
<h3>流程定义</h3>
<p>名称 <input id="keyWord"> <button onclick="load(1)">查询</button>
 <button onclick="remove()">删除所选</button> <a href="${ctx}">首页</a></p>
<p id="msg"></p>
<table border="1" cellpadding="4">
	<thead><tr><th></th><th>流程定义ID</th><th>KEY</th><th>名称</th><th>版本</th><th>部署时间</th><th>资源</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
var ctx = '${ctx}/activiti/process/', pageIndex = 1;
function esc(v) { return v == null ? '' : String(v).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
function load(p) {
	pageIndex = p;
	fetch(ctx + 'getTableData.json?' + new URLSearchParams({pageIndex: p, pageSize: 10, keyWord: document.getElementById('keyWord').value}))
		.then(function (r) { return r.json(); }).then(function (page) {
		document.getElementById('rows').innerHTML = (page.rows || []).map(function (d) {
			var read = ctx + 'resource/read?processDefinitionId=' + encodeURIComponent(d.id) + '&resourceType=';
			return '<tr><td><input type="checkbox" name="ids" value="' + esc(d.id) + '"></td><td>' + esc(d.id) + '</td><td>' + esc(d.key)
				+ '</td><td>' + esc(d.name) + '</td><td>' + d.version + '</td><td>' + new Date(d.deploymentTime).toLocaleString()
				+ '</td><td><a target="_blank" href="' + read + 'xml">XML</a> <a target="_blank" href="' + read + 'image">流程图</a></td></tr>';
		}).join('');
		document.getElementById('pager').innerHTML = '共 ' + page.total + ' 条 '
			+ (p > 1 ? '<button onclick="load(' + (p - 1) + ')">上一页</button> ' : '')
			+ (p * 10 < page.total ? '<button onclick="load(' + (p + 1) + ')">下一页</button>' : '');
	});
}
function remove() {
	var ids = Array.prototype.map.call(document.querySelectorAll('input[name=ids]:checked'), function (c) { return c.value; });
	if (!ids.length || !confirm('删除所选流程定义及其全部实例？')) return;
	fetch(ctx + 'delete.json', {method: 'POST', body: new URLSearchParams({ids: ids.join(',')})}).then(function (r) { return r.json(); })
		.then(function (j) { document.getElementById('msg').textContent = j.success ? '' : '删除失败'; load(pageIndex); });
}
load(1);
</script>
</body>
</html>
